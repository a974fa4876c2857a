/*
 * Wraps Gson for converting between JSON text and Java objects, lists and maps. parseList and
 * toJson catch every exception, giving an empty or partial list and null. fromJson catches only
 * syntax errors, and parseMap catches none.
 */
package com.fennovik.android1.common.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * gson json 解析相关
 */
public class JsonUtil {

    /**
     * Used by every method except parseList, which builds its own Gson on each call.
     */
    private static Gson gson = new Gson();

    protected JsonUtil() {
        // no instance
    }

    //注：定义一个返回方法，此方法可以把所有json格式的字符串转换成List
    public static <T> List<T> parseList(String json, Class<T> cls) {

        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        try {
            // A document that is not an array, such as an object, yields an empty list; an error
            // part-way through the array keeps the elements already converted.
            JsonElement element = JsonParser.parseString(json);
            if (element == null) {
                return list;
            }
            if (element.isJsonArray()) {
                JsonArray jsonArray = element.getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    list.add(gson.fromJson(jsonElement, cls));
                }
            }
        } catch (Exception e) {
            Log.e("JsonUtil", "jsonToList: ", e);
        }
        return list;
    }

    /**
     * json字符串转map
     */
    public static <T> Map<String, T> parseMap(String method) {
        Map<String, T> map = null;
        if (gson != null) {
            // Malformed JSON is not caught here and reaches the caller; JSON null or a null string
            // gives a null map.
            map = gson.fromJson(method, new TypeToken<Map<String, T>>() {
            }.getType());
        }
        return map;
    }

    /**
     * json字符串转java类中
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        T t = null;
        try {
            if (gson != null) {
                t = gson.fromJson(json, cls);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * java类转为json字符串
     */
    public static String toJson(Object object) {
        String s = null;
        try {
            if (gson != null) {
                s = gson.toJson(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}
