/*
 * Text view whose size, in scaled pixels, comes from one static value shared by every instance.
 * Each constructor applies that value once, so setGlobalSize changes only views created
 * afterwards, not ones already built.
 */
package com.mivovik.learnswedishfree.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class SimpleTextView extends TextView {

    /**
     * 12 sp is used until setGlobalSize is first called.
     */
    private static float globalSize = 12;

    public SimpleTextView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, globalSize);
    }

    public SimpleTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, globalSize);
    }

    public SimpleTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, globalSize);
    }

    public static float getGlobalSize() {
        return globalSize;
    }

    public static void setGlobalSize(float globalSize) {
        SimpleTextView.globalSize = globalSize;
    }
}
