package com.fennovik.android1.common.im;

/**
 * The push chat rooms of one IM provider: where scores, global notices and switches arrive.
 */
public interface GetPushRoomId {

    String getGlobalRoomId();

    String getLiveGlobalRoomId();

    String getFootballListRoomId();

    String getBasketballListRoomId();

    String getTennisListRoomId();

    String getBaseballListRoomId();

    String getESportListRoomId();

    String getESportDOTA2ListRoomId();

    String getESportLOLListRoomId();

    String getESportCSGOListRoomId();

    String getESportKOGListRoomId();

    String getMemberLevelRoomId();

    String getActiveSwitchRoomId();

    String getDomainUpdateRoomId();

    String getImGraySwitchRoomId();
}
