/*
 * Shows two match-analysis pages, basic and pro, in a ViewPager driven by a sliding tab bar.
 * newInstance copies the match fields into a MatchTeamInfo and stores it as a Serializable under
 * "data". getIntentData reads that object back before both child pages are built from it in
 * initView. Selecting a tab triggers a vibration.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchItemBean;

import java.util.ArrayList;
import java.util.List;

public class BasketballAnalysisFragment extends BaseRefreshFragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private MatchTeamInfo matchTeamInfo;

    @Override
    protected void getIntentData() {
        super.getIntentData();

        // Expects arguments to exist, as newInstance always sets them. If "data" is missing, an
        // empty MatchTeamInfo is used so the child pages still receive an object.
        matchTeamInfo = (MatchTeamInfo) getArguments().get("data");
        if (matchTeamInfo == null) {
            matchTeamInfo = new MatchTeamInfo();
        }
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.x_tab);
        viewPager = (ViewPager) findView(R.id.viewPager);

        final List<Fragment> fragments = buildFragments();
        final List<String> titles = buildTitles();
        final BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so both analysis pages stay alive while switching
        // tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        // Titles are matched to pages by position, so buildTitles and buildFragments must keep the
        // same order.
        tabLayout.t(viewPager, titles);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // Only this callback vibrates; the other one does nothing.
            @Override
            public void b(int position) {
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void a(int position) {

            }
        });
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    private List<Fragment> buildFragments() {
        final List<Fragment> fragments = new ArrayList<>(2);
        // Both pages receive the same MatchTeamInfo built in getIntentData.
        fragments.add(BBBasicAnaFragment.newInstance(matchTeamInfo));
        fragments.add(BBProAnaFragment.newInstance(matchTeamInfo));
        return fragments;
    }

    private List<String> buildTitles() {
        final List<String> titles = new ArrayList<>(2);
        titles.add(AppUtils.getString(R.string.w_m));
        titles.add(AppUtils.getString(R.string.w_g));

        return titles;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_yg;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    public static BasketballAnalysisFragment newInstance(final MatchItemBean itemBean) {
        if (itemBean == null) {
            // A null item gives a null fragment instead of an empty page, so callers must check
            // the result.
            return null;
        }

        final MatchTeamInfo info = new MatchTeamInfo();
        // MatchTeamInfo keeps the match id as a string, e.g. 1024 becomes "1024".
        info.setMatchId(String.valueOf(itemBean.getMatchId()));
        info.setLeagueId(itemBean.getLeagueId());
        info.setAsiaRate(itemBean.getAsiaRate());
        info.setHostTeamId(itemBean.getHostTeamId());
        info.setHostTeamName(itemBean.getHostTeamName());
        info.setHostTeamLogo(itemBean.getHostTeamLogo());
        info.setGuestTeamId(itemBean.getGuestTeamId());
        info.setGuestTeamName(itemBean.getGuestTeamName());
        info.setGuestTeamLogo(itemBean.getGuestTeamLogo());

        final BasketballAnalysisFragment fragment = new BasketballAnalysisFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("data", info);
        fragment.setArguments(bundle);
        return fragment;
    }
}
