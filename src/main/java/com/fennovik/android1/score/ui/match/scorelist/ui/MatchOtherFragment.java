/*
 * Hosts the tennis and baseball score pages in a non-swipeable pager, switched from either a
 * collapsible tab bar or a single switch icon. initView binds the views and creates the handler;
 * initData then builds the page list from the other-sports tabs, filtered by two MatchConfig
 * flags, and announces the starting sport. Each switch updates selectedSportId, posts
 * KEY_MATCH_BASE_TENNIS with 1 for tennis or 2 for baseball, and moves the pager to page 0 or 1.
 * The tab bar and the floating type icon take turns: showing the bar hides the icon and schedules
 * autoHideRunnable, which collapses the bar and brings the icon back after delayMillis.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.utils.TextUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.baselib.utils.ListUtil;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.common.api.bean.ScoreLeagueTabBean;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.utils.AnimUtil;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager;
import com.fennovik.android1.config.match.MatchConfig;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.ui.home.ui.HotSearchActivity;
import com.fennovik.android1.score.ui.match.scorelist.ui.baseball.BaseballIndexFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.tennis.TennisIndexFragment;
import com.fennovik.android1.score.ui.match.widget.MatchTennisBaseBallTab;
import com.fennovik.android1.score.util.ScoreTabUtil;
import com.fennovik.android1.score.utils.Constants;

import java.util.ArrayList;
import java.util.List;

public class MatchOtherFragment extends BaseFragment {
    /**
     * Single timer for autoHideRunnable, created in initView and emptied in onDestroy; every show
     * path cancels it before reposting, so at most one hide is pending.
     */
    protected LifecycleHandler handler;
    private ImageView typeIcon;
    /**
     * Idle time in milliseconds (5000) before the open tab bar collapses back to the icon.
     */
    private int delayMillis = 5 * 1000;//5秒
    /**
     * Filled once in initData in the order of the other-sports tabs; the switch code treats index
     * 0 as the tennis page and index 1 as the baseball page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private NoScrollViewPager otherViewPager;
    protected MatchTennisBaseBallTab matchTypeTab;
    private ImageView switchIcon;
    // 保存当前选中的项目ID
    private int selectedSportId = Constants.SportType.TENNIS; // 默认网球

    @Override
    protected void bindEvent() {
        matchTypeTab.setOnMatchTabSelectedListener(this::onTabSelected);
        typeIcon.setOnClickListener(this::onIconClick);

        // Both observers use this fragment as lifecycle owner, so delivery is tied to its
        // lifecycle.
        LiveEventBus.get("SCORE_HOT_TENNIS_FLAG", Boolean.class)
                .observe(this, this::onHotTennisFlagChanged);
        // The posted value is ignored; any event on this key reopens the bar and restarts the hide
        // timer.
        LiveEventBus.get("KEY_BAR_ANIMATION_START", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        showIconAndScheduleHide();
                    }
                });

        // 切换项目的点击事件
        switchIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Toggles between the two sports; any other id does nothing. Unlike onTabSelected,
                // this path does not restart the hide timer, write the preference or reset the
                // filter.
                if (selectedSportId == Constants.SportType.BASEBALL) {
                    // 当前是棒球，切换到网球
                    selectedSportId = Constants.SportType.TENNIS;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                    if (fragments.get(0) != null) {
                        otherViewPager.setCurrentItem(0, false);
                        showTennisIcon();
                    }
                } else if (selectedSportId == Constants.SportType.TENNIS) {
                    // 当前是网球，切换到棒球
                    selectedSportId = Constants.SportType.BASEBALL;
                    LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                    // The pager moves and the icon changes only when ListUtil.getItem gives a
                    // non-null page at index 1.
                    if (ListUtil.getItem(fragments, 1) != null) {
                        otherViewPager.setCurrentItem(1, false);
                        showBaseballIcon();
                    }
                }
            }
        });
    }

    /** The name of the sport shown now. */
    public String getTabText() {
        // Any id other than BASEBALL, including the tennis default, reports 网球.
        return selectedSportId == Constants.SportType.BASEBALL ? "棒球" : "网球";
    }

    /**
     * A search tab opens HotSearchActivity and changes nothing else; every other type first
     * restarts the 5-second hide so the bar stays open while the user is choosing.
     */
    private void onTabSelected(String title, int type) {
        if (type == MatchEnum.SEARCH.code) {
            startActivity(new Intent(getActivity(), HotSearchActivity.class));
        } else {
            handler.removeCallbacks(autoHideRunnable);
            handler.postDelayed(autoHideRunnable, delayMillis);
            // Starts as tennis, so a type that is neither tennis nor baseball still saves its
            // filter under tennis.
            int sportId = Constants.SportType.TENNIS;
            if (type == MatchEnum.TENNIS_BALL.code) {
                sportId = Constants.SportType.TENNIS;
                selectedSportId = Constants.SportType.TENNIS; // 更新选中的项目
                LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
                if (fragments.get(0) != null) {
                    otherViewPager.setCurrentItem(0, false);
                    showTennisIcon();
                }
                // The stored value uses the same codes as the event: 1 tennis, 2 baseball.
                SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 1);
            } else if (type == MatchEnum.BASE_BALL.code) {
                sportId = Constants.SportType.BASEBALL;
                selectedSportId = Constants.SportType.BASEBALL; // 更新选中的项目
                LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
                if (ListUtil.getItem(fragments, 1) != null) {
                    otherViewPager.setCurrentItem(1, false);
                    showBaseballIcon();
                }
                SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 2);
            }
            // Each sport change replaces the saved filter for that sport with one that has isAll
            // set.
            MatchFilterConfig filterConfig = new MatchFilterConfig();
            filterConfig.isAll = true;
            MatchFilterConstants.saveConfig(sportId, 1, filterConfig);
            // Read after the pager has moved, so the posted title is that of the newly shown
            // page's current sub-tab, or "" if it has none.
            LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(getCurrentFragmentTitle());
        }
    }

    /**
     * 点击关闭icon图标
     *
     * @param v
     */
    private void onIconClick(View v) {
        showIconAndScheduleHide();
    }

    /**
     * 隐藏icon并显示切换栏，定时后恢复icon
     */
    private void showIconAndScheduleHide() {
        // Hide the icon, expand the bar over 400 ms, then re-arm the timer; removing the old
        // callback first means repeated calls extend the open time instead of stacking hides.
        setIconVisible(false);
        AnimUtil.expand(matchTypeTab, 400);
        handler.removeCallbacks(autoHideRunnable);
        handler.postDelayed(autoHideRunnable, delayMillis);
    }

    /**
     * 根据热门网球标记变化更新界面
     *
     * @param enable
     */
    private void onHotTennisFlagChanged(Boolean enable) {
        if (enable) {
            showIconAndScheduleHide();
        } else {
            // Cancelling first stops a pending hide from bringing the icon back after both views
            // have been hidden.
            handler.removeCallbacks(autoHideRunnable);
            ViewUtils.instance.hide(typeIcon);
            ViewUtils.instance.hide(matchTypeTab);
        }
    }

    // 收起切换栏并显示icon
    private final Runnable autoHideRunnable = new Runnable() {
        @Override
        public void run() {
            // Collapses over the same 400 ms as the expand and passes the current sport to
            // AnimUtil.
            AnimUtil.collapse(matchTypeTab, 400, selectedSportId);
            setIconVisible(true);
        }


    };

    private void showTennisIcon() {
        // Both icon setters also mark the icon selected.
        typeIcon.setImageResource(R.drawable.z_gg);
        typeIcon.setSelected(true);
    }

    private void showBaseballIcon() {
        typeIcon.setImageResource(R.drawable.z_gn);
        typeIcon.setSelected(true);
    }

    private void setIconVisible(boolean show) {
        if (show) {
            // Early returns stop the animation from replaying when the icon is already in the
            // target state; shown uses a slide-in from the right, hidden a slide-out to the right.
            if (typeIcon.getVisibility() == View.VISIBLE) return;
            Animation inAnim = AnimationUtils.makeInAnimation(mContext, false);
            typeIcon.setAnimation(inAnim);
            typeIcon.setVisibility(View.VISIBLE);
        } else {
            if (typeIcon.getVisibility() == View.GONE) return;
            typeIcon.setVisibility(View.GONE);
            Animation outAnim = AnimationUtils.makeOutAnimation(mContext, true);
            typeIcon.setAnimation(outAnim);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_p4;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        // Blank sport ids are skipped; id "3" yields a baseball page only when the schedule flag
        // is on, and every other id yields a tennis page only when the recommend flag is on.
        List<ScoreLeagueTabBean> list = ScoreTabUtil.INSTANCE.getOtherTabs();
        if (!ListUtil.isEmpty(list)) {
            for (ScoreLeagueTabBean bean : list) {
                if (TextUtils.isEmpty(bean.getSportId())) {
                    continue;
                }
                if ("3".equals(bean.getSportId())) {
                    if (MatchConfig.isMatchScheduleEnabled()) {
                        fragments.add(BaseballIndexFragment.newInstance(bean));
                    }
                } else {
                    if (MatchConfig.isMatchRecommendEnabled()) {
                        fragments.add(TennisIndexFragment.newInstance(bean));
                    }
                }
            }
        }

        // The first two branches act alike: tennis is announced whenever recommend is on, baseball
        // only when recommend is off and schedule on, and with both off no event is posted and
        // selectedSportId stays tennis.
        if (MatchConfig.isMatchRecommendEnabled() && MatchConfig.isMatchScheduleEnabled()) {
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
            showTennisIcon();
        } else if (MatchConfig.isMatchRecommendEnabled()) {
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(1);
            showTennisIcon();
        } else if (MatchConfig.isMatchScheduleEnabled()) {
            selectedSportId = Constants.SportType.BASEBALL;
            LiveEventBus.get("KEY_MATCH_BASE_TENNIS", Integer.class).post(2);
            showBaseballIcon();
        }

        // With no pages the icon is hidden, so the bar cannot be reopened from it.
        if (fragments.size() == 0) {
            typeIcon.setVisibility(View.GONE);
        }

        // The child fragment manager keeps the pages nested in this fragment's lifecycle.
        CommonFragmentStateAdapter fragmentAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        otherViewPager.setAdapter(fragmentAdapter);
    }

    @Override
    protected void initView() {
        otherViewPager = findViewById(R.id.viewpager_other);
        typeIcon = findViewById(R.id.iv_match_other_type);
        matchTypeTab = findView(R.id.tennisBaseMatchTypeTab);
        switchIcon = findView(R.id.ivSwitchIcon);
        handler = new LifecycleHandler(this);
        // Resets the stored sport to tennis each time the view is built, matching the
        // selectedSportId default.
        SpUtil.putInt("KEY_MAIN_TBA_SELECTED_WB", 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending callback and message, including autoHideRunnable,
            // so nothing runs against the destroyed views.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Feedback is reattached to the switch icon, tab bar and type icon on every resume.
        VibratorManager.INSTANCE.attachFeedback(switchIcon, this.matchTypeTab, typeIcon);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public String getCurrentFragmentTitle() {
        // Returns "" before initView, when the current position has no page, or when the page is
        // not a BaseIndexFragment.
        if (otherViewPager == null) {
            return "";
        }
        int position = otherViewPager.getCurrentItem();
        Fragment fragment = ListUtil.getItem(fragments, position);
        if (fragment == null) {
            return "";
        }
        if (fragment instanceof BaseIndexFragment) {
            return ((BaseIndexFragment) fragment).getCurrentTabTitle();
        }
        return "";
    }
}
