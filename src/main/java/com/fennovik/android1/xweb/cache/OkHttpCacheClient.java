/*
 * Loads WebView resources through OkHttp so they can be served from its HTTP cache, and returns
 * null whenever the WebView should load the resource itself. loadResource first filters by cache
 * type and by isCacheable, then builds a request with the caller's headers. It switches to
 * cache-only mode when offline and wraps the response body in a WebResourceResponse with status,
 * reason and headers. All rules come from the inherited config, which must be set before
 * loadResource is called.
 */
package com.fennovik.android1.xweb.cache;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.fennovik.android1.xweb.util.MimeTypeMapUtils;
import com.fennovik.android1.xweb.util.NetUtils;
import com.fennovik.android1.xweb.util.XWebLog;

import java.io.IOException;
import java.util.Map;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpCacheClient extends CacheClient {

    private OkHttpClient httpClient = new OkHttpClient();

    private void addHeaders(Request.Builder builder, Map<String, String> headers) {
        // Null headers add nothing to the request.
        if (headers == null)
            return;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    private boolean isCacheable(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only URLs starting with "http" pass, which covers both http and https.
        if (!url.startsWith("http")) {
            return false;
        }
        // The interceptor can veto a URL before any extension checks run.
        if (config.getResourceInterceptor() != null) {
            if (!config.getResourceInterceptor().canCache(url))
                return false;
        }
        String mimeType = MimeTypeMapUtils.getFileExtension(url);

        // A URL without a file extension is never cached.
        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        //判断是否不支持的mimeType
        if (config.getExtConfig() != null && config.getExtConfig().isExcluded(mimeType)) {
            return false;
        }
        //判断是否支持的mimeType，未配置时全部支持
        return config.getExtConfig() == null || config.getExtConfig().isIncluded(mimeType);
    }


    @Override
    public WebResourceResponse loadResource(String url, Map<String, String> headers) {
        if (config.getCacheType() == CacheType.NORMAL) {
            return null;
        }
        if (!isCacheable(url)) {
            return null;
        }
        try {
            Request.Builder builder = new Request.Builder().url(url);
            String mimetype = MimeTypeMapUtils.getFileExtension(url);
            // For forced extensions, a header carrying the cache type ordinal (for example "1" for
            // FORCE) is written into the caller's map.
            if (config.getExtConfig() != null && config.getExtConfig().isForced(mimetype)) {
                headers.put("WebResourceInterceptor-Key-Cache", config.getCacheType().ordinal() + "");
            }
            addHeaders(builder, headers);
            // When NetUtils.isConnected reports false, OkHttp answers only from its cache and returns 504 if
            // nothing is stored.
            if (!NetUtils.isConnected(config.getContext())) {
                builder.cacheControl(CacheControl.FORCE_CACHE);
            }
            Request request = builder.build();
            // execute() blocks the calling thread, and an IOException ends in the catch below and
            // returns null.
            Response response = httpClient.newCall(request).execute();
            if (response.cacheResponse() != null) {
                XWebLog.log(String.format("from cache: %s", url), config.isEnabled());
            } else {
                XWebLog.log(String.format("from server: %s", url), config.isEnabled());
            }
            String contentType = MimeTypeMapUtils.getMimeType(url);
            // The content type comes from the URL's extension rather than the response's
            // Content-Type header, and the encoding is an empty string.
            WebResourceResponse webResourceResponse = new WebResourceResponse(contentType, "", response.body().byteStream());
            // 504 表示在离线或取不到缓存数据时 返回
            if (response.code() == 504 && !NetUtils.isConnected(config.getContext())) {
                return null;
            }
            String reasonPhrase = response.message();
            // WebResourceResponse rejects an empty reason phrase, so "OK" is used in its place.
            if (TextUtils.isEmpty(reasonPhrase)) {
                reasonPhrase = "OK";
            }
            try {
                webResourceResponse.setStatusCodeAndReasonPhrase(response.code(), reasonPhrase);
            } catch (Exception e) {
                response.close();
                return null;
            }
            // The multi-valued header map is turned into one string value per header name, as
            // setResponseHeaders requires.
            webResourceResponse.setResponseHeaders(NetUtils.joinHeaders(response.headers().toMultimap()));
            return webResourceResponse;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    static class DefaultHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
