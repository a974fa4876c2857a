package com.fennovik.android.xmsport;

import android.text.TextUtils;

import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.DomainCacheManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends requests for the default server to the domain the domain provider picked last
 * (DomainCacheManager); other hosts, and every request while no other domain is held, pass as
 * they are.
 */
public class DomainProviderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        String base = BaseHttpApi.getBaseUrl();
        String domain = DomainCacheManager.getInstance().getDomain();
        if (!TextUtils.isEmpty(domain) && !domain.endsWith("/")) {
            domain = domain + "/";
        }
        if (!TextUtils.isEmpty(domain) && !domain.equals(base) && url.startsWith(base)) {
            request = request.newBuilder().url(domain + url.substring(base.length())).build();
        }
        return chain.proceed(request);
    }
}
