package com.fennovik.android1.baselib.data.live.data;

/** The video quality flag of a live room and the tag the lists show for it ("" for none). */
public final class VideoType {

    public static String name(int flag) {
        switch (flag) {
            case 1:
                return "标清";
            case 2:
                return "高清";
            case 3:
                return "蓝光";
            default:
                return "";
        }
    }
}
