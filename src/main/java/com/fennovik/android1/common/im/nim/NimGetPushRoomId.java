/*
 * Maps each push topic to the chat room id for the current environment. The topics are global,
 * live, the per-sport lists, the esport titles, member level, active switch, domain update and
 * gray switch. Every getter except getESportListRoomId asks DebugUtils for dev, then test, then
 * pre, and falls back to the production id when none matches. Ids are returned as strings; some,
 * such as the member-level and active-switch ids, exceed the int range.
 */
package com.fennovik.android1.common.im.nim;

import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.common.im.GetPushRoomId;

/**
 * 推送房间ID
 */
public class NimGetPushRoomId implements GetPushRoomId {

    @Override
    public String getGlobalRoomId() {
        // The checks run in a fixed order. If more than one environment flag were true, dev would
        // win over test, and test over pre.
        if (DebugUtils.isDevEnv())
            return "140819695";
        if (DebugUtils.isTestEnv())
            return "140827212";
        if (DebugUtils.isPreEnv())
            return "140824523";
        // Production id, reached only when none of the three debug-environment checks is true.
        return "140471461";

    }

    @Override
    public String getLiveGlobalRoomId() {
        if (DebugUtils.isDevEnv())
            return "202344733";
        if (DebugUtils.isTestEnv())
            return "202356304";
        if (DebugUtils.isPreEnv())
            return "202341939";
        return "202350681";
    }


    @Override
    public String getBasketballListRoomId() {
        if (DebugUtils.isDevEnv())
            return "140829241";
        if (DebugUtils.isTestEnv())
            return "140813991";
        if (DebugUtils.isPreEnv())
            return "140819745";
        return "140485261";
    }

    @Override
    public String getFootballListRoomId() {
        if (DebugUtils.isDevEnv())
            return "140818784";
        if (DebugUtils.isTestEnv())
            return "140818793";
        if (DebugUtils.isPreEnv())
            return "140829231";
        return "140474680";
    }


    @Override
    public String getTennisListRoomId() {
        if (DebugUtils.isDevEnv())
            return "140829250";
        if (DebugUtils.isTestEnv())
            return "140831171";
        if (DebugUtils.isPreEnv())
            return "140830163";
        return "140484247";
    }

    @Override
    public String getBaseballListRoomId() {
        if (DebugUtils.isDevEnv())
            return "140819760";
        if (DebugUtils.isTestEnv())
            return "140822720";
        if (DebugUtils.isPreEnv())
            return "140828163";
        return "140477529";
    }

    @Override
    public String getESportKOGListRoomId() {

        // All four esport getters follow the same dev, test, pre, production pattern, each with
        // its own set of ids.
        if (DebugUtils.isDevEnv())
            return "461986388";
        if (DebugUtils.isTestEnv())
            return "461990082";
        if (DebugUtils.isPreEnv())
            return "461987399";
        return "461994868";
    }

    @Override
    public String getESportDOTA2ListRoomId() {

        if (DebugUtils.isDevEnv())
            return "461984535";
        if (DebugUtils.isTestEnv())
            return "461985414";
        if (DebugUtils.isPreEnv())
            return "461983727";
        return "461993072";
    }


    @Override
    public String getESportLOLListRoomId() {

        if (DebugUtils.isDevEnv())
            return "461984549";
        if (DebugUtils.isTestEnv())
            return "461992045";
        if (DebugUtils.isPreEnv())
            return "461991149";
        return "461988290";
    }

    @Override
    public String getESportCSGOListRoomId() {

        if (DebugUtils.isDevEnv())
            return "461989304";
        if (DebugUtils.isTestEnv())
            return "461987393";
        if (DebugUtils.isPreEnv())
            return "461995887";
        return "461992054";
    }

    @Override
    public String getMemberLevelRoomId() {

        // Dev and test return the same id here, as they do for the active-switch and domain-update
        // rooms, so clients in either environment use one room.
        if (DebugUtils.isDevEnv())
            return "7132644729";
        if (DebugUtils.isTestEnv())
            return "7132644729";
        if (DebugUtils.isPreEnv())
            return "7132595326";
        return "7132628136";

    }

    @Override
    public String getESportListRoomId() {
        // Returns null in every environment, unlike all the other getters, so callers must handle
        // a null room id for this topic.
        return null;
    }

    @Override
    public String getActiveSwitchRoomId() {
        if (DebugUtils.isDevEnv())
            return "7476643314";
        if (DebugUtils.isTestEnv())
            return "7476643314";
        if (DebugUtils.isPreEnv())
            return "7476708558";
        return "7476675937";
    }

    @Override
    public String getDomainUpdateRoomId() {
        if (DebugUtils.isDevEnv())
            return "2131231816";
        if (DebugUtils.isTestEnv())
            return "2131231816";
        if (DebugUtils.isPreEnv())
            return "2131379269";
        return "2131248903";
    }

    @Override
    public String getImGraySwitchRoomId() {
        if (DebugUtils.isDevEnv())
            return "340497073";
        if (DebugUtils.isTestEnv())
            return "340499889";
        if (DebugUtils.isPreEnv())
            return "340497106";
        return "340497995";
    }
}
