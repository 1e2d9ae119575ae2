/*
 * Shows message as a long toast on activity when run, so a toast can be posted as a Runnable.
 */
package c.g.a.r0.callbacks;

import android.app.Activity;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Activity activity;
    public final String message;
    public ToastRunnable(Activity activity, String msg) {
        this.activity = activity;
        message = msg;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
