/*
 * Shows a list of collected news items grouped by date under sticky date headers, with
 * pull-to-refresh and paging. Page results flow from InfoZoneCollectPresenter's refreshData and
 * loadMoreData LiveData into handleRefreshResult and handleLoadMoreResult. These fill the adapter,
 * and after each refresh the total count is posted to the parent through LiveEventBus. Event-bus
 * messages and the per-row delete button locate rows by news id through findNewsPositions, then
 * remove, refresh or patch them. bindEvent needs the adapter and placeholder built in initView,
 * and it creates the disposables those lookups share. An AutoPlayPresenter tied to the list is
 * created in initData and released on pause or when the page is hidden.
 */
package com.fennovik.android1.information.ui.personal.view.info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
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
import com.fennovik.android1.information.ui.personal.adapter.info.InfoZoneCollectionAdapterNew;
import com.fennovik.android1.information.ui.personal.vm.ItemPraisePresenter;
import com.fennovik.android1.information.ui.personal.vm.info.InfoZoneCollectPresenter;
import com.fennovik.android1.information.widget.GoodView;
import com.fennovik.android1.micro_video.bean.Count;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import sticky.header.StickyGroupHelper;

import org.json.JSONObject;

/**
 * The adapter's data mixes news rows with rows flagged isTitle, and removeNewsAt relies on both
 * kinds being present.
 */
public class InfoZoneCollectionFragmentNew extends BaseRefreshFragment {

    private PlaceholderView placeholderView;

    private SmartRefreshLayout smartRefreshLayout;
    private InfoZoneCollectionAdapterNew adapter;
    private RecyclerView recyclerView;
    /**
     * Filled from the arguments in initVM; without an arguments bundle, personId stays empty and
     * isIndex stays false.
     */
    private String personId = "";
    private boolean isIndex = false;

    private AutoPlayPresenter autoPlayPresenter;

    /**
     * index is sent back inside every posted Count, and parentHashCode is appended to the event
     * key, so the count reaches only listeners of that parent's key.
     */
    private int index;
    private int parentHashCode;


    InfoZoneCollectPresenter collectPresenter;

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        // Created before any lookup can subscribe; every findNewsPositions subscription is added
        // here, and onDestroy clears it.
        disposables = new CompositeDisposable();
        observeViewModel();
        bindPageRetry();

        adapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @Override
            public void onPlayItemChildClick(int position) {
                // autoPlayPresenter stays null until initData runs, so taps that arrive before
                // then are ignored.
                if (autoPlayPresenter != null) {
                    autoPlayPresenter.playAt(position);
                }
            }
        });

        adapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(final InfoNews news) {
                // A loading dialog is shown only when the host is a BaseActivity, and every
                // callback path below hides it again.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString(R.string.loading));
                }
                // Success is decided by the code field of the JSON body, not by which callback
                // fires.
                collectPresenter.collectNews(news.getId(), new OnUICallback<String>() {
                    @Override
                    public void onUIFailed(int code, String msg) {
                        // Once the fragment is detached, getActivity() returns null; the exception
                        // this causes is caught, so a late callback does not crash.
                        try {
                            if (!getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).hideDialogLoading();
                                // An empty server message is replaced by the generic failure text.
                                if (TextUtils.isEmpty(msg)) msg = AppUtils.getString(R.string.operation_failed);
                                showToastMsgShort(msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onUISuccess(String content) {
                        try {
                            if (!TextUtils.isEmpty(content)) {
                                JSONObject object = new JSONObject(content);
                                int code = object.optInt("code");
                                // Only code 200 removes the row. Any other code goes to onUIFailed
                                // with the server's msg, so a body of {"code":500,"msg":"x"} shows
                                // x.
                                if (200 == code) {
                                    if (!getActivity().isFinishing()) {
                                        if (getActivity() instanceof BaseActivity) {
                                            ((BaseActivity) getActivity()).hideDialogLoading();
                                        }
                                        // The row is looked up again by id rather than by a stored
                                        // position, because event-bus handlers can change the list
                                        // while the request is pending. A missing id yields -1,
                                        // which removeNewsAt ignores.
                                        disposables.add(findNewsPositions(news.getId())
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<Integer>() {
                                                    @Override
                                                    public void accept(Integer integer) throws Exception {
                                                        removeNewsAt(integer);
                                                    }
                                                }));
                                    }
                                } else {
                                    this.onUIFailed(code, object.optString("msg"));
                                }
                            } else {
                                // An empty body counts as a failure, and with an empty message the
                                // default failure text is shown.
                                this.onUIFailed(-1, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Malformed JSON also ends up as a failure, so the dialog is still
                            // hidden.
                            this.onUIFailed(-1, "");
                        }
                    }
                });
            }
        });

        // goodView is built in initView, which must already have run.
        ItemPraiseAdapterHelper.bindCollectionClicks(adapter, new ItemPraisePresenter(), goodView);

        // Every bus observer is bound to this fragment's lifecycle. This one drops the row of a
        // news id that was removed elsewhere.
        LiveEventBus.get("KEY_INFO_REMOVE_COLLECT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                handleRemoveCollect(s);
            }
        });

        // The lookup result is not checked, so every collect event triggers a full refresh, even
        // when the id is not in the list.
        LiveEventBus.get("KEY_INFO_COLLECT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                handleCollect(s);
            }
        });

        // Adds one to the comment count of the row with this id.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                increaseCommentCount(s);
            }
        });

        LiveEventBus.get("KEY_INFO_LIKE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                setNewsLiked(s);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_zone_collection;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The first load goes through the same refreshData path as pull-to-refresh.
        showPageLoading();
        collectPresenter.refresh();
        // Attached to recyclerView, so it must run after initView.
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.attach(getActivity(), recyclerView);
    }

    private GoodView goodView;

    @Override
    protected void initVM() {
        super.initVM();
        Bundle bundle = getArguments();
        if (bundle != null) {
            personId = bundle.getString("personId");
            // The current value, false, is the fallback when the argument is absent.
            isIndex = bundle.getBoolean("isIndex", isIndex);
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }
        collectPresenter = getViewModel(InfoZoneCollectPresenter.class);
        // isIndex is passed straight through to the presenter before any request is made.
        collectPresenter.setCollectedOnly(isIndex);
    }

    @Override
    protected void initView() {
        // Praise animation showing "+1", later handed to the collection click helper in bindEvent.
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage(SkinCompatResources.getInstance().f(R.drawable.ic_praise));

        placeholderView = findView(R.id.placeholder);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);

        initRefreshLayout();//初始化
        smartRefreshLayout.F(false);
        // The adapter starts with a new empty list, so the result handlers can always mutate
        // getData().
        adapter = new InfoZoneCollectionAdapterNew(getActivity(), new ArrayList<InfoNews>(), personId);
        recyclerView.setAdapter(adapter);
        // Groups are keyed by each row's getShowDateForm text, so neighbouring rows with the same
        // text share one sticky title.
        PowerGroupListener powerGroupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                return adapter.getData().get(position).getShowDateForm();
            }

            @Override
            public View getGroupView(int position) {
                // A fresh title view is inflated on every call and filled with that row's date
                // text.
                View view = getLayoutInflater().inflate(R.layout.item_sticky_group_title, null, false);
                ((TextView) view.findViewById(R.id.tvTitle)).setText(adapter.getData().get(position).getShowDateForm());
                return view;
            }

            @Override
            public void bindHeaderView(View headerView, int position, View clickView) {
                StickyGroupHelper.bindHeaderView(this, headerView, position, clickView);
            }

            @Override
            public View getHeaderView(int position) {
                return StickyGroupHelper.getHeaderView(this, position);
            }
        };
        // The layout manager is passed to the sticky helper rather than set here; 30 dp is
        // converted to pixels for the current screen.
        StickyRecycleviewUtil.bind(recyclerView, DensityUtil.dp2px(getContext(), 30.0F), new LinearLayoutManager(
                getContext()), powerGroupListener);
    }

    private void observeViewModel() {
        // Refresh and load-more results arrive on separate LiveData, so each gets its own handler.
        collectPresenter.refreshData.observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult liveDataResult) {
                handleRefreshResult(liveDataResult);
            }
        });

        collectPresenter.loadMoreData.observe(this, new Observer<LiveDataResult>() {
            @Override
            public void onChanged(LiveDataResult liveDataResult) {
                handleLoadMoreResult(liveDataResult);
            }
        });
    }

    private void bindPageRetry() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry repeats the first load: the loading page is shown, then a refresh is
                // requested.
                InfoZoneCollectionFragmentNew.this.showPageLoading();
                collectPresenter.refresh();
            }
        });
    }

    private void handleRemoveCollect(String newsId) {
        disposables.add(findNewsPositions(newsId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        removeNewsAt(integer);
                    }
                }));
    }

    private void handleCollect(String newsId) {
        disposables.add(findNewsPositions(newsId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if (collectPresenter != null) {
                            collectPresenter.refresh();

                        }
                    }
                }));
    }

    private void increaseCommentCount(String newsId) {

        // The empty and null checks make events that arrive before data loads a no-op.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {

            List<InfoNews> newsList = adapter.getData();
            for (int i = 0, size = newsList.size(); i < size; i++) {
                InfoNews news = newsList.get(i);
                int tempCommentCount = news.getCommentCount();
                String tempNewsId = news.getId();

                // Only the first matching row changes, and only that row is redrawn.
                if (newsId.equals(tempNewsId)) {
                    news.setCommentCount(tempCommentCount + 1);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }


    /**
     * 点赞成功后，将点赞状态存入实体对象
     */
    private void setNewsLiked(String newsId) {
        // Like a comment, only the first row with a matching id is marked and redrawn.
        if (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) {

            List<InfoNews> newsList = adapter.getData();
            for (int i = 0, size = newsList.size(); i < size; i++) {
                InfoNews news = newsList.get(i);
                String tempNewsId = news.getId();

                if (newsId.equals(tempNewsId)) {
                    news.setLike(true);
                    adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    /**
     * Loading ends before the null check, so the indicators stop even when the result is null.
     */
    private void handleRefreshResult(LiveDataResult result) {
        finishLoadingState();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            // The presenter is expected to deliver a List of InfoNews here.
            List<InfoNews> tempList = (List<InfoNews>) result.getData();
            // An empty successful refresh clears the adapter's current rows, so the empty page
            // is shown.
            if (tempList != null && tempList.size() > 0) {
                // Every incoming item is reset to not gray before date marking.
                for (int i = 0; i < tempList.size(); i++) {
                    InfoNews infoNews = tempList.get(i);
                    infoNews.setGray(false);
                }
                // The list from markShowDates, not the raw page, becomes the adapter data.
                List<InfoNews> list = collectPresenter.markShowDates(tempList);
                adapter.setNewData(list);
            } else {
                adapter.setNewData(new ArrayList<InfoNews>());
            }
            // Load-more stays on only while rows exist.
            boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
            setLoadMoreEnabled(hasData);
            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.info_collection_empty));
            }
        } else {
            // Integer.MIN_VALUE and any failure while the network is connected both end on the
            // empty page with paging off. Only an offline failure shows the error page, whose
            // retry button is wired in bindPageRetry.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<InfoNews>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.info_collection_empty));
            } else if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                adapter.setNewData(new ArrayList<InfoNews>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.info_collection_empty));
            } else {
                showPageError(result.getErrorMsg());
            }
        }

        // Posted after every non-null refresh result, including failures, with the presenter's
        // current total.
        Count count = new Count(collectPresenter.getTotalCount(), index);
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class).post(count);
    }

    /**
     * Unlike a refresh, an empty or failed page leaves the existing rows untouched.
     */
    private void handleLoadMoreResult(LiveDataResult result) {
        finishLoadingState();
        if (result == null) {
            return;
        }
        if (result.isSuccessed()) {
            List<InfoNews> tempList = (List<InfoNews>) result.getData();
            if (tempList != null && tempList.size() > 0) {
                for (int i = 0; i < tempList.size(); i++) {
                    InfoNews infoNews = tempList.get(i);
                    infoNews.setGray(false);
                }
                List<InfoNews> list = collectPresenter.markShowDates(tempList);
                // Appended in place with a full redraw; the new rows are date-marked on their own,
                // apart from the rows already shown.
                if (adapter.getData() == null) {
                    adapter.replaceData(list);
                } else {
                    adapter.getData().addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            // Only a failure coded Integer.MAX_VALUE calls o() on the refresh layout; other
            // failures change nothing else.
            if (result.getErrorCode() == Integer.MAX_VALUE) {
                smartRefreshLayout.o();
            }
        }
    }

    private CompositeDisposable disposables;

    /**
     * 查找item的位置
     */
    private Observable<Integer> findNewsPositions(final String newsId) {

        // The observable emits exactly one value and completes: the index of the first row whose
        // id equals newsId, or -1.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                if (adapter != null &&
                        adapter.getData() != null &&
                        adapter.getData().size() > 0) {
                    List<InfoNews> newsList = adapter.getData();
                    for (int i = 0; i < newsList.size(); i++) {
                        InfoNews news = newsList.get(i);
                        String tempNewsId = news.getId();
                        if (newsId.equals(tempNewsId)) {
                            emitter.onNext(i);
                            emitter.onComplete();
                            return;
                        }
                    }
                    // -1 covers both an id that is not found and an empty list, and every caller
                    // either ignores it or does not check it.
                    emitter.onNext(-1);
                    emitter.onComplete();
                    return;
                }
                emitter.onNext(-1);
                emitter.onComplete();
            }
        });
    }

    /**
     * The bundle keys must match the ones initVM reads.
     */
    public static InfoZoneCollectionFragmentNew newInstance(String personId, boolean isIndexUser, int index, int hashCode) {
        InfoZoneCollectionFragmentNew fragment = new InfoZoneCollectionFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString("personId", personId);
        bundle.putBoolean("isIndex", isIndexUser);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", hashCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called first by both result handlers.
     */
    private void finishLoadingState() {
        hidePageLoading();
        smartRefreshLayout.l();
        smartRefreshLayout.p();
    }

    /**
     * Only false has an effect, releasing playback; true leaves the presenter as it is.
     */
    private void updateAutoPlay(boolean flag) {
        if (autoPlayPresenter != null) {
            if (!flag) autoPlayPresenter.release();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page, for example by switching tabs, releases playback just as onPause does.
        if (isVisibleToUser) updateAutoPlay(true);
        else updateAutoPlay(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateAutoPlay(false);
    }

    /**
     * The position is checked against the current list, so -1 or a stale index past the end does
     * nothing.
     */
    final void removeNewsAt(int position) {

        List<InfoNews> newsList = adapter.getData();
        if (newsList == null || position < 0 || newsList.size() <= position) {
            return;
        }

        InfoNews current = newsList.get(position);
        // Counts other non-title rows that share this row's showDate. In [T1, A1, B1, T2, C2],
        // removing A1 finds B1, so T1 stays, while removing C2 finds none, so the T2 title is
        // removed as well.
        int sameDateCount = 0;
        for (int i = 0; i < newsList.size(); i++) {
            InfoNews temp = newsList.get(i);
            if (temp.getShowDate().equals(current.getShowDate()) && temp.isTitle() == false && i != position) {
                sameDateCount++;
            }
        }

        // Removal is by object, so the row identity captured before any change is what gets
        // removed.
        if (newsList.contains(current)) {
            newsList.remove(current);
        }
        adapter.notifyDataSetChanged();
        // With no rows left for that date, the title rows carrying the date are removed through
        // the adapter.
        if (sameDateCount == 0) {
            for (int i = 0; i < newsList.size(); i++) {
                InfoNews temp = newsList.get(i);
                if (temp.getShowDate().equals(current.getShowDate()) && temp.isTitle() == true) {
                    adapter.remove(i);
                    adapter.notifyItemChanged(i);
                }
            }
        }
        // Removing the last row switches to the empty page, as an empty refresh does.
        if (newsList.size() == 0) {
            showPageEmpty(AppUtils.getString(R.string.info_collection_empty));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops any pending lookups so their callbacks do not touch a destroyed view.
        if (disposables != null) {
            disposables.clear();
        }
        if (autoPlayPresenter != null) {
            autoPlayPresenter.destroy();
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onLoadMoreData() {
        // Paging state is kept in the presenter, and its result returns through loadMoreData.
        collectPresenter.loadMore();
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh ends up in handleRefreshResult, the same handler used for the first
        // load.
        collectPresenter.refresh();
    }
}
