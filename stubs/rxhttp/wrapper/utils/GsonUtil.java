package rxhttp.wrapper.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** Stand-in for the Gson helper of the app's RxHttp fork (not served). */
public final class GsonUtil {

    public static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T b(String json, Type type) {
        return fromJson(json, type);
    }
}
