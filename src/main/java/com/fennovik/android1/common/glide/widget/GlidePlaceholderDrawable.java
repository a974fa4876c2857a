/*
 * Draws a placeholder bitmap at its own pixel size, centred in the bounds whatever the canvas
 * scale. draw rewrites the canvas matrix in the shared values array to cancel its scale and place
 * the bitmap. drawBitmap then applies it on top of the canvas transform.
 */
package com.fennovik.android1.common.glide.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 *    @description: 占位图Drawable重绘
 */

public class GlidePlaceholderDrawable extends Drawable {
    private Paint paint;
    private Bitmap bitmap;
    private float[] values;
    private int minWidth;
    private int minHeight;

    /**
     * The bitmap must be non-null. Its size becomes the minimum size reported to layouts.
     */
    public GlidePlaceholderDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint = new Paint();
        values = new float[9];
        minWidth = bitmap.getWidth();
        minHeight = bitmap.getHeight();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Matrix matrix = canvas.getMatrix();
        //通过getValues方法将矩阵参数返回给数据
        matrix.getValues(values);
        //相关像素值为上一步获取的Matrix参数（MTRANS_X-横向平移量，MTRANS_Y-纵向平移量,MSCALE_X-横向缩放比例，MSCALE_Y-纵向缩放比例）
        //1、结合最小绘制范围，算出居中所需的平移量，并换算到缩放后的坐标
        values[Matrix.MTRANS_X] = ((getBounds().width() - minWidth) / 2.0F - values[Matrix.MTRANS_X]) / values[Matrix.MSCALE_X];
        // Example with no canvas translation: bounds width 200, bitmap 100 and scale 2 give ((200
        // - 100) / 2 - 0) / 2 = 25 and scale 0.5. The bitmap lands at 50, at natural size.
        values[Matrix.MTRANS_Y] = ((getBounds().height() - minHeight) / 2.0F - values[Matrix.MTRANS_Y]) / values[Matrix.MSCALE_Y];
        //2、抵消canvas的缩放
        values[Matrix.MSCALE_X] = 1 / values[Matrix.MSCALE_X];
        values[Matrix.MSCALE_Y] = 1 / values[Matrix.MSCALE_Y];
        //这里设置回原来的matrix参数
        matrix.setValues(values);
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    /**
     * Alpha and colour filter are ignored.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public int getMinimumHeight() {
        return minHeight;
    }

    @Override
    public int getMinimumWidth() {
        return minWidth;
    }
}
