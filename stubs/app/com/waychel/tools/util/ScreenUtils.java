/*
 * Stand-in for an outside screen helper.
 */
package com.waychel.tools.util;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
