/*
 * Process-wide holder for the listeners of NIM pushes, one slot per category: match, active,
 * anchor info, domain update, gray switch and member. getInstance lazily builds the single object.
 * Each setter replaces whatever listener of that category was held before, so the last
 * registration wins and passing null empties the slot.
 */
package com.fennovik.android1.common.im.nim;

import com.fennovik.android1.common.im.iminterface.IReceiveActiveMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveAnchorInfoMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveDomainUpdateMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveImGraySwitchMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveMatchMessageCallBack;
import com.fennovik.android1.common.im.iminterface.IReceiveMemberMessageCallBack;

/**
 * 网易云信,接收 Push
 */
public class NMessageReceive {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed object.
     */
    private static volatile NMessageReceive instance;

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private NMessageReceive() {
    }

    //单例模式
    public static NMessageReceive getInstance() {
        // The first check runs without the lock, so calls after creation stay lock-free. The
        // second check inside the lock stops two threads that both saw null from each creating an
        // instance.
        if (instance == null) {
            synchronized (NMessageReceive.class) {
                if (instance == null) {
                    instance = new NMessageReceive();
                }
            }
        }
        return instance;
    }

    /**
     * Each field holds at most one listener, and a setter overwrites it without notifying the
     * previous one.
     */
    private IReceiveMatchMessageCallBack matchMessageCallBack;
    private IReceiveActiveMessageCallBack activeMessageCallBack;
    private IReceiveAnchorInfoMessageCallBack anchorInfoMessageCallBack;
    private IReceiveDomainUpdateMessageCallBack domainUpdateMessageCallBack;
    private IReceiveImGraySwitchMessageCallBack imGraySwitchMessageCallBack;
    private IReceiveMemberMessageCallBack memberMessageCallBack;

    public void setActiveMessageCallBack(IReceiveActiveMessageCallBack activeMessageCallBack) {
        this.activeMessageCallBack = activeMessageCallBack;
    }

    public void setAnchorInfoMessageCallBack(IReceiveAnchorInfoMessageCallBack anchorInfoMessageCallBack) {
        this.anchorInfoMessageCallBack = anchorInfoMessageCallBack;
    }

    public void setDomainUpdateMessageCallBack(IReceiveDomainUpdateMessageCallBack domainUpdateMessageCallBack) {
        this.domainUpdateMessageCallBack = domainUpdateMessageCallBack;
    }

    public void setImGraySwitchMessageCallBack(IReceiveImGraySwitchMessageCallBack imGraySwitchMessageCallBack) {
        this.imGraySwitchMessageCallBack = imGraySwitchMessageCallBack;
    }

    public void setMatchMessageCallBack(IReceiveMatchMessageCallBack matchMessageCallBack) {
        this.matchMessageCallBack = matchMessageCallBack;
    }

    public void setMemberMessageCallBack(IReceiveMemberMessageCallBack memberMessageCallBack) {
        this.memberMessageCallBack = memberMessageCallBack;
    }

    public void onMessage(String roomId) {
    }

    public void release() {
    }
}
