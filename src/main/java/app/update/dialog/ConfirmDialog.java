/*
 * Base for one-button notices: each subclass supplies only the message resource id, and
 * createDialog builds an alert with that message and a confirm button whose click calls the base
 * class's dismiss().
 */
package app.update.dialog;

import common.util.res.ResourceLookup;
import android.app.AlertDialog;
import android.content.DialogInterface;

public abstract class ConfirmDialog extends BaseDialog {
    /**
     * The argument is never read, so subclasses pass null.
     */
    public ConfirmDialog(ConfirmArgs args) {
    }

    public abstract int getMessageResId();

    @Override
    public AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), getThemeResId());
        builder.setMessage(getMessageResId());
        builder.setPositiveButton(ResourceLookup.getStringId("c_buoycircle_confirm"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        return builder.create();
    }
}
