/*
 * Builds a two-button prompt to install an update, with the app market's name placed inside the
 * message. Install calls the base class's dismiss(), while cancel calls cancel() on the dialog the
 * base class holds, so the two choices take different paths. The market name is read once for each
 * instance, when the object is constructed.
 */
package app.update.dialog;

import common.util.res.ResourceLookup;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class InstallUpdateDialog extends BaseDialog {
    /**
     * The field is public and not final, so a caller can replace the name before createDialog
     * formats it into the message.
     */
    public String appMarketName = ResourceLookup.getString("c_buoycircle_appmarket_name");

    @Override
    public AlertDialog createDialog() {
        int messageResId = ResourceLookup.getStringId("c_buoycircle_update_message_new");
        int positiveTextId = ResourceLookup.getStringId("c_buoycircle_install");
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), getThemeResId());

        // getString fills the message's format placeholder with appMarketName, so changing the
        // field after the dialog is built has no effect on it.
        builder.setMessage(getContext().getString(messageResId, appMarketName));
        builder.setPositiveButton(positiveTextId, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });

        builder.setNegativeButton(ResourceLookup.getStringId("c_buoycircle_cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel the dialog currently held by the base class
                AlertDialog alertDialog = InstallUpdateDialog.this.alertDialog;
                if (alertDialog != null) {
                    alertDialog.cancel();
                }
            }
        });
        return builder.create();
    }
}
