/*
 * A one-button ConfirmDialog whose message is the check-failure string, looked up by name at
 * runtime.
 */
package app.update.dialog;

import common.util.res.ResourceLookup;

public class CheckFailureDialog extends ConfirmDialog {
    public CheckFailureDialog() {
        super(null);
    }

    @Override
    public int getMessageResId() {
        return ResourceLookup.getStringId("c_buoycircle_check_failure");
    }
}
