/*
 * Subclassing TypeToken captures HashMap<String, String> so Gson can read the generic type at
 * runtime.
 */
package com.fennovik.android1.baselib.dao;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
}
