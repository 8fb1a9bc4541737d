/*
 * Stand-in for an outside image helper: turns a view by a photo's rotation.
 */
package com.a.c;

import android.widget.ImageView;

public class a_2 {
    public static void b(ImageView view, int rotation) {
        view.setRotation(rotation);
    }
}
