/*
 * Routes live-room message receiving to the RongYun or Juggle receiver singleton, choosing by the
 * IM type that IMUtils holds at each call. init2 sets up the receiver for a room,
 * registerChatMessageListener attaches a chat callback, and removeMessageListener detaches it. For
 * any other type, NIM included, each call does nothing.
 */
package com.fennovik.android1.common.im.iminterface;

import android.content.Context;

import com.fennovik.android1.common.im.ThirdImClient;
import com.fennovik.android1.common.im.juggle.JuggleMessageReceive;
import com.fennovik.android1.common.im.ry.RyMessageReceive;

/**
 * 直播间消息接收
 */
public class IMMessageReceive {

    private static IMMessageReceive instance;

    private IMMessageReceive() {

    }

    public static IMMessageReceive getInstance() {
        if (instance == null) {
            synchronized (IMMessageReceive.class) {
                if (instance == null) {
                    instance = new IMMessageReceive();
                }
            }
        }
        return instance;
    }

    /**
     * The numeric room id is passed on as its decimal string, for example 1234 becomes "1234".
     */
    public void init2(long roomId, Context context) {
        if(IMUtils.getInstance().getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().init(roomId + "", context);
        } else if(IMUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().init(roomId + "", context);
        }
    }

    /**
     * For Juggle, this starts chat receiving, and it pairs with stopChatReceive in
     * removeMessageListener.
     */
    public void registerChatMessageListener(IReceiveChatMessageCallBack receiveChatMessageCallBack){
        if(IMUtils.getInstance().getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().registerReceiveMessageListener(receiveChatMessageCallBack);
        } else if(IMUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().startChatReceive(receiveChatMessageCallBack);
        }
    }

    /**
     * Call this before switching the IM type, because the type is read again here to choose which
     * receiver to clear.
     */
    public void removeMessageListener(){
        if(IMUtils.getInstance().getImType() == ThirdImClient.RongYunIM) {
            RyMessageReceive.getInstance().removeOnReceiveMessageListener();
        } else if(IMUtils.getInstance().getImType() == ThirdImClient.JUGGLEIM) {
            JuggleMessageReceive.getInstance().stopChatReceive();
        }
    }
}
