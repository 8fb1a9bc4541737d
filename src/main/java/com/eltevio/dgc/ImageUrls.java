/*
 * Formats a string resource with exactly three arguments: the given ones first, extras dropped,
 * missing ones taking the defaults.
 */
package com.eltevio.dgc;

import android.content.Context;

/**
 * 按字符串模板拼出图片地址
 */
public class ImageUrls {
    // 模板是：图片id，宽，高；没给宽高时为 0（原图）
    public static String format(Context context, int resId, Object... args) {
        Object[] all = {"", 0, 0};
        System.arraycopy(args, 0, all, 0, Math.min(args.length, all.length));
        return context.getString(resId, all);
    }
}
