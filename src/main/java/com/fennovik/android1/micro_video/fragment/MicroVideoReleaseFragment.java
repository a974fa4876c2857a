/*
 * Shows one user's videos of one kind (the type from newInstance: 1, 2 or 3) in a three-column
 * grid fed by the presenter's LiveData. initVM reads the arguments and sets the presenter's type
 * and user id, and initData and onRefresh ask the presenter to refresh. Each refresh result
 * replaces the adapter list and posts a Count with the presenter's total and this type, which
 * MicroVideoZoneFragment uses to relabel its tab. Tapping an item opens MicroVideoActivity with
 * the loaded list and paging state. If the item is flagged deleted, it opens a dialog instead, and
 * confirming asks the presenter to delete the video. bindEvent uses the adapter and deleteDialog,
 * so it needs initView to have run first.
 */
package com.fennovik.android1.micro_video.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.widget.GridLayoutDividerItemDecoration;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.information.ui.home.widget.DeleteMicroVideoDialog;
import com.fennovik.android1.micro_video.activity.MicroVideoActivity;
import com.fennovik.android1.micro_video.adapter.MicroVideoReleaseAdapter;
import com.fennovik.android1.micro_video.bean.Count;
import com.fennovik.android1.micro_video.bean.MicroVideo;
import com.fennovik.android1.micro_video.presenter.MicroVideoReleasePresenter;
import com.fennovik.android1.micro_video.util.MicroVideoParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主页-微视频-发布的视频表
 */
