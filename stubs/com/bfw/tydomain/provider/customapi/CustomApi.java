package com.bfw.tydomain.provider.customapi;

import java.util.Map;

/** Stand-in for the TYDomain provider's custom domain API (not served): where the app's own domain list is asked for. */
public interface CustomApi {
    String getApi();

    String getHost();

    Map<String, String> getParams();
}
