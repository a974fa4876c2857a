/*
 * Shows a player's detail page: the launching intent supplies the match type, player id and team
 * id, and CompetitionTeamVM is asked for the player info and the team's tournament list. When the
 * player info arrives it fills the collapsing header and the basics, common-hero and match-history
 * widgets. The tournament picker in the ext header reloads the player info, with tournamentId and
 * pageIndex kept as the shared query state. Following goes through CommonMatchVM; a tap made while
 * logged out is parked in pendingFollow and replayed after a login-success event. initVM must run
 * before initData, initExtraViews and the click handlers, because all of them dereference the view
 * models.
 */
package com.fennovik.android1.match.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.vm.CommonMatchVM;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.base.BaseESportsActivity;
import com.fennovik.android1.match.constant.PositionEnum;
import com.fennovik.android1.match.model.PlayerDetailInfoData;
import com.fennovik.android1.match.model.TeamtournamentBean;
import com.pelrorex.android1.match.vm.CompetitionTeamVM;
import com.fennovik.android1.match.widget.PlayerBasicsDataLayout;
import com.fennovik.android1.match.widget.PlayerCommonHeroLayout;
import com.fennovik.android1.match.widget.PlayerExtHeaderLayout;
import com.fennovik.android1.match.widget.PlayerMatchHistoryLayout;
import com.fennovik.android1.common.utils.ScreenUtils;
import com.player.util.ToastUtils;
import com.scorenet.sncomponent.customimageviewlib.CustomImageView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/MATCH/PlayerDetailActivity")
public class PlayerDetailActivity extends BaseESportsActivity {

    //传输类型
    private int matchType;
    //球员id
    private String playerId;
    //战队id
    private String teamId;
    //赛事id
    private String tournamentId;

    private ImageView backButton, collectionIcon;
    private ImageView teamLogo, countryLogo;
    private TextView titleText, subtitleText, siteText, teamNameText;
    private CustomImageView playerLogo, titlePlayerLogo;
    private View titleLine;
    private AppBarLayout appBarLayout;
    private LinearLayout playerHeaderLayout;
    private Toolbar toolbar;
    private PlaceholderView placeholderView;
    private PlayerExtHeaderLayout extHeaderLayout;
    private PlayerBasicsDataLayout basicsDataLayout;
    private PlayerCommonHeroLayout commonHeroLayout;
    private PlayerMatchHistoryLayout matchHistoryLayout;

    private CompetitionTeamVM competitionTeamVM;
    private CommonMatchVM commonMatchVM;
    /**
     * Latest player info; null until the first playerInfo success, so both follow paths check it
     * before sending.
     */
    private PlayerDetailInfoData playerDetailInfo;

    /**
     * Tournaments from loadTournaments, kept at the same indexes as tournamentNames.
     */
    private List<TeamtournamentBean> tournamentList;
    private List<String> tournamentNames = new ArrayList<>();
    /**
     * Set when the follow icon is tapped while logged out; cleared only once the request is
     * actually sent, so the tap survives until the info has loaded.
     */
    private boolean pendingFollow = false;

    /**
     * Page argument sent with every loadPlayerInfo call; starts at 1 and is changed only by the
     * "all" branch of onSelectTournament.
     */
    private int pageIndex = 1;

    /**
     * Replays a follow tap made before login. The direction comes from playerDetailInfo (follow
     * when isFollow is 0, unfollow otherwise), so if the info has not loaded yet nothing is sent
     * and the flag stays set.
     */
    private void performPendingFollow() {
        if (pendingFollow) {
            if (playerDetailInfo != null) {
                commonMatchVM.loadStatusFour(playerId, matchType, playerDetailInfo.isFollow == 0);
                pendingFollow = false;
            }
        }
    }

    /**
     * 登录成功状态
     */
    private void onLoginSuccess(Boolean isLogin) {
        // The Boolean payload is ignored; the replay is posted 800 ms later on the header view's
        // queue.
        playerHeaderLayout.postDelayed(this::performPendingFollow, 800);
    }

    /**
     * 返回上页面
     */
    private void onBackClick(View v) {
        finish();
    }

    /**
     * 关注/取消关注
     */
    private void onFollowClick(View v) {
        // Logged-out taps open login and remember the request instead of sending it;
        // onLoginSuccess picks it up.
        if (!LoginManager.isLoggedIn()) {
            RouterIntent.openLoginRegister(getActivity());
            pendingFollow = true;
            return;
        }
        if (playerDetailInfo == null) return;
        // isFollow 0 means not followed, so true asks to follow; the icon flips only when
        // statusFour reports success.
        commonMatchVM.loadStatusFour(playerId, matchType, playerDetailInfo.isFollow == 0);
    }

