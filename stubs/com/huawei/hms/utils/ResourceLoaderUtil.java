// Stand-in for the Huawei SDK helper that finds the app's resources by name.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
    public static Context context;

    public static int getLayoutId(String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getIdId(String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static String getString(String name, Object... formatArgs) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()), formatArgs);
    }
}
