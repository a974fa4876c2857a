/*
 * Lists a team's player transfers for one year at a time. initData asks the view model for the
 * team's years; the first year becomes the selected one and triggers a transfer load. Each
 * transfer result is flattened into a single adapter list, with a header row before the incoming
 * players and another before the outgoing ones. The year dialog takes season objects, so the int
 * years are wrapped as seasons carrying only their year text, and a pick is parsed back into an
 * int before reloading.
 */
package com.fennovik.android1.score.ui.match.score.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.api.data.MatchLibTeamSeason;
import com.fennovik.android1.baselib.api.data.PlayerTransferIn;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.dialog.TeamSeasonSelectDialog;
import com.fennovik.android1.score.ui.match.score.adapter.MatchLibTeamDetailTransferAdapter;
import com.fennovik.android1.score.ui.match.score.presenter.MatchLibTeamDetailVM;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 转会界面
 */
@Route(path = "/ACTIVITY/MatchLibTeamDetailTrans")
public class MatchLibTeamDetailTransferActivity extends BaseRefreshActivity {
  /**
   * A separate view model instance, created in initVM, supplies both the year list and the
   * transfer data.
   */
  MatchLibTeamDetailVM viewModel;
  RecyclerView recyclerView;
  MatchLibTeamDetailTransferAdapter adapter;
  int teamId;
  int sportId;
  String logoUrl;
  /**
   * Null until the year load returns, which showYearDialog checks for.
   */
  List<Integer> yearList;
  /**
   * Set from the first loaded year and from each pick in the dialog, so the dialog marks the
   * year shown.
   */
  int selectedYear;

  private void onBackClick(View view) {
    finish();
  }

  /**
   * Only a non-empty list selects a year. Its first entry is shown, stored and loaded, so an empty
   * list leaves the empty page in place.
   */
  private void onSeasonsLoaded(LiveDataResult<List<Integer>> result) {
    yearList = result.getData();
    if (yearList.size() > 0) {
      ((TextView) findView(R.id.tv_session)).setText(String.valueOf(yearList.get(0)));
      selectedYear = yearList.get(0);
      viewModel.loadPlayerTransfer(teamId, selectedYear, sportId);
    }

  }


  private void onSeasonClick(View view) {
    showYearDialog(yearList);
  }

  /**
   * The year text was built by String.valueOf in showYearDialog, so parseInt reverses it: 5
   * becomes "5" and then 5 again.
   */
  private void onYearPicked(MatchLibTeamSeason year) {
    if (year == null) return;
    ((TextView) findView(R.id.tv_session)).setText(year.getYear());
    selectedYear = Integer.parseInt(year.getYear());
    viewModel.loadPlayerTransfer(teamId, selectedYear, sportId);
  }

  private void showYearDialog(List<Integer> years) {
    if (years == null || years.isEmpty()) return;
    TeamSeasonSelectDialog dialog = new TeamSeasonSelectDialog();
    List<MatchLibTeamSeason> seasonList = new ArrayList<>();
    for (int i = 0; i < years.size(); i++) {
      MatchLibTeamSeason season = new MatchLibTeamSeason();
      season.setYear(String.valueOf(years.get(i)));
      seasonList.add(season);
    }
    // A fresh season with only the current year set, so the dialog receives the selection as the
    // same kind of object as its list entries.
    MatchLibTeamSeason selectedSeason = new MatchLibTeamSeason();
    selectedSeason.setYear(String.valueOf(selectedYear));
    dialog.setTeamSeasons(seasonList)
      .setSelectedTeamSeason(selectedSeason)
      .setSeasonSelectListener(this::onYearPicked)
      .showDialog(getSupportFragmentManager());
  }

  /**
   * Reads the platform status_bar_height dimension and returns 0 when the resource is not found.
   */
  public int getStatusBarHeight() {
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    int height = 0;
    if (resourceId > 0) {
      height = getResources().getDimensionPixelSize(resourceId);
    }
    return height;
  }

