package com.fennovik.android1.baselib.entity;

/**
 * The currency a gift is paid in: points (球票) or diamonds (球钻).
 */
public class GiftType {
    public static final int type_qiupiao = 1;
    public static final int type_qiuzuan = 2;
}
