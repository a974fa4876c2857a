package rxhttp;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.codec.digest.DigestUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rxhttp.wrapper.entity.PageList;
import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Progress;
import rxhttp.wrapper.exception.ResponseException;
import rxhttp.wrapper.interceptor.ParamsSignature;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.ResponseListParser;
import rxhttp.wrapper.parse.ResponseParser;
import rxhttp.wrapper.utils.GsonUtil;
import rxhttp.wrapper.utils.LogUtil;

/**
 * Stand-in for the app's RxHttp fork (not served): a request builder over OkHttp 3 whose results
 * are RxJava 2 Observables. u = GET (params in the query), v = form POST (multipart once a file is
 * added), w = JSON POST. A relative URL is resolved against the DefaultDomain the app sets with B.
 * Responses are {"code":200,"msg":..,"data":..}; q/r/s/p give the data of code 200 and an error
 * (ResponseException with code and msg) for any other code; n/t give the whole body. Every code
 * other than 200 is also told to the ResponseCodeListener (E) and the SSOHandle. The request runs
 * on Schedulers.io() unless H() makes it run on the subscribing thread.
 */
public class RxHttp {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final int GET = 0, FORM = 1, JSON_POST = 2;

    static volatile OkHttpClient client;
    private static DefaultConfig.DefaultDomain domain;
    private static DefaultConfig.ResponseCodeListener codeListener;
    private static boolean debug;
    /** Upload and log-upload addresses handed over by the app (h and i); kept for the app. */
    static String uploadUrl, logUploadUrl, uploadPath, uploadPath2;

    private final int method;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();
    private String json;
    private boolean sign = true;
    private boolean sync;
    private long connectTimeout, readTimeout, writeTimeout;

    protected RxHttp(int method, String url) {
        this.method = method;
        this.url = url;
    }

    public static RxHttp u(String url) {
        return new RxHttp(GET, url);
    }

    public static RxHttp v(String url) {
        return new RxHttp(FORM, url);
    }

    public static RxHttp w(String url) {
        return new RxHttp(JSON_POST, url);
    }

    /** Logs each request and response body through LogUtil. */
    public static void A(boolean debugMode) {
        debug = debugMode;
    }

    public static void B(DefaultConfig.DefaultDomain defaultDomain) {
        domain = defaultDomain;
    }

    public static void E(DefaultConfig.ResponseCodeListener listener) {
        codeListener = listener;
    }

    public static void h(String uploadBaseUrl, String logUpUrl) {
        uploadUrl = uploadBaseUrl;
        logUploadUrl = logUpUrl;
    }

    public static void i(String path, String path2) {
        uploadPath = path;
        uploadPath2 = path2;
    }

