/*
 * Asks the app market whether a newer build of a package exists and opens that package's market
 * detail page. checkUpdate checks its inputs and that the market is installed, then hands an
 * UpdateCheckCallback to the update SDK. That callback turns every SDK outcome into
 * onUpdateAvailable(size) or onNoUpdate. openAppDetail launches the market detail screen from the
 * activity ActivityHolder supplies.
 */
package com.huawei.hms.jos.games.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.PackageManagerHelper;
import com.huawei.updatesdk.UpdateSdkAPI;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.Serializable;

public class AppUpdateManager {
    public static AppUpdateManager instance;

    public static synchronized AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    public void checkUpdate(Context context, String packageName, int versionCode, UpdateCallback callback) {
        // Without a callback there is nowhere to report, so the call just returns; every other
        // early exit reports onNoUpdate.
        if (callback == null) {
            HMSLog.w("AppUpdateManager", "callBack can not be null");
            return;
        }
        if (TextUtils.isEmpty(packageName)) {
            HMSLog.w("AppUpdateManager", "packageName can not be empty");
            callback.onNoUpdate();
            return;
        }
        if (context == null) {
            HMSLog.w("AppUpdateManager", "context can not be null");
            callback.onNoUpdate();
            return;
        }
        // A version code of 0 is taken to mean the market package is not installed, and the check
        // cannot run without it.
        int marketVersionCode = new PackageManagerHelper(context).getPackageVersionCode("com.huawei.appmarket");
        if (marketVersionCode == 0) {
            callback.onNoUpdate();
            HMSLog.w("AppUpdateManager", "not install appmarket");
            return;
        }

        UpdateCheckCallback checkCallback = new UpdateCheckCallback(packageName, versionCode, callback);
        UpdateSdkAPI.checkTargetAppUpdate(context, packageName, checkCallback);
    }

    public void openAppDetail(String packageName) {
        Activity activity = ActivityHolder.getInstance().getActivity();
        // Nothing is launched without a live activity or with an empty package name.
        if(activity != null && !activity.isFinishing()) {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            try {
                // The intent names the market's detail action and package explicitly. If no
                // activity can handle it, the ActivityNotFoundException is logged and swallowed.
                Intent intent = new Intent();
                intent.setAction("com.huawei.appmarket.intent.action.AppDetail");
                intent.putExtra("APP_PACKAGENAME", packageName);
                intent.setPackage("com.huawei.appmarket");
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                HMSLog.e("AppUpdateManager", "can not open hiapp");
            }
        }
    }

    /**
     * Result of checkUpdate; size is the APK size from the market's ApkUpgradeInfo, passed through
     * unchanged.
     */
    public interface UpdateCallback {
        void onUpdateAvailable(int size);

        void onNoUpdate();
    }

    /**
     * Holds the caller's package and version and compares them with the market's answer; the error
     * callbacks all map to onNoUpdate.
     */
    public static class UpdateCheckCallback implements CheckUpdateCallBack {
        public final String packageName;
        public final int versionCode;
        public final UpdateCallback callback;

        private UpdateCheckCallback(String packageName, int versionCode, UpdateCallback callback) {
            this.packageName = packageName;
            this.versionCode = versionCode;
            this.callback = callback;
        }

        @Override
        public void onMarketInstallInfo(Intent intent) {
            HMSLog.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
            this.callback.onNoUpdate();
        }

        @Override
        public void onMarketStoreError(int i) {
            this.callback.onNoUpdate();
        }

        @Override
        public void onUpdateStoreError(int i) {
            this.callback.onNoUpdate();
        }

        @Override
        public void onUpdateInfo(Intent intent) {
            if (intent != null) {
                // The market returns its result as a Serializable extra; anything other than an
                // ApkUpgradeInfo is treated as no update.
                Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                if (info instanceof ApkUpgradeInfo) {
                    ApkUpgradeInfo apkUpgradeInfo = (ApkUpgradeInfo) info;
                    String updatePackageName = apkUpgradeInfo.getPackage_();
                    int updateVersionCode = apkUpgradeInfo.getVersionCode_();
                    int size = apkUpgradeInfo.getSize_();
                    HMSLog.i("AppUpdateManager", "updatePackageName:" + updatePackageName + ",updateVersionCode" + updateVersionCode + ",size:" + size);
                    // An update counts only for the same package at a version no lower than the
                    // caller's. With versionCode 10, a reported 10 or 12 gives onUpdateAvailable,
                    // while 9, or another package name, gives onNoUpdate.
                    if (!packageName.equals(updatePackageName) || updateVersionCode < versionCode) {
                        HMSLog.i("AppUpdateManager", "updatePackageName:" + updatePackageName + ",updateVersionCode" + updateVersionCode);
                        this.callback.onNoUpdate();
                    } else {
                        this.callback.onUpdateAvailable(size);
                    }
                } else {
                    HMSLog.w("AppUpdateManager", "info not instanceof ApkUpgradeInfo");
                    this.callback.onNoUpdate();
                }
            }
        }
    }
}
