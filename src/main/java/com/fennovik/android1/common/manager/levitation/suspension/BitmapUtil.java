/*
 * Holds one private color constant, parsed with Color.parseColor when the class loads.
 */
package com.fennovik.android1.common.manager.levitation.suspension;

import android.graphics.Color;

public class BitmapUtil {
    private static final int translucentRedColor = Color.parseColor("#CCFF0000");
}
