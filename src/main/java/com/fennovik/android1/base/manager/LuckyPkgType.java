/*
 * Holds two labels, each formed from a Chinese prefix followed by StringChartEncrypt.hb.
 */
package com.fennovik.android1.base.manager;

import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;

public class LuckyPkgType {
    public static String liveRoomType = "直播间" + StringChartEncrypt.hb;
    public static String fanType = "粉丝" + StringChartEncrypt.hb;
}
