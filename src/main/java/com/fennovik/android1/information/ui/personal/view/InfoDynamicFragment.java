/*
 * Shows one user's published info items in a pull-to-refresh, paged list and keeps rows in step
 * with app-wide like and comment events. newInstance stores the user id in the arguments, initView
 * reads it and builds the views and the adapter over infoList, bindEvent wires the listeners, and
 * initData creates InfoDynamicPresenter and requests page 1. The presenter answers through the
 * view callbacks (showList, showEmpty, onLoadFailed, setTotal, showLoading), which mutate infoList
 * in place and notify the adapter. Auto-play is created in initData and released when the fragment
 * pauses, is hidden or is destroyed.
 */
package com.fennovik.android1.information.ui.personal.view;

import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.smartrefresh.CustomClassicsFooter;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.ui.community.bean.InfoPlayInfo;
import com.fennovik.android1.information.ui.community.presenter.AutoPlayPresenter;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.fennovik.android1.information.ui.personal.adapter.info.InfoZonePublishAdapter;
import com.fennovik.android1.information.ui.personal.vm.InfoDynamicPresenter;
import com.fennovik.android1.information.ui.personal.vm.ItemPraisePresenter;
import com.fennovik.android1.information.ui.personal.vm.info.InfoPersonalPublishContract;
import com.fennovik.android1.information.utils.ShareTextUitl;
import com.fennovik.android1.information.widget.GoodView;
import com.fennovik.android1.information.widget.listener.OnElementClickListener2;
import com.player.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class InfoDynamicFragment extends BaseRefreshFragment implements InfoPersonalPublishContract.InfoPublishView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private InfoZonePublishAdapter adapter;
    /**
     * Handed to the adapter at construction; each change below is made in place on this list and
     * followed by a notify call.
     */
    private List<InfoNews> infoList = new ArrayList<>();
    private InfoDynamicPresenter presenter;
    private int type;
    private GoodView goodView;
    private PlaceholderView placeholderView;
    private LinearLayout placeholderLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Read from the "personal_user_id" argument in initView; null or empty makes initData stop
     * before any presenter exists.
     */
    private String userId;

    /**
     * Created only in initData after a non-empty user id, so it can be null; each use checks for
     * that.
     */
    private AutoPlayPresenter autoPlayPresenter;

    /**
     * Called on every list result and every failure, so the placeholder container never hides the
     * list after a response.
     */
    private void showListView() {
        placeholderLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    private void setRetryListener() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
    }

    private void bindRefreshListener() {
        // Setting listener
        refreshLayout.O(new OnRefreshLoadMoreListener() {
            @Override
            public void D(@NonNull RefreshLayout refreshLayout) {
                presenter.refresh();
            }

            @Override
            public void B(@NonNull RefreshLayout refreshLayout) {
                presenter.loadMore();
            }
        });
    }

    /**
     * event is a news id posted on "KEY_INFO_LIKE"; the first matching item is marked liked and
     * only its row is redrawn, and with no match nothing changes.
     */
    private void onLikeEvent(String event) {
        if (infoList.size() == 0) {
            return;
        }
        for (int i = 0; i < infoList.size(); i++) {
            InfoNews infoDynamic = infoList.get(i);
            String infoId = infoDynamic.getId();
            if (event.equals(infoId)) {
                infoDynamic.setIsLike(true);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Retry always restarts from page 1.
     */
    private void onRetryClick(View v) {
        presenter.loadData(1);
    }

    /**
     * Posted on "KEY_NEWS_COLLECTION"; the first item whose id matches gets its comment count
     * raised by one, e.g. 4 becomes 5, and only that row is redrawn.
     */
    private void onCommentAdded(String newsId) {
        if (infoList.size() == 0) {
            return;
        }
        for (int i = 0; i < infoList.size(); i++) {
            InfoNews infoDynamic = infoList.get(i);
            String infoId = infoDynamic.getId();
            int commentCount = infoDynamic.getCommentCount();
            if (newsId.equals(infoId)) {
                commentCount++;
                infoDynamic.setCommentCount(commentCount);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * The key written here must match the one initView reads back.
     */
    public static InfoDynamicFragment newInstance(String userId) {
        InfoDynamicFragment fragment = new InfoDynamicFragment();
        Bundle bundle = new Bundle();
        try {
            bundle.putString("personal_user_id", userId);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 统一处理：停止当前视频
     * @param isVisible 当前是否可见
     */
    private void pauseAutoPlay(boolean isVisible) {
        // A visible call does nothing; a hidden one releases the player, and onPause always passes
        // false.
        if (autoPlayPresenter != null && !isVisible) {
            autoPlayPresenter.release();
        }
    }

    @Override
    public void showError(String errorMessage) {
        // Same placeholder and refresh-layout pair as setTotal, without any toast.
        placeholderView.hideLoading();
        refreshLayout.l();
    }

    @Override
    protected RefreshFooter createRefreshFooter() {
        return new CustomClassicsFooter(mContext);
    }

    @Override
    protected void bindEvent() {
        //绑定刷新事件
        bindRefreshListener();
        //设置重试监听
        setRetryListener();
        // showList later calls F(true) once data has arrived.
        refreshLayout.F(false);
        //点赞效果
        ItemPraiseAdapterHelper.bindPublishPraise(adapter, new ItemPraisePresenter(), goodView);
        //点赞
        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, this::onLikeEvent);
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, this::onCommentAdded);

        adapter.setOnElementClickListener(new OnElementClickListener2<InfoNews>() {
            @Override
            public void onElementClick(InfoNews infoDynamic, String clickType, int position, int currentImgPosition, List<String> urlList) {
                try {
                    // Opens the image viewer at the tapped image, using a title truncated from the
                    // content and the share url in two argument positions; any exception is
                    // printed and swallowed.
                    NavigateToDetailUtil.navigateToImageDetail(getContext(), urlList, currentImgPosition, ShareTextUitl.truncateTitle(infoDynamic.getContent()), infoDynamic.getWebShareUrl(), infoDynamic.getContent(), infoDynamic.getWebShareUrl(), infoDynamic.getId(), "1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.setOnPlayItemChildClickListener(new InfoZonePublishAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayClick(int pos) {
                // Forwards the adapter position; before initData has set up auto-play the tap is
                // ignored.
                if (autoPlayPresenter != null) {
                    autoPlayPresenter.playAt(pos);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_7u;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public void showList(List<InfoNews> newsList, int pageNumber) {
        showListView();
        refreshLayout.J(true);
        refreshLayout.F(true);
        if (pageNumber <= 1) {
            infoList.clear();
        }
        if (newsList != null && newsList.size() > 0) {
            int size = newsList.size();
            for (int i = 0; i < size; i++) {
                InfoNews news = newsList.get(i);
                // Each incoming item has its gray flag cleared before it is shown.
                news.setGray(false);
            }
            infoList.addAll(newsList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        // Without a user id the empty page is shown, and neither the presenter nor auto-play is
        // created.
        if (TextUtils.isEmpty(userId)) {
            showPageEmpty(AppUtils.getString(R.string.a_6));
            return;
        }
        presenter = new InfoDynamicPresenter(userId);

        // The view is attached and the type set before the first load, so the page 1 reply has a
        // target.
        presenter.attachView(this);
        presenter.setType(type);
        presenter.loadData(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);


        // Auto-play watches the same recyclerView that now holds the adapter.
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.attach(getActivity(), recyclerView);
    }

    @Override
    protected void initView() {
        BaseBundle bundle = getArguments();
        // With no arguments, userId stays null and initData treats it as empty.
        if (bundle != null) {
            userId = bundle.getString("personal_user_id");
        }
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        placeholderLayout = (LinearLayout) findView(R.id.lyPlaceView);

        refreshLayout.R(createRefreshHeader());
        refreshLayout.P(createRefreshFooter());
        // Init recyclerview
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // userId is read above first, so the adapter receives it.
        adapter = new InfoZonePublishAdapter(getContext(), infoList, true, userId);
        recyclerView.setAdapter(adapter);

        //好赞动画初始化
        goodView = new GoodView(mContext);
        // Text and image for the floating animation used by the praise binding in bindEvent.
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.e_kw));
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void showLoading() {
        // Clears the rows and notifies the adapter, so a reload starts from an empty list.
        placeholderView.hideLoading();
        refreshLayout.p();
        infoList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        refreshLayout.p();
    }

    @Override
    public void onDestroy() {
        // The player is released only if initData created it.
        super.onDestroy();
        if (autoPlayPresenter != null) {
            autoPlayPresenter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseAutoPlay(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page stops playback; becoming visible does not restart it.
        pauseAutoPlay(isVisibleToUser);
    }

    @Override
    public void showEmpty() {
        showPageEmpty(AppUtils.getString(R.string.a_6));
    }

    @Override
    public void setTotal(int total) {
        placeholderView.hideLoading();
        refreshLayout.l();
        // A total of 1 shows a toast; any other total only ends the loading state.
        if (total == 1) {
            ToastUtils.showToast(AppUtils.getString(R.string.v_6));
            return;
        }
    }

    @Override
    public void onLoadFailed(int loadType, String message) {
        //显示列表
        showListView();
        // 失败
        switch (loadType) {
            case 0:
                //设置展示失败页面，而不是空数据
                if (TextUtils.isEmpty(message) || "null".equals(message)) {
                    placeholderView.showPageError(AppUtils.getString(R.string.k_2));
                } else {
                    placeholderView.showPageError(message);
                }
                break;
            case 1:
                showPageEmpty(AppUtils.getString(R.string.a_6));
                break;
            default:
                break;
        }
    }
}
