/*
 * Loads one match by id through CommonMatchVM, fills the header from the result, and on the first
 * successful load builds the chat room parameters and asks the subclass for its tabs.
 * getIntentData reads the extras, and initData requests the match both at start and on retry.
 * Every later result only refreshes the header, so tabs are built once. Subclasses add to
 * tabTitles and tabFragments in fillTabs or initTabs, which run after chatRoomParams is set, so a
 * chat tab can use it.
 */
package com.fennovik.android1.match.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.vm.CommonMatchVM;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsActivity;
import com.fennovik.android1.match.model.MatchStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail page of one e-sports match: reads "matchId", "battleId" and "tabName" from the
 * intent, loads the match, shows its teams and score, then the tabs the game's subclass adds to
 * tabTitles / tabFragments (fillTabs or initTabs), opening on tabName when it is one of them.
 */
public abstract class MatchDetailESportsActivity extends BaseESportsActivity {

    /**
     * Index-aligned with tabFragments: title i labels fragment i. Unequal sizes show the empty
     * page instead of tabs.
     */
    protected final List<String> tabTitles = new ArrayList<>();
    protected final List<Fragment> tabFragments = new ArrayList<>();
    /** The chat room the chat tab joins: the match's own room. */
    protected LiveRoomParams chatRoomParams;

    private String matchId;
    private String battleId;
    private String tabName;
    private MatchInfo matchInfo;
    private CommonMatchVM matchVM;

    private TextView titleText, hostNameText, awayNameText, scoreText, statusText;
    private ImageView hostLogo, awayLogo;
    private View headerLayout;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;

    protected abstract MatchEnum getMatchEnum();

    protected void fillTabs() {
    }

    protected void initTabs() {
    }

    public boolean shouldShowHeader() {
        return true;
    }

    public boolean shouldShowBottomBar() {
        return false;
    }

    public boolean isLiveEnabled() {
        return false;
    }

    public boolean isDataEnabled() {
        return false;
    }

    /** How many tabs stay alive beside the shown one. */
    public int getTabLimit() {
        // Defaults to the tab count, so with 4 tabs it returns 4 and the pager keeps every page
        // alive; setupTabs raises 0 to 1.
        return tabFragments.size();
    }

    /** The sport id the chat room uses. */
    public int getSportType() {
        // The subclass's MatchEnum code, turned into the chat room's sport id string in setupTabs.
        return getMatchEnum().code;
    }

    protected MatchInfo getMatchInfo() {
        return matchInfo;
    }

    protected String getBattleId() {
        return battleId;
    }

    @Override
    protected void getIntentData() {
        // A missing extra reads as null. A null tabName just opens the first tab, and matchId goes
        // to loadMatchInfo as it is.
        matchId = getIntent().getStringExtra("matchId");
        battleId = getIntent().getStringExtra("battleId");
        tabName = getIntent().getStringExtra("tabName");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_detail_esports;
    }

    @Override
    protected void initVM() {
        matchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        titleText = findView(R.id.tv_detail_title);
        headerLayout = findView(R.id.ll_detail_header);
        hostLogo = findView(R.id.iv_detail_host_logo);
        awayLogo = findView(R.id.iv_detail_away_logo);
        hostNameText = findView(R.id.tv_detail_host_name);
        awayNameText = findView(R.id.tv_detail_away_name);
        scoreText = findView(R.id.tv_detail_score);
        statusText = findView(R.id.tv_detail_status);
        tabLayout = findView(R.id.stl_detail_tab);
        viewPager = findView(R.id.vp_detail);
        placeholderView = findView(R.id.pv_detail_placeholder);
        // Decided once here. If a subclass returns false the header is hidden, although bindHeader
        // still fills its views.
        headerLayout.setVisibility(shouldShowHeader() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        // Also the retry handler, so each retry shows loading again and requests the match again.
        showPageLoading();
        matchVM.loadMatchInfo(matchId);
    }

    @Override
    protected void bindViewEvents() {
        findView(R.id.iv_detail_back).setOnClickListener(v -> finish());
        placeholderView.setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected void observeEvent() {
        matchVM.matchInfo.observe(this, new LiveDataObserver<MatchInfo>() {
            @Override
            public void onSuccess(MatchInfo data) {
                hidePageLoading();
                // Checked before matchInfo is replaced. Only the first success builds tabs; later
                // results, such as after a retry, just refresh the header, so the tab lists are
                // not filled twice.
                boolean first = matchInfo == null;
                matchInfo = data;
                bindHeader();
                if (first) {
                    setupTabs();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // matchInfo keeps its last value, so a later success refreshes the header without
                // rebuilding tabs.
                showPageError(errorMsg);
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void bindHeader() {
        titleText.setText(matchInfo.getLeagueName());
        hostNameText.setText(matchInfo.getHostName());
        awayNameText.setText(matchInfo.getAwayName());
        ImgLoadUtil.loadIconImage(this, matchInfo.getHostLogo(), hostLogo);
        ImgLoadUtil.loadIconImage(this, matchInfo.getAwayLogo(), awayLogo);
        // status is dereferenced for desc below, so typeOfValue has to return an entry for every
        // status value it gets.
        MatchStatus status = MatchStatus.typeOfValue(matchInfo.getStatus());
        // Only a live or finished match shows the score, for example 2 and 1 give "2 : 1"; any
        // other status shows "VS".
        boolean started = status == MatchStatus.MATCHING || status == MatchStatus.FINISH;
        scoreText.setText(started ? matchInfo.getHostScore() + " : " + matchInfo.getAwayScore() : "VS");
        // An empty bo adds nothing, while bo "3" appends "  BO3" after the status text.
        statusText.setText(status.desc + (TextUtils.isEmpty(matchInfo.getBo()) ? "" : "  BO" + matchInfo.getBo()));
    }

    private void setupTabs() {
        // Built before fillTabs and initTabs so a chat fragment made there can read it. The match
        // id serves as both the match id and the room id.
        chatRoomParams = new LiveRoomParams();
        chatRoomParams.setMatchId(matchInfo.getMatchId());
        chatRoomParams.setRoomId(matchInfo.getMatchId());
        chatRoomParams.setSportId(String.valueOf(getSportType()));
        chatRoomParams.setTitle(matchInfo.getLeagueName());
        // fillTabs runs before initTabs; both do nothing by default, and either may add to the two
        // lists.
        fillTabs();
        initTabs();
        // With no tabs, or titles and fragments of unequal counts, the page shows empty and the
        // pager gets no adapter.
        if (tabFragments.isEmpty() || tabTitles.size() != tabFragments.size()) {
            showPageEmpty();
            return;
        }
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), tabFragments));
        // Math.max keeps the limit at 1 or more even when getTabLimit returns 0 or less.
        viewPager.setOffscreenPageLimit(Math.max(1, getTabLimit()));
        tabLayout.t(viewPager, tabTitles);
        // tabName must equal a title exactly. With no match or no extra the index is -1, and the
        // pager stays on its first tab.
        int index = TextUtils.isEmpty(tabName) ? -1 : tabTitles.indexOf(tabName);
        if (index >= 0) {
            viewPager.setCurrentItem(index);
        }
    }
}
