/*
 * Serializable record of one image to draw: its URL, caption, real size and placed rectangle.
 */
package com.fennovik.android1.common.glide.widget;

import android.graphics.Point;

import java.io.Serializable;

public class ImageData implements Serializable {
    public  String url;//需要加载的图片链接
    public int startX;//最终摆放位置的左上角的坐标x
    public int startY;//最终摆放位置的左上角的坐标y
    public int width;//最终绘制的宽度
    public int height;//最终绘制的高度
    public int realWidth;//真实图片的宽度
    public int realHeight;//真实图片的高度
    public String text;//文字描述


    public ImageData(String url) {
        this.url = url;
    }

    /**
     * Fills the passed object, not this one, with the helper's position and cell size for index,
     * then returns it. A null argument is returned unchanged, and a null Point leaves those fields
     * as they were.
     */
    public ImageData from(ImageData imageData, LayoutHelper layoutHelper, int index) {
        if (imageData == null || layoutHelper == null) {
            return imageData;
        }
        Point position = layoutHelper.getItemPosition(index);
        if (position != null) {
            imageData.startX = position.x;
            imageData.startY = position.y;
        }
        Point cellSize = layoutHelper.getCellSize(index);
        if (cellSize != null) {
            imageData.width = cellSize.x;
            imageData.height = cellSize.y;
        }
        return imageData;
    }
}
