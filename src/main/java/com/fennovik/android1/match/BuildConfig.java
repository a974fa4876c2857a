package com.fennovik.android1.match;

/**
 * @Description 编译信息配置文件
 */
public final class BuildConfig {
    /**
     * Desc：测试数据和测试设置
     */
    public static final Boolean ENABLE_TEST_MODE = false;
    /**
     * Desc：调试模式开关
     */
    public static final Boolean DEBUG = true;
    /**
     * Desc：版本 code
     */
    public static final Integer VERSION_CODE = 1;
    /**
     * Desc：Log 开关
     */
    public static final Boolean LOG_ENABLED = DEBUG;
    /**
     * Desc：控制台输出LOG开关
     */
    public static final Boolean PRINT_LOG = LOG_ENABLED;
    /**
     * Desc：编译级别
     */
    public static final Integer BUILD_LEVEL = 4;
    /**
     * Desc：是否启用错误日记记录，默认启用
     */
    public static final Boolean CRASH_REPORT_ENABLED = PRINT_LOG;
    /**
     * Desc：是否开启统计
     */
    public static final Boolean ANALYTICS_ENABLED = CRASH_REPORT_ENABLED;
    /**
     * Desc：是否开启推送
     */
    public static final Boolean PUSH_ENABLED = ANALYTICS_ENABLED;
    /**
     * Desc：标识编译级别
     */
    public static final Integer BUILD_TYPE_CODE = BUILD_LEVEL;
    /**
     * Desc： 启用广告
     */
    public static final Boolean AD_ENABLED = PUSH_ENABLED;
    /**
     * Desc：是否使用模拟数据，默认false
     */
    public static final Boolean USE_MOCK_DATA = ENABLE_TEST_MODE;
    /**
     * Desc：是否展示debug相关UI
     */
    public static final Boolean SHOW_DEBUG_UI = AD_ENABLED;
}
