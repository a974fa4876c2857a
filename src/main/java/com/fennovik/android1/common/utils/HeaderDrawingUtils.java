/*
 * Renders a width by height bitmap holding a grid of coloured circles, one per list entry up to
 * four. Each circle is labelled with the first character of its entry's content. The finished
 * bitmap goes to the callback on the calling thread.
 */
package com.fennovik.android1.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.fennovik.android1.baselib.utils.Utils;
import com.fennovik.android1.common.manager.levitation.suspension.SuspensionData;

import java.util.List;

/**
 * Draws the floating window's badge: one circle per entry (up to four, side by side in a grid)
 * with the first character of the entry's content.
 */
public class HeaderDrawingUtils {

    /**
     * One colour per grid slot, indexed by position; the four entries match the cap of four
     * applied to the list.
     */
    private static final int[] COLORS = {0xFF4185FF, 0xFFFF4343, 0xFF43D06B, 0xFFFF9800};

    public static void drawHeaders(List<SuspensionData> list, int width, int height, Utils.Callback<Bitmap> callback) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Three entries in a 100 by 100 bitmap give 2 columns and 2 rows of 50 by 50 cells. Entry
        // 2 is centred at (25, 75) with radius 25, and the fourth cell stays empty.
        int count = Math.min(list.size(), 4);
        int cols = count > 1 ? 2 : 1;
        int rows = count > 2 ? 2 : 1;
        float cellW = width / (float) cols;
        float cellH = height / (float) rows;
        for (int i = 0; i < count; i++) {
            float cx = cellW * (i % cols) + cellW / 2;
            float cy = cellH * (i / cols) + cellH / 2;
            float radius = Math.min(cellW, cellH) / 2;
            paint.setColor(COLORS[i]);
            canvas.drawCircle(cx, cy, radius, paint);
            String content = list.get(i).getContent();
            if (!TextUtils.isEmpty(content)) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(radius);
                paint.setTextAlign(Paint.Align.CENTER);
                // Subtracting the mean of descent and ascent shifts the baseline, so the glyph
                // sits centred vertically on the circle.
                canvas.drawText(content.substring(0, 1), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
        callback.onCall(bitmap);
    }
}
