/*
 * Fills in RetryDialog as an abort prompt: the abort-message text, an abort label on the positive
 * button and a no label on the negative one.
 */
package app.update.dialog;

import common.util.res.ResourceLookup;

public class AbortDialog extends RetryDialog {
    public AbortDialog() {
        // RetryDialog's constructor ignores its argument, so null is enough.
        super(null);
    }

    @Override
    public int getMessageResId() {
        return ResourceLookup.getStringId("c_buoycircle_abort_message");
    }

    @Override
    public int getPositiveTextId() {
        return ResourceLookup.getStringId("c_buoycircle_abort");
    }

    @Override
    public int getNegativeTextId() {
        return ResourceLookup.getStringId("c_buoycircle_no");
    }
}
