/*
 * Listener for active-value messages, receiving the active type and the message text.
 */
package com.fennovik.android1.common.im.iminterface;

//活跃值消息监听
public interface IReceiveActiveMessageCallBack {
      void onActiveMessage(String activeType, String text);
}