    /**
     * 头部滑动相应事件
     */
    private void onAppBarOffsetChanged(AppBarLayout ab, int verticalOffset) {
        // value is the collapse fraction, 0 expanded and 1 fully collapsed; e.g. offset -150 with
        // a range of 300 gives 0.5, so the large title is at 0.5 alpha and the small title, logo
        // and line at 0.25. The compact items jump from 0.5 to full opacity only at full collapse.
        float value = Math.abs(verticalOffset) / (float) ab.getTotalScrollRange();
        titleText.setAlpha(1 - value);
        if (value == 1) {
            subtitleText.setAlpha(1);
            titlePlayerLogo.setAlpha(1);
            titleLine.setAlpha(1);
        } else {
            subtitleText.setAlpha(value / 2);
            titlePlayerLogo.setAlpha(value / 2);
            titleLine.setAlpha(value / 2);
        }
    }

    /**
     * pageIndex 选择赛事
     * return 操作结果true false
     */
    private boolean onSelectTournament(boolean isAll, int position, String date) {
        // "All" clears the tournament filter; position -1 maps to page 1, otherwise page is
        // position + 1, e.g. position 2 loads page 3.
        if (isAll) {
            tournamentId = "";
            pageIndex = position == -1 ? 1 : position + 1;
            showDialogLoading();
            competitionTeamVM.loadPlayerInfo(matchType, playerId, teamId, tournamentId, pageIndex);
            return true;
        } else {
            if (tournamentNames == null || tournamentNames.isEmpty()) {
                showToastMsgShort("暂无数据");
                return false;
            }
            // Hands the collected names to the picker before the position is checked.
            extHeaderLayout.setDataList(tournamentNames);
            if (tournamentList == null || tournamentList.isEmpty() || tournamentList.size() <= position) {
                showToastMsgShort("暂无数据");
                return false;
            } else {
                // -1 means the first tournament; the size check above runs before this mapping, so
                // -1 passes whenever the list is non-empty.
                position = position == -1 ? 0 : position;
                TeamtournamentBean tournamentBean = tournamentList.get(position);
                // A tournamentId of 0 is treated as missing, and the selection is rejected without
                // a request.
                if (tournamentBean != null && tournamentBean.tournamentId != 0) {
                    tournamentId = String.valueOf(tournamentBean.tournamentId);
                    showDialogLoading();
                    competitionTeamVM.loadPlayerInfo(matchType, playerId, teamId, tournamentId, pageIndex);
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * Fills the header from playerDetailInfo, so it must run after that field is set. CS shows
     * only the name and hides the position text; other games show "name/position", with the label
     * looked up using a LOL flag.
     */
    private void bindPlayerInfo() {
        titleText.setText(playerDetailInfo.playerName);
        ImgLoadUtil.loadThumbnailImage(this, playerDetailInfo.playerPicUrl, playerLogo);
        ImgLoadUtil.loadThumbnailImage(this, playerDetailInfo.playerPicUrl, titlePlayerLogo);
        ImgLoadUtil.loadIconImage(this, playerDetailInfo.teamLogo, teamLogo);
        ImgLoadUtil.loadThumbnailImage(this, playerDetailInfo.countryLogo, countryLogo);
        // Prefers the team alias and falls back to the full team name when the alias is empty.
        teamNameText.setText(TextUtils.isEmpty(playerDetailInfo.aliasTeam) ? playerDetailInfo.fullNameTeam : playerDetailInfo.aliasTeam);
        if (matchType == MatchEnum.CS.code) {
            siteText.setVisibility(View.GONE);
            subtitleText.setText(playerDetailInfo.playerName);
        } else {
            subtitleText.setText(playerDetailInfo.playerName + "/" +
                PositionEnum.typeOfValue(StringParser.parseInt(playerDetailInfo.position), matchType == MatchEnum.LOL.code));
            siteText.setText(PositionEnum.typeOfValue(StringParser.parseInt(playerDetailInfo.position), matchType == MatchEnum.LOL.code));
        }
        collectionIcon.setSelected(playerDetailInfo.isFollow == 1);
    }


    /**
     * Opens the page only when both ids parse to a non-zero integer; otherwise it shows a "no
     * data" toast. The extras use the same keys getIntentData reads.
     */
    public static void start(Context context, int type, String playerId, String teamId) {
        if (context == null) return;
        if (StringParser.parseInt(playerId) == 0 || StringParser.parseInt(teamId) == 0) {
            ToastUtils.showToast(context, "暂无数据");
            return;
        }
        Intent intent = new Intent(context, PlayerDetailActivity.class);
        intent.putExtra("matchType", type);
        intent.putExtra("playerId", playerId);
        intent.putExtra("teamId", teamId);
        context.startActivity(intent);
    }


    @Override
    protected void bindViewEvents() {
        backButton.setOnClickListener(this::onBackClick);
        collectionIcon.setOnClickListener(this::onFollowClick);
        // The cast picks the OnOffsetChangedListener overload for the method reference.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onAppBarOffsetChanged);
        //ExtHeaderLayout
        extHeaderLayout.setOnSelectListener(this::onSelectTournament);
    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) return;
        // A missing matchType falls back to DOTA; ids stay null when absent.
        matchType = intent.getIntExtra("matchType", MatchEnum.DOTA.code);
        playerId = intent.getStringExtra("playerId");
        teamId = intent.getStringExtra("teamId");
    }

    @Override
    public int getLayoutId() {
        return R.layout.c_7;
    }

    @Override
    protected void initData() {
        placeholderView.showLoading();
        // tournamentId is still null and pageIndex is 1 on this first load; the tournament list is
        // fetched separately and only feeds the picker.
        competitionTeamVM.loadPlayerInfo(matchType, playerId, teamId, tournamentId, pageIndex);
        competitionTeamVM.loadTournaments(matchType, teamId);
    }

    @Override
    protected void initVM() {
        competitionTeamVM = getViewModel(CompetitionTeamVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findView(R.id.iv_match_back);
        titleLine = findView(R.id.view_title_line);
        collectionIcon = (ImageView) findView(R.id.iv_match_collection);
        teamLogo = (ImageView) findView(R.id.iv_player_team);
        countryLogo = (ImageView) findView(R.id.iv_player_country);
        titleText = (TextView) findView(R.id.tv_title);
        subtitleText = (TextView) findView(R.id.tv_title2);
        titlePlayerLogo = (CustomImageView) findView(R.id.iv_title_player_logo);
        playerHeaderLayout = (LinearLayout) findView(R.id.ll_player_header);
        siteText = (TextView) findView(R.id.tv_player_site);
        teamNameText = (TextView) findView(R.id.tv_team_name);
        playerLogo = (CustomImageView) findView(R.id.iv_player_logo);
        appBarLayout = (AppBarLayout) findView(R.id.app_bar_layout);
        toolbar = (Toolbar) findView(R.id.toolbar);
        placeholderView = (PlaceholderView) findView(R.id.pv_placeholder);
        extHeaderLayout = (PlayerExtHeaderLayout) findView(R.id.extHeaderLayout);
        basicsDataLayout = (PlayerBasicsDataLayout) findView(R.id.player_basics_data_view);
        commonHeroLayout = (PlayerCommonHeroLayout) findView(R.id.player_common_hero_view);
        matchHistoryLayout = (PlayerMatchHistoryLayout) findView(R.id.player_match_history_view);

        ImmersionBar.q0(this)
            .k0(false)
            .i(false)
            .i0(R.color.transparent)
            .Q(R.color.white)
            .S(true).H();

        int statusBarHeight = ImmersionBar.A(this);
        int width = ScreenUtils.getScreenWidth(getActivity());
        // Header height keeps a 15:8 width-to-height ratio, truncating first: width 1080 gives
        // 1080/15 = 72, times 8 = 576, plus statusBarHeight.
        int height = width / 15 * 8;

        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        // Moves the toolbar down by the same statusBarHeight that is added to the header height.
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(layoutParams);

        // CollapsingToolbarLayout params extend FrameLayout's, so the cast result can be held as
        // FrameLayout params.
        FrameLayout.LayoutParams barLayoutParams = (CollapsingToolbarLayout.LayoutParams) playerHeaderLayout.getLayoutParams();
        barLayoutParams.width = width;
        barLayoutParams.height = statusBarHeight + height;
        playerHeaderLayout.setLayoutParams(barLayoutParams);

    }

    @Override
    protected void observeEvent() {
        // Login success from elsewhere drives the pending-follow replay; with this activity as
        // owner, delivery follows its lifecycle.
        LiveEventBus.get("USER_LOGIN_SUCCESS", Boolean.class)
            .observe(this, this::onLoginSuccess);
    }

    @Override
    protected void initExtraViews() {
        // Success and error both close the dialog loading started by the picker and the
        // placeholder loading started in initData.
        competitionTeamVM.playerInfo.observe(this, new LiveDataObserver<PlayerDetailInfoData>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                hideDialogLoading();
                placeholderView.hideLoading();
                showToastMsgShort("" + msg);
            }

            @Override
            public void onSuccess(PlayerDetailInfoData data) {
                hideDialogLoading();
                placeholderView.hideLoading();
                // A null payload becomes an empty info object, so binding and the follow toggle
                // always have a non-null target.
                if (data == null) {
                    data = new PlayerDetailInfoData();
                }
                playerDetailInfo = data;
                bindPlayerInfo();

                basicsDataLayout.bindData(data, matchType);
                commonHeroLayout.bindData(data, matchType);
                matchHistoryLayout.setData(data);
            }
        });

        competitionTeamVM.tournaments.observe(this, new LiveDataObserver<List<TeamtournamentBean>>() {
            @Override
            public void onSuccess(List<TeamtournamentBean> data) {
                tournamentList = data;
                if (data != null && data.size() > 0) {
                    for (TeamtournamentBean bean : data) {
                        // Names are appended in list order, so a picker index points at the same
                        // entry in tournamentList.
                        tournamentNames.add(bean.tournamentName);
                    }
                }
            }
        });

        commonMatchVM.statusFour.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String data) {
                // Flips isFollow between 0 and 1: |1-0| = 1 and |1-1| = 0; the toast and icon then
                // show the new state.
                playerDetailInfo.isFollow = Math.abs(1 - playerDetailInfo.isFollow);
                ToastUtils.showToast(playerDetailInfo.isFollow == 1 ? "关注成功" : "取消关注成功");
                collectionIcon.setSelected(playerDetailInfo.isFollow == 1);
            }
        });
    }
}
