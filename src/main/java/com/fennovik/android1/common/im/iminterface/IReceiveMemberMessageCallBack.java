/*
 * Listener for member level change messages, receiving the type and the message text.
 */
package com.fennovik.android1.common.im.iminterface;

//会员等级变化消息监听
public interface IReceiveMemberMessageCallBack {
      void onMemberMessage(String type, String text);
}
