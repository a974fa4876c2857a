/*
 * Shows one league's detail page: a header with logo, name, dates, prize pool and city, a follow
 * button, and a pager of score, match, team and ranking fragments. getIntentData supplies
 * leagueId, sportId, the initial follow flag and the followed league list. initData picks a header
 * background and asks MatchDataVM for the league detail, whose result fills the header. A follow
 * tap goes to toggleFollow, which edits matchLibs on a background thread and saves it through
 * MatchLibVM. The save result reaches handleFollowResult, which flips the flag, persists the list
 * and broadcasts the change.
 */
package com.fennovik.android1.match.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.api.HotScheduleManager;
import com.fennovik.android1.baselib.api.MatchLibVM;
import com.fennovik.android1.baselib.data.MatchDataItem;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.entity.MatchLib;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.DefaultV;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsActivity;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.match.ui.fragment.CompetitionTeamFragment;
import com.fennovik.android1.match.ui.fragment.DataRankingFragment;
import com.fennovik.android1.match.ui.fragment.MatchIntegralFragment;
import com.fennovik.android1.match.ui.fragment.TournamentMatchListFragment;
import com.pelrorex.android1.match.vm.MatchDataVM;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MATCH/GameDataDetailActivity")
public class GameDataDetailActivity extends BaseESportsActivity {
    private ImageView topBgView;
    private NoScrollViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private LinearLayout addButton;
    private ImageView addIconView;
    private TextView addTextView;
    private ImageView logoView;
    private TextView leagueNameView;
    private TextView timeView;
    private TextView rewardView;
    private TextView locationView;
    /**
     * Set from the intent; stays 0 when the extra is missing.
     */
    private long leagueId;
    private MatchDataItem matchData;
    /**
     * The followed leagues passed in by the caller; toggleFollow edits this list in place and
     * handleFollowResult persists it.
     */
    private List<MatchLib> matchLibs;
    /**
     * An entry built from matchData when the detail loads; toggleFollow appends it when following.
     */
    private MatchLib matchLib;
    /**
     * The follow state from the intent, copied into matchData.isFollow as 1 or 0 once the detail
     * loads.
     */
    private boolean isFollow;
    private int sportId;
    private MatchDataVM matchDataVM;
    private MatchLibVM matchLibVM;

    @Override
    public int getLayoutId() {
        return R.layout.l_v;
    }

    @Override
    protected void initVM() {
        matchDataVM = getViewModel(MatchDataVM.class);
        matchLibVM = getViewModel(MatchLibVM.class);
    }

    @Override
    protected void initView() {
        viewPager = findViewById(R.id.vp_match_sub);
        tabLayout = findViewById(R.id.stl_match_sub_tab);
        logoView = findViewById(R.id.iv_league_logo);
        leagueNameView = findViewById(R.id.tv_league_name);
        timeView = findViewById(R.id.tv_league_time);
        rewardView = findViewById(R.id.tv_league_reward);
        locationView = findViewById(R.id.tv_league_location);
        topBgView = findViewById(R.id.iv_top_bg);
        addButton = findViewById(R.id.ll_add);
        addIconView = findViewById(R.id.iv_add);
        addTextView = findViewById(R.id.tv_add);
        setupTabs();
    }