  @Override
  protected void bindEvent() {
    findView(R.id.im_back).setOnClickListener(this::onBackClick);
    ImgLoadUtil.loadImageWithoutFade(mContext, logoUrl, findView(R.id.im_logo));
    viewModel.seasonIds.observe(this, this::onSeasonsLoaded);
    viewModel.playerTransfer.observe(this, result -> {
      // A result with no data, or with both lists empty, changes nothing; the earlier list and the
      // loading state stay as they were.
      if (result.getData() != null && (result.getData().getInList().size() > 0 || result.getData().getOutList().size() > 0)) {
        hidePageLoading();
        List<PlayerTransferIn> transferInList = new LinkedList<>();
        if (result.getData().getInList().size() > 0) {
          // Header rows use UIType 1, with TransferType 1 for incoming and 2 for outgoing, and
          // carry that side's total fee and unit. For example, two incoming players and one
          // outgoing give: header, in, in, header, out.
          PlayerTransferIn transfer = new PlayerTransferIn();
          transfer.setUIType(1);
          transfer.setTransferType(1);
          transfer.setTransferFeeUnit(result.getData().getInTransferFeeUnit());
          transfer.setTransferFee(result.getData().getInTransferFee());
          transferInList.add(transfer);
          transferInList.addAll(result.getData().getInList());
        }
        if (result.getData().getOutList().size() > 0) {
          PlayerTransferIn transfer = new PlayerTransferIn();
          transfer.setUIType(1);
          transfer.setTransferType(2);
          transfer.setTransferFee(result.getData().getOutTransferFee());
          transfer.setTransferFeeUnit(result.getData().getOutTransferFeeUnit());
          transferInList.add(transfer);
          transferInList.addAll(result.getData().getOutList());
        }
        adapter.setNewData(transferInList);
      }
    });
    // The year label and the button open the same dialog.
    findView(R.id.tv_session).setOnClickListener(this::onSeasonClick);
    findView(R.id.tv_sesion_button).setOnClickListener(view -> showYearDialog(yearList));
  }

  @Override
  protected void getIntentData() {
    if (getIntent() != null) {
      // Missing extras default to 1 for both team and sport; the logo may be null.
      teamId=getIntent().getIntExtra("teamId", 1);
      logoUrl = getIntent().getStringExtra("logo");
      sportId = getIntent().getIntExtra("sportId", 1);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_match_lib_team_detail_transfer;
  }

  @Override
  public PlaceholderView getPlaceholderView() {
    return findView(R.id.pv_match_lib_placeholder);
  }

  @Override
  protected void initData() {
    viewModel.loadSeasonIds(teamId, sportId);
  }

  @Override
  protected void initImmersionBar() {
    // Runs the base setup first, then applies this screen's own bar settings on top.
    super.initImmersionBar();
    ImmersionBar.with(this)
      .i0(getStatusBarColor())
      .i0(R.color.transparent)
      .Q(com.fennovik.android1.baselib.R.color.transparent)
      .H();
  }

  @Override
  public void initVM() {
    viewModel = new MatchLibTeamDetailVM(getApplication(), this, getSupportFragmentManager());
  }

  @Override
  protected void initView() {
    recyclerView = findView(R.id.rc_data);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    // Starts with no data, and the empty page shows until a transfer list arrives.
    adapter = new MatchLibTeamDetailTransferAdapter(null);
    recyclerView.setAdapter(adapter);
    showPageEmpty("");
    // A positive status bar height becomes the container's top margin, pushing the content below
    // the status bar; a height of 0 leaves the layout untouched.
    int statusBarHeight = getStatusBarHeight();
    if (statusBarHeight > 0) {
      LinearLayout container = findView(R.id.container);
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container
        .getLayoutParams();
      params.setMargins(0, statusBarHeight, 0, 0);
      container.setLayoutParams(params);
    }

  }
}
