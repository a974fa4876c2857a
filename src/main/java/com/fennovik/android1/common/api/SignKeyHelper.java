/*
 * Holds sign key settings and IM connection values in one lazily created singleton, each mirrored
 * to its own preference key. Setters update memory and preferences together. Getters read memory
 * first, then preferences, then fall back to built-in values. ResourceConfigApi feeds it from the
 * sign key response and from the juggle domain lookup.
 */
package com.fennovik.android1.common.api;

import android.text.TextUtils;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SignKeyHelper {
    private static volatile SignKeyHelper instance = null;

    public static SignKeyHelper getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to
        // other threads.
        if (instance == null) {
            synchronized (SignKeyHelper.class) {
                if (instance == null) {
                    instance = new SignKeyHelper();
                }
            }
        }
        return instance;
    }

    private SignKeyData signKeyData = null;
    private String signKeyAppId = null;
    private int imType = 0;
    private String juggleAppId = null;private List<String> juggleDomains = new ArrayList<>();


    public List<String> getJuggleDomains() {
        try{
        // The live internal list is returned, so callers see later additions; it is loaded from
        // preferences only while it is empty.
        if (juggleDomains.isEmpty()){
            Set<String> stringSet = SpUtil.getStringSet("SIGN_JUGGLE_DOMAIN", new HashSet<>());
            juggleDomains.addAll(stringSet);
        }
        // When nothing is stored either, a single default wss URL is added and kept.
        if (juggleDomains.isEmpty()){
            if (DebugUtils.isRelease()) {
                juggleDomains.add("wss://ws.im-host.example");
            } else {
                juggleDomains.add("wss://ws.im-host.example");
            }
        }} catch (Exception e) {
            e.printStackTrace();
        }
        return juggleDomains;
    }

    public String getJuggleAppId() {
        try{
            if (TextUtils.isEmpty(juggleAppId)) {
                juggleAppId = SpUtil.getString("SIGN_JUGGLE_APPID", "");
            }
            // The fallback IDs are returned without being cached, so the preference is read again
            // on the next call.
            if (TextUtils.isEmpty(juggleAppId)) {
                if (DebugUtils.isRelease()) {
                    return "YOUR_JUGGLE_APP_ID_RELEASE";
                } else if (DebugUtils.isBeta()) {
                    return "YOUR_JUGGLE_APP_ID_BETA";
                }
                return "YOUR_JUGGLE_APP_ID_DEFAULT";
            }} catch (Exception e) {
            e.printStackTrace();
        }
        return juggleAppId;
    }

    public SignKeyData getSignKeyData() {
        try{
            // Reads preferences on each call until a non-null result is parsed.
            if (signKeyData == null) {
                String values = SpUtil.getString("SIGN_KEY", "");
                signKeyData = JsonUtil.fromJson(values, SignKeyData.class);
            }} catch (Exception e) {
            e.printStackTrace();
        }
        return signKeyData;
    }

    public String getSignKeyAppId() {
        try{
            if (TextUtils.isEmpty(signKeyAppId)) {
                signKeyAppId = SpUtil.getString("SIGN_KEY_APPID", "");
            }
            // Falls back to AppUtils.getDefaultAppId without caching it.
            if (TextUtils.isEmpty(signKeyAppId)) {
                return AppUtils.getDefaultAppId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signKeyAppId;
    }

    public void setImType(int imType) {
        this.imType = imType;
        SpUtil.putInt("SIGN_IM_TYPE", imType);
    }

    public void setJuggleAppId(String juggleAppId) {
        try{
            this.juggleAppId = juggleAppId;
            SpUtil.putString("SIGN_JUGGLE_APPID", juggleAppId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSignKeyData(SignKeyData signKeyData) {
        try{
            this.signKeyData = signKeyData;
            SpUtil.putString("SIGN_KEY", JsonUtil.toJson(signKeyData));
        } catch (Exception e){
         e.printStackTrace();
        }
    }

    public void setSignKeyAppId(String signKeyAppId) {
        try{
            this.signKeyAppId = signKeyAppId;
            SpUtil.putString("SIGN_KEY_APPID", signKeyAppId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setJuggleDomains(List<String> juggleDomains) {
        // A null list is ignored, keeping the current domains.
        if (juggleDomains == null) return;
        try {
            // Keeps the caller's list by reference. It is saved as a set, so order and duplicates
            // do not survive a reload. An empty list makes the next getJuggleDomains reload the
            // stored set and, if that is empty too, add the default.
            this.juggleDomains = juggleDomains;
            SpUtil.putStringSet("SIGN_JUGGLE_DOMAIN", new HashSet<>(juggleDomains));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
