package com.fennovik.android1.baselib.data.live.data;

/** The picture quality a room is broadcast in, by its flag: 1 standard, 2 high, 3 Blu-ray. */
public class VideoType {

    /** The label of a quality flag; "" for an unknown flag. */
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
