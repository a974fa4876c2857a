package com.fennovik.android1.baselib.provider;

/**
 * Provider路由常量
 */
public class ProviderConstant {

    /**
     * 用户模块Provider路由
     */
    public static class USER {

    }

    /**
     * 直播模块Provider路由
     */
    public static class LIVE {
    }

    /**
     * 设置模块Provider路由
     */
    public static class SETTING {

    }

    /**
     * 赛事模块Provider路由
     */
    public static class MATCH {

    }
}
