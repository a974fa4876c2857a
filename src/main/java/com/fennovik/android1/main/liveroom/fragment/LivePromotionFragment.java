/*
 * Reads the room notice from the parameters in the fragment arguments and shows it in one text
 * view.
 */
package com.fennovik.android1.main.liveroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.launcher.ParamsUtil;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;

/** The anchor's word for the room (the room description) in a strip under the player; hidden when empty. */
public class LivePromotionFragment extends BaseFragment {

    private LiveRoomParams roomParams;

    public static LivePromotionFragment newInstance(LiveRoomParams params) {
        Bundle args = new Bundle();
        args.putSerializable(ParamsUtil.KEY_PARAMS, params);
        LivePromotionFragment fragment = new LivePromotionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_promotion;
    }

    @Override
    protected void getIntentData() {
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
    }

    @Override
    protected void initView() {
        TextView promotionView = findView(R.id.tv_live_promotion);
        // Missing parameters count as no notice. Null or an empty string leaves the view gone,
        // while any other text, even whitespace, shows it.
        String notice = roomParams == null ? null : roomParams.getRoomNotice();
        promotionView.setText(notice);
        promotionView.setVisibility(TextUtils.isEmpty(notice) ? View.GONE : View.VISIBLE);
    }
}
