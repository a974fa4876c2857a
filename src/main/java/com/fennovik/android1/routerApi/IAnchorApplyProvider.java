/*
 * ARouter service contract for anchor applications: callers register a callback told whether the
 * user is an anchor, bind or unbind a lifecycle owner, and create an IM admin manager for a live
 * room from an activity, lifecycle owner, room params and an event listener.
 */
package com.fennovik.android1.routerApi;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.fennovik.android1.base.event.IChatAdminManager;
import com.fennovik.android1.base.event.LiveChatAdminEventListener;
import com.fennovik.android1.launcher.entity.LiveRoomParams;

/**
 * 主播申请 服务
 */
public interface IAnchorApplyProvider extends IProvider {
    interface OnCallback {
        void onResult(boolean isAnchor);
    }

    /**
     * 添加监听
     */
    void setOnCallback(OnCallback onCallback);

    void bindLifecycleOwner(LifecycleOwner owner);

    void unbindLifecycleOwner(LifecycleOwner owner);

    /**
     * 创建一个IM的管理器
     */
    IChatAdminManager createChatAdminManager(FragmentActivity activity, LifecycleOwner lifecycleOwner, LiveRoomParams tjParams, LiveChatAdminEventListener liveChatAdminEventListener);
}
