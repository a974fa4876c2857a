/*
 * Builds the e-sports match home screen, with one sub-page per enabled game in a ViewPager under
 * sliding tabs, and keeps the selected game's code in sportCode. It reacts to bus events for game
 * jumps, filter and notice screens, list scrolling and live score pushes. A floating type selector
 * (typeTab) opens when the suspended layout is tapped. autoHideTask closes it later through a
 * lifecycle-bound handler, after 100 ms, 200 ms or 5 s depending on the trigger. The push manager
 * is set up in initView, bound in onResume, and unbound and released in onDestroy.
 */
package com.fennovik.android1.match.ui;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.entity.BaseBehavior;
import com.fennovik.android1.baselib.utils.ListUtil;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.im.entity.ESportPush;
import com.fennovik.android1.common.im.entity.ESportPushEvent;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.AnimUtil;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.vm.CommonVM;
import com.fennovik.android1.config.match.MatchESportConfig;
import com.fennovik.android1.manager.BehaviorReportManger;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsFragment;
import com.fennovik.android1.match.manager.ESportPushManager;
import com.fennovik.android1.match.ui.activity.MatchFilterESportsActivity;
import com.fennovik.android1.match.ui.activity.MatchNoticeConfigESportsActivity;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.match.ui.fragment.MatchHomeSubESportsFragment;
import com.fennovik.android1.match.util.MatchUtil;
import com.fennovik.android1.match.widget.MatchTypeTab;
import com.fennovik.android1.utils.TagIndexManager;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers this fragment under the given path so it can be built by route instead of by
 * class reference.
 */
