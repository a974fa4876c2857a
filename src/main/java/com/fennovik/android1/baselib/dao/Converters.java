/*
 * Room type converters that store a HashMap<String, String> column as JSON text, using one shared
 * Gson.
 */
package com.fennovik.android1.baselib.dao;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.util.HashMap;

public class Converters {

    private static final Gson gson = new Gson();

    @TypeConverter
    public static String fromStringMap(HashMap<String, String> map) {
        return map == null ? null : gson.toJson(map);
    }

    @TypeConverter
    public static HashMap<String, String> toStringMap(String json) {
        // Null passes through as null in both directions; the token keeps the generic type so Gson
        // builds a String-to-String HashMap.
        return json == null ? null : gson.fromJson(json, new StringMapTypeToken().getType());
    }
}
