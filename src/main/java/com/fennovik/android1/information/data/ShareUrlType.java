/*
 * String codes for the kinds of content a share link can be built for, kept as strings "0" to "5"
 * rather than ints.
 */
package com.fennovik.android1.information.data;

public class ShareUrlType {

    /**
     * 邀请用户url
     */
    public final static String USER_INVITE = "0";

    public final static String INFO_NEWS = "1";

    public final static String COMMUNITY_POST = "2";

    /**
     * 艺人动态
     */
    public final static String ANCHOR_DYNAMIC = "3";

    /**
     * 微动视频
     */
    public final static String MICRO_VIDEO = "4";

    /**
     * 邀请艺人的url
     */
    public final static String ANCHOR_INVITE = "5";
}
