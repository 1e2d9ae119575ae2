/*
 * A one-button ConfirmDialog that reports there is not enough storage for the download, with its
 * message id looked up by name.
 */
package app.update.dialog;

import common.util.res.ResourceLookup;

public class NoSpaceDialog extends ConfirmDialog {
    public NoSpaceDialog() {
        super(null);
    }

    @Override
    public int getMessageResId() {
        return ResourceLookup.getStringId("c_buoycircle_download_no_space");
    }
}
