/*
 * Listener for domain update messages, receiving the domain type and the message text.
 */
package com.fennovik.android1.common.im.iminterface;

//域名的更新消息监听
public interface IReceiveDomainUpdateMessageCallBack {
      void onDomainUpdateMessage(String domainType, String text);
}
