/*
 * Turns a banner tap into a navigation action chosen by the banner's relateType string.
 * onBannerClick first rewrites one special case on the banner object itself, stores the banner in
 * a static field, then hands the banner's fields to routeBannerClick. dispatchBannerClick reaches
 * the same router with an empty title. The router compares relateType only against fixed strings,
 * so null or unknown values do nothing, and so do "7" and "10". Several branches also do nothing
 * when link or sportType is empty.
 */
package com.fennovik.android1.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.config.zone.ZoneConfig;
import com.fennovik.android1.information.data.MaterialDetailParams;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;

/**
 * Banner点击管理器
 */
public class BannerClickManager {
    
    // 当前点击的Banner信息
    private static CommonBannerInfo currentBanner;
    
    /**
     * 处理Banner点击事件
     * 
     * @param activity 当前Activity
     * @param banner Banner信息
     */
    public static void onBannerClick(Activity activity, CommonBannerInfo banner) {
        if (banner == null) {
            return;
        }

        // relateType=9 且 transit=3 时按外链处理
        if ("9".equals(banner.getRelateType()) && "3".equals(banner.getTransit())) {
            // The passed banner is changed in place, so the rewrite persists. A banner with
            // relateType "9" and transit "3" leaves here as relateType "5" and redirectType "1",
            // so the router opens its link in WebActivity with the banner title instead of the
            // topic page.
            banner.setRelateType("5");
            banner.setRedirectType("1");
        }
        
        // 记录当前Banner
        currentBanner = banner;
        
        // 根据Banner类型跳转到对应页面
        routeBannerClick(activity, 
                        banner.getRelateType(), 
                        banner.getRedirectType(), 
                        banner.getLink(), 
                        banner.getSportType(),
                        banner.getMediaType(),
                        banner.getTitle());
    }

    public static void dispatchBannerClick(Activity activity,
                                           String relateType,
                                           String redirectType,
                                           String link,
                                           String sportType,
                                           String mediaType) {
        // With the empty title, a relateType "5" in-app web page gets "" as its title.
        routeBannerClick(activity, relateType, redirectType, link, sportType, mediaType, "");
    }

    public static void routeBannerClick(Activity activity,
                                        String relateType,
                                        String redirectType,
                                        String link,
                                        String sportType,
                                        String mediaType,
                                        String title) {
        if ("1".equals(relateType)) {
            // mediaType "1" picks the InformationDetailActivity route; any other value, null
            // included, picks NewsTextDetailActivity.
            String route = "1".equals(mediaType) ? "/INFORMATION/InformationDetailActivity"
                    : "/INFORMATION/NewsTextDetailActivity";
            ARouter.d().a(route)
                    .U("NEWS_ID", link)
                    .J("NEWS_TYPE", true)
                    .U("IS_REVIEW", "2")
                    .A();
        } else if ("2".equals(relateType)) {
            // When ZoneConfig reports the zone disabled, relateType "2" does nothing.
            if (!ZoneConfig.isZoneEnabled()) {
                return;
            }
            ARouter.d().a("/USER/PersonalHomepageActivity")
                    .U("userId", link)
                    .O("type", 3)
                    .A();
        } else if ("3".equals(relateType)) {
            // An empty sportType skips navigation; otherwise both link and sportType go through
            // StringParser.parse before the match page opens.
            if (!TextUtils.isEmpty(sportType)) {
                RouterIntent.openMatchWithTab(activity,
                        StringParser.parse(link),
                        StringParser.parse(sportType),
                        "有料");
            }
        } else if ("4".equals(relateType)) {
            MaterialDetailParams params = new MaterialDetailParams();
            // The link is used as the material id.
            params.setId(link);
            ARouter.d().a("/INFORMATION/MaterialDetailActivity").S("params", params).A();
        } else if ("5".equals(relateType)) {
            // Only redirectType "2" hands the link to AppUtils.openUrl. "1", null or any other
            // value opens the link in WebActivity, with a null or empty title replaced by "".
            if ("2".equals(redirectType)) {
                AppUtils.openUrl(link);
            } else {
                WebActivity.start(activity, link, TextUtils.isEmpty(title) ? "" : title, true, 1, "关闭");
            }
        } else if ("8".equals(relateType)) {
            if (!TextUtils.isEmpty(link)) {
                LiveLauncher.launch(activity, new LiveParams(link));
            }
        } else if ("7".equals(relateType)) {
            // 不跳转
        } else if ("9".equals(relateType)) {
            if (!TextUtils.isEmpty(link)) {
                ARouter.d().a("/INFORMATION/TopicDetailActivity")
                        .U("topicId", link)
                        .J("isToFirst", true)
                        .A();
            }
        } else if ("10".equals(relateType)) {
            // 不跳转
        }
    }
}
