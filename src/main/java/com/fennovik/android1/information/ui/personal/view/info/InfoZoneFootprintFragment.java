/*
 * Shows a user's footprint list, paged through InfoZoneFootprintPresenter, with sticky date
 * headers and inline video playback. Arguments are read in initVM, and the list, headers and
 * placeholder are built in initView. bindEvent then wires the result observers, retry, per-row
 * play and delete, and praise clicks, and initData starts the first refresh and attaches the
 * auto-play presenter. Every page, first or later, has each item's gray flag cleared and passes
 * through markShowDates before reaching the adapter, whose getShowDateForm values feed the
 * headers. After each refresh the total count is posted to the parent, and playback is released on
 * pause, when hidden and on destroy.
 */
package com.fennovik.android1.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.callback.OnUICallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.widget.sticky.StickyRecycleviewUtil;
import com.fennovik.android1.common.widget.sticky.listener.PowerGroupListener;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.information.ui.community.bean.InfoPlayInfo;
import com.fennovik.android1.information.ui.community.presenter.AutoPlayPresenter;
import com.fennovik.android1.information.ui.personal.adapter.ItemPraiseAdapterHelper;
import com.fennovik.android1.information.ui.personal.adapter.info.InfoZoneCollectionAdapter;
import com.fennovik.android1.information.ui.personal.adapter.info.InfoZoneFootprintAdapter;
import com.fennovik.android1.information.ui.personal.vm.ItemPraisePresenter;
import com.fennovik.android1.information.ui.personal.vm.info.InfoZoneFootprintPresenter;
import com.fennovik.android1.information.widget.GoodView;
import com.fennovik.android1.micro_video.bean.Count;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 描述    足迹
 */
public class InfoZoneFootprintFragment extends BaseRefreshFragment {
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Typed as InfoZoneCollectionAdapter so its listener interfaces and the praise helper apply,
     * while initView stores an InfoZoneFootprintAdapter here.
     */
    private InfoZoneCollectionAdapter adapter;
    private InfoZoneFootprintPresenter presenter;
    /**
     * Starts empty so the adapter gets a non-null id when no arguments exist; a bundle lacking the
     * key overwrites it with null.
     */
    private String personId = "";
    private GoodView goodView;
    private CompositeDisposable disposables;
    /**
     * Created in initData, so it is null until the first data load, and every use checks for null.
     */
    private AutoPlayPresenter autoPlayPresenter;
    private int index;
    private int parentHashCode;

    private void observeData() {
        presenter.refreshData.observe(this, result -> {
            onRefreshResult(result);
        });
        presenter.loadMoreData.observe(this, result -> {
            onLoadMoreResult(result);
        });
    }

