package com.fennovik.android1.manager;

import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.config.NoticeConfig;

/**
 * The e-sports notice settings, kept in SpUtil: per game, which events are pushed during a match
 * (score push) and announced at its end (notify); sound, vibration and event push switches; the
 * range of matches notices cover; and the list layout (professional vertical or traditional).
 */
public class MatchNoticeManager {

    private static final MatchNoticeManager INSTANCE = new MatchNoticeManager();
    /** The texts of the notice ranges, by getNotifScope's value. */
    private static final String[] SCOPES = {"全部比赛", "关注的比赛", "不提醒"};

    public static MatchNoticeManager getInstance() {
        return INSTANCE;
    }

    private static String configKey(int sportType, boolean notify) {
        return "ESPORT_NOTICE_" + sportType + (notify ? "_NOTIFY" : "_PUSH");
    }

    /** The settings of one game; notify picks the end-of-match notices instead of the score push. */
    public static NoticeConfig getNoticeConfig(int sportType, boolean notify) {
        NoticeConfig config = SpUtil.getObject(configKey(sportType, notify), NoticeConfig.class);
        return config == null ? new NoticeConfig(sportType) : config;
    }

    public static void saveNoticeConfig(int sportType, boolean notify, NoticeConfig config) {
        SpUtil.putObject(configKey(sportType, notify), config);
    }

    public static NoticeConfig getDotaSetting(boolean notify) {
        return getNoticeConfig(MatchEnum.DOTA.code, notify);
    }

    public static NoticeConfig getLolSetting(boolean notify) {
        return getNoticeConfig(MatchEnum.LOL.code, notify);
    }

    public static NoticeConfig getCsSetting(boolean notify) {
        return getNoticeConfig(MatchEnum.CS.code, notify);
    }

    public static NoticeConfig getKogSetting(boolean notify) {
        return getNoticeConfig(MatchEnum.KOG.code, notify);
    }

    public static boolean isMuteEnabled() {
        return SpUtil.getBoolean("ESPORT_NOTICE_MUTE", false);
    }

    public static void setMuteEnabled(boolean enabled) {
        SpUtil.putBoolean("ESPORT_NOTICE_MUTE", enabled);
    }

    public static boolean isVibrateEnabled() {
        return SpUtil.getBoolean("ESPORT_NOTICE_VIBRATE", true);
    }

    public static void setVibrateEnabled(boolean enabled) {
        SpUtil.putBoolean("ESPORT_NOTICE_VIBRATE", enabled);
    }

    public static boolean isMatchPushEnabled() {
        return SpUtil.getBoolean("ESPORT_NOTICE_PUSH", true);
    }

    public static void setMatchPushEnabled(boolean enabled) {
        SpUtil.putBoolean("ESPORT_NOTICE_PUSH", enabled);
    }

    /** Whether event push is on for match start (index 0) and match end (index 1). */
    public static boolean isEventPushEnabled(int index) {
        return SpUtil.getBoolean("ESPORT_EVENT_PUSH_" + index, true);
    }

    public static void setEventPushEnabled(int index, boolean enabled) {
        SpUtil.putBoolean("ESPORT_EVENT_PUSH_" + index, enabled);
    }

    public static int getEventPushCount() {
        return (isEventPushEnabled(0) ? 1 : 0) + (isEventPushEnabled(1) ? 1 : 0);
    }

    /** 0 all matches, 1 followed matches, 2 none. */
    public static int getNotifScope() {
        return SpUtil.getInt("ESPORT_NOTICE_SCOPE", 0);
    }

    public static void setNotifScope(int scope) {
        SpUtil.putInt("ESPORT_NOTICE_SCOPE", scope);
    }

    public static String getNotifScopeText(int scope) {
        return scope >= 0 && scope < SCOPES.length ? SCOPES[scope] : SCOPES[0];
    }

    public static String[] getNotifScopeTexts() {
        return SCOPES;
    }

    /** true: the professional vertical list layout; false: the traditional horizontal one. */
    public static boolean isVerticalTypesetting() {
        return SpUtil.getBoolean("ESPORT_TYPESETTING_VERTICAL", false);
    }

    public static void setVerticalTypesetting(boolean vertical) {
        SpUtil.putBoolean("ESPORT_TYPESETTING_VERTICAL", vertical);
    }
}
