package com.fennovik.android1.main.liveroom.fragment;

import android.os.Bundle;

import com.fennovik.android1.baselib.newWeb.BaseScrollWebFragment;

/** The live room's private chat tab: the private chat page at the configured private link. */
public class LivePrivateChatFragment extends BaseScrollWebFragment {

    public static LivePrivateChatFragment newInstance(String privateLink) {
        Bundle args = new Bundle();
        args.putString("KEY_WEB_URL", privateLink);
        LivePrivateChatFragment fragment = new LivePrivateChatFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
