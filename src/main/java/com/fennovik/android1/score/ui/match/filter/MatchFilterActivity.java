/*
 * Hosts a tabbed pager of filter pages chosen by sport type and drives a shared bottom bar (select
 * all, clear all, count, confirm) for whichever page is current. initView reads the launch extras,
 * builds the page list with matching tab titles and starts the bar disabled. Pages post
 * MatchFilterEvent counts on the KEY_MATCH_FILTER bus, and the observer registered in
 * onAfterCreate redraws the count text and button colours only for events from the current page.
 * Bottom-bar taps are forwarded to the current page. Confirm saves a toast label, lets the page
 * apply its filter, then closes the screen.
 */
package com.fennovik.android1.score.ui.match.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.android.material.widget.XViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.config.match.MatchBasketballConfig;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.common.event.MatchFilterEvent;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;

public class MatchFilterActivity extends SystemBarActivity implements ViewPager.OnPageChangeListener {
    private View statusBarView;
    private ImageView backButton;
    private TextView allSelectView;
    private TextView allUnselectView;
    private TextView matchCountView;
    private TextView okButton;
    private SlidingTabLayout tabLayout;
    private XViewPager viewPager;
    /**
     * Pages in tab order. currentPosition indexes into this list, and every lookup casts the entry
     * to BaseMatchFilterFragment.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * These defaults apply when an extra is missing; start() puts no filterId extra, so launches
     * through it read 0.
     */
    private int filterType = 1;
    private int status = 0;
    private int filterId = 0;
    private String date = TimeUtils.getTodayDate();
    private boolean isFull = true;
    private String toastTip = "";
    /**
     * Index of the page the bottom bar acts on. It starts at the first tab and is updated in
     * onPageSelected.
     */
    private int currentPosition = 0;

