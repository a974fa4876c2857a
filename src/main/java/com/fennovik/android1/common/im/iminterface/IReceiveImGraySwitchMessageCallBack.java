/*
 * Listener for IM gray switch messages, receiving the room id and the message text.
 */
package com.fennovik.android1.common.im.iminterface;

//IM灰度开关消息监听
public interface IReceiveImGraySwitchMessageCallBack {
     void onImGraySwitchMessage(String roomId, String text);
}
