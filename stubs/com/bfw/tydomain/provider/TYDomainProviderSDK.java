package com.bfw.tydomain.provider;

import android.content.Context;
import android.util.Log;

import com.bfw.tydomain.provider.bean.DomainBean;
import com.bfw.tydomain.provider.bean.OOSDomainUrl;
import com.bfw.tydomain.provider.bean.PingResultBean;
import com.bfw.tydomain.provider.callback.Callback;
import com.bfw.tydomain.provider.callback.WarningCallback;
import com.bfw.tydomain.provider.customapi.CustomApi;
import com.bfw.tydomain.provider.http.signature.IParamsSignature;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the TYDomain domain provider SDK (not served). It contacts no provider server: the
 * domains are the ones the app gives (i) plus the app's server setting (the system property
 * fennovik.server.url, else the string resource server_base_url). pingDomains connects to each in
 * turn on a worker thread and reports the first that answers.
 */
public final class TYDomainProviderSDK {

    private static Context context;
    private static List<DomainBean> domains;
    private static WarningCallback warning;

    private TYDomainProviderSDK() {
    }

    public static final class Builder {
        private Context context;
        private List<DomainBean> domains;
        private WarningCallback warning;

        public Builder c(Context c) {
            context = c.getApplicationContext();
            return this;
        }

        public Builder g(List<DomainBean> list) {
            domains = list;
            return this;
        }

        public Builder l(WarningCallback callback) {
            warning = callback;
            return this;
        }

        // The settings below serve the provider's own servers (headers, signature, API, storage
        // addresses, CDN names, switches); this stand-in contacts none, so it keeps none of them.

        public Builder d(boolean flag) {
            return this;
        }

        public Builder f(boolean flag) {
            return this;
        }

        public Builder j(boolean flag) {
            return this;
        }

        public Builder e(Map<String, String> headers) {
            return this;
        }

        public Builder b(Set<String> cdnNames) {
            return this;
        }

        public Builder i(IParamsSignature signature) {
            return this;
        }

        public Builder k(CustomApi api) {
            return this;
        }

        public Builder h(Set<OOSDomainUrl> urls) {
            return this;
        }

        public Builder a() {
            return this;
        }
    }

    public static void i(Builder builder) {
        context = builder.context;
        domains = builder.domains;
        warning = builder.warning;
    }

    /** The domains the SDK holds (null before i). */
    public static List<DomainBean> e() {
        return domains;
    }

    /** No provider server to ask: the domains stay as they are, and the callback is told at once. */
    public static void requestDomains(Callback<Void> callback) {
        callback.onCallback(null);
    }

    public static void onDomainPush(String content) {
        Log.i("TYDomain", "domain push ignored, no provider server: " + content);
    }

    public static void clearCache() {
        domains = null;
    }

    public static void pingDomains(Callback<PingResultBean> result, Callback<Void> done) {
        new Thread(() -> {
            List<String> candidates = new ArrayList<>();
            if (domains != null) {
                for (DomainBean bean : domains) {
                    if (bean.getDomain() != null && !bean.getDomain().isEmpty()) {
                        candidates.add(bean.getDomain());
                    }
                }
            }
            String setting = System.getProperty("fennovik.server.url");
            if (setting == null && context != null) {
                int id = context.getResources().getIdentifier("server_base_url", "string", context.getPackageName());
                setting = id != 0 ? context.getString(id) : null;
            }
            if (setting != null) {
                candidates.add(setting.endsWith("/") ? setting.substring(0, setting.length() - 1) : setting);
            }
            PingResultBean found = new PingResultBean(null, true, false);
            for (String domain : candidates) {
                URI uri = URI.create(domain);
                int port = uri.getPort() > 0 ? uri.getPort() : "https".equals(uri.getScheme()) ? 443 : 80;
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(uri.getHost(), port), 3000);
                    found = new PingResultBean(domain, true, true);
                    break;
                } catch (Exception e) {
                    Log.w("TYDomain", "no answer from " + domain + ": " + e);
                }
            }
            if (!found.isAvailable() && warning != null) {
                warning.onCallback();
            }
            result.onCallback(found);
            done.onCallback(null);
        }, "TYDomain-ping").start();
    }
}
