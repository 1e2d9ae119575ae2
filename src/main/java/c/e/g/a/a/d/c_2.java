package c.e.g.a.a.d;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Base64;
import android.util.Log;

import c.g.a.r0.callbacks.ToastRunnable;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.support.api.client.Status;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Purchase helpers: signature check, error codes, messages and the checkout resolution.
 */
public class c_2 {
    public static final String TAG = "IapRequestHelper";

    // Checks the SHA256withRSA signature of the purchase data with the Base64 X.509 public key.
    public static boolean x(String content, String sign, String publicKey) {
        try {
            // The key text is Base64 of an X.509-encoded RSA key. Bad Base64 makes Base64.decode
            // throw IllegalArgumentException, which the catch takes, so any failure reads as an
            // invalid signature.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            // The bytes checked are the UTF-8 encoding of content, and the signer must have signed
            // those same bytes.
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "doCheck error: " + e.getMessage());
            return false;
        }
    }

    // Returns the status code of an IapApiException, or 0 for any other exception.
    public static int y(Activity activity, Exception e) {
        if (e instanceof IapApiException) {
            int code = ((IapApiException) e).getStatusCode();
            Log.e(TAG, "returnCode: " + code);
            return code;
        }
        Log.e(TAG, "external error: " + e.getMessage());
        return 0;
    }

    public static void z(Activity activity, String message) {
        // runOnUiThread posts the toast when called off the main thread, so any callback thread
        // may call this.
        activity.runOnUiThread(new ToastRunnable(activity, message));
    }

    // Opens the checkout of the status, whose result comes back to the activity under requestCode.
    public static void A(Activity activity, Status status, int requestCode) {
        // Without a resolution there is no checkout to open, so nothing is started and nothing
        // returns under requestCode.
        if (status == null || !status.hasResolution()) {
            Log.e(TAG, "status has no resolution");
            return;
        }
        try {
            status.startResolutionForResult(activity, requestCode);
        } catch (IntentSender.SendIntentException e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
