package com.bfw.tydomain.provider.http.signature;

import java.util.Map;

/** Stand-in for the TYDomain provider's request signature hook (not served). */
public interface IParamsSignature {
    Map<String, String> getSign(String params);
}
