/*
 * Static checks drawn from two sources: most pass a ConfigId to BaseConfig.isSwitchOn,
 * isDetailFlagD uses BaseConfig.getBoolean with a default of false, and isShowPrivateChat and
 * getPrivateLink read SpUtil directly under fixed keys. Nothing is cached here.
 */
package com.fennovik.android1.config.anchor;

import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.config.BaseConfig;
import com.fennovik.android1.config.ConfigId;

/**
 * 主播详情配置
 */
public class AnchorDetailConfig extends BaseConfig {

    public static boolean isDetailFlagD() {
        return BaseConfig.getBoolean(ConfigId.detailFlagD(), false);
    }

    public static boolean isDetailFlagE() {
        return BaseConfig.isSwitchOn(ConfigId.detailFlagE());
    }

    /**
     * 是否显示私聊
     */
    public static boolean isShowPrivateChat() {
        // Reads the literal key show_private_chat with a default of false, so it reflects whatever
        // was last written under that key rather than a ConfigId switch.
        return SpUtil.getBoolean("show_private_chat", false);
    }

    public static boolean isDetailFlagG() {
        return BaseConfig.isSwitchOn(ConfigId.detailFlagG());
    }

    public static boolean isDetailFlagH() {
        return BaseConfig.isSwitchOn(ConfigId.detailFlagH());
    }

    public static boolean isDetailFlagI() {
        return BaseConfig.isSwitchOn(ConfigId.detailFlagI());
    }

    /**
     * 私密链接
     */
    public static String getPrivateLink() {
        // Returns an empty string when nothing is stored under privateLink.
        return SpUtil.getString("privateLink", "");
    }
    /** 直播间赛事卡 */
    public static boolean isMatchCardOpen() {
        return BaseConfig.isSwitchOn(ConfigId.liveMatchCard());
    }

    /** 直播间聊天tab */
    public static boolean isChatOpen() {
        return BaseConfig.isSwitchOn(ConfigId.liveChatTab());
    }

    /** 直播间竞猜tab */
    public static boolean isGsOpen() {
        return BaseConfig.isSwitchOn(ConfigId.liveGsTab());
    }

    /** 直播间有料tab */
    public static boolean isMaterialOpen() {
        return BaseConfig.isSwitchOn(ConfigId.liveMaterialTab());
    }
}
