/*
 * Base for two-button prompts: subclasses give the ids for the message and the positive and
 * negative labels, and createDialog wires them into an alert. Positive calls the base class's
 * dismiss(), while negative cancels the base class's alertDialog if one is set, so the two choices
 * end the dialog in different ways.
 */
package app.update.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

public abstract class RetryDialog extends BaseDialog {
    /**
     * The argument is ignored, and every subclass shown passes null.
     */
    public RetryDialog(RetryArgs args) {
    }

    public abstract int getMessageResId();

    public abstract int getPositiveTextId();

    public abstract int getNegativeTextId();

    @Override
    public AlertDialog createDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), getThemeResId());
        builder.setMessage(getMessageResId());
        builder.setPositiveButton(getPositiveTextId(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        builder.setNegativeButton(getNegativeTextId(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel the dialog currently held by the base class
                AlertDialog alertDialog = RetryDialog.this.alertDialog;
                // If the base class holds no dialog at click time, the click does nothing.
                if (alertDialog != null) {
                    alertDialog.cancel();
                }
            }
        });
        return builder.create();
    }
}
