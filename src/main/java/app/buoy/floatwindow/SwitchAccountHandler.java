/*
 * Handles account-switch results. For non-empty data, it encrypts the UTF-8 bytes and stores them
 * in the hms.game.login.info preferences under a key built from appId. It then notifies the game's
 * account listener. Any storage failure is only logged, so the listener is still called.
 */
package app.buoy.floatwindow;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.api.GameAccountListener;
import app.buoy.remote.BuoyCallbackRegistry;
import app.buoy.security.SecretUtil;
import app.text.ProxyStringUtils;

public class SwitchAccountHandler implements BuoyCallbackRegistry.CallHandler {

    public Context context;
    public String appId;
    public GameAccountListener accountListener;

    public SwitchAccountHandler(Context context, GameAccountListener accountListener, String appId) {
        this.context = context;
        this.accountListener = accountListener;
        this.appId = appId;
    }

    @Override
    public void onResult(int result, String data) {
        // Null or empty data skips both storage and notification.
        if (!TextUtils.isEmpty(data)) {
            // One entry per appId in hms.game.login.info.
            String key = ProxyStringUtils.concat(
                    "hms.game.sp.playerId.", this.appId);
            try {
                String playerInfoEnc = SecretUtil.encrypt(data.getBytes("UTF-8"));
                // This check runs after encryption; a null context ends up in the catch below,
                // which skips the store, but the listener is still notified.
                if (this.context == null) {
                    throw new NullPointerException("context is null!");
                }
                SharedPreferences eSp =
                        this.context.getSharedPreferences("hms.game.login.info", Context.MODE_PRIVATE);
                if (eSp != null) {
                    SharedPreferences.Editor eSpEditor = eSp.edit();
                    if (eSpEditor != null) {
                        // commit writes to disk synchronously on the calling thread before the
                        // listener runs.
                        eSpEditor.putString(key, playerInfoEnc)
                                .commit();
                    }
                }
            } catch (Exception e) {
                Log.e("BuoyStorage", "putSecretString meet exception");
            }
            // Notified after the store attempt, whether or not it succeeded.
            if (this.accountListener != null) {
                this.accountListener.onAccountSwitched();
                Log.i("SwitchGameSubAcctHandler", "notify game switch account");
            }
        }
    }
}
