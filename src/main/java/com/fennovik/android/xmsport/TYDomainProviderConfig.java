/*
 * Configures the domain provider SDK at startup. init chooses a domain list by build environment,
 * builds the default headers, passes the domains to CDNSignature, and then calls
 * TYDomainProviderSDK.i with a builder. The builder carries the context, domains, headers, CDN
 * names, a parameter-signing callback, an empty warning callback and a custom API for requesting
 * domains. Dev, test and beta builds use fixed lists from StringConstant. Release builds use the
 * SDK's stored list, or three fixed domains when that list is null or empty.
 */
package com.fennovik.android.xmsport;

import android.content.Context;
import android.util.Base64;

import com.bfw.tydomain.provider.TYDomainProviderSDK;
import com.bfw.tydomain.provider.bean.DomainBean;
import com.bfw.tydomain.provider.callback.WarningCallback;
import com.bfw.tydomain.provider.cdn.CDNSignature;
import com.bfw.tydomain.provider.customapi.CustomApi;
import com.bfw.tydomain.provider.http.signature.IParamsSignature;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.api.HttpApiConstant;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.api.encrypt.StringConstant;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.wrapper.interceptor.ParamsSignature;

public class TYDomainProviderConfig {

    private static CustomApi createRequestDomainmApi() {
        // The path comes from HttpApiConstant.getRequestDomain on every call; the host is empty
        // and the params are null.
        CustomApi api = new CustomApi() {
            @Override
            public String getApi() {
                return HttpApiConstant.getRequestDomain();
            }

            @Override
            public String getHost() {
                return "";
            }

            @Override
            public Map<String, String> getParams() {
                return null;
            }
        };
        return api;
    }

    private static String decode(int index) {
        // If fetching or Base64-decoding fails, r stays the empty string and still goes through
        // DefaultV.normalize and the log. The bytes become text in the platform default charset,
        // which is UTF-8 on Android.
        String r = "";
        try {
            String encoded = AppUtils.getEncodedString(index);
            r = new String(Base64.decode(encoded, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logan.k("0xdecode1", "r=" + DefaultV.normalize(r));
        return DefaultV.normalize(r);
    }

    /**
     * Beta环境域名
     */
    private static List<DomainBean> getBetaDomainList() {
        DomainBean domain1 = StringConstant.getBetaDomain1();
        DomainBean domain2 = StringConstant.getBetaDomain2();
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove domains from
        // it.
        return Arrays.asList(domain1, domain2);
    }

    /**
     * 手动配置开发环境域名
     */
    private static List<DomainBean> getDevDomainList() {
        DomainBean domain1 = StringConstant.getDevDomain();
        // singletonList is immutable and always holds exactly this one domain.
        return Collections.singletonList(domain1);
    }

    /**
     * 正式环境域名，优先使用SDK中已有的域名
     */
    private static List<DomainBean> getReleaseDomainList() {
        // A non-empty list that the SDK already holds wins. If e returns two domains, those two
        // are used and none of the three constants are.
        List<DomainBean> domains = TYDomainProviderSDK.e();
        if (domains == null || domains.size() <= 0) {
            DomainBean domain1 = StringConstant.getReleaseDomain1();
            DomainBean domain2 = StringConstant.getReleaseDomain2();
            DomainBean domain3 = StringConstant.getReleaseDomain3();
            domains = Arrays.asList(domain1, domain2, domain3);
        }
        return domains;
    }

    /**
     * 测试环境域名
     */
    private static List<DomainBean> getTestDomainList() {
        DomainBean domain1 = StringConstant.getTestDomain1();
        DomainBean domain2 = StringConstant.getTestDomain2();
        return Arrays.asList(domain1, domain2);
    }

    public static void init(Context mAppContext) {
        List<DomainBean> domains = null;
        // Checked in order: dev, then test, then beta. Any build that is none of these gets the
        // release list.
        if (DebugUtils.isDev()) {
            domains = getDevDomainList();
        } else if (DebugUtils.isTest()) {
            domains = getTestDomainList();
        } else if (DebugUtils.isBeta()) {
            domains = getBetaDomainList();
        } else {
            domains = getReleaseDomainList();
        }
        //初始化默认的http-header
        Map<String, String> headers = new HashMap<>();
        // The three fields go into one JSON object that is sent as the single http-header value.
        // If a put throws, the exception is printed and the header keeps the fields added before
        // it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("client-type", "andorid-" + StringChartEncrypt.url_qiu2);
            jsonObject.put("version", AppUtils.getVersionName());
            jsonObject.put("deviceId", AppUtils.getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        headers.put("http-header", jsonObject.toString());


        //初始化默认的公共参数
        headers.put("version", AppUtils.getVersionName());
        headers.put("client-type", "android");

        // CDNSignature receives the same domain list before the SDK builder does.
        CDNSignature.d().e().h(domains);
        // The callback body is empty, so nothing happens when it is invoked.
        final WarningCallback warningCallback = new WarningCallback() {
            @Override
            public void onCallback() {
            }
        };
        //初始化域名管理数据和参数
        TYDomainProviderSDK.i(new TYDomainProviderSDK.Builder()
                .c(mAppContext)
                .d(false)
                .f(DebugUtils.isRelease() || DebugUtils.isBeta())
                .g(domains)
                .e(headers)
                .b(StringConstant.getCdnNames())
                .j(DebugUtils.isRelease())
                .i(new IParamsSignature() {
                    @Override
                    public Map<String, String> getSign(String s) {
                        // Each string passed in is signed by ParamsSignature.b, and its map is
                        // returned as is.
                        return ParamsSignature.b(s);
                    }
                })
                .l(warningCallback)
                .k(createRequestDomainmApi())
                .h(HttpApiConstant.getOosDomainUrls())
                .a());
    }
}
