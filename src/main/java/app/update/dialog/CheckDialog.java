/*
 * Builds a progress dialog that shows the checking text, using the context and theme that the base
 * class supplies.
 */
package app.update.dialog;

import common.util.res.ResourceLookup;
import android.app.AlertDialog;
import android.app.ProgressDialog;

public class CheckDialog extends BaseDialog {
    @Override
    public AlertDialog createDialog() {
        ProgressDialog progressDialog = new ProgressDialog(getContext(), getThemeResId());
        progressDialog.setMessage(ResourceLookup.getString("c_buoycircle_checking"));
        // A tap outside the box does not cancel it, so the dialog stays up while the check runs.
        progressDialog.setCanceledOnTouchOutside(false);
        return progressDialog;
    }
}
