/*
 * Integer codes for the topic kinds named text, image and video: 0, 1 and 2.
 */
package com.fennovik.android1.information.ui.community.bean;

public class TopicConstant {
    public static final int TYPE_TOPIC_TEXT = 0;

    public static final int TYPE_TOPIC_IMAGE = 1;
    public static final int TYPE_TOPIC_VIDEO = 2;
}
