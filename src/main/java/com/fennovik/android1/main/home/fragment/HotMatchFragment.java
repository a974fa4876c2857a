/*
 * Shows a pull-to-refresh, two-span grid of hot matches: a recommendation block, then sections for
 * live matches and for football, basketball, tennis and baseball fixtures, each led by a jump-link
 * header. initView must run first, because it creates the adapter over the shared dataItems list.
 * initData, retryLoad and a pull refresh all end in loadMatches, whose callback feeds showMatches
 * or the page's empty and error states. showMatches rebuilds the rows and swaps them into
 * dataItems, which both the adapter and the span lookup read. Tapping a row opens a live room or a
 * match, and a header click posts its section number on the event bus.
 */
package com.fennovik.android1.main.home.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.live.data.entity.HotMatchEntity;
import com.fennovik.android1.baselib.data.live.data.entity.MatchLiveEntity;
import com.fennovik.android1.baselib.data.live.data.itemdata.HotMatchDataItem;
import com.fennovik.android1.baselib.data.live.data.itemdata.JumpLinkItem;
import com.fennovik.android1.baselib.data.live.data.response.HotMatchResponse;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.ui.adapter.HotMatchItemQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HotMatchFragment extends BaseLiveFragment {
  private LiveHttpApi httpApi = new LiveHttpApi();
  private SmartRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private HotMatchItemQuickAdapter adapter;
  /**
   * The same list instance is handed to the adapter in initView and indexed by the span lookup, so
   * it is refilled in place and never reassigned.
   */
  private List<HotMatchDataItem> dataItems = new ArrayList<HotMatchDataItem>();

  @Override
  public void retryLoad() {
    super.retryLoad();
    // Unlike a pull refresh, a retry shows the full-page loading state before requesting.
    showPageLoading();
    loadMatches();
  }

  /**
   * Builds rows in a fixed order: recommendations as one item, then, for each non-empty section, a
   * header item followed by one item per entity; null or empty sections add nothing. A null
   * response empties the adapter instead, but loadMatches never passes null, so only other callers
   * reach that branch.
   */
  public void showMatches(HotMatchResponse matchResponse) {
    if (matchResponse == null) {
      adapter.getData().clear();
      adapter.notifyDataSetChanged();
      return;
    }
    // This local list shadows the field; rows are collected here first and copied into the field
    // at the end.
    List<HotMatchDataItem> dataItems = new ArrayList<>();
    if (matchResponse.recommendInfoList != null && matchResponse.recommendInfoList.size() > 0) {
      dataItems.add(new HotMatchDataItem(1, 2, matchResponse.recommendInfoList));
    }
    if (matchResponse.matchLiveList != null && matchResponse.matchLiveList.size() > 0) {
      dataItems.add(new HotMatchDataItem(2, 2, JumpLinkItem.createMatchLiveJump(new MyOnClickListener(1))));
      // liveCount is the list size right after the header, which is the index the section's first
      // entity will take. With recommendations present, the header lands at 1 and every live item
      // gets 2.
      int liveCount = dataItems.size();
      for (MatchLiveEntity matchLiveEntity : matchResponse.matchLiveList) {
        dataItems.add(new HotMatchDataItem(liveCount, 3, 1, matchLiveEntity));
      }
    }
    // Each sport section repeats the same pattern with its own header and listener type (2
    // football, 3 basketball, 4 tennis, 5 baseball), so a new sport needs a new block here plus a
    // matching type.
    if (matchResponse.footballMatch != null && matchResponse.footballMatch.size() > 0) {
      dataItems.add(new HotMatchDataItem(2, 2, JumpLinkItem.createFootballMatchJump(new MyOnClickListener(2))));
      int liveCount = dataItems.size();
      for (HotMatchEntity matchLiveEntity : matchResponse.footballMatch) {
        dataItems.add(new HotMatchDataItem(liveCount, 4, 1, matchLiveEntity));
      }
    }
    if (matchResponse.basketballMatch != null && matchResponse.basketballMatch.size() > 0) {
      dataItems.add(new HotMatchDataItem(2, 2, JumpLinkItem.createBasketballMatchJump(new MyOnClickListener(3))));
      int liveCount = dataItems.size();
      for (HotMatchEntity matchLiveEntity : matchResponse.basketballMatch) {
        dataItems.add(new HotMatchDataItem(liveCount, 4, 1, matchLiveEntity));
      }
    }
    if (matchResponse.tennisMatch != null && matchResponse.tennisMatch.size() > 0) {
      dataItems.add(new HotMatchDataItem(2, 2, JumpLinkItem.createTennisMatchJump(new MyOnClickListener(4))));
      int liveCount = dataItems.size();
      for (HotMatchEntity matchLiveEntity : matchResponse.tennisMatch) {
        dataItems.add(new HotMatchDataItem(liveCount, 4, 1, matchLiveEntity));
      }
    }
    if (matchResponse.baseballMatch != null && matchResponse.baseballMatch.size() > 0) {
      dataItems.add(new HotMatchDataItem(2, 2, JumpLinkItem.createBaseballMatchJump(new MyOnClickListener(5))));
      int liveCount = dataItems.size();
      for (HotMatchEntity matchLiveEntity : matchResponse.baseballMatch) {
        dataItems.add(new HotMatchDataItem(liveCount, 4, 1, matchLiveEntity));
      }
    }
    // The field list is changed only after the whole set is built, and then all rows are redrawn
    // at once.
    this.dataItems.clear();
    this.dataItems.addAll(dataItems);
    adapter.notifyDataSetChanged();
  }

  /**
   * Pages are the views themselves: instantiateItem returns the added view as the page key, which
   * is why isViewFromObject compares by identity.
   */
  class MyPagerAdapter extends PagerAdapter {
    private List<View> views;
    private List<String> titles;

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
      collection.removeView(views.get(position));
    }

    @Override
    public int getCount() {
      return views.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
      collection.addView(views.get(position));
      return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
      return arg0 == arg1;
    }

  }

  @Override
  protected void bindEvent() {
    super.bindEvent();
    // A pull refresh reloads without the full-page loading state.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadMatches();
      }
    });
    refreshLayout.F(false);
    // Retry from the error placeholder goes through initData, which shows page loading before the
    // request.
    placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        initData();
      }
    });
  }

  public void loadMatches() {
    addDisposable(httpApi.getRoomIndex(new LifecycleCallback<HotMatchResponse>(getActivity()) {
      @Override
      public void onSuccess(HotMatchResponse moduleEntities) {
        // Both outcomes first end the refresh and hide page loading, so the loading view is never
        // left shown.
        refreshLayout.p();
        hidePageLoading();
        // A null body is shown as the empty page; content is shown only after showMatches has
        // rebuilt the rows.
        if (moduleEntities != null) {
          showMatches(moduleEntities);
          placeholderView.showContent();
        } else {
          showPageEmpty("");
        }
      }

      @Override
      public void onFailed(int errorCode, String errorMsg) {
        refreshLayout.p();
        hidePageLoading();
        // On failure the old rows are dropped, so the empty or error page does not sit over stale
        // data. Error code 200 is treated as an empty result rather than an error, and its message
        // is discarded.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        if (errorCode == 200) {
          showPageEmpty("");
        } else {
          showPageError(errorMsg);
        }
      }
    }));
  }

  @Override
  public int getLayoutId() {
    return R.layout.m_f;
  }

  @Override
  protected void initData() {
    super.initData();
    showPageLoading();
    loadMatches();
  }

  @Override
  protected void initView() {
    super.initView();
    refreshLayout = findView(R.id.smartRefreshLayout);
    recyclerView = findView(R.id.recyclerView);
    refreshLayout.R(createRefreshHeader());
    refreshLayout.P(createRefreshFooter());
    adapter = new HotMatchItemQuickAdapter(getContext(), dataItems);
    // Two spans per row; each item's own getSpanSize decides how many of them it fills.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
    recyclerView.setLayoutManager(layoutManager);
    adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
      @Override
      public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
        // Looked up in dataItems by adapter position, so this list must stay in step with the
        // adapter's data.
        return dataItems.get(position).getSpanSize();
      }
    });
    recyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 is ignored, as are clicks whose view is not itemLayout and rows whose payload
        // is neither a live match nor a match entity, such as headers.
        if (position > 0) {
          if (view.getId() == R.id.itemLayout) {
            HotMatchDataItem item = (HotMatchDataItem) adapter.getItem(position);
            if (item != null && item.getData() instanceof MatchLiveEntity) {
              MatchLiveEntity data = (MatchLiveEntity) item.getData();
              LiveParams liveParams = new LiveParams(data.getAnchorId());
              LiveLauncher.launch(getActivity(), liveParams);
            } else if (item != null && item.getData() instanceof HotMatchEntity) {
              HotMatchEntity data = (HotMatchEntity) item.getData();
              // The sport id arrives as a string; Integer.parseInt throws NumberFormatException if
              // it is not a plain integer.
              openMatch(data.getMatchId(), Integer.parseInt(data.getSportId()));
            }
          }
        }
      }
    });
  }


  /**
   * Section header listener: posts its type number, 1 for live matches through 5 for baseball as
   * set in showMatches, on the KEY_LiveMainEvent channel.
   */
  class MyOnClickListener implements View.OnClickListener {
    private int type;

    public MyOnClickListener(int type) {
      this.type = type;
    }

    @Override
    public void onClick(View view) {
      LiveEventBus.get("KEY_LiveMainEvent").post(type);
    }
  }

}
