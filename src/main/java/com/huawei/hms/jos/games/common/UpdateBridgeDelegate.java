/*
 * Runs inside the bridge activity and shows the update prompt. onBridgeActivityCreate reads the
 * APK size extra. A positive size shows a dialog with the size in MB and an install button;
 * otherwise a check-failed dialog with a confirm button appears. Each button and cancel path
 * finishes the host activity, and install first opens the market detail page. On a configuration
 * change, the current dialog is dismissed and rebuilt from the remembered size and sizeKnown flag.
 */
package com.huawei.hms.jos.games.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.huawei.hms.activity.IBridgeActivityDelegate;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.ResourceLoaderUtil;

import java.text.DecimalFormat;

public class UpdateBridgeDelegate implements IBridgeActivityDelegate {
    public Activity activity;
    public AlertDialog dialog;
    /**
     * Size in bytes from the launch extra; stays 0 when the extra is missing.
     */
    public int apkSize = 0;
    /**
     * Set only after a success dialog; decides which dialog onBridgeConfigurationChanged rebuilds.
     */
    public boolean sizeKnown;

    @Override
    public void onKeyUp(int keyCode, KeyEvent event) {
    }

    @Override
    public void onBridgeActivityDestroy() {
    }

    @Override
    public int getRequestCode() {
        // Request code 0 and a false result below: the code here starts no activity for a result.
        return 0;
    }

    @Override
    public boolean onBridgeActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public void onBridgeActivityCreate(Activity activity) {
        // A finishing or destroyed host, or one without an intent, gets no dialog and keeps
        // activity and dialog null.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            Intent intent = activity.getIntent();
            if (intent == null) {
                return;
            }
            this.activity = activity;
            try {
                // If reading the extra fails, the error is logged and apkSize stays 0, which leads
                // to the failure dialog.
                apkSize = intent.getIntExtra("app_assistant_apk_size", 0);
            } catch (Exception e) {
                HMSLog.e("UpdateDelegate", "get AppAssistant_apk_size exception");
            }
            if (apkSize > 0) {
                showSuccessDialog(activity, apkSize);
                sizeKnown = true;
            } else {
                showFailedDialog(activity);
            }
        }
    }

    private void showFailedDialog(Activity activity) {
        int messageId = ResourceLoaderUtil.getStringId("hms_game_check_update_failed_content");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(messageId);
        int buttonId = ResourceLoaderUtil.getStringId("c_buoycircle_confirm");
        builder.setPositiveButton(buttonId, new DismissAndFinishListener(activity, dialog));
        builder.setOnCancelListener(new FinishOnCancelListener(activity));
        dialog = builder.create();
        dialog.show();
    }

    /**
     * size is in bytes. Float division by 1024*1024 with the 0.00 pattern gives MB to two
     * decimals, so 5242880 becomes 5.00 and 1572864 becomes 1.50.
     */
    private void showSuccessDialog(Activity activity, float size) {
        int messageId = ResourceLoaderUtil.getStringId("hms_game_check_update_success_content");
        DecimalFormat df = new DecimalFormat("0.00");
        String mbSize = df.format(size / (1024 * 1024));
        // The formatted MB string fills the placeholder in the success message resource.
        String content = activity.getResources().getString(messageId, mbSize);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(content);
        int positiveId = ResourceLoaderUtil.getStringId("c_buoycircle_install");
        builder.setPositiveButton(positiveId, new InstallClickListener(activity));
        int negativeId = ResourceLoaderUtil.getStringId("c_buoycircle_cancel");
        builder.setNegativeButton(negativeId, new DismissAndFinishListener(activity, dialog));
        builder.setOnCancelListener(new FinishOnCancelListener(activity));
        dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onBridgeConfigurationChanged() {
        // Nothing is rebuilt while no dialog exists, for example when creation skipped an unusable
        // host.
        if (dialog == null) {
            return;
        }
        // The old dialog is dismissed before its replacement is shown, so only one is on screen.
        dialog.dismiss();
        dialog = null;
        if (sizeKnown) {
            showSuccessDialog(activity, apkSize);
        } else {
            showFailedDialog(activity);
        }
    }

    /**
     * Button handler that cancels the dialog it was given, if any, then finishes the host
     * activity; a host that is already finishing or destroyed is left alone.
     */
    public static class DismissAndFinishListener implements DialogInterface.OnClickListener {
        public final Activity activity;
        public final AlertDialog dialog;

        public DismissAndFinishListener(Activity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (dialog != null) {
                dialog.cancel();
            }
            activity.finish();
        }
    }

    /**
     * Cancelling the dialog, for example with back, finishes the host so the bridge activity does
     * not stay open with nothing on it.
     */
    public static class FinishOnCancelListener implements DialogInterface.OnCancelListener {
        public final Activity activity;

        public FinishOnCancelListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.finish();
        }
    }

    public static class InstallClickListener implements DialogInterface.OnClickListener {
        public final Activity activity;

        public InstallClickListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            // The market page for the assistant package opens before the host finishes, launched
            // from the activity ActivityHolder supplies rather than from this one.
            AppUpdateManager.getInstance().openAppDetail("com.huawei.gameassistant");
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            activity.finish();
        }
    }
}
