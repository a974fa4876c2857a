// Stand-in for skin-support's (renamed package) SkinPreference: the chosen skin name and loader
// strategy, kept in SharedPreferences. b() = getInstance(), g() = getSkinName().
package com.github.zalsabex.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SkinPreference {

    private static SkinPreference sInstance;
    private final SharedPreferences mPref;

    private SkinPreference(Context context) {
        mPref = context.getApplicationContext().getSharedPreferences("meta-data", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        if (sInstance == null) {
            sInstance = new SkinPreference(context);
        }
    }

    public static SkinPreference b() {
        return sInstance;
    }

    public String g() {
        return mPref.getString("skin-name", "");
    }

    public int getSkinStrategy() {
        return mPref.getInt("skin-strategy", -1);
    }

    /**
     * Sets name and strategy in one call and writes them at once; skin-support sets them
     * separately and writes them only on commitEditor().
     */
    public SkinPreference setSkin(String name, int strategy) {
        mPref.edit().putString("skin-name", name).putInt("skin-strategy", strategy).apply();
        return this;
    }
}
