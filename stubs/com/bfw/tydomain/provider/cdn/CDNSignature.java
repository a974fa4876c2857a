package com.bfw.tydomain.provider.cdn;

import com.bfw.tydomain.provider.bean.DomainBean;

import org.apache.commons.codec.digest.DigestUtils;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TYDomain provider's CDN URL signature (not served). A URL whose host is one of
 * the domains with a signing key gets an auth_key parameter (timestamp and the MD5 of path,
 * timestamp, parameter MD5 and key); any other URL is returned as it is. d() is the instance,
 * e() its settings, h(domains) sets the domains.
 */
public final class CDNSignature {

    private static final CDNSignature INSTANCE = new CDNSignature();
    private volatile List<DomainBean> domains = Collections.emptyList();

    public static CDNSignature d() {
        return INSTANCE;
    }

    public CDNSignature e() {
        return this;
    }

    public CDNSignature h(List<DomainBean> list) {
        domains = list != null ? list : Collections.<DomainBean>emptyList();
        return this;
    }

    public String b(String fullURL, Map<String, String> queryMap, String md5Params) {
        URI uri = URI.create(fullURL);
        for (DomainBean domain : domains) {
            String host = domain.getDomain() == null ? null : URI.create(domain.getDomain()).getHost();
            if (host != null && host.equals(uri.getHost()) && domain.getKey() != null && !domain.getKey().isEmpty()) {
                long timestamp = System.currentTimeMillis() / 1000;
                String hash = DigestUtils.md5Hex(uri.getPath() + "-" + timestamp + "-" + md5Params + "-" + domain.getKey());
                return fullURL + (uri.getQuery() == null ? "?" : "&") + "auth_key=" + timestamp + "-" + hash;
            }
        }
        return fullURL;
    }
}
