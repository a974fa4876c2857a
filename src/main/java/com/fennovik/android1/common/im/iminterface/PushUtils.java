/*
 * Keeps its own handle on the active IM client for push channels, separate from IMUtils, and
 * manages the receivers for match, active, anchor, domain, gray switch and member messages. init3
 * must run first: it chooses and initialises the client, settles the global room id, starts the
 * receiver for that room and, while room push is enabled, registers PushParsers as the default
 * join listener. Until then client is null, the channel room id getters return "0", and the
 * register methods route by the default imType of 0. Each room id getter asks the client's
 * GetPushRoomId for the room of one channel. notifyDetailRoomJoined and notifyListRoomJoined pass
 * join events on to the registered listeners.
 */
package com.fennovik.android1.common.im.iminterface;

import android.content.Context;

import com.fennovik.android1.common.im.GetPushRoomId;
import com.fennovik.android1.common.im.ThirdImClient;
import com.fennovik.android1.common.im.juggle.JuggleClient;
import com.fennovik.android1.common.im.juggle.JuggleMessageReceive;
import com.fennovik.android1.common.im.nim.NMessageReceive;
import com.fennovik.android1.common.im.nim.NimClient;
import com.fennovik.android1.common.im.parser.PushParsers;
import com.fennovik.android1.common.im.ry.RyImClient;
import com.fennovik.android1.common.im.ry.RyMessageReceive;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送消息监听管理
 */
public class PushUtils {

    private static PushUtils instance;
    /**
     * Client chosen by init3. It is null until then, in which case the getters return "0" and join
     * and leave do nothing.
     */
    private ThirdImClient client;
    /**
     * Type given to init3. The receiver routing methods below read it through getInstance(), which
     * returns this same object.
     */
    private int imType;
    /**
     * Starts as "0". init3 first sets it to the service room id, then replaces it with the
     * configured global room when that value is not "0".
     */
    private String globalRoomId = "0";
    /**
     * Last mark passed to notifyListRoomJoined.
     */
    private int listRoomStatus;
    /**
     * Last pushFlag passed to notifyDetailRoomJoined.
     */
    private boolean detailRoomFlag = false;
    /**
     * Starts true, and nothing in this class changes it. It gates the configured global room in
     * init3, the default listeners, and getLiveGlobalRoomId2.
     */
    private boolean roomPushEnabled = true;

    /**
     * Told the mark of each list room join event; see notifyListRoomJoined.
     */
    public interface ListRoomJoinListener{
        void onListRoomJoined(int status);
    }

    /**
     * Told the live status, round number, round sub status and push flag of each detail room join.
     */
    public interface DetailRoomJoinListener{
        void onDetailRoomJoined(int liveStatus, int roundNo, int roundSubStatus, boolean channelState);
    }

    /**
     * Plain lists: listeners are notified in the order they were added, a listener added twice is
     * notified twice, and this class offers no way to remove one.
     */
    private List<ListRoomJoinListener> listRoomListeners = new ArrayList<>();
    private List<DetailRoomJoinListener> detailRoomListeners = new ArrayList<>();

    private PushUtils() {

    }

