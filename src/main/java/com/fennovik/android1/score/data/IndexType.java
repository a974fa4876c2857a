package com.fennovik.android1.score.data;

/**
 * 指数的盘类型
 */
public class IndexType {
    /**
     * Values 4, 7 and 8 are unused; IndexParams reports an unset 0 as RANG_Q.
     */
    public static final int RANG_Q = 1;//让球 亚盘
    public static final int OU_Z = 2;//欧赔
    public static final int DA_X = 3;// 大小球
    public static final int QUAN_CHANG = 5;//全场
    public static final int BAN_CHANG = 6;//半场
    public static final int JIAO_QIU = 9;//角球
}
