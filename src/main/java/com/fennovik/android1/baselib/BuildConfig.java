package com.fennovik.android1.baselib;

public final class BuildConfig {
    public static final Boolean DEBUG                 = Boolean.TRUE;
    public static final Boolean FLAG_OFF              = Boolean.FALSE;
    public static final Integer LEVEL_ONE             = 1;
    public static final Boolean FLAG_DEFAULT_ON       = DEBUG;
    public static final Boolean FLAG_ECHO_ON          = FLAG_DEFAULT_ON;
    public static final Integer LEVEL_FOUR            = 4;
    public static final Boolean FLAG_ECHO_DEFAULT     = FLAG_ECHO_ON;
    public static final Boolean FLAG_CHAIN_A          = FLAG_ECHO_DEFAULT;
    public static final Boolean FLAG_CHAIN_B          = FLAG_CHAIN_A;
    public static final Integer LEVEL_COPY            = LEVEL_FOUR;
    public static final Boolean FLAG_CHAIN_C          = FLAG_CHAIN_B;
    public static final Boolean FLAG_NEGATED          = FLAG_OFF;
    public static final Boolean FLAG_CHAIN_D          = FLAG_CHAIN_C;
}
