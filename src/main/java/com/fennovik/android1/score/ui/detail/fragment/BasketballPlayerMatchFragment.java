/*
 * Shows a player's matches per season as a row of season tabs above a list whose header titles
 * depend on the sport flag. Nothing loads on its own: bindSeason, called from outside, builds the
 * tab labels and the matching season ids, then renderTabs requests the first tab's matches. Each
 * tab click repaints the old and new tabs and requests that tab's season id. The matches live data
 * then fills or empties the list and placeholder. seasonIds and leagueNames stay index-aligned
 * with the tab views, whose tags hold their index.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerMatch;
import com.fennovik.android1.baselib.api.data.MatchLibTeamSeason;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.adapter.BasketballPlayerMatchRcvAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.BasketBallPlayerDetailVM;
import com.fennovik.android1.utils.DpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BasketballPlayerMatchFragment extends BaseRefreshFragment {
    private String playerId;
    /**
     * Reads true when the key is missing, but stays false if the fragment has no arguments at all.
     */
    private boolean isBasketBall;

    private LinearLayout tabsLayout;
    private RecyclerView listView;

    private List<String> seasonIds = new ArrayList<>();
    private List<String> leagueNames = new ArrayList<>();
    /**
     * Index of the highlighted tab, used for both seasonIds and the tab views; each bindSeason
     * resets it to 0.
     */
    private int selectedIndex = 0;

    private BasketballPlayerMatchRcvAdapter matchAdapter;
    private BasketBallPlayerDetailVM playerDetailVM;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_player_match;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
            isBasketBall = getArguments().getBoolean("isBasketBall", true);
        }
    }

    public static BasketballPlayerMatchFragment newInstance(String playerId, boolean isBasketBall) {
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        bundle.putBoolean("isBasketBall", isBasketBall);
        BasketballPlayerMatchFragment fragment = new BasketballPlayerMatchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initVM() {
        super.initVM();
        playerDetailVM = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initView() {
        tabsLayout = (LinearLayout) findViewById(R.id.ll_tabs);
        listView = (RecyclerView) findViewById(R.id.rv_list);
        initMatchList();
    }

    /**
     * Left empty because matches load only after bindSeason supplies season ids.
     */
    @Override
    protected void initData() {

    }

    private void initMatchList() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_basketball_player_match, null);
        // For a non-basketball player, two header column titles are replaced with fixed labels,
        // and the adapter below gets the same flag.
        if (!isBasketBall) {
            TextView asianTitleView=headerView.findViewById(R.id.tv_schedule_asia_rate_title);
            asianTitleView.setText( "时间");
            TextView oddEvenTitleView=headerView.findViewById(R.id.tv_schedule_big_small_title);
            oddEvenTitleView.setText( "评分");
        }

        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        matchAdapter = new BasketballPlayerMatchRcvAdapter(isBasketBall);
        matchAdapter.addHeaderView(headerView);
        listView.setAdapter(matchAdapter);
    }

    @Override
    protected void bindEvent() {
        playerDetailVM.matches.observe(this, new LiveDataObserver<List<BasketBallPlayerMatch>>() {
            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);
                matchAdapter.setNewData(null);
                // On error the list empties and the placeholder shows its empty page rather than
                // an error page.
                showPageEmpty();
                hideDialogLoading();
            }

            @Override
            public void onSuccess(List<BasketBallPlayerMatch> matches) {
                hideDialogLoading();
                if (matches != null && matches.size() > 0) {
                    // Hides any empty page left by an earlier season before the new rows are
                    // shown.
                    hidePage();
                    matchAdapter.setNewData(matches);
                } else {
                    showPageEmpty();
                    matchAdapter.setNewData(null);
                }

            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return (PlaceholderView) findViewById(R.id.pv_match_lib_placeholder);
    }

    /**
     * Expects a non-null season. With ids "11,12" and names "A,B", the tabs become [fixed first
     * label, A, B] and seasonIds becomes ["11,12", "11", "12"], so the first tab requests the
     * whole joined id string. A single id gives one tab and one id. Names and ids are split
     * separately, so both strings need the same count.
     */
    public void bindSeason(MatchLibTeamSeason season) {
        seasonIds.clear();
        leagueNames.clear();
        if (season.getSeasonIdArray().contains(",")) {
            String[] length_Name_s = season.getLeagueNameArray().split(",");
            leagueNames.add(0, "全部");
            leagueNames.addAll(Arrays.asList(length_Name_s));

            String[] season_Ids = season.getSeasonIdArray().split(",");
            seasonIds.add(0, season.getSeasonIdArray());
            seasonIds.addAll(Arrays.asList(season_Ids));
        } else {
            leagueNames.add(season.getLeagueNameArray());
            seasonIds.add(season.getSeasonIdArray());
        }
        // Always starts on the first tab, so renderTabs loads the joined season or the single one.
        selectedIndex = 0;
        renderTabs(leagueNames);
    }

    private void renderTabs(List<String> leagueNames) {
        tabsLayout.removeAllViews();
        // -2 and -1 are WRAP_CONTENT for the width and MATCH_PARENT for the height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                -2, -1
        );
        params.rightMargin = DpUtil.dp2px(10);
        for (int i = 0; i < leagueNames.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            // The tag holds the tab's index, which onTabClick reads back to compare with
            // selectedIndex and to become the new one.
            textView.setTag(i);

            textView.setPadding(DpUtil.dp2px(12), 0, DpUtil.dp2px(12), 0);
            textView.setText(leagueNames.get(i));
            // Only the first tab is drawn as selected, matching selectedIndex having been reset to
            // 0 before this call.
            if (i == 0) {
                textView.setTextColor(AppUtils.getColor(R.color.color_ffffff));
            } else {
                SkinCompatResources.v(textView, R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
            }
            textView.setBackground(SkinCompatResources.g(i == 0 ? textView.getContext() : getContext(), i == 0 ? R.drawable.bg_season_tab_selected : R.drawable.bg_season_tab_normal));

            textView.setOnClickListener(v -> onTabClick(v));
            tabsLayout.addView(textView, params);
        }

        // Loads the selected tab without a loading dialog, and skips the load when seasonIds has
        // no entry at that index.
        if (selectedIndex < seasonIds.size()) {
            playerDetailVM.loadMatches(playerId, seasonIds.get(selectedIndex), isBasketBall);
        }
    }

    private void onTabClick(View v) {
        // Vibrates on every tap, even on the tab that is already selected.
        VibratorManager.INSTANCE.vibrate();
        if ((int) v.getTag() == selectedIndex) {
            return;
        }
        v.setBackground(SkinCompatResources.g(v.getContext(), R.drawable.bg_season_tab_selected));
        TextView textView = (TextView) v;
        textView.setTextColor(Color.parseColor("#ffffff"));
        // The previous tab is reset before selectedIndex moves, because its old index is still
        // needed to find it.
        tabsLayout.getChildAt(selectedIndex)
                .setBackground(SkinCompatResources.g(tabsLayout.getContext(), R.drawable.bg_season_tab_normal));
        SkinCompatResources.v((TextView) tabsLayout.getChildAt(selectedIndex), R.style.skin_text_9BA7BD_66ffffff, R.color.skin_959db0_66ffffff);
        selectedIndex = (int) v.getTag();

        showDialogLoading();
        // Shows the loading dialog that the matches observer hides on success or on error.
        playerDetailVM.loadMatches(playerId, seasonIds.get(selectedIndex), isBasketBall);
    }


}