    public static PushUtils getInstance() {
        if (instance == null) {
            synchronized (PushUtils.class) {
                if (instance == null) {
                    instance = new PushUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the PushParsers singleton on both lists. init3 calls this every time push is
     * enabled, so a second init3 adds it again.
     */
    private void registerDefaultListeners(){
        addDetailRoomJoinListener(PushParsers.getInstance());
        addListRoomJoinListener(PushParsers.getInstance());
    }

    /**
     * With no client, the "0" returned is the same value that init3 treats as no configured room.
     */
    public String getActiveSwitchRoomId2() {
        if (client != null) {
            return client.buildGetPushRoomId().getActiveSwitchRoomId();
        }
        return "0";
    }

    /**
     * Returns "0" before init3 runs; after that, it returns the room settled there.
     */
    public String getGlobalRoomId() {
        return globalRoomId;
    }

    /**
     * Like the other channel getters, this reads a fresh GetPushRoomId from the client on each
     * call.
     */
    public String getDomainUpdateRoomId2() {
        if (client != null) {
            return client.buildGetPushRoomId().getDomainUpdateRoomId();
        }
        return "0";
    }

    public String getImGraySwitchRoomId2() {
        if (client != null) {
            return client.buildGetPushRoomId().getImGraySwitchRoomId();
        }
        return "0";
    }

    /**
     * Maps sportsType to a list room: 1 football, 2 basketball, 3 baseball, 5 tennis, 6 esports,
     * 101 CSGO, 102 LOL, 103 KOG, 104 DOTA2. Any other value, such as 4, gives "0", as does a
     * missing client or a missing GetPushRoomId.
     */
    public String getSportListRoomId(int sportsType) {
        if (client != null) {
            GetPushRoomId PushRoomId = client.buildGetPushRoomId();
            if (PushRoomId != null) {
                if (sportsType == 1) {//足球
                    return PushRoomId.getFootballListRoomId();
                } else if (sportsType == 2) {
                    return PushRoomId.getBasketballListRoomId();
                } else if (sportsType == 5) {
                    return PushRoomId.getTennisListRoomId();
                } else if (sportsType == 3) {
                    return PushRoomId.getBaseballListRoomId();
                } else if (sportsType == 6) {
                    return PushRoomId.getESportListRoomId();
                } else if (sportsType == 104) {
                    return PushRoomId.getESportDOTA2ListRoomId();
                } else if (sportsType == 102) {
                    return PushRoomId.getESportLOLListRoomId();
                }else if (sportsType == 101) {
                    return PushRoomId.getESportCSGOListRoomId();
                }else if (sportsType == 103) {
                    return PushRoomId.getESportKOGListRoomId();
                }
            }
        }
        return "0";
    }

    /**
     * Unlike the other getters, this also returns "0" when room push is disabled.
     */
    public String getLiveGlobalRoomId2() {
        if (client != null && isRoomPushEnabled()) {
            return client.buildGetPushRoomId().getLiveGlobalRoomId();
        }
        return "0";
    }

    public String getMemberLevelRoomId2() {
        if (client != null) {
            return client.buildGetPushRoomId().getMemberLevelRoomId();
        }
        return "0";
    }

    public ThirdImClient getClient() {
        return client;
    }

    public int getImType() {
        return imType;
    }

    /**
     * Order matters here. The client must be set and initialised before its GetPushRoomId is read,
     * and globalRoomId must be settled before a receiver starts on it. Example: serviceRoomId
     * "100" with a configured global room of "0" keeps "100"; with a configured room of "200", the
     * receivers use "200".
     */
    public void init3(int type, String serviceRoomId, Context context) {
        imType = type;
        globalRoomId = serviceRoomId;
        // For a type matching none of the three, client keeps its previous value while imType
        // still changes.
        if (type == ThirdImClient.RongYunIM) {
            client = RyImClient.getInstance();
            client.init(context);
        }else if (type == ThirdImClient.NIM) {
            client = NimClient.getInstance();
            client.init(context);
        }else if (type == ThirdImClient.JUGGLEIM) {
            client = JuggleClient.getInstance();
            client.init(context);
        }
        if (isRoomPushEnabled()) {
            GetPushRoomId pushRoomId = client.buildGetPushRoomId();
            if (pushRoomId != null && !pushRoomId.getGlobalRoomId().equals("0")) {
                globalRoomId = pushRoomId.getGlobalRoomId();//使用配置中的聊天室Id
            }
        }
        // Juggle and RongYun receivers are initialised with the room. For NIM, the receiver
        // listens on the room and the client joins it, with a callback that ignores both success
        // and failure.
        if(imType == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().init(globalRoomId, context);
        } else if (imType== ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().init(globalRoomId, context);
        } else if (imType== ThirdImClient.NIM && client != null){
            NMessageReceive.getInstance().onMessage(globalRoomId);
            client.joinChatRoom(String.valueOf(globalRoomId),
                    new ICallback() {
                        @Override
                        public void onSuccess() {
                        }
                        @Override
                        public void onFail(int errorCode) {
                        }
                    });
        }
        // Default listeners are added last, after the receiver has been set up.
        if (isRoomPushEnabled()) {
            registerDefaultListeners();
        }
    }

    public boolean isRoomPushEnabled() {
        return roomPushEnabled;
    }

    /**
     * Always asks for no history (-1) and goes straight to the client, so IMUtils' joined set and
     * its gray checks play no part.
     */
    public void joinChatRoom(String roomId, ICallback iCallback) {
        if (client != null) {
            client.joinChatRoom(roomId, -1, iCallback);
        }
    }

    public void leaveChatRoom(String roomId, ICallback iCallback) {
        if (client != null) {
            client.leaveChatRoom(roomId, iCallback);
        }
    }

    public void addDetailRoomJoinListener(DetailRoomJoinListener detailRoomJoinListener){
        if (detailRoomJoinListener != null) {
            detailRoomListeners.add(detailRoomJoinListener);
        }
    }

    public void addListRoomJoinListener(ListRoomJoinListener listRoomJoinListener) {
        if (listRoomJoinListener != null) {
            listRoomListeners.add(listRoomJoinListener);
        }
    }

    /**
     * Each IM type has its own teardown: NIM releases its receiver, RongYun drops its listener,
     * and Juggle stops match receiving.
     */
    public void removeAllReceiveListeners() {
        if (PushUtils.getInstance().getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().release();
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.RongYunIM){
            RyMessageReceive.getInstance().removeOnRyReceiveMessageListener();
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().stopMatchReceive();
        }
    }

    /**
     * There is no NIM branch: NIM receiving starts in init3, so this method does nothing for NIM.
     */
    public void registerReceiveListeners() {
        if (PushUtils.getInstance().getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().registerRyReceiveMessageListener();
        } else if(PushUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().startMatchReceive();
        }

    }

    /**
     * Every register method follows the same pattern. NIM and Juggle take the callback through a
     * per-type setter, while RongYun passes it to registerReceiveMessageListener; for any other
     * type the callback is dropped.
     */
    public void registerActiveMessageListener(IReceiveActiveMessageCallBack receiveActiveMessageCallBack){
        if (PushUtils.getInstance().getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().setActiveMessageCallBack(receiveActiveMessageCallBack);
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.RongYunIM){
            RyMessageReceive.getInstance().registerReceiveMessageListener(receiveActiveMessageCallBack);
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().setActiveCallBack(receiveActiveMessageCallBack);
        }
    }

    /**
     * Routed the same way as registerActiveMessageListener, with the anchor info setters.
     */
    public void registerAnchorInfoMessageListener(IReceiveAnchorInfoMessageCallBack receiveAnchorInfoMessageCallBack){
        if (PushUtils.getInstance().getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().setAnchorInfoMessageCallBack(receiveAnchorInfoMessageCallBack);
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.RongYunIM){
            RyMessageReceive.getInstance().registerReceiveMessageListener(receiveAnchorInfoMessageCallBack);
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().setAnchorInfoCallBack(receiveAnchorInfoMessageCallBack);
        }

    }

    public void registerDomainUpdateMessageListener(IReceiveDomainUpdateMessageCallBack receiveDomainUpdateMessageCallBack){
        if (PushUtils.getInstance().getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().setDomainUpdateMessageCallBack(receiveDomainUpdateMessageCallBack);
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.RongYunIM){
            RyMessageReceive.getInstance().registerReceiveMessageListener(receiveDomainUpdateMessageCallBack);
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().setDomainUpdateCallBack(receiveDomainUpdateMessageCallBack);
        }

    }

    public void registerImGraySwitchMessageListener(IReceiveImGraySwitchMessageCallBack receiveImGraySwitchMessageCallBack){
        if (PushUtils.getInstance().getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().setImGraySwitchMessageCallBack(receiveImGraySwitchMessageCallBack);
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.RongYunIM){
            RyMessageReceive.getInstance().registerReceiveMessageListener(receiveImGraySwitchMessageCallBack);
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().setImGraySwitchCallBack(receiveImGraySwitchMessageCallBack);
        }

    }

    public void registerMatchMessageListener(IReceiveMatchMessageCallBack receiveMatchMessageCallBack){
        if (PushUtils.getInstance().getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().setMatchMessageCallBack(receiveMatchMessageCallBack);
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.RongYunIM){
            RyMessageReceive.getInstance().registerReceiveMessageListener(receiveMatchMessageCallBack);
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().setMatchCallBack(receiveMatchMessageCallBack);
        }

    }

    public void registerMemberMessageListener(IReceiveMemberMessageCallBack receiveMemberMessageCallBack){
        if (PushUtils.getInstance().getImType() == ThirdImClient.NIM) {
            NMessageReceive.getInstance().setMemberMessageCallBack(receiveMemberMessageCallBack);
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.RongYunIM){
            RyMessageReceive.getInstance().registerReceiveMessageListener(receiveMemberMessageCallBack);
        } else if (PushUtils.getInstance().getImType()== ThirdImClient.JUGGLEIM){
            JuggleMessageReceive.getInstance().setMemberCallBack(receiveMemberMessageCallBack);
        }
    }

    /**
     * pushFlag is stored in detailRoomFlag before the listeners are notified, and mark reaches
     * them as roundSubStatus. Listeners run in order on the calling thread. A listener that adds
     * another listener during the call makes the ArrayList iterator throw
     * ConcurrentModificationException.
     */
    public void notifyDetailRoomJoined(int liveStatus, int roundNo, int mark, boolean pushFlag) {
        detailRoomFlag = pushFlag;
        if (detailRoomListeners != null) {
            for (DetailRoomJoinListener listener: detailRoomListeners) {
                if (listener != null) {
                    listener.onDetailRoomJoined(liveStatus, roundNo, mark, pushFlag);
                }
            }
        }
    }

    /**
     * The mark is stored in listRoomStatus, then each list listener receives it in registration
     * order.
     */
    public void notifyListRoomJoined(int mark) {
        listRoomStatus = mark;
        if (detailRoomListeners != null) {
            for (ListRoomJoinListener listener: listRoomListeners) {
                if (listener != null) {
                    listener.onListRoomJoined(mark);
                }
            }
        }
    }
}
