/*
 * Callback that reports an IM user's online status as an integer code.
 */
package com.fennovik.android1.common.im.iminterface;

public interface IIMUserOnlineStatus {
     /**
      * im用户在线状态
      */
     void onimlineStatus(int status);
}
