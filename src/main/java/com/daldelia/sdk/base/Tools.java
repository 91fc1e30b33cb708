/*
 * Looks up a layout or view id by resource name in the app's own package; getIdentifier returns 0
 * when no such resource exists.
 */
package com.daldelia.sdk.base;

import android.content.Context;

public class Tools {
    static public int getLayout(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    static public int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
