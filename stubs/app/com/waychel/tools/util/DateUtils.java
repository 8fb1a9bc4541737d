/*
 * Stand-in for an outside date helper: hands on to Android's date formatting.
 */
package com.waychel.tools.util;

import android.content.Context;
import android.text.format.DateFormat;

public class DateUtils {
    public static String formatTime(Context context, long millis) {
        return DateFormat.format("yyyy-MM-dd HH:mm", millis).toString();
    }
}
