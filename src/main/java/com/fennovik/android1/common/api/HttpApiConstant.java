/*
 * Picks hosts and base URLs for the app's current build environment. Every method reads that
 * environment from the DebugUtils flags (dev, test, beta, release). Most getters check those flags
 * in a fixed order and fall through to the release value when none matches. Some values come from
 * preferences first: the service domain override, the H5 static domain and the video referer.
 * ResourceConfigApi writes the video referer when a resource config arrives. getBackupDomains and
 * getOosDomainUrls gather several of these hosts into collections that callers can fall back on.
 */
package com.fennovik.android1.common.api;

import android.text.TextUtils;

import com.bfw.tydomain.provider.bean.OOSDomainUrl;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.api.encrypt.StringConstant;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.skin.ServiceSettingManager;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class HttpApiConstant {

    /**
     * Video referers: getDefaultVideoReferer picks the https form for beta and release, and the
     * http test form for dev and test.
     */
    public static final String httpsVideoLiveUrl = "https://" + StringConstant.VIDEO_LIVE_REFERER;
    public static final String httpVideoLiveTestUrl = "http://" + StringConstant.VIDEO_LIVE_TEST;
    public static final String devDomain = StringConstant.DEV_DOMAIN;
    public static final String testDomain = StringConstant.TEST_DOMAIN;

    public static final String betaDomain = StringConstant.BETA_DOMAIN;
    public static final String releaseDomain = StringConstant.RELEASE_DOMAIN;
    public static final String releaseDomain2 = StringConstant.RELEASE_DOMAIN2;

    /**
     * Thread-safe list filled lazily by getBackupDomains and then handed out as is, so every
     * caller shares the same instance.
     */
    private static final List<String> backupDomains = new CopyOnWriteArrayList<>();

    public static synchronized List<String> getBackupDomains() {
        try {
            // The list is filled only by a call that finds it empty. The default and static hosts
            // are read at that moment, so later changes to the service domain do not reach the
            // list.
            if (backupDomains.size() == 0) {
                backupDomains.add(StringConstant.VIDEO_LIVE_TEST);
                backupDomains.add(getDefaultDomain());
                backupDomains.add(getStaticHost());
                backupDomains.add("h5down." + StringChartEncrypt.qx + "1.example");
                backupDomains.add("sta-beta.cdn-a.example");
                backupDomains.add("live.cdn-b.example");
                backupDomains.add("pic-store-a.obs.example");
                backupDomains.add("pic-store-b.obs.example");
                backupDomains.add("sta-prod-pic.cdn-c.example");
                backupDomains.add("sta-beta01.cdn-a.example");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return backupDomains;
    }

    public static String buildUrl(String domain) {
        if (DebugUtils.isRelease() || DebugUtils.isBeta()) {
            return "https://" + domain;
        }
        return "http://" + domain;
    }

    /**
     * Dev builds share the test name, and a build matching no flag counts as prod.
     * getOosDomainUrls appends the result to its fallback prefixes.
     */
    private static String getEnvName() {
        if (DebugUtils.isRelease()) {
            return "prod";
        } else if (DebugUtils.isBeta()) {
            return "beta";
        } else if (DebugUtils.isTest()) {
            return "test";
        } else if (DebugUtils.isDev()) {
            return "test";
        }
        return "prod";
    }

    private static String getDefaultDomain() {
        // A non-empty service domain from ServiceSettingManager overrides the per-environment
        // constants below.
        if (!TextUtils.isEmpty(ServiceSettingManager.getInstance().getServiceDomain())) {
            return ServiceSettingManager.getInstance().getServiceDomain();
        } else {
            if (DebugUtils.isDev()) {
                return BaseCommonConstant.r1;
            } else if (DebugUtils.isTest()) {
                return BaseCommonConstant.s1;
            } else if (DebugUtils.isBeta()) {
                return BaseCommonConstant.t1;
            } else {
                return BaseCommonConstant.u1;
            }
        }
    }

    public static String getH5StaticDomain() {
        // Falls back to the built-in constant when the preference is unset; both the log line and
        // the return value pass through DefaultV.value.
        String domain = SpUtil.getString("KEY_H5_STATIC_DOMAIN", BaseCommonConstant.v1);
        Logan.info("0xH5Domain", "get/domain=" + DefaultV.value(domain));
        return DefaultV.value(domain);
    }

    public static String getApiBaseUrl() {
        // Only the last branch (release, or no flag set) uses https; beta uses http here even
        // though buildUrl gives it https.
        if (DebugUtils.isDev()) {
            return "http://" + getDefaultDomain();
        } else if (DebugUtils.isTest()) {
            return "http://" + getDefaultDomain();
        } else if (DebugUtils.isBeta()) {
            return "http://" + getDefaultDomain();
        } else {
            return "https://" + getDefaultDomain();
        }
    }

    public static String buildUrlWithSuffix(String baseUrl) {
        return buildUrl(baseUrl) + BaseCommonConstant.l2;
    }

    public static String buildLiveProductUrl(String baseUrl) {
        return buildUrl(baseUrl) + "/live-product";
    }

    public static String buildMobileUrl(String baseUrl) {
        return buildUrl(baseUrl) + "/m/";
    }


    public static String getRequestDomain() {
        if (DebugUtils.isRelease()) {
            return StringConstant.REQUEST_DOMAIN_PRD;
        } else if (DebugUtils.isBeta()) {
            return StringConstant.REQUEST_DOMAIN_BETA;
        } else if (DebugUtils.isTest()) {
            return StringConstant.REQUEST_DOMAIN_TEST;
        } else if (DebugUtils.isDev()) {
            // Dev builds have no request domain and get an empty string, while a build matching no
            // flag gets the production one.
            return "";
        }
        return StringConstant.REQUEST_DOMAIN_PRD;
    }

    /**
     * Adds one entry tagged 1 for the current environment, or none if no flag matches. It then
     * adds five entries tagged 2, each a fallback prefix joined with getEnvName; on a dev build,
     * for example, each of those ends in "test".
     */
    public static Set<OOSDomainUrl> getOosDomainUrls() {
        Set<OOSDomainUrl> domainUrlList = new HashSet<>();
        if (DebugUtils.isRelease()) {
            domainUrlList.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD, 1));
        } else if (DebugUtils.isBeta()) {
            domainUrlList.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_BETA, 1));
        } else if (DebugUtils.isTest()) {
            domainUrlList.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_TEST, 1));
        } else if (DebugUtils.isDev()) {
            domainUrlList.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_DEV, 1));
        }
        domainUrlList.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_UNPKG + getEnvName(), 2));
        domainUrlList.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_CNPM + getEnvName(), 2));
        domainUrlList.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_TAOBAO + getEnvName(), 2));
        domainUrlList.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_TENCENT + getEnvName(), 2));
        domainUrlList.add(new OOSDomainUrl(StringConstant.REQUEST_DOMAIN_PRD_YARN + getEnvName(), 2));
        return domainUrlList;
    }


    /**
     * Release builds and any build matching no flag get the last constant. getHttpStaticHost
     * always prefixes this host with http, whatever the environment.
     */
    public static String getStaticHost() {
        if (DebugUtils.isDev()) {
            return BaseCommonConstant.n1;
        } else if (DebugUtils.isTest()) {
            return BaseCommonConstant.o1;
        } else if (DebugUtils.isBeta()) {
            return BaseCommonConstant.p1;
        } else return BaseCommonConstant.q1;
    }

    public static String getHttpStaticHost() {
        return "http://" + getStaticHost();
    }

    public static String getVideoLiveReferer() {
        String referer = SpUtil.getString("KEY_VIDEO_LIVE_REFERER_", getDefaultVideoReferer());
        // An empty value, or the literal text "null" stored in the preference, counts as unset, so
        // the environment default is used instead.
        if (TextUtils.isEmpty(referer) || "null".equals(referer)) {
            referer = getDefaultVideoReferer();
        }
        Logan.info("0xVideoReferer", "referer=" + DefaultV.value(referer));
        return DefaultV.value(referer);
    }

    private static String getDefaultVideoReferer() {
        // Dev and test use the http test host; beta, release and unmatched builds use the https
        // referer.
        if (DebugUtils.isDev()) {
            return httpVideoLiveTestUrl;
        } else if (DebugUtils.isTest()) {
            return httpVideoLiveTestUrl;
        } else if (DebugUtils.isBeta()) {
            return httpsVideoLiveUrl;
        } else {
            return httpsVideoLiveUrl;
        }
    }

}