    private Observer<MatchFilterEvent> eventObserver = new Observer<MatchFilterEvent>() {
        @Override
        public void onChanged(MatchFilterEvent event) {
            // 验证事件是否属于当前Fragment
            Fragment f = fragments.get(currentPosition);
            // All pages post on one shared key, so both the sender's hashCode and its filter type
            // must match the current page. Events from other pages are dropped, even though those
            // pages stay alive because of the offscreen limit.
            if (f != null && f.hashCode() == event.getSourceHash() && getCurrentFilterType() == event.getFilterType()) {
                final int selectCount = event.getSelectedCount();
                final int totalCount = event.getSelectedCount() + event.getUnselectedCount();
                // Runs before the colour branches below, which then override the text colours it
                // set on the two select buttons.
                updateButtonState(selectCount, totalCount);

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("已选");
                String selectedStr = String.valueOf(event.getSelectedCount());
                builder.append(selectedStr);
                // Offset 2 is the length of the two-character prefix, so the colour span covers
                // only the selected count. For example, 3 selected and 2 unselected gives "已选3/5场"
                // with only "3" coloured.
                int start = 2;
                builder.setSpan(new ForegroundColorSpan(SkinCompatResources.c(mContext, R.color.color_85C5FF)), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                String totalStr = String.valueOf(event.getSelectedCount() + event.getUnselectedCount());
                builder.append("/").append(totalStr).append("场");
                // True only when nothing is unselected, which includes the 0 of 0 case.
                isFull = (event.getSelectedCount() == event.getSelectedCount() + event.getUnselectedCount());
                Logan.debug("已选 = " + event.getSelectedCount() + ">>>>>isFull=" + isFull);

                matchCountView.setText(builder);
                // Both counts zero means the page has no items, so both buttons are neutral. When
                // everything is selected, select-all turns neutral and clear stays highlighted;
                // when nothing is selected, it is the reverse.
                if (event.getSelectedCount() == 0 && event.getUnselectedCount() == 0) {
                    allSelectView.setTextColor(SkinCompatResources.c(getContext(), R.color.skin_101217_FFFFFF));
                    allUnselectView.setTextColor(SkinCompatResources.c(getContext(), R.color.skin_101217_FFFFFF));
                } else if (event.getUnselectedCount() == 0) {//全选
                    allUnselectView.setTextColor(SkinCompatResources.c(getContext(), R.color.color_theme_color));
                    allSelectView.setTextColor(SkinCompatResources.c(getContext(), R.color.skin_101217_FFFFFF));
                } else if (event.getSelectedCount() == 0) {//全清空
                    allUnselectView.setTextColor(SkinCompatResources.c(getContext(), R.color.skin_101217_FFFFFF));
                    allSelectView.setTextColor(SkinCompatResources.c(getContext(), R.color.color_theme_color));
                } else {//部分选择
                    allUnselectView.setTextColor(SkinCompatResources.c(getContext(), R.color.color_theme_color));
                    allSelectView.setTextColor(SkinCompatResources.c(getContext(), R.color.color_theme_color));
                }
            }
        }
    };

    /**
     * Confirm is enabled only when at least one item is selected. Both select buttons are enabled
     * and highlighted whenever the page has any items. initView calls this with 0, 0, so the bar
     * stays disabled until the first event arrives.
     */
    private void updateButtonState(int selectCount, int totalCount) {
        okButton.setEnabled(selectCount > 0);
        allSelectView.setEnabled(totalCount > 0);
        allSelectView.setTextColor(SkinCompatResources.c(getContext(), totalCount > 0 ? R.color.color_theme_color : R.color.skin_101217_FFFFFF));
        allUnselectView.setEnabled(totalCount > 0);
        allUnselectView.setTextColor(SkinCompatResources.c(getContext(), totalCount > 0 ? R.color.color_theme_color : R.color.skin_101217_FFFFFF));
    }

    private int getCurrentFilterType() {
        // Assumes a page exists at currentPosition and that it is a BaseMatchFilterFragment.
        return ((BaseMatchFilterFragment) fragments.get(currentPosition)).getFilterType();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Launch helper. The sport type is normalised, and an empty date falls back to today while a
     * non-empty one is trimmed. The extra keys must match the ones read in initView.
     */
    public static void start(Activity context, int filterType, int status, String date, String toastTip) {
        Intent intent = new Intent(context, MatchFilterActivity.class);
        intent.putExtra("filterType", MatchFilterConstants.normalizeSport(filterType));
        intent.putExtra("status", status);
        intent.putExtra("date", TextUtils.isEmpty(date) ? TimeUtils.getTodayDate() : date.trim());
        intent.putExtra("KEY_TOAST_TIP", toastTip.trim());
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        // The activity itself is the click listener for these three views, and processClick tells
        // them apart by view id.
        allSelectView.setOnClickListener(this);
        allUnselectView.setOnClickListener(this);
        okButton.setOnClickListener(this);
        viewPager.addOnPageChangeListener(this);
        backButton.setOnClickListener(view -> onBackClick(view));
        VibratorManager.INSTANCE.attachFeedback(okButton);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_nk;
    }

    @Override
    protected void initImmersionBar() {
        // Night mode passes a fixed colour resource and false where day mode passes
        // getNavigationBarColor() and getStatusBarDarkFont(); both start from a transparent
        // resource.
        if (SkinUpdateManager.getInstance().isNightMode()) {
            ImmersionBar.q0(this).i0(R.color.transparent)
                    .k0(false)
                    .Q(com.fennovik.android1.baselib.R.color.color_181920).H();
        } else {
            ImmersionBar.q0(this).i0(R.color.transparent)
                    .Q(getNavigationBarColor())
                    .k0(getStatusBarDarkFont()).H();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Overwrites the field defaults. A missing int extra falls back to the default given in
        // the call.
        Intent intent = getIntent();
        if (intent != null) {
            date = intent.getStringExtra("date");
            filterType = intent.getIntExtra("filterType", 1);
            status = intent.getIntExtra("status", 0);
            filterId = intent.getIntExtra("filterId", 0);
            toastTip = intent.getStringExtra("KEY_TOAST_TIP");
        }

        statusBarView = findViewById(R.id.statusbar);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        // Sizes the placeholder view to the system status bar height so the title bar sits below
        // it.
        params.height = StatusBarUtils.getStatusBarHeight(this);
        statusBarView.setVisibility(View.VISIBLE);

        allSelectView = (TextView) findViewById(R.id.bottombar_allSlt);
        allUnselectView = (TextView) findViewById(R.id.bottombar_allUnslt);
        matchCountView = (TextView) findViewById(R.id.bottombar_matchCount);
        okButton = (TextView) findViewById(R.id.bottombar_okBtn);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (XViewPager) findViewById(R.id.viewPager);
        backButton = (ImageView) findView(R.id.titlebar_back);

        updateButtonState(0, 0);

        ArrayList<String> arrayList = new ArrayList<>();
        // Each tab title is added together with its page, which keeps the tab index equal to the
        // page index. Football shows up to four tabs depending on configuration, and its country
        // tab is always added. Basketball gets its league tab only when enabled, and types 5 and 3
        // always get one league tab.
        if (1 == filterType) {
            //足球
            if (MatchFootballConfig.isLeagueFilterEnabled()) {
                arrayList.add("赛事");
                fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
            }
            if (MatchFootballConfig.isOddsFilterEnabled()) {
                arrayList.add(StringChartEncrypt.rang_q);
                fragments.add(MatchOdsRqFilterFragment.newInstance(filterType, status, date, false));
                arrayList.add(StringChartEncrypt.da_x);
                fragments.add(MatchOdsDxFilterFragment.newInstance(filterType, status, date, false));
            }
            arrayList.add("国家/地区");
            fragments.add(MatchFilterCountryFragment.newInstance(filterType, status, date, false));
        } else if (2 == filterType) {
            if (MatchBasketballConfig.isLeagueFilterEnabled()) {
                arrayList.add("赛事筛选");
                fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
            }
        } else if (5 == filterType) {
            arrayList.add("赛事筛选");
            fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
        } else if (3 == filterType) {
            arrayList.add("赛事筛选");
            fragments.add(MatchFilterFragment.newInstance(filterType, filterId, status, date));
        }

        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count, so every page stays created and keeps its selection
        // while the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.t(viewPager, arrayList);
    }

    @Override
    protected void onAfterCreate(@Nullable Bundle bundle) {
        super.onAfterCreate(bundle);
        // Registered with this activity as the lifecycle owner, so delivery follows the activity's
        // lifecycle.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).observe(this, eventObserver);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // currentPosition must change before onPageShown. A page that posts its state from
        // onPageShown, as the country page does, is matched against the page at currentPosition.
        currentPosition = position;
        ((BaseMatchFilterFragment) fragments.get(position)).onPageShown();
    }

    @Override
    protected void processClick(View view) {
        int id = view.getId();
        // Select all and clear all are delegated to the current page. The country page answers
        // both by posting a new event, which refreshes the bar.
        if (id == R.id.bottombar_allSlt) {
            ((BaseMatchFilterFragment) fragments.get(currentPosition)).selectAll();
        } else if (id == R.id.bottombar_allUnslt) {
            ((BaseMatchFilterFragment) fragments.get(currentPosition)).clearAll();
        } else if (id == R.id.bottombar_okBtn) {
            // The toast label defaults to "全部". Only a MatchFilterFragment page replaces it, using
            // the selected name, or "筛选" when anything is unselected. On any other page the cast
            // throws, the exception is swallowed, and the default is kept.
            String leagueName = "全部";
            try {
                MatchFilterFragment nowFragment = (MatchFilterFragment) ((BaseMatchFilterFragment) fragments.get(currentPosition));
                leagueName = nowFragment.currentSubFragment.viewModel.getSelectedName();
                if (nowFragment.currentSubFragment.viewModel.getUnselectedCount() > 0) {
                    leagueName = "筛选";
                }
            } catch (Exception e) {
            }
            // The label is saved under the normalised tab and status before the page's
            // confirmFilter runs, and the activity closes right after.
            MatchFilterConstants.saveMatchToast(MatchFilterConstants.normalizeTab(filterType), status, leagueName);
            ((BaseMatchFilterFragment) fragments.get(currentPosition)).confirmFilter();
            finish();
        }
    }
}
