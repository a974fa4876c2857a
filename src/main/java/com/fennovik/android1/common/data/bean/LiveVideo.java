package com.fennovik.android1.common.data.bean;

public class LiveVideo {
    /** Bitrate tiers in kbps: smooth, standard, high and ultra definition. */
    public static class Range {
        public static final RangeL ld = new RangeL(0, 500);
        public static final RangeL sd = new RangeL(501, 1000);
        public static final RangeL hd = new RangeL(1001, 2000);
        public static final RangeL ud = new RangeL(2001, Long.MAX_VALUE);
    }

    public interface OnDefinitionChangeListener {
        boolean onChange(String definitionName, int type);
    }

    /** The name shown for each definition key of a room's pull addresses ("origin_m3u8": key origin, format m3u8). */
    public static class Definition {
        public static final String origin = "原画质";
        public static final String ld = "流畅";
        public static final String sd = "标清";
        public static final String hd = "高清";
        public static final String ud = "蓝光";
    }
}
