/*
 * Contract for reading a thumbnail URL, a title and a video URL from an item of any type.
 */
package com.fennovik.android1.information.ui.community.bean;

public interface PlayInfo {
    String getThumbUrl(Object item);
    String getTitle(Object item);
    String getVideoUrl(Object item);
}
