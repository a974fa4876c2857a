/*
 * Chat page fragment for a mobile live room. It creates its view model and reads the room
 * parameters passed through newInstance, but binds no events, loads no data and sets up no views.
 */
package com.fennovik.android1.main.liveroom.fragment;

import android.os.Bundle;

import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.launcher.ParamsUtil;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.vm.MobileLiveChatVM;

public class MobileLiveChatFragment extends BaseRefreshFragment {
    private LiveRoomParams params;

    public static MobileLiveChatFragment newInstance(LiveRoomParams params) {
        MobileLiveChatFragment fragment = new MobileLiveChatFragment();
        Bundle args = new Bundle();
        // The parameters travel as a Serializable argument under "params", which initVM reads back
        // through ParamsUtil.
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    private MobileLiveChatVM viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mobile_live_chat;
    }

    @Override
    public void initVM() {
        viewModel = getViewModel(MobileLiveChatVM.class);
        params = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
        // When ParamsUtil returns null a fresh LiveRoomParams is used, so params is non-null after
        // initVM.
        if (params == null)
            params = new LiveRoomParams();
    }

    protected boolean disableDispatchEvent() {
        return false;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
