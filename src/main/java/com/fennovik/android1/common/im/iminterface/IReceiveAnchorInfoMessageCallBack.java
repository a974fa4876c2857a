/*
 * Listener for anchor info messages, receiving the anchor id and the message text.
 */
package com.fennovik.android1.common.im.iminterface;

//主播信息监听
public interface IReceiveAnchorInfoMessageCallBack {
     void onAnchorInfoMessage(String anchorId, String text);
}
