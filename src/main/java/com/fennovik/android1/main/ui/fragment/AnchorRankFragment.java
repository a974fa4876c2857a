/*
 * Builds the room's three ranking pages in a pager under sliding tabs. getIntentData reads the
 * room parameters from the arguments under ParamsUtil's key. The whole arguments bundle is passed
 * on to the audience page. The two board pages are created without arguments.
 */
package com.fennovik.android1.main.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.launcher.ParamsUtil;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.fragment.LiveAudienceFragment;
import com.fennovik.android1.main.liveroom.fragment.LiveRankAnchorFragment;
import com.fennovik.android1.main.liveroom.fragment.LiveRankFansFragment;

import java.util.ArrayList;
import java.util.List;

/** The live room's ranking tab: the anchors' boards, the fans' boards and the room's audience. */
public class AnchorRankFragment extends BaseFragment {

    private LiveRoomParams roomParams;

    public static AnchorRankFragment newInstance(LiveRoomParams params) {
        Bundle args = new Bundle();
        args.putSerializable(ParamsUtil.KEY_PARAMS, params);
        AnchorRankFragment fragment = new AnchorRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_rank;
    }

    @Override
    protected void getIntentData() {
        roomParams = ParamsUtil.getParams(getArguments(), LiveRoomParams.class);
    }

    @Override
    protected void initView() {
        // Titles and pages are added in pairs, so tab i names page i, and the order here is the
        // tab order.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add(getString(R.string.live_rank_anchor));
        fragments.add(LiveRankAnchorFragment.newInstance());
        titles.add(getString(R.string.live_rank_fans));
        fragments.add(LiveRankFansFragment.newInstance());
        titles.add(getString(R.string.live_rank_audience));
        LiveAudienceFragment audienceFragment = new LiveAudienceFragment();
        // Sharing this fragment's bundle gives the audience page the same serialized room
        // parameters.
        audienceFragment.setArguments(getArguments());
        fragments.add(audienceFragment);
        ViewPager viewPager = findView(R.id.vp_anchor_rank);
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        viewPager.setAdapter(new BaseFragmentStateAdapter(getChildFragmentManager(), fragments));
        SlidingTabLayout tabLayout = findView(R.id.tab_anchor_rank);
        tabLayout.t(viewPager, titles);
    }
}
