/*
 * Fills in RetryDialog after a failed download: the retry-prompt message, with retry on the
 * positive button and cancel on the negative one.
 */
package app.update.dialog;

import common.util.res.ResourceLookup;

public class DownloadRetryDialog extends RetryDialog {
    public DownloadRetryDialog() {
        super(null);
    }

    @Override
    public int getMessageResId() {
        return ResourceLookup.getStringId("c_buoycircle_download_retry");
    }

    @Override
    public int getPositiveTextId() {
        return ResourceLookup.getStringId("c_buoycircle_retry");
    }

    @Override
    public int getNegativeTextId() {
        return ResourceLookup.getStringId("c_buoycircle_cancel");
    }
}
