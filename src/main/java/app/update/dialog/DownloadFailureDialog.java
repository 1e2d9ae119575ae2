/*
 * A one-button ConfirmDialog that shows the download-failure message, with its string id looked up
 * by name at runtime.
 */
package app.update.dialog;

import common.util.res.ResourceLookup;

public class DownloadFailureDialog extends ConfirmDialog {
    public DownloadFailureDialog() {
        super(null);
    }

    @Override
    public int getMessageResId() {
        return ResourceLookup.getStringId("c_buoycircle_download_failure");
    }
}
