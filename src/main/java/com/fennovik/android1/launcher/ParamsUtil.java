package com.fennovik.android1.launcher;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

/**
 * Reads a screen's parameters from its intent or arguments: the value under "params", either the
 * object itself (Serializable) or its JSON (as LiveLauncher passes it). Null when absent.
 */
public class ParamsUtil {

    public static final String KEY_PARAMS = "params";

    public static <T> T fromIntent(Intent intent, Class<T> cls) {
        return intent == null ? null : fromBundle(intent.getExtras(), cls);
    }

    public static <T> T fromBundle(Bundle bundle, Class<T> cls) {
        Object value = bundle == null ? null : bundle.get(KEY_PARAMS);
        if (cls.isInstance(value)) {
            return cls.cast(value);
        }
        return value instanceof String ? new Gson().fromJson((String) value, cls) : null;
    }

    public static <T> T getParams(Bundle bundle, Class<T> cls) {
        return fromBundle(bundle, cls);
    }
}