    /** Adds a parameter. */
    public RxHttp a(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Adds the parameter only when add is true. */
    public RxHttp b(String key, Object value, boolean add) {
        return add ? a(key, value) : this;
    }

    /** Adds all parameters of the map. */
    public RxHttp c(Map<String, ?> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    /** Sets the JSON body; parameters added with a/c go into the same object. */
    public RxHttp C(String jsonBody) {
        json = jsonBody;
        return this;
    }

    /** Adds a file part (the body becomes multipart). */
    public RxHttp f(String key, File file) {
        files.put(key, file);
        return this;
    }

    /** Adds a header. */
    public RxHttp g(String name, String value) {
        headers.addUnsafeNonAscii(name, value);
        return this;
    }

    /** Signs this request (params signature and URL signature) or not; on by default. */
    public RxHttp y(boolean enabled) {
        sign = enabled;
        return this;
    }

    /** Connect timeout in milliseconds. */
    public RxHttp z(long millis) {
        connectTimeout = millis;
        return this;
    }

    /** Read timeout in milliseconds. */
    public RxHttp D(long millis) {
        readTimeout = millis;
        return this;
    }

    /** Write timeout in milliseconds. */
    public RxHttp F(long millis) {
        writeTimeout = millis;
        return this;
    }

    /** Asks that no cache answers this request. */
    public RxHttp G() {
        return g("Cache-Control", "no-cache");
    }

    /** Runs the request on the subscribing thread (e.g. inside a flatMap). */
    public RxHttp H() {
        sync = true;
        return this;
    }

    /** The data of a code-200 response as cls. */
    public <T> Observable<T> q(Class<T> cls) {
        return p(new ResponseParser<T>(cls));
    }

    /** The data of a code-200 response as a list of cls. */
    public <T> Observable<List<T>> r(Class<T> cls) {
        return p(new ResponseListParser<T>(cls));
    }

    /** The data of a code-200 response as a page of cls. */
    public <T> Observable<PageList<T>> s(Class<T> cls) {
        return p(new ResponseParser<PageList<T>>(ParameterizedTypeImpl.a(PageList.class, cls)));
    }

    /** The whole body as cls, whatever its code. */
    public <T> Observable<T> n(Class<T> cls) {
        return p(body -> cls == String.class ? cls.cast(body) : GsonUtil.fromJson(body, cls));
    }

    /** The whole body as text. */
    public Observable<String> t() {
        return n(String.class);
    }

    public <T> Observable<T> p(Parser<T> parser) {
        return run(Observable.create(emitter -> {
            Call call = client().newCall(request());
            emitter.setCancellable(call::cancel);
            String body = execute(call);
            emitter.onNext(parser.parse(body));
            emitter.onComplete();
        }));
    }

    /** Downloads to destPath, telling the progress; the last Progress is finished and holds the path. */
    public Observable<Progress<String>> l(String destPath) {
        return run(Observable.create(emitter -> {
            Call call = client().newCall(request());
            emitter.setCancellable(call::cancel);
            try (okhttp3.Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new ResponseException(response.code(), response.message());
                }
                ResponseBody body = response.body();
                long total = body.contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(destPath)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        emitter.onNext(new Progress<>(total > 0 ? (int) (done * 100 / total) : 0, done, total, null));
                    }
                }
                emitter.onNext(new Progress<>(100, done, total, destPath));
                emitter.onComplete();
            }
        }));
    }

    private <T> Observable<T> run(Observable<T> observable) {
        return sync ? observable : observable.subscribeOn(Schedulers.io());
    }

    private OkHttpClient client() {
        OkHttpClient c = client;
        if (c == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (DefaultConfig.interceptor != null) {
                builder.addInterceptor(DefaultConfig.interceptor);
            }
            if (DefaultConfig.dns != null) {
                builder.dns(DefaultConfig.dns);
            }
            client = c = builder.build();
        }
        if (connectTimeout > 0 || readTimeout > 0 || writeTimeout > 0) {
            OkHttpClient.Builder builder = c.newBuilder();
            if (connectTimeout > 0) builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            if (readTimeout > 0) builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
            if (writeTimeout > 0) builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
            c = builder.build();
        }
        return c;
    }

    private Request request() {
        String full = url;
        if (domain != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            HttpUrl resolved = HttpUrl.get(domain.getBaseURL()).resolve(url);
            full = resolved != null ? resolved.toString() : url;
        }
        HttpUrl.Builder urlBuilder = HttpUrl.get(full).newBuilder();
        Map<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                sorted.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        RequestBody body = null;
        if (method == GET) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (e.getValue() != null) {
                    urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        } else if (method == JSON_POST) {
            text.setLength(0);
            if (params.isEmpty() && json != null) {
                text.append(json);
            } else {
                JsonObject object = json != null && !json.isEmpty() ? JsonParser.parseString(json).getAsJsonObject() : new JsonObject();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    object.add(e.getKey(), toJson(e.getValue()));
                }
                text.append(object);
            }
            body = RequestBody.create(JSON, text.toString());
        } else if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : sorted.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : sorted.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : files.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), e.getValue()));
            }
            body = multipart.build();
        }
        HttpUrl httpUrl = urlBuilder.build();
        Request.Builder request = new Request.Builder().headers(headers.build());
        if (sign) {
            for (Map.Entry<String, String> e : ParamsSignature.b(text.toString()).entrySet()) {
                request.header(e.getKey(), e.getValue());
            }
            if (DefaultConfig.signature != null) {
                Map<String, String> query = new LinkedHashMap<>();
                for (String name : httpUrl.queryParameterNames()) {
                    query.put(name, httpUrl.queryParameter(name));
                }
                HttpUrl signed = HttpUrl.parse(String.valueOf(DefaultConfig.signature.signature(
                        httpUrl.toString(), query, DigestUtils.md5Hex(text.toString()))));
                if (signed != null) {
                    httpUrl = signed;
                }
            }
        }
        if (debug) {
            LogUtil.b(httpUrl + " " + text);
        }
        return request.url(httpUrl).method(method == GET ? "GET" : "POST", body).build();
    }

    private static JsonElement toJson(Object value) {
        if (value instanceof org.json.JSONObject || value instanceof org.json.JSONArray) {
            return JsonParser.parseString(value.toString());
        }
        return GsonUtil.GSON.toJsonTree(value);
    }

    private static String execute(Call call) throws IOException {
        try (okhttp3.Response response = call.execute()) {
            String body = response.body() != null ? response.body().string() : "";
            if (debug) {
                LogUtil.b(response.code() + " " + body);
            }
            if (!response.isSuccessful()) {
                throw new ResponseException(response.code(), response.message());
            }
            if (body.startsWith("{")) {
                try {
                    JsonObject object = JsonParser.parseString(body).getAsJsonObject();
                    int code = object.has("code") ? object.get("code").getAsInt() : 200;
                    if (code != 200) {
                        if (codeListener != null) {
                            codeListener.onResult(code, object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : "");
                        }
                        if (DefaultConfig.ssoHandle != null) {
                            DefaultConfig.ssoHandle.onHandler(body);
                        }
                    }
                } catch (RuntimeException notJson) {
                    LogUtil.b("not a JSON response: " + notJson);
                }
            }
            return body;
        }
    }
}
