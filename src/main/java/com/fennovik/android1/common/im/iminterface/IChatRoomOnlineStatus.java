/*
 * Callback that reports an IM chat room's online status and its join status as integer codes.
 */
package com.fennovik.android1.common.im.iminterface;

public interface IChatRoomOnlineStatus {
     /**
      * im聊天室在线状态
      */
     void onlineStatus(int status);

     /**
      * im聊天室加入状态
      */
     void onJoinStatus(int status);
}
