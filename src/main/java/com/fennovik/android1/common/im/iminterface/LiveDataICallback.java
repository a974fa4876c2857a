/*
 * Adapts ICallback to a LiveDataWrap of Boolean: success posts true, and failure posts the error
 * code with a fixed connection-failed message. The wrap is held weakly, so once it has been
 * collected both callbacks silently do nothing.
 */
package com.fennovik.android1.common.im.iminterface;

import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.lang.ref.WeakReference;

public class LiveDataICallback implements ICallback {
    WeakReference<LiveDataWrap<Boolean>> wrapRef;

    public LiveDataICallback(LiveDataWrap<Boolean> wrap) {
        this.wrapRef = new WeakReference<>(wrap);
    }

    @Override
    public void onSuccess() {
        if (wrapRef != null && wrapRef.get() != null) {
            wrapRef.get().postSuccess(true);
        }
    }

    @Override
    public void onFail(int errorCode) {
        if (wrapRef != null && wrapRef.get() != null) {
            wrapRef.get().postError(errorCode,"链接失败 ");
        }
    }
}
