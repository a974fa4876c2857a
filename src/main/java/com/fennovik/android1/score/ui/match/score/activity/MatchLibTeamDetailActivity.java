/*
 * Shows one team's detail page. The team and sport ids come from the intent, and initData then
 * asks the view model for the team's base info and its seasons. Base info fills the header and the
 * follow button. The season list picks a season and only then builds the four tabs, so every tab
 * fragment is created with teamId, seasonId and sportId already set. Picking another season in the
 * dialog updates the activity's season fields and calls initDataExt on every tab fragment, and
 * public getters expose the current season and the view model. Collapsing the app bar cross-fades
 * the large header into the compact title bar.
 */
package com.fennovik.android1.score.ui.match.score.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.api.data.MatchLibTeamBaseInfo;
import com.fennovik.android1.baselib.api.data.MatchLibTeamSeason;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.fennovik.android1.score.ui.match.score.fragment.MatchLibTeamDetailDataBasketBallFragment;
import com.fennovik.android1.score.ui.match.score.fragment.MatchLibTeamDetailDataFooterBallFragment;
import com.fennovik.android1.score.ui.match.score.fragment.MatchLibTeamDetailInfoFragment;
import com.fennovik.android1.score.ui.match.score.fragment.MatchLibTeamDetailLineupBasketBallFragment;
import com.fennovik.android1.score.ui.match.score.fragment.MatchLibTeamDetailLineupFooterBallFragment;
import com.fennovik.android1.score.ui.match.score.fragment.MatchLibTeamDetailScheduleFragment;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队详情
 */
@Route(path = "/SCORE/MatchLibDetailTeamActivity")
public class MatchLibTeamDetailActivity extends BaseRefreshActivity {

  /**
   * Set once from the intent and passed to every view model call and tab fragment.
   */
  public int teamId;
  /**
   * Null until the season list arrives, then holds the chosen season's getSeasonIdArray value; it
   * is replaced on each season pick.
   */
  public String seasonId;
  /**
   * Chooses between the football and the other fragment variants for the data and lineup tabs, and
   * picks the header artwork.
   */
  public int sportId;
  //当前tab位置
  private int currentTab = 0;
  /**
   * Cleared and refilled in place rather than replaced, so the list the season click hands to the
   * dialog is always this same object.
   */
  private List<MatchLibTeamSeason> seasons = new ArrayList<>();
  private MatchLibTeamSeason selectedSeason = null;
  /**
   * UI
   */
  public ViewPager viewPager;
  private ImageView matchBgImage;
  private SlidingTabLayout tabLayout;
  private ImageView backIcon;
  private ImageView detailIcon;
  private LinearLayout attentionLayout;
  private ImageView attentionIcon;
  private LinearLayout topRoot;
  public TextView cnNameText;
  public TextView enNameText;
  public TextView teamNumText;
  public TextView playerNumText;
  public TextView worthText;
  public TextView attentionText;
  public TextView seasonNameText;
  private LinearLayout seasonLayout;
  private AppBarLayout appBarLayout;
  private RelativeLayout titleBar;
  private ImageView detailTitleIcon;
  public TextView leagueNameText;
  private FrameLayout rootLayout;
  private PlaceholderView placeholderView;
  /**
   * Mirrors the button as last shown; the click handler reads it to choose between postTeamAction
   * and postTeamFollow.
   */
  private boolean followed = false;

  private MatchLibTeamDetailVM viewModel;

