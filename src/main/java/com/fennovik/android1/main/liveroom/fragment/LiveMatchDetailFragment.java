/*
 * Builds the match card from the room parameters carried in the fragment arguments: the title
 * comes straight from them, and a tap opens the match detail for the room's match and sport ids.
 */
package com.fennovik.android1.main.liveroom.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.launcher.ParamsUtil;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;

/** The match card of a room that shows a match: the room's title; a tap opens the match's detail. */
public class LiveMatchDetailFragment extends BaseFragment {

    private LiveRoomParams roomParams;

    public static LiveMatchDetailFragment newInstance(LiveRoomParams params) {
        Bundle args = new Bundle();
        args.putSerializable(ParamsUtil.KEY_PARAMS, params);
        LiveMatchDetailFragment fragment = new LiveMatchDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_match_detail;
    }

    @Override
    protected void getIntentData() {
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
    }

    @Override
    protected void initView() {
        TextView titleView = findView(R.id.tv_live_match_title);
        titleView.setText(roomParams.getTitle());
        // Both ids are kept as strings in the parameters and are turned into ints with
        // StringParser only when the title is tapped.
        titleView.setOnClickListener(v -> RouterIntent.openMatchDetail(requireContext(),
                StringParser.parseInt(roomParams.getMatchId()), StringParser.parseInt(roomParams.getSportId())));
    }
}
