// Stand-in for the Huawei game SDK's utility class (dp to pixel conversion).
package com.huawei.hms.support.api.game.util;

import android.content.Context;

public class GameUtils {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