    /**
     * Unlike a pull-to-refresh, a retry first shows the loading page, which finishLoading hides
     * when the result arrives.
     */
    private void setRetryListener() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                presenter.refresh();
            }
        });
    }

    /**
     * Worked cases: a success with 8 items clears their gray flags, marks dates and shows them
     * with load-more on. A success with null or empty data, or a failure with Integer.MIN_VALUE,
     * shows the empty page with load-more off. Other failures show the empty page when connected
     * and the error page with its message when offline.
     */
    private void onRefreshResult(LiveDataResult result) {
        // Placed before the null check so indicators stop even for a null result.
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> infoNewsList = (List<InfoNews>) result.getData();
            // A successful refresh with a null or empty list clears the current list, so the
            // empty page appears.
            if (infoNewsList != null && infoNewsList.size() > 0) {
                for (int i = 0, size = infoNewsList.size(); i < size; i++) {
                    //重置置灰状态
                    infoNewsList.get(i).setGray(false);
                }
                // Date marking runs on the whole page after the gray reset, so each item carries
                // the date form the sticky header reads.
                List<InfoNews> markList = presenter.markShowDates(infoNewsList);//标记日期
                adapter.setNewData(markList);
            } else {
                adapter.setNewData(new ArrayList<InfoNews>());
            }
            boolean hasData = false;
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                hasData = true;
            }
            // Load-more stays on only when the adapter ends up with at least one row.
            setEnableLoadMore(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.no_data));
            }
        } else {
            int code = result.getErrorCode();
            if (code == Integer.MIN_VALUE) {//暂无数据
                adapter.setNewData(new ArrayList<>());
                setEnableLoadMore(false);
                showPageEmpty(AppUtils.getString(R.string.no_data));
            } else {
                boolean isNetConnected = NetWorkUtils.isNetworkConnected(AppContext.getContext());
                if (isNetConnected) {
                    adapter.setNewData(new ArrayList<>());
                    setEnableLoadMore(false);
                    showPageEmpty(AppUtils.getString(R.string.no_data));
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }
        // Posted after every non-null result, errors included. For example, parentHashCode 12345
        // and index 1 posts on KEY_EVENT_INFO_ZONE_COUNT_12345 with tab 1.
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class).post(new Count(presenter.getTotalCount(), index));
    }

    /**
     * A later page gets the same gray reset and date marking as the first page, then is appended
     * and the whole list redrawn; an empty successful page changes nothing. Integer.MAX_VALUE
     * means all pages are loaded, and other failures leave the list as it is.
     */
    private void onLoadMoreResult(LiveDataResult result) {
        finishLoading();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> resultBeans = (List<InfoNews>) result.getData();
            if (resultBeans != null && resultBeans.size() > 0) {
                for (int i = 0, size = resultBeans.size(); i < size; i++) {
                    //重置置灰状态
                    resultBeans.get(i).setGray(false);
                }
                List<InfoNews> markList = presenter.markShowDates(resultBeans);//标记日期
                if (adapter.getData() == null) {
                    // replaceData covers an adapter that holds no list at all.
                    adapter.replaceData(markList);
                } else {
                    adapter.getData().addAll(markList);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            int code = result.getErrorCode();
            if (code == Integer.MAX_VALUE) {//全部加载完毕
                refreshLayout.o();
            }
        }
    }

    /**
     * The keys written here must match those read in initVM.
     */
    public static InfoZoneFootprintFragment newInstance(String userID, int index, int parentHashCode) {
        InfoZoneFootprintFragment followFragment = new InfoZoneFootprintFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personId", userID);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        followFragment.setArguments(bundle);
        return followFragment;
    }

    private void finishLoading() {
        hidePageLoading();
        refreshLayout.l();
        refreshLayout.p();
    }

    /**
     * Only the stop case acts: false releases the player, and true leaves it as it is.
     */
    private void toggleAutoPlay(boolean play) {
        if (autoPlayPresenter != null) {
            if (!play) {
                autoPlayPresenter.release();
            }
        }
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onLoadMore() {
        presenter.loadMore();
    }

    @Override
    protected void onRefresh() {
        presenter.refresh();
    }

    @Override
    protected void bindEvent() {
        disposables = new CompositeDisposable();
        observeData();
        setRetryListener();
        // A play tap asks the auto-play presenter to play that adapter position, and is ignored
        // before initData has created the presenter.
        adapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemChildClick(int position) {
                if (autoPlayPresenter != null) {
                    autoPlayPresenter.playAt(position);
                }
            }
        });
        adapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(InfoNews infoNews) {
                // The deleting dialog appears only when the host is a BaseActivity.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString(R.string.deleting));
                }
                // Sends the row's id through the presenter and waits for a JSON reply whose code
                // field decides the outcome.
                presenter.loadFootprints(infoNews.getId(), new OnUICallback<String>() {
                    @Override
                    public void onUIFailed(int code, String msg) {
                        // Hides the dialog and toasts msg, or the delete-failed text when msg is
                        // empty. Nothing is shown when the activity is finishing or is not a
                        // BaseActivity, and any exception here is printed.
                        try {
                            if (!getActivity().isFinishing()) {
                                if (getActivity() instanceof BaseActivity) {
                                    ((BaseActivity) getActivity()).hideDialogLoading();
                                    msg = TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.delete_failed) : msg;
                                    showToastMsgShort(msg);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUISuccess(String result) {
                        // Success needs a non-empty body with code 200; then, unless the activity
                        // is finishing, the row is removed with List.remove, which matches by
                        // equals, and the list is redrawn. Any other code goes to onUIFailed with
                        // the body's msg. An empty body or a JSON parse error goes there with code
                        // -1 and an empty message, so the default failure text shows.
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject object = new JSONObject(result);
                                int status = object.optInt("code");
                                if (200 == status) {
                                    if (!getActivity().isFinishing()) {
                                        if (getActivity() instanceof BaseActivity) {
                                            ((BaseActivity) getActivity()).hideDialogLoading();
                                        }
                                        adapter.getData().remove(infoNews);
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {//失败
                                    onUIFailed(status, object.optString("msg"));
                                }
                            } else {
                                onUIFailed(-1, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onUIFailed(-1, "");
                        }
                    }
                });
            }
        });
        // Praise clicks on rows use a new ItemPraisePresenter and the goodView built in initView.
        ItemPraiseAdapterHelper.bindCollectionClicks(adapter, new ItemPraisePresenter(), goodView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_zone_footprint;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        // The loading page shows before the first request, and finishLoading hides it once a
        // result arrives.
        showPageLoading();
        presenter.refresh();
        // The auto-play presenter is created only here, attached to the host activity and this
        // list after the refresh has been requested.
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.attach(getActivity(), recyclerView);
    }

    @Override
    protected void initVM() {
        super.initVM();
        presenter = getViewModel(InfoZoneFootprintPresenter.class);
        // Arguments are read here because initView passes personId to the adapter constructor, so
        // this method must run before initView.
        Bundle bundle = getArguments();
        if (bundle != null) {
            personId = bundle.getString("personId");
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }
    }

    @Override
    protected void initView() {
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.ic_praise));
        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        // The adapter exists before the sticky setup so the group listener below can read its
        // rows.
        adapter = new InfoZoneFootprintAdapter(getActivity(), new ArrayList<>(), personId);
        recyclerView.setAdapter((InfoZoneFootprintAdapter) adapter);
        initRefreshLayout();
        refreshLayout.F(false);
        // Both callbacks read the row at position from the adapter's current list, so position
        // must lie inside it; the header text is that row's date form.
        PowerGroupListener listener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                return adapter.getData().get(position).getShowDateForm();
            }

            @Override
            public View getGroupView(int position) {
                View view = getLayoutInflater().inflate(R.layout.item_footprint_date_header, null, false);
                TextView tv = view.findViewById(R.id.tvTitle);
                tv.setText(adapter.getData().get(position).getShowDateForm());
                return view;
            }
        };
        // Headers are 30dp tall, converted to pixels, for example 90px at density 3. The
        // LinearLayoutManager is passed to the sticky setup instead of being set on the list here.
        StickyRecycleviewUtil
                .setup(recyclerView, DensityUtil.dip2px(getContext(), 30f), new LinearLayoutManager(getContext()), listener);
        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
    }

    /**
     * 不使用{@link #processClick(View)}方法回调
     */
    @Override
    protected void processClick(View v) {
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * The null checks cover a fragment destroyed before bindEvent or initData ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.clear();
        }
        if (autoPlayPresenter != null) {
            autoPlayPresenter.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground releases playback.
        toggleAutoPlay(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming hidden releases playback; becoming visible does not restart it.
        toggleAutoPlay(isVisibleToUser);
    }
}
