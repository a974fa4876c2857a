package com.fennovik.android1.baselib.utils;

import com.fennovik.android1.common.utils.JsonUtil;
import com.google.gson.Gson;

/**
 * The JSON helpers of common.utils.JsonUtil under the name these callers use.
 */
public class JsonUtils extends JsonUtil {

    public static final JsonUtils INSTANCE = new JsonUtils();
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
