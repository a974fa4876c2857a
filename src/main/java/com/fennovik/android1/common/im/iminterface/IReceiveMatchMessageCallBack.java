/*
 * Listener for match messages, receiving the match id, the message type and the text.
 */
package com.fennovik.android1.common.im.iminterface;

//比赛消息监听
public interface IReceiveMatchMessageCallBack {
      void onMatchMessage(String matchId, String type,String text);
}
