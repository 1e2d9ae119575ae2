/*
 * Starts the bridge activity hosting UpdateBridgeDelegate, which shows the update dialog.
 * launchWithSize passes the APK size as an extra; launch omits it, so the delegate reads 0 and
 * shows the failure dialog.
 */
package com.huawei.hms.jos.games.common;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.activity.BridgeActivity;

public class BridgeLauncher {
    public static BridgeLauncher instance;

    public static synchronized BridgeLauncher getInstance() {
        if (instance == null) {
            instance = new BridgeLauncher();
        }
        return instance;
    }

    public void launchWithSize(Activity activity, int apkSize) {
        Intent intent = BridgeActivity.getIntentStartBridgeActivity(activity, UpdateBridgeDelegate.class.getName());
        intent.putExtra("app_assistant_apk_size", apkSize);
        activity.startActivity(intent);
    }

    public void launch(Activity activity) {
        activity.startActivity(
                BridgeActivity.getIntentStartBridgeActivity(activity, UpdateBridgeDelegate.class.getName()));
    }
}
