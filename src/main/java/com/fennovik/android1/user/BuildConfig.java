package com.fennovik.android1.user;

public final class BuildConfig {
  public static final java.lang.Boolean FLAG_ON = java.lang.Boolean.valueOf(true);
  public static final java.lang.Boolean FLAG_OFF = java.lang.Boolean.valueOf(false);
  public static final java.lang.Integer VERSION_CODE = java.lang.Integer.valueOf(1);
  public static final java.lang.Boolean FLAG_ON_COPY = com.fennovik.android1.user.BuildConfig.FLAG_ON;
  public static final java.lang.Boolean FLAG_ON_COPY_TWO = com.fennovik.android1.user.BuildConfig.FLAG_ON_COPY;
  public static final java.lang.Integer SIZE_LIMIT = java.lang.Integer.valueOf(4);
  public static final java.lang.Boolean FLAG_ON_COPY_THREE = com.fennovik.android1.user.BuildConfig.FLAG_ON_COPY_TWO;
  public static final java.lang.Boolean FLAG_ON_COPY_FOUR = com.fennovik.android1.user.BuildConfig.FLAG_ON_COPY_THREE;
  public static final java.lang.Boolean FLAG_ON_COPY_FIVE = com.fennovik.android1.user.BuildConfig.FLAG_ON_COPY_FOUR;
  public static final java.lang.Integer SIZE_LIMIT_COPY = com.fennovik.android1.user.BuildConfig.SIZE_LIMIT;
  public static final java.lang.Boolean FLAG_ON_COPY_SIX = com.fennovik.android1.user.BuildConfig.FLAG_ON_COPY_FIVE;
  public static final java.lang.Boolean FLAG_OFF_COPY = com.fennovik.android1.user.BuildConfig.FLAG_OFF;
  public static final java.lang.Boolean FLAG_ON_COPY_SEVEN = com.fennovik.android1.user.BuildConfig.FLAG_ON_COPY_SIX;
}