    /**
     * Reads sportId and leagueId, so getIntentData must have filled them before initView;
     * otherwise every fragment gets 0. KOG leagues get three pages (score, matches, ranking), and
     * every other sport gets four, with a team page third. In each branch the title array is sized
     * to match the fragment list.
     */
    private void setupTabs() {
        List<Fragment> list = new ArrayList<>();
        list.add(MatchIntegralFragment.newInstance(sportId, leagueId+"", false));
        list.add(TournamentMatchListFragment.newInstance(sportId, leagueId+""));
        String[] titles;
        if(sportId==MatchEnum.KOG.code) {
            titles =  new String[]{"赛况", "比赛", "数据榜"};
            list.add(DataRankingFragment.newInstance(leagueId,sportId));
        }else {
            titles =  new String[]{"赛况", "比赛", "战队", "数据榜"};
            list.add(CompetitionTeamFragment.newInstance(leagueId, sportId));
            list.add(DataRankingFragment.newInstance(leagueId, sportId));
        }
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), list));
        // Keeps every page in memory instead of recreating it on swipe.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.u(viewPager, titles);
        viewPager.setScroll(true);
        tabLayout.setSnapOnTabClick(true);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Vibrates on every page change, whether it comes from a swipe or a tab tap.
                VibratorManager.INSTANCE.vibrate();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this)
                .k0(true)
                .i(false)
                .i0(R.color.transparent)
                .Q(R.color.transparent)
                .S(true)
                .H();
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void initExtraViews() {
        // Null data is ignored, which leaves the header empty and the follow button inert, because
        // toggleFollow returns while matchData is null.
        matchDataVM.matchDetail.observe(this, new LiveDataObserver<MatchDataItem>() {
            @Override
            public void onError(int errorCode, @Nullable String errorMsg) {
                super.onError(errorCode, errorMsg);
                // Errors are only shown as a toast; matchData stays null.
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(MatchDataItem data) {
                if(null!=data){
                    GameDataDetailActivity.this.matchData = data;
                    // The intent flag overrides any follow value in the response, stored as 1 for
                    // true and 0 for false.
                    GameDataDetailActivity.this.matchData.isFollow = isFollow?1:0;
                    matchLib = MatchLib.getMatchLib(matchData);
                    bindMatchInfo();
                }
            }
        });
        // Every save result, success or failure, lands in handleFollowResult, which also hides the
        // loading dialog shown by toggleFollow.
        matchLibVM.saveResult.observe(this, this::handleFollowResult);
    }

    private void toggleFollow() {
        // There is nothing to follow until the detail has loaded.
        if (matchData == null) return;
        VibratorManager.INSTANCE.vibrate();
        // The intent may lack the list, so an empty one is created to add to.
        if (matchLibs == null) {
            matchLibs = new ArrayList<>();
        }
        showDialogLoading();
        RxJavaUtils.execute(new RxAsyncTask<String, String>("") {
            @Override
            public String doInThread(String param) {
                // 已关注则从列表移除，否则加入列表
                if (matchData.isFollow == 1) {
                    MatchLib need = null;
                    for (MatchLib data : matchLibs) {
                        // Matches on tournament ID against matchData.id parsed to a long. Only the
                        // first match is removed, and if none matches, the list is saved
                        // unchanged.
                        if (data.getTournamentId() == StringParser.parseLong(matchData.id)) {
                            need = data;
                            break;
                        }
                    }
                    if (need != null) {
                        matchLibs.remove(need);
                    }

                } else {
                    // Appends matchLib; handleFollowResult removes it again if the save fails.
                    matchLibs.add(matchLib);

                }
                return "";
            }

            @Override
            public void doInUIThread(String result) {
                // The save starts on the UI thread after the list edit finishes, and its outcome
                // arrives through saveResult.
                matchLibVM.saveFollowedOrder(matchLibs);
            }
        });
    }

    private void handleFollowResult(LiveDataResult result) {
        hideDialogLoading();
        if (result.isSuccessed()) {
            // Flips 1 to 0 and 0 to 1, since |1-1| = 0 and |1-0| = 1.
            matchData.isFollow = Math.abs(1 - matchData.isFollow);
            ToastUtils.show(matchData.isFollow == 1 ? "关注成功" : "取消关注成功");
            refreshFollowState();
            // The list is persisted and the league ID posted on SCORE_HOT_SCHEDULE_CHANGE only
            // after a successful save.
            HotScheduleManager.saveSelectedMatchLibs(matchLibs);
            LiveEventBus.get("SCORE_HOT_SCHEDULE_CHANGE", Long.class)
                    .post(StringParser.parseLong(matchData.id));
        } else {
            // isFollow is still 0 here when the failed save was a follow, so the entry
            // toggleFollow appended is taken out again.
            if (matchData.isFollow == 0) {
                matchLibs.remove(matchLib);
            }
            showToastMsgLong("操作失败");
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onFollowClick(View view) {
        toggleFollow();
    }

    private void refreshFollowState() {
        // State 0 shows the m_b background, the icon and white "添加"; state 1 hides the icon and
        // shows "已添加" in white at about half alpha (0x80 of 0xff).
        addButton.setBackgroundResource(matchData.isFollow == 0 ? R.drawable.m_b : R.drawable.w_b);
        addIconView.setVisibility(matchData.isFollow == 0 ? View.VISIBLE : View.GONE);
        addTextView.setText(matchData.isFollow == 0 ? "添加" : "已添加");
        addTextView.setTextColor(Color.parseColor(matchData.isFollow == 0 ? "#ffffff" : "#80ffffff"));
    }

    private void bindMatchInfo() {
        ImgLoadUtil.loadAvatarImage(this, matchData.logoUrl, logoView);
        leagueNameView.setText(matchData.cnName);
        // An empty or missing end time is shown as "?", giving text like "start - ?".
        timeView.setText(matchData.startTime + " - " + (TextUtils.isEmpty(DefaultV.orEmpty(matchData.endTime))?"?":matchData.endTime));
        rewardView.setText(matchData.pricePool);
        locationView.setText(matchData.cityName);
        refreshFollowState();
    }

    @Override
    protected void bindViewEvents() {
        findView(R.id.iv_common_title_left_back).setOnClickListener(this::onBackClick);
        // addButton is set only in initView, so this relies on initView having run first.
        addButton.setOnClickListener(this::onFollowClick);
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        // With no intent, every field keeps its default: IDs 0, not followed, no list.
        if (intent == null) return;
        leagueId = intent.getLongExtra("leagueId", 0);
        sportId = intent.getIntExtra("sportId", 0);
        isFollow = intent.getBooleanExtra("isFollow", false);
        matchLibs = intent.getParcelableArrayListExtra("matchLibs");
    }

    @Override
    protected void initData() {
        // Sports outside the four known codes keep the layout's default background.
        if(sportId== MatchEnum.DOTA.code){
            topBgView.setBackgroundResource(R.drawable.z_n7);
        }else if(sportId== MatchEnum.CS.code){
            topBgView.setBackgroundResource(R.drawable.z_fb);
        }else if(sportId== MatchEnum.LOL.code){
            topBgView.setBackgroundResource(R.drawable.z_nw);
        } else if (sportId == MatchEnum.KOG.code) {
            topBgView.setBackgroundResource(R.drawable.z_n2);
        }
        // The result is delivered to the matchDetail observer registered in initExtraViews.
        matchDataVM.loadMatchDetail(leagueId,sportId);
    }
}
