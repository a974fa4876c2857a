// Stand-in for the constant table that ships in the BaseRecyclerViewAdapterHelper fork
// (com.chad.library.adapter.base.constant.BaseCommonConstant). Only the names the app reads, each
// with a value fitting how it is read: Android names where the framework defines them, date
// patterns, plain messages, and neutral ".invalid" host names for the built-in environments (the
// app's server address comes from its own setting).
package com.chad.library.adapter.base.constant;

public final class BaseCommonConstant {

    private BaseCommonConstant() {
    }

    // monitoring SDK parameters per environment, read as {b, a}, {d, c}, {f, e}, {h, g}
    public static final String a = "monitor.dev.invalid";
    public static final String b = "monitor-key-dev";
    public static final String c = "monitor.test.invalid";
    public static final String d = "monitor-key-test";
    public static final String e = "monitor.invalid";
    public static final String f = "monitor-key-prod";
    public static final String g = "monitor.other.invalid";
    public static final String h = "monitor-key-other";

    // HTTP response cache folder under the cache dir
    public static final String i = "http_cache";
    public static final String j = "http_cache";

    // date patterns
    public static final String k = "yyyy-MM-dd HH:mm:ss";
    public static final String p = "yyyy-MM-dd";

    // launcher intent check and the forwarded push bundle
    public static final String B = "android.intent.category.LAUNCHER";
    public static final String C = "android.intent.action.MAIN";
    public static final String D = "extra_bundle";

    // status bar height lookup: getIdentifier(S, T, U)
    public static final String S = "status_bar_height";
    public static final String T = "dimen";
    public static final String U = "android";

    // intents
    public static final String u0 = "pkg_info";
    public static final String v0 = "android.intent.action.VIEW";
    public static final String w0 = "android.intent.category.DEFAULT";
    public static final String x0 = "android.intent.category.BROWSABLE";

    // URL prefixes: h2 is handed to another app, j1 / k1 stay in the web view
    public static final String h2 = "market://";
    public static final String j1 = "http://";
    public static final String k1 = "https://";

    // static hosts per environment (dev, test, beta, release)
    public static final String n1 = "static.dev.invalid";
    public static final String o1 = "static.test.invalid";
    public static final String p1 = "static.beta.invalid";
    public static final String q1 = "static.invalid";

    // API domains per environment (dev, test, beta, release)
    public static final String r1 = "api.dev.invalid";
    public static final String s1 = "api.test.invalid";
    public static final String t1 = "api.beta.invalid";
    public static final String u1 = "api.invalid";

    // default H5 static domain and the path added by buildUrlWithSuffix
    public static final String v1 = "h5.invalid";
    public static final String l2 = "/h5/";

    // list loading messages
    public static final String y2 = "没有更多了";
    public static final String z2 = "暂无数据";
    public static final String A2 = "加载失败，请稍后重试";

    // share and login messages
    public static final String B2 = "正在生成链接";
    public static final String D2 = "分享失败";
    public static final String E2 = "分享到";
    public static final String Y2 = "已复制";
    public static final String Z2 = "登录已取消";
    public static final String a3 = "请先安装QQ";
    public static final String b3 = "请先安装微信";
    public static final String c3 = "请先安装微博";
    public static final String d3 = "请先安装华为帐号服务";
    public static final String e3 = "分享成功";
    public static final String f3 = "分享已取消";
    public static final String g3 = "请先安装QQ";
    public static final String h3 = "请先安装微信";
    public static final String i3 = "请先安装微博";

    // share sheet entries and tag
    public static final String M2 = "复制链接";
    public static final String N2 = "QQ空间";
    public static final String O2 = "更多";
    public static final String P2 = "微信";
    public static final String T2 = "推荐";

    // counters shown when zero, and the one-character tag before a title
    public static final String E3 = "赞";
    public static final String F3 = "分享";
    public static final String G3 = "热";
}
