/*
 * Reads and writes one boolean preference per push switch through SpUtil, keyed by the switch
 * names in the four sport arrays. map turns an array into SettingData entries. The save overloads
 * write back only the entries whose event type is one of that sport's keys, and count adds up the
 * switches that are on. Reads default to true, so a switch never saved counts as on.
 */
package com.fennovik.android1.utils;

import androidx.collection.SimpleArrayMap;

import com.fennovik.android1.baselib.data.SettingData;
import com.fennovik.android1.common.utils.SpUtil;

import java.util.List;

/**
 * Each sport's match-push switches as stored on the device (on unless turned off): as the setting
 * list the server keeps (event type = switch key, isSelect "1" / "0"), saved back from it, and
 * counted.
 */
public class ScoreSettingHelper {
    /** The football switches in the order the push dialog labels them. */
    public static final String[] FOOTBALL = {"f_attPushLiveup", "f_attPushStart", "f_attPushMidfield", "f_attPushFinish", "f_attPushScore", "f_attPushRedcard"};
    private static final String[] BASKETBALL = {"b_attPushLiveup_basket", "b_attPushStarting_basket", "b_attPushPeriod_basket", "b_attPushFinish_basket"};
    private static final String[] TENNIS = {"t_attPushStarting_tenis", "t_attPushPeriod_tenis", "t_attPushFinish_tenis"};
    private static final String[] BASEBALL = {"base_t_attPushStarting_Base", "base_t_attPushFinish_Base"};

    private static SimpleArrayMap<String, SettingData> map(String[] keys) {
        SimpleArrayMap<String, SettingData> map = new SimpleArrayMap<>();
        for (String key : keys) {
            // For a key never saved this gives isSelect "1"; a key saved as false gives "0".
            map.put(key, new SettingData(key, SpUtil.getBoolean(key, true) ? "1" : "0"));
        }
        return map;
    }

    private static void save(String[] keys, List<SettingData> settings) {
        for (SettingData data : settings) {
            for (String key : keys) {
                // Settings whose event type is not among these keys are skipped, so a list from
                // another sport writes nothing.
                if (key.equals(data.getEventType())) {
                    // Any isSelect other than "1", null included, stores false.
                    SpUtil.putBoolean(key, "1".equals(data.getIsSelect()));
                }
            }
        }
    }

    private static void save(String[] keys, SimpleArrayMap<String, SettingData> settings) {
        for (int i = 0; i < settings.size(); i++) {
            // Each map value goes through the list save one at a time; the map keys are not read,
            // only each value's event type.
            save(keys, java.util.Collections.singletonList(settings.valueAt(i)));
        }
    }

    private static int count(String[] keys) {
        int on = 0;
        for (String key : keys) {
            // E.g. with no basketball switch saved, the count is 4; after "b_attPushFinish_basket"
            // is saved as off, it is 3.
            on += SpUtil.getBoolean(key, true) ? 1 : 0;
        }
        return on;
    }

    public static SimpleArrayMap<String, SettingData> getFootballSettingMap() {
        // A new map on each call; changing its entries stores nothing until the map is passed to a
        // save method.
        return map(FOOTBALL);
    }

    public static SimpleArrayMap<String, SettingData> getBasketballSettingMap() {
        return map(BASKETBALL);
    }

    public static SimpleArrayMap<String, SettingData> getTennisSettingMap() {
        return map(TENNIS);
    }

    public static SimpleArrayMap<String, SettingData> getBaseballSettingMap() {
        return map(BASEBALL);
    }

    /** The football switches the push dialog shows. */
    public static SimpleArrayMap<String, SettingData> getFootballPushSetting() {
        // Builds the same map as getFootballSettingMap, from the current stored values.
        return map(FOOTBALL);
    }

    public static void saveFootballSettings(List<SettingData> settings) {
        save(FOOTBALL, settings);
    }

    public static void saveFootballSettings(SimpleArrayMap<String, SettingData> settings) {
        save(FOOTBALL, settings);
    }

    public static void saveBasketballSettings(List<SettingData> settings) {
        save(BASKETBALL, settings);
    }

    public static void saveBasketballSettings(SimpleArrayMap<String, SettingData> settings) {
        save(BASKETBALL, settings);
    }

    public static void saveTennisSettings(List<SettingData> settings) {
        save(TENNIS, settings);
    }

    public static void saveTennisSettings(SimpleArrayMap<String, SettingData> settings) {
        save(TENNIS, settings);
    }

    public static void saveBaseballSettings(List<SettingData> settings) {
        save(BASEBALL, settings);
    }

    public static void saveBaseballSettings(SimpleArrayMap<String, SettingData> settings) {
        save(BASEBALL, settings);
    }

    public static int getBasketballPushCount() {
        return count(BASKETBALL);
    }

    public static int getTennisPushCount() {
        return count(TENNIS);
    }

    public static int getBaseballPushCount() {
        return count(BASEBALL);
    }
}