public class MicroVideoReleaseFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private MicroVideoReleaseAdapter adapter;
    /**
     * Defaults to 1 until initVM reads the "type" argument; initView and the Count post also read
     * it.
     */
    private int type = 1;// 1 作品 2 喜欢 3 收藏
    private MicroVideoReleasePresenter presenter;
    private PersonalInfo personalInfo;

    // 删除
    DeleteMicroVideoDialog deleteDialog;
    /**
     * Set on a tap on a deleted item and read when the delete dialog is confirmed.
     */
    private MicroVideo selectedVideo;
    private int selectedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.z_ev;
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * Only dismisses a dialog that is showing, and prints any exception from dismiss instead of
     * passing it on.
     */
    private void dismissDeleteDialog() {
        try {
            if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the dialog so its window does not stay attached once the fragment is destroyed.
        dismissDeleteDialog();
    }

    private void retry(View view) {
        // The refresh observer calls hidePageLoading, so this loading state ends when the
        // presenter answers.
        showPageLoading();
        initData();
    }

    /**
     * @param type 1 作品 2 喜欢  3 收藏
     */
    public static MicroVideoReleaseFragment newInstance(PersonalInfo info, int type) {
        MicroVideoReleaseFragment fragment = new MicroVideoReleaseFragment();
        // Puts the data in the fragment arguments, which Android restores if the fragment is
        // recreated.
        Bundle bundle = new Bundle();
        bundle.putSerializable("personalInfo", info);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();

        Bundle bundle = getArguments();
        if (bundle == null) {
            // Missing arguments become an empty Bundle, so the reads below return null and the
            // default type 1.
            bundle = new Bundle();
        }

        // 用户信息
        personalInfo = (PersonalInfo) bundle.getSerializable("personalInfo");

        type = bundle.getInt("type", 1);

        if (personalInfo == null) {
            // An empty PersonalInfo keeps the getId call below from throwing on a null profile.
            personalInfo = new PersonalInfo();
        }
        presenter = getViewModel(MicroVideoReleasePresenter.class);
        presenter.setType(type);
        presenter.setUserId(personalInfo.getId());
    }

    @Override
    protected void initView() {
        // Type 2 gets one description string and every other type gets the other.
        String des = type == 2 ? AppUtils.getString(R.string.j_v) : AppUtils.getString(R.string.j_w);
        deleteDialog = new DeleteMicroVideoDialog(getActivity(), getString(R.string.j_b), des);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        placeholderView = (PlaceholderView) findView(R.id.placeholder);

        // 设置列表的布局和分割线
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);
        // Adds an 8-unit divider between grid cells.
        recyclerView.addItemDecoration(new GridLayoutDividerItemDecoration(getContext(), 8));
        adapter = new MicroVideoReleaseAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        initRefreshLayout();
        setRefreshEnabled(true);
        // Load more starts off. Each successful refresh passes hasData to the refresh layout.
        setLoadMoreEnabled(false);
        setNoMoreDataText(getString(R.string.n_n));

    }

    @Override
    protected SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefresh() {
        initData();
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void initData() {
        presenter.refresh();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void bindEvent() {

        placeholderView.setPageErrorRetryListener(v -> retry(v));

        // 刷新
        presenter.refreshData.observe(this, new Observer<LiveDataResult<List<MicroVideo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MicroVideo>> result) {
                // These run before the null check, so even a null result ends page loading.
                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();
                if (result == null) {
                    return;
                }

                if (result.isSuccessed()) {
                    // Clears and notifies before setNewData so stale items never stay beside the
                    // new page.
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(result.getData());
                    // Zero items shows the empty page with the j_0 text. For example, a refresh
                    // returning 4 videos gives hasData true and no empty page.
                    boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                    getRefreshLayout().F(hasData);

                    if (!hasData) {
                        showPageEmpty(getString(R.string.j_0));
                    }

                } else {
                    // A failed refresh clears the grid and shows the same empty page, not an error
                    // page.
                    adapter.setNewData(new ArrayList<>());
                    getRefreshLayout().F(false);
                    showPageEmpty(getString(R.string.j_0));
                }

                // Posted after every non-null result, failure included. The key must match the one
                // MicroVideoZoneFragment observes. For example, type 2 with a total of 5 makes
                // that tab read "喜欢(5)".
                LiveEventBus.get("KEY_EVENT_MICRO_VIDEO_ZONE_COUNT_", Count.class)
                        .post(new Count(presenter.getTotalCount(), type));
            }
        });

        // 加载更多
        presenter.loadMoreData.observe(this, new Observer<LiveDataResult<List<MicroVideo>>>() {
            @Override
            public void onChanged(LiveDataResult<List<MicroVideo>> result) {
                hidePageLoading();
                getRefreshLayout().l();
                getRefreshLayout().p();
                if (result == null) {
                    return;
                }

                if (result.isSuccessed()) {

                    // Appends to the existing list, or sets it when the adapter has none.
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // Only a failure with error code Integer.MAX_VALUE reaches the layout call.
                    // Other failures leave the list as it is.
                    if (result.getErrorCode() == Integer.MAX_VALUE) {
                        getRefreshLayout().o();
                    }
                }

            }
        });

        // 点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Uses the fragment's adapter field because the parameter named adapter hides
                    // it.
                    MicroVideo video = MicroVideoReleaseFragment.this.adapter.getData().get(position);
                    if (video != null) {
                        if (video.isDeleted()) {
                            if (deleteDialog != null) {
                                // Closes any open dialog before remembering the new choice and
                                // showing it again.
                                dismissDeleteDialog();
                                selectedVideo = video;
                                selectedPosition = position;
                                deleteDialog.show();
                            }

                        } else {
                            // Hands the loaded list, the paging state and the tapped index to the
                            // activity, which is started for a result with request code 10000.
                            MicroVideoParams.setVideoList(adapter.getData());
                            Map<String, String> params = MicroVideoParams.buildParams("2", type + "", video.getUserId() + "", presenter.getPageNum() + "", presenter.getPageSize() + "", presenter.isEnableLoadMore() + "", presenter.isReset() + "", position + "");
                            MicroVideoActivity.startForResult(MicroVideoReleaseFragment.this, params, 10000);
                        }
                    }
                } catch (Exception e) {
                    // A bad position or a null list ends up here and the tap does nothing.
                    e.printStackTrace();
                }
            }
        });

        // 确定删除
        deleteDialog.setSureOrCancelListener(new DeleteMicroVideoDialog.SureOrCancelListener() {
            @Override
            public void cancel() {
                dismissDeleteDialog();
            }

            @Override
            public void sure() {
                dismissDeleteDialog();
                if (selectedVideo != null) {
                    // Takes a final copy so the callback removes the video confirmed now, even if
                    // another tap changes selectedVideo before the reply.
                    final MicroVideo videoToDelete = selectedVideo;
                    presenter.deleteMicroVideo(videoToDelete.getId(), new LifecycleCallback<String>(MicroVideoReleaseFragment.this) {
                        @Override
                        public void onFailed(int errorCode, String errorMsg) {
                            // The error message is shown and the grid keeps the item.
                            showToastMsgShort(errorMsg);
                        }

                        @Override
                        public void onSuccess(String res) {
                            try {
                                showToastMsgShort(res);
                                // Removes by object, not by selectedPosition, so a list that
                                // changed while the request ran does not lose the wrong item.
                                adapter.getData().remove(videoToDelete);
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

    }

}