  /**
   * Builds the pages in a fixed order: overview, schedule, data, lineup. Index 0 must stay the
   * MatchLibTeamDetailInfoFragment because the season observer casts page 0 to that type. Runs on
   * each successful season load and installs a fresh adapter each time.
   */
  private void initTabs() {
    List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();

    tabTitles.add("概况");
    fragments.add(MatchLibTeamDetailInfoFragment.newInstance(teamId, seasonId, sportId));

    tabTitles.add("赛程");
    fragments.add(MatchLibTeamDetailScheduleFragment.newInstance(teamId, seasonId, sportId));

    tabTitles.add("数据");
    if (sportId == Constants.SportType.FOOTBALL) {
      fragments.add(MatchLibTeamDetailDataFooterBallFragment.newInstance(teamId, seasonId, sportId));
    } else {
      fragments.add(MatchLibTeamDetailDataBasketBallFragment.newInstance(teamId, seasonId, sportId));
    }

    tabTitles.add("阵容");
    fragments.add(sportId == Constants.SportType.FOOTBALL ? MatchLibTeamDetailLineupFooterBallFragment.newInstance(teamId, seasonId, sportId) : MatchLibTeamDetailLineupBasketBallFragment.newInstance(teamId, seasonId, sportId));

    // Titles pair with fragments by index; if the counts ever differ, no adapter is installed and
    // the pager stays empty.
    if (tabTitles.size() != fragments.size()) {
      return;
    }

    viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments));
    // With four pages and a limit of four, the pager keeps every page alive instead of destroying
    // and recreating off-screen ones.
    viewPager.setOffscreenPageLimit(fragments.size());
    tabLayout.t(viewPager, tabTitles);
    // currentTab is never changed from its initial 0, so a rebuild always returns to the overview
    // page.
    viewPager.setCurrentItem(currentTab);
  }

  @Override
  protected void getIntentData() {
    if (getIntent() != null) {
      // The sport defaults to football when the extra is missing.
      sportId = getIntent().getIntExtra("sportId", Constants.SportType.FOOTBALL);
      // teamId may arrive as a string or an int extra. A non-empty string such as "42" is parsed
      // with 1 as the fallback argument; otherwise the int extra is read, defaulting to 1.
      String id = getIntent().getStringExtra("teamId");
      if (StringUtils.isEmpty(id)) {
        teamId = getIntent().getIntExtra("teamId", 1);
      } else {
        teamId = StringParser.parseInt(id, 1);
      }
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_match_lib_team_detail;
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return placeholderView;
  }

  @Override
  protected void initData() {
    // Both loads start together; the header depends only on the first, and the tabs only on the
    // second.
    viewModel.loadTeamBaseInfo(teamId, sportId);
    viewModel.loadTeamSeasons(teamId, sportId);
  }

  @Override
  protected void initImmersionBar() {
    if (SkinUpdateManager.getInstance().isNightMode()) {
      ImmersionBar.with(this)
        .l0(false, 0.5f)
        .i0(R.color.transparent)
        .Q(com.fennovik.android1.baselib.R.color.transparent)
        .H();
    } else {
      ImmersionBar.with(this)
        .i0(getStatusBarColor())
        .i0(R.color.transparent)
        .Q(com.fennovik.android1.baselib.R.color.transparent)
        .H();
    }
  }

  @Override
  public void initVM() {
    viewModel = new MatchLibTeamDetailVM(getApplication(), this, getSupportFragmentManager());
  }

  @Override
  protected void initView() {
    viewPager = findView(R.id.vp_match_lib_container);
    matchBgImage = findView(R.id.iv_match_bg);
    tabLayout = findView(R.id.stl_match_lib_tab_layout);
    backIcon = findView(R.id.iv_match_lib_back);
    attentionLayout = findView(R.id.ll_match_lib_attention);
    attentionText = findView(R.id.tv_match_lib_attention_text);
    attentionIcon = findView(R.id.iv_match_lib_attention_icon);
    detailIcon = findView(R.id.iv_match_lib_detail_icon);
    cnNameText = findView(R.id.tv_match_lib_detail_cn_name);
    enNameText = findView(R.id.tv_match_lib_detail_en_name);
    teamNumText = findView(R.id.tv_match_lib_detail_team_num);
    playerNumText = findView(R.id.tv_match_lib_detail_player_num);
    worthText = findView(R.id.tv_match_lib_detail_worth);
    appBarLayout = findView(R.id.app_bar_layout);
    topRoot = findView(R.id.ll_match_lib_detail_top_root);
    seasonLayout = findView(R.id.ll_detail_title_season);
    seasonNameText = findView(R.id.tv_detail_title_season_name);
    titleBar = findView(R.id.rl_detail_title);
    detailTitleIcon = findView(R.id.iv_detail_title_icon);
    leagueNameText = findView(R.id.tv_detail_title_league_name);
    rootLayout = findView(R.id.fl_match_lib_detail_root);
    placeholderView = findView(R.id.pv_match_lib_placeholder);

    // The foreground picks the basketball image only for basketball, while the background picks
    // football art only for football. Any other sport id therefore gets the football image over
    // the basketball background.
    matchBgImage.setImageResource(Constants.SportType.BASKETBALL == sportId ? R.drawable.img_team_detail_basketball : R.drawable.img_team_detail_football);
    if(sportId == Constants.SportType.FOOTBALL){
      findView(R.id.iv_match_bg).setBackgroundResource(R.mipmap.bg_team_detail_football);
    }else{
      findView(R.id.iv_match_bg).setBackgroundResource(R.mipmap.bg_team_detail_basketball);
    }
    rootLayout.setBackgroundColor(Color.parseColor("#000099"));

    viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Gives haptic feedback on a page change only; tab position is not tracked here.
        VibratorManager.INSTANCE.vibrate();
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
  }

  @Override
  protected void bindEvent() {
    backIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    attentionText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        // The button flips at once, before any reply: followed teams get postTeamAction and others
        // get postTeamFollow. Because showToast is true, a logged-out user is sent to login
        // instead, and followed keeps its old value.
        if (followed) {
          viewModel.postTeamAction(teamId, sportId);
          updateFollowState(false, true);
        } else {
          viewModel.postTeamFollow(teamId, sportId);
          updateFollowState(true, true);
        }
      }
    });

    seasonNameText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        VibratorManager.INSTANCE.vibrate();
        showSeasonDialog(seasons);
      }
    });

    viewModel.baseInfo.observe(this, new Observer<LiveDataResult<MatchLibTeamBaseInfo>>() {
      @Override
      public void onChanged(LiveDataResult<MatchLibTeamBaseInfo> result) {
        MatchLibTeamBaseInfo data = result.getData();
        // A result without data leaves the header as it is.
        if (data == null) {
          return;
        }
        ImgLoadUtil.loadImageWithoutFade(getContext(), data.getLogoUrl(), detailIcon);
        ImgLoadUtil.loadImageWithoutFade(getContext(), data.getLogoUrl(), detailTitleIcon);
        leagueNameText.setText(data.getCnName());
        enNameText.setText(data.getEnName());
        cnNameText.setText(data.getCnName());
        // Passing false skips both the toast and the login redirect, since this reflects the
        // loaded state rather than a tap.
        updateFollowState(data.isFollowFlag(), false);
      }
    });

    viewModel.teamSeasons.observe(this, new Observer<LiveDataResult<List<MatchLibTeamSeason>>>() {
      @Override
      public void onChanged(LiveDataResult<List<MatchLibTeamSeason>> result) {
        // Both loading indicators are cleared for success and failure alike.
        hideDialogLoading();
        hidePageLoading();
        if (result.isSuccessed()) {
          seasons.clear();
          seasons.addAll(result.getData());
          // An empty list shows the empty page and builds no tabs.
          if (seasons.isEmpty()) {
            showPageEmpty("");
            return;
          }
          // The first entry flagged default-active wins; any later flagged entries are ignored.
          for (MatchLibTeamSeason t : seasons) {
            if (t.isDefaultActive()) {
              selectedSeason = t;
              seasonId = selectedSeason.getSeasonIdArray();
              seasonNameText.setText(selectedSeason.getYear());
              break;
            }
          }
          // Used only if no entry was flagged and no season was chosen earlier. Then the first
          // entry is taken: seasons [A, B] with no flag picks A.
          if (selectedSeason == null && seasons.size() > 0) {
            selectedSeason = seasons.get(0);
            seasonId = selectedSeason.getSeasonIdArray();
            seasonNameText.setText(selectedSeason.getYear());
          }

          initTabs();

          // The overview fragment gets the season id at creation but not the year text, so when it
          // is the current page it is handed the year here.
          if (viewPager.getCurrentItem() == 0) {
            CommonFragmentStateAdapter adapter = (CommonFragmentStateAdapter) viewPager.getAdapter();
            MatchLibTeamDetailInfoFragment fragment = (MatchLibTeamDetailInfoFragment) adapter.getItem(viewPager.getCurrentItem());
            fragment.setSeasonYear(selectedSeason.getYear());
          }
        } else {
          showPageError(result.getErrorMsg());
        }
      }
    });

    appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fraction of the collapse, from 0 (expanded) to 1 (collapsed). With a scroll range of 400
        // and an offset of -200 it is 0.5, so the header shows at 0.5 alpha and the title bar at
        // 0.25.
        float offsetAlpha = (float) Math.abs(verticalOffset) / (float) appBarLayout.getTotalScrollRange();
        topRoot.setAlpha(1 - offsetAlpha);
        // The title bar stays at most half opaque while scrolling and becomes fully opaque only at
        // full collapse.
        if (offsetAlpha != 1) {
          titleBar.setAlpha(offsetAlpha / 2);
        } else {
          titleBar.setAlpha(1);
        }
      }
    });
  }

  @Override
  protected void processClick(View view) {
    // Every click routed here does nothing but show the loading dialog.
    showDialogLoading();
  }

  /**
   * Null picks are ignored. The activity's season fields change before the fragment loop, so
   * anything reading getSeasonId or getSelectedSeason during initDataExt sees the new values.
   * Every page must be a BaseRefreshFragment or the cast fails.
   */
  private void applySeason(MatchLibTeamSeason season) {
    if (season == null) {
      return;
    }
    selectedSeason = season;
    seasonNameText.setText(season.getYear());
    seasonId = season.getSeasonIdArray();

    CommonFragmentStateAdapter adapter = (CommonFragmentStateAdapter) viewPager.getAdapter();
    for (int i = 0; i < adapter.getCount(); i++) {
      BaseRefreshFragment fragment = (BaseRefreshFragment) adapter.getItem(i);
      fragment.initDataExt();
    }
  }

  /**
   * Opens nothing until seasons have loaded; the dialog marks selectedSeason and hands the user's
   * pick to applySeason.
   */
  private void showSeasonDialog(List<MatchLibTeamSeason> seasons) {
    if (seasons == null || seasons.isEmpty()) {
      return;
    }
    TeamSeasonSelectDialog dialog = new TeamSeasonSelectDialog();
    dialog.setTeamSeasons(seasons)
      .setSelectedTeamSeason(selectedSeason)
      .setSeasonSelectListener((season) -> applySeason(season))
      .showDialog(getSupportFragmentManager());
  }

  /**
   * The login check applies only to taps, where showToast is true: a logged-out user is sent to
   * the login route with request code 3000, and no state or view changes. Both branches keep the
   * button visible and clickable and differ only in background, label, text color, icon visibility
   * and toast.
   */
  private void updateFollowState(boolean followed, boolean showToast) {
    if (!LoginManager.isLoggedIn() && showToast) {
      ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(this, 3000);
      return;
    }
    this.followed = followed;
    if (followed) {
      attentionLayout.setVisibility(View.VISIBLE);
      attentionLayout.setClickable(true);
      attentionLayout.setBackground(getDrawable(R.drawable.bg_team_followed));
      attentionText.setText("- 取消");
      attentionText.setTextColor(Color.parseColor("#80ffffff"));
      attentionIcon.setVisibility(View.INVISIBLE);
      if (showToast) {
        ToastUtils.show("关注成功,您将会收到该球队的比赛推送");
      }
    } else {
      attentionLayout.setVisibility(View.VISIBLE);
      attentionLayout.setClickable(true);
      attentionLayout.setBackground(getDrawable(R.drawable.bg_team_follow));
      attentionText.setText("关注");
      attentionText.setTextColor(Color.parseColor("#ffffff"));
      attentionIcon.setVisibility(View.VISIBLE);
      if (showToast) {
        ToastUtils.show("取消关注球队");
      }
    }
  }

  /**
   * Accessors for the current season id, the selected season and the shared view model.
   */
  public String getSeasonId() {
    return seasonId;
  }

  public MatchLibTeamSeason getSelectedSeason() {
    return selectedSeason;
  }

  public MatchLibTeamDetailVM getViewModel() {
    return viewModel;
  }
}
