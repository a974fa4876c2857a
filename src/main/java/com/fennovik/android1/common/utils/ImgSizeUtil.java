/*
 * Appends an x-image-process resize parameter to image URLs so they are fetched at a given width
 * and height; buildResizeUrlForView takes the size from an ImageView, which ImgLoadUtil calls only
 * after posting to the view.
 */
package com.fennovik.android1.common.utils;

import android.text.TextUtils;
import android.widget.ImageView;

/**
 * 图片尺寸构建
 */
public class ImgSizeUtil {

    /**
     * 构建图片url 使其能缩放至指定大小
     */
    public static String buildResizeUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) return "";


        if (url.contains(".gif")) return url;

        String widthStr = "w_" + width;
        String heightStr = "h_" + height;

        String resizeParams = "x-image-process=image/resize,m_fill," + widthStr + "," + heightStr;

        // Example: "a.jpg" at 200 × 100 becomes
        // "a.jpg?x-image-process=image/resize,m_fill,w_200,h_100"; a URL that already has a ? gets
        // the parameter after & instead.
        if (url.contains("?")) {
            return url + "&" + resizeParams;
        } else {
            return url + "?" + resizeParams;
        }
    }

    /**
     * 构建图片url 使其能缩放至指定大小
     * 注：缩放尺寸为当前view的宽高
     */
    public static String buildResizeUrlForView(String url, ImageView imageView) {
        if (imageView == null || TextUtils.isEmpty(url)) return "";

        int imageViewWidth = imageView.getWidth();
        int imageViewHeight = imageView.getHeight();
        return buildResizeUrl(url, imageViewWidth, imageViewHeight);
    }

}
