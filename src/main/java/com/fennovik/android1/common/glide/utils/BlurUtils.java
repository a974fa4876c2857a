package com.fennovik.android1.common.glide.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.RequiresApi;

/**
 * Blurs the bitmap in place: the result is copied back into the same bitmap that is returned, so
 * that bitmap must be mutable. The allocation uses the U8_4 element, which matches
 * 4-bytes-per-pixel ARGB_8888 bitmaps. RenderScript's blur radius must be above 0 and at most 25.
 */
public class BlurUtils {

    /**
     * 利用RenderScript进行高斯模糊
     *
     * @param context context对象
     * @param image   需要模糊的图片
     * @param radius  模糊的半径
     * @return blurBitmap 模糊结果的图片
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static Bitmap blurBitmap(Context context, Bitmap image, int radius) {
        // Use RenderScript for blur processing
        RenderScript rs = RenderScript.create(context);

        // Create an allocation for the input image
        final Allocation input = Allocation.createFromBitmap(rs, image);

        // Create an allocation for the blur result
        final Allocation output = Allocation.createTyped(rs, input.getType());

        // Create an instance of RenderScript's ScriptIntrinsicBlur
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        script.setInput(input); // Set the input image

        script.setRadius(radius); // Set the radius

        script.forEach(output); // Execute the script

        output.copyTo(image); // Copy the result to the input Bitmap

        rs.destroy(); // Destroy the RenderScript

        return image;
    }

}
