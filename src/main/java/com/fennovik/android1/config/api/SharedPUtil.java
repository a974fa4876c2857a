/*
 * Base for named preference stores that subclasses fill by assigning prefs. A null prefs makes
 * each method do nothing or return false or an empty string, and writes use commit, which finishes
 * synchronously on the calling thread.
 */
package com.fennovik.android1.config.api;

import android.content.SharedPreferences;

public class SharedPUtil {
    protected SharedPreferences prefs;
    protected String currentFileId = "";

    public boolean clearAll() {
        if (prefs != null) {
            SharedPreferences.Editor e = prefs.edit();
            e.clear();
            return e.commit();
        }
        return false;
    }

    public String getString(String key) {
        if (prefs != null) {
            return prefs.getString(key, "");
        }
        return "";
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            SharedPreferences.Editor e = prefs.edit();
            e.putString(key, value);
            e.commit();
        }
    }
}
