/*
 * View-type codes returned by the feed rows' getItemType. The values must stay distinct so the
 * rows can be told apart.
 */
package com.fennovik.android1.information.ui.community.data;

public class CommunityHotConstant {
    public static final int TYPE_HOT_CIRCLES = 0;
    public static final int TYPE_BEST_POST = 1;  // 最佳
    public static final int TYPE_CONTENT_POST = 2; // 普通文章
}
