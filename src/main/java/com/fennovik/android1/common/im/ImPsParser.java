/*
 * Static entry point for incoming push messages. Each message is first appended to the score log
 * with its room and server ids. It is then handed to PushParsers by server id, but only while
 * PushUtils reports room push as enabled. The class also holds static room and server id state,
 * set by the deprecated setCurrentIds and read back through getCurrentServerId.
 */
package com.fennovik.android1.common.im;

import com.fennovik.android1.common.im.entity.SingleMatch;
import com.fennovik.android1.common.im.iminterface.PushUtils;
import com.fennovik.android1.common.im.parser.PushParsers;
import com.fennovik.android1.score.log.ScoreLogUtils;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;

public final class ImPsParser {
    private static boolean enabled;
    private static int parserVersion = 1;//解析服务版本,默认第一个
    /**
     * volatile so that ids written by setCurrentIds on one thread are visible to readers on other
     * threads; both stay -1 until it is first called.
     */
    private static volatile int currentRoomId = -1;//当前房间id
    private static volatile int currentServerId = -1;//当前服务id
    private static ArrayList<SingleMatch> matchList = new ArrayList<>();


    public static int cmdTypeFirst = 0x12;
    public static int cmdTypeSecond = 0x13;
    public static int getCurrentServerId() {
        return currentServerId;
    }

    /**
     * Returns true only when the message was passed to the parser; false means it was logged but
     * not parsed. roomId is used only for logging.
     */
    public static boolean parsePushMessage(String roomId, String serverId, String message) {
        ScoreLogUtils.appendTagged(roomId, serverId, message);
        if (PushUtils.getInstance().isRoomPushEnabled()) {
            Logan.record("PARSER", String.format("roomId:%s,serverId:%s,json:%s", roomId, serverId, message));
            PushParsers.getInstance().parse(serverId, message);
            return true;
        } else {
            return false;
        }
    }

    public static void setParserVersion(int parserVersion) {
        ImPsParser.parserVersion = parserVersion;
    }

    @Deprecated
    public static void setCurrentIds(int currentRoomId, int currentServerId) {
        ImPsParser.currentRoomId = currentRoomId;
        ImPsParser.currentServerId = currentServerId;
    }
}
