/*
 * Closes the given dialog when run; the adapter passed to the constructor is not stored.
 */
package app.dorbeno;

import android.app.Dialog;

public class DismissDialogRunnable implements Runnable {

    public final Dialog dialog;

    public DismissDialogRunnable(AlphabetAdapter alphabetAdapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