@Route(path = "/MATCH/MatchHomeESportsFragment")
public class MatchHomeESportsFragment extends BaseESportsFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView filterImage;
    private String selectedDate;
    private CommonVM commonViewModel;
    private MatchTypeTab typeTab;
    private LinearLayout suspendLayout;
    /**
     * This is the 5-second delay before typeTab auto-collapses after a game is picked or the
     * selector is opened.
     */
    private final long delayMillis = 5 * 1000L;//定时
    /**
     * The DOTA default only lasts until setupTabs overwrites it with the first enabled game's
     * code. It stays DOTA if no game is enabled.
     */
    private int sportCode = MatchEnum.DOTA.code;//选中项
    private final List<String> tabNames = new ArrayList<>();//项目集合
    private int pageIndex = 0;//子页面当前索引
    private ImageView selectedTabIcon;
    private String sportName=MatchEnum.LOL.desc;
    private final Handler handler = new LifecycleHandler(this);
    private Observer scoreObserver = (Observer<String>) this::handleScorePush;
    private List<Fragment> fragments;
    /**
     * Indexes both tabNames and fragments. The outer page listener and the two tab-change handlers
     * keep it in step with the pager, and buildToastText and onResume read it.
     */
    private int tabIndex=0;//选中项
    /**
     * Collapses typeTab over 400 ms and shows the suspended layout again only when the inner
     * sub-page is at index 0. Each scheduler removes any pending copy first, so at most one is
     * queued.
     */
    private final Runnable autoHideTask = new Runnable() {
        @Override
        public void run() {
            AnimUtil.collapse(typeTab, 400L, sportCode);
            setSuspendVisible(pageIndex == 0);
        }
    };


    /**
     * One listener instance is shared by every sub-fragment to track the inner page index. Each
     * inner page change reschedules the collapse 100 ms later.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            pageIndex = position;
            handler.removeCallbacks(autoHideTask);
            handler.postDelayed(autoHideTask, 100L);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Adds games in the fixed order LOL, DOTA, CS, KOG, skipping disabled ones. The header icon is
     * the drawable of the first game added, so with only CS and KOG enabled it is the CS icon.
     */
    private void setupTabs() {
        int first = -1;//首个项目图标
        fragments = new ArrayList<>();
        if (MatchESportConfig.isESportLolEnabled()) {
            tabNames.add(MatchEnum.LOL.desc);
            MatchHomeSubESportsFragment fragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.LOL,-1);
            fragment.setOnPageChangeListener(pageChangeListener);
            fragments.add(fragment);
            first = R.drawable.ic_match_lol;
        }
        if (MatchESportConfig.isESportDota2Enabled()) {
            tabNames.add(MatchEnum.DOTA.desc);
            MatchHomeSubESportsFragment fragment = MatchHomeSubESportsFragment.newInstance(MatchEnum.DOTA,-1);
            fragment.setOnPageChangeListener(pageChangeListener);
            fragments.add(fragment);
            if (first==-1){
                first = R.drawable.ic_match_dota;
            }

        }
        if (MatchESportConfig.isESportCsEnabled()){
            tabNames.add(MatchEnum.CS.desc);
            MatchHomeSubESportsFragment fragment =MatchHomeSubESportsFragment.newInstance(MatchEnum.CS,-1);
            fragment.setOnPageChangeListener(pageChangeListener);
            fragments.add(fragment);
            if (first==-1){
                first= R.drawable.ic_match_cs;
            }
        }
        if (MatchESportConfig.isESportKogEnabled()) {
            tabNames.add(MatchEnum.KOG.desc);
            MatchHomeSubESportsFragment fragment =MatchHomeSubESportsFragment.newInstance(MatchEnum.KOG,-1);
            fragment.setOnPageChangeListener(pageChangeListener);
            fragments.add(fragment);
            if (first==-1){
                first = R.drawable.ic_match_kog;
            }
        }
        // tabNames and fragments are paired by index, so any mismatch or empty result stops here.
        // No adapter is attached and sportCode keeps its default.
        if (tabNames.isEmpty()||fragments.isEmpty()||tabNames.size()!=fragments.size()){
            Logan.e("未开启显示任何电竞赛事");
            return;
        }

        selectedTabIcon.setImageResource(first);

        CommonFragmentStateAdapter adapter=new CommonFragmentStateAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every game's sub-page alive while switching.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.t(viewPager, tabNames);
        // On a game change this records the tag with false, stores the new index and code, and
        // broadcasts the code on MATCH_LIST_CHANGE. Out-of-range positions are ignored.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                if (position<0||position>=tabNames.size()){
                    return;
                }
                TagIndexManager.getInstance().updateTag(2, buildTagKey(tabNames.get(position)),false);
                tabIndex=position;
                sportCode=MatchEnum.getCode(tabNames.get(position));
                LiveEventBus.get("MATCH_LIST_CHANGE", Integer.class).post(sportCode);
            }
        });
        // The listener above only runs on later selections, so the code of the first page shown is
        // set here.
        sportCode =MatchEnum.getCode(tabNames.get(0));
    }


    /**
     * Taps are ignored while the suspended layout is hidden.
     */
    private void onSuspendClick(View v) {
        if (suspendLayout.getVisibility() == View.GONE) {
            return;
        }
        showSuspend();
    }

    /**
     * A push is handled only when KEY_MAIN_SCORE_TBA_SELECTED is 1 and KEY_MAIN_TBA_SELECTED is 0.
     * It is dropped if it is for a sport other than sportCode or has no events. Any exception,
     * including one from a null parse result, is printed and the push is discarded.
     */
    private void handleScorePush(String json) {
        Logan.log("matchObserver",json);
        if (SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0) == 1 && SpUtil.getInt("KEY_MAIN_TBA_SELECTED", -1) == 0) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            try {
                ESportPush push = JsonUtil.fromJson(json, ESportPush.class);
                //当前运动项 ！= 上报运动项
                if (sportCode != push.getSportId()) {
                    return;
                }
                List<ESportPushEvent> events = push.getEvents();
                if (events == null || events.isEmpty())
                    return;
                // The same parsed push goes to list observers first, then to the push manager.
                LiveEventBus.get("MATCH_PUSH_SCORE", ESportPush.class).post(push);
                ESportPushManager.getInstance().handlePush(push);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openNoticeConfig(String param) {
        MatchNoticeConfigESportsActivity.start(getParentActivity());
    }


    /**
     * Each scroll event pushes the collapse back to 200 ms from now, so it fires only after
     * scrolling pauses.
     */
    private void onListScroll(String result) {
        handler.removeCallbacks(autoHideTask);
        handler.postDelayed(autoHideTask, 200L);
    }

    /**
     * Only the value 6 posts the toast. The empty check keeps buildToastText from reading a
     * missing tab.
     */
    private void showToastTip(Integer win) {
        if (win == 6 && !tabNames.isEmpty()) {
            LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(buildToastText());
        }
    }

    /**
     * INVISIBLE hides the filter icon but keeps its space in the layout.
     */
    private void setCollectionVisible(Boolean isEmpty) {
        if (isEmpty) {
            filterImage.setVisibility(View.INVISIBLE);
        } else {
            filterImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All four jump handlers ignore their Boolean payload. They are observed sticky, so a jump
     * posted before this fragment subscribed is still applied when it does.
     */
    private void jumpToDota(Boolean tab) {
        switchToTab(MatchEnum.DOTA.desc);
    }

    private void jumpToLol(Boolean tab) {
        switchToTab(MatchEnum.LOL.desc);
    }

    private void jumpToCs(Boolean tab) {
        switchToTab(MatchEnum.CS.desc);
    }

    private void jumpToKog(Boolean tab) {
        switchToTab(MatchEnum.KOG.desc);
    }

    private void setSelectedDate(String date) {
        this.selectedDate = date;
    }


    private void openFilter(String param) {
        MatchFilterESportsActivity.start(getParentActivity(), sportCode, selectedDate);
    }

    /**
     * Joins the game name and sub-tab title in buildToastText.
     */
    String separator="-";
    /**
     * Does nothing if the name maps to the current code. tabIndex is set before the toast so the
     * text uses the new game. sportCode itself is updated by the pager listener once switchToTab
     * changes the page.
     */
    private void onMatchTabSelected(String name) {
        if (sportCode == MatchEnum.getCode(name)) {
            return;
        }
        tabIndex=indexOfTab(name);
        sportName=name;
        LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(buildToastText());
        switchToTab(name);
        selectedTabIcon.setImageResource(MatchUtil.getMatchIconRes(name));
        handler.removeCallbacks(autoHideTask);
        handler.postDelayed(autoHideTask, delayMillis);
    }

    /**
     * Same flow as onMatchTabSelected, triggered by a bus event, but the toast is skipped when no
     * tabs exist.
     */
    private void onEsportTabChange(String name) {
        if (sportCode == MatchEnum.getCode(name)) {
            return;
        }
        tabIndex=indexOfTab(name);
        sportName=name;
        if (!tabNames.isEmpty()) {
            LiveEventBus.get("MAIN_TOAST_TIP", String.class).post(buildToastText());
        }
        switchToTab(name);
        selectedTabIcon.setImageResource(MatchUtil.getMatchIconRes(name));
        handler.removeCallbacks(autoHideTask);
        handler.postDelayed(autoHideTask, delayMillis);
    }

    /**
     * The visibility checks stop a repeated call from replaying the animation. It slides in from
     * the right and out toward the right.
     */
    private void setSuspendVisible(boolean visible) {
        if (visible) {
            if (suspendLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            suspendLayout.setAnimation(AnimationUtils.makeInAnimation(getParentActivity(), false));
            suspendLayout.setVisibility(View.VISIBLE);
        } else {
            if (suspendLayout.getVisibility() == View.GONE) {
                return;
            }
            suspendLayout.setVisibility(View.GONE);
            suspendLayout.setAnimation(AnimationUtils.makeOutAnimation(getParentActivity(), true));
        }
    }


    /**
     * Opening the selector only makes sense with more than one game type. The suspended layout is
     * hidden while typeTab expands, then the collapse is queued 5 s out.
     */
    private void showSuspend() {
        if (typeTab.getNum() <= 1) {
            return;
        }
        setSuspendVisible(false);
        AnimUtil.expand(typeTab, 400L);
        handler.removeCallbacks(autoHideTask);
        handler.postDelayed(autoHideTask, delayMillis);
    }

    /**
     * setCurrentItem fires the outer page listener when the index changes. That listener is what
     * updates sportCode and tabIndex.
     */
    private void switchToTab(final String targetSportName) {
        if (tabNames.isEmpty()||TextUtils.isEmpty(targetSportName)){
            return;
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(indexOfTab(targetSportName));
        }
    }

    /**
     * Unknown, empty or null names, an empty list and a missing pager all give 0. With tabs [LOL,
     * CS], "CS" gives 1 and "KOG" gives 0.
     */
    private int indexOfTab(final String targetSportName) {
        if (tabNames.isEmpty()||TextUtils.isEmpty(targetSportName)||viewPager== null){
            return 0;
        }
        for (int i = 0; i < tabNames.size(); i++) {
            if (targetSportName.equals(tabNames.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The key has the form code, "-", name, "$", built from the game's display name.
     */
    public String buildTagKey(String item){
        return  MatchEnum.getCode(item) + "-"+item+"$";
    }

    @Override
    protected void bindViewEvents() {
        // Both picks from typeTab and filter taps go through the same handlers that bus events
        // use.
        typeTab.setOnMatchTabSelectedListener(name -> onMatchTabSelected(name));
        filterImage.setOnClickListener(v -> openFilter(""));
        LiveEventBus.get("key_esports_tab_change",String.class).observe(this,this::onEsportTabChange);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_home_esports;
    }

    @Override
    protected void initData() {
        // initData and loadOnResume both call finishOpenApp, but only for a logged-in user.
        if (LoginManager.isLoggedIn()) {
            commonViewModel.finishOpenApp();
        }
    }

    @Override
    protected void initVM() {
        commonViewModel = getViewModel(CommonVM.class);
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findView(R.id.stl_match_tab);
        viewPager = (ViewPager) findView(R.id.vp_match_home);
        filterImage = (ImageView) findView(R.id.iv_match_filter);
        typeTab = (MatchTypeTab) findView(R.id.matchTypeTab);
        suspendLayout = (LinearLayout) findView(R.id.ll_suspend);
        selectedTabIcon = (ImageView) findView(R.id.iv_selected_tab);
        // The push manager is prepared before the tabs are built. Binding to the activity waits
        // for onResume.
        ESportPushManager.getInstance().init();
        setupTabs();
        suspendLayout.setOnClickListener(v -> onSuspendClick(v));
    }
    @Override
    protected void loadOnResume() {
        if (LoginManager.isLoggedIn()) {
            commonViewModel.finishOpenApp();
        }
    }

    @Override
    protected void observeEvent() {
        // Every observer is tied to this fragment's lifecycle, so none outlives the view.
        LiveEventBus.get("MATCH_TAB_COLLECTION", Boolean.class).observe(this, this::setCollectionVisible);
        LiveEventBus.get("COMMON_JUMP_DOTA", Boolean.class).observeSticky(this, this::jumpToDota);
        LiveEventBus.get("COMMON_JUMP_LOL", Boolean.class).observeSticky(this, this::jumpToLol);
        LiveEventBus.get("COMMON_JUMP_CS", Boolean.class).observeSticky(this, this::jumpToCs);
        LiveEventBus.get("COMMON_JUMP_KOG", Boolean.class).observeSticky(this, this::jumpToKog);
        LiveEventBus.get("MATCH_LIST_SELECT_DATE", String.class).observe(this, this::setSelectedDate);
        LiveEventBus.get("MATCH_MATCH_FILTER", String.class).observe(this, this::openFilter);
        LiveEventBus.get("MATCH_NOTICE_CONFIG", String.class).observe(this, this::openNoticeConfig);
        LiveEventBus.get("MATCH_LIST_SCROLL", String.class).observe(this, this::onListScroll);
        // Registers the stored observer field rather than a fresh lambda.
        LiveEventBus.get("esportScore", String.class).observe(this,scoreObserver);
        LiveEventBus.get("KEY_BAR_SCOLL_TOTAST", Integer.class).observe(this, this::showToastTip);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ESportPushManager.getInstance().unbind(getParentActivity());
        // Clearing with null drops every pending autoHideTask, so none runs against destroyed
        // views.
        handler.removeCallbacksAndMessages(null);
        ESportPushManager.getInstance().release();
    }

    @Override
    public void onPause() {
        // Ends the behavior timing that onResume starts, before the fragment pauses.
        BehaviorReportManger.getInstance().end(BaseBehavior.BehaviorType.HOME_TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ESportPushManager.getInstance().bind(getParentActivity());
        if (!tabNames.isEmpty()) {
            // On resume the current tab is recorded with true, while page changes record it with
            // false.
            TagIndexManager.getInstance().updateTag(2, buildTagKey(tabNames.get(tabIndex)),true);
        }
        BehaviorReportManger.getInstance().start(BaseBehavior.BehaviorType.HOME_TAG);
    }
    /**
     * Joins the current game's enum name and, when the fragment at tabIndex is a sub-fragment, its
     * current tab title, giving something like "game-title". It requires a non-empty tabNames and
     * an in-range tabIndex.
     */
    public String buildToastText(){
        List<String> texts=new ArrayList<>();
        // The name goes through its code back to the enum, so the text uses the enum's desc rather
        // than the stored tab string.
        texts.add(MatchEnum.typeOfValue(MatchEnum.getCode(tabNames.get(tabIndex))).desc);
        Fragment fragment=ListUtil.getOrNull(fragments,tabIndex);
        if (fragment!=null&&fragment instanceof MatchHomeSubESportsFragment){
           texts.add(((MatchHomeSubESportsFragment)fragment).getCurrentTabTitle());
        }
        return StringUtils.join(separator,texts);
    }
}
