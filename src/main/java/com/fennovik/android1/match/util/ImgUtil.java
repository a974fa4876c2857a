/*
 * Builds filled rectangle GradientDrawables with rounded corners. Radii are given in dp and
 * converted with DpUtil.dp2px, and both builders return null if construction throws.
 */
package com.fennovik.android1.match.util;

import com.fennovik.android1.utils.DpUtil;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.Nullable;

public class ImgUtil {
    /**
     * 创建圆角Drawable
     *
     * @param color         填充色
     * @param radiusDpValue 角半径
     * @return drawable
     */
    public static GradientDrawable createSolidRoundDrawable(int color, int radiusDpValue) {
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(color);
            // A single dp radius is converted once and applied to all four corners.
            drawable.setCornerRadius(DpUtil.dp2px(radiusDpValue));
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * 创建圆角Drawable
     *
     * @param color 填充色
     * @param radii 角半径的DP值
     * @return drawable
     */
    @Nullable
    public static GradientDrawable createCornerRadiiDrawable(int color, float[] radii) {
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(color);
            // The four per-corner radii are taken in GradientDrawable's order: top-left,
            // top-right, bottom-right, bottom-left. Each is doubled into equal x and y radii to
            // fill the 8-value array, so {4, 4, 0, 0} rounds only the top corners by 4 dp. A null
            // array, or one whose length is not 4, leaves the corners square.
            if (radii != null && radii.length == 4) {
                drawable.setCornerRadii(new float[]{DpUtil.dp2px(radii[0]), DpUtil.dp2px(radii[0]), DpUtil.dp2px(radii[1]),
                        DpUtil.dp2px(radii[1]), DpUtil.dp2px(radii[2]), DpUtil.dp2px(radii[2]), DpUtil.dp2px(radii[3]),
                        DpUtil.dp2px(radii[3])});
            }
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


}
