/*
 * Shows a personal-center list of collected news items with sticky date headers, pull-to-refresh,
 * load-more and inline video autoplay. The presenter's refreshData and loadMoreData LiveData feed
 * handleRefreshResult and handleLoadMoreResult, which clear each item's gray flag, pass the list
 * through markShowDates and put it in the adapter; each refresh result also posts a Count to the
 * parent fragment's channel. The item-delete callback sends collectNews and, on a 200 code,
 * removes the rows with that id and any date title left with no items. LiveEventBus events remove,
 * reload, bump comment counts or mark likes by news id, and disposables and the autoplay presenter
 * are released in onDestroy.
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

import org.json.JSONObject;

/**
 * Describe: 个人中心 资讯专区 收藏
 *
 */
public class InfoZoneCollectionFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private RecyclerView recyclerView;
    private InfoZoneCollectionAdapter adapter;
    private GoodView goodView;

    /**
     * Created in initVM; RefreshPresenterConsumer also reads it to trigger a refresh.
     */
    InfoZoneCollectPresenter presenter;
    /**
     * Created in bindEvent and holds the findNewsPositions subscriptions; it is cleared in
     * onDestroy.
     */
    private CompositeDisposable disposables;
    /**
     * Created in initData and attached to the activity and recyclerView; adapter child clicks call
     * playAt, pause or hiding calls release, and onDestroy calls destroy.
     */
    @SuppressWarnings("rawtypes")
    private AutoPlayPresenter autoPlayPresenter;

    /**
     * Read from the arguments in initVM and passed to the adapter constructor in initView.
     */
    private String personId = "";
    /**
     * Forwarded to presenter.setCollectedOnly in initVM.
     */
    private boolean isIndex = false;
    private int index;//第几个TAB
    /**
     * Appended to the count event key, so only the parent that passed this value receives this
     * tab's total.
     */
    private int parentHashCode; //父Fragment的HashCode

    /**
     * The bundle keys written here must match the ones read back in initVM.
     */
    public static InfoZoneCollectionFragment newInstance(String personId, boolean isIndex, int index, int parentHashCode) {
        InfoZoneCollectionFragment fragment = new InfoZoneCollectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("personId", personId);
        bundle.putBoolean("isIndex", isIndex);
        bundle.putInt("index", index);
        bundle.putInt("parentHashCode", parentHashCode);
        fragment.setArguments(bundle);
        return fragment;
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

    /**
     * Uses adapter and placeholderView from initView and presenter from initVM, so those must
     * already be set when this runs.
     */
    @Override
    protected void bindEvent() {
        // The removal and collect event handlers below add subscriptions to this, so it has to
        // exist before they can fire.
        disposables = new CompositeDisposable();
        observeData();
        initPageErrorListener();

        adapter.setOnPlayItemChildClickListener(new InfoZoneCollectionAdapter.OnPlayItemChildClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onPlayItemChildClick(int position) {
                // Null until initData creates it, so play clicks before that are ignored.
                if (null != autoPlayPresenter) {
                    autoPlayPresenter.playAt(position);
                }
            }
        });

        adapter.setOnItemDeleteListener(new InfoZoneCollectionAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(final InfoNews item) {
                // The loading dialog is only shown when the host is a BaseActivity.
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showDialogLoading(AppUtils.getString(R.string.loading));
                }
                // Sends the request for this item's id; the callback hides the dialog and then
                // either removes the matching rows or shows a toast.
                presenter.collectNews(item.getId(),new OnUICallback<String>() {

                    @Override
                    public void onUIFailed(int code, String msg) {
                        // If getActivity() returns null here, the call throws and the catch only
                        // logs it.
                        try {
                            if (!getActivity().isFinishing() && getActivity() instanceof BaseActivity) {
                                ((BaseActivity) getActivity()).hideDialogLoading();
                                // An empty server message, or the -1 and empty text passed from
                                // onUISuccess, falls back to the generic failure string.
                                if (TextUtils.isEmpty(msg)) {
                                    msg = AppUtils.getString(R.string.operation_failed);
                                }
                                showToastMsgShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUISuccess(String rspJson) {
                        try {
                            if (!TextUtils.isEmpty(rspJson)) {
                                JSONObject object = new JSONObject(rspJson);
                                int code = object.optInt("code");
                                // Only code 200 counts as success; any other code goes to
                                // onUIFailed with the server's msg field.
                                if (200 == code) {
                                    if (!getActivity().isFinishing()) {
                                        if (getActivity() instanceof BaseActivity) {
                                            ((BaseActivity) getActivity()).hideDialogLoading();
                                        }

                                        // Every position emitted for the id goes to removeNewsAt;
                                        // the trailing -1 values fail its range check and are
                                        // ignored.
                                        disposables.add(
                                                findNewsPositions(item.getId())
                                                        .subscribeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Integer>() {
                                                            @Override
                                                            public void accept(Integer position) throws Exception {
                                                                removeNewsAt(position);
                                                            }
                                                        }));
                                    }
                                } else {
                                    onUIFailed(code, object.optString("msg"));
                                }
                            } else {
                                // An empty response body is treated as a failure with the default
                                // message.
                                onUIFailed(-1, "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Malformed JSON or any other exception also ends in the default
                            // failure toast.
                            onUIFailed(-1, "");
                        }
                    }
                });
            }
        });

        // The "+1" goodView built in initView is shared with the praise helper for collection item
        // clicks.
        ItemPraiseAdapterHelper.bindCollectionClicks(adapter, new ItemPraisePresenter(), goodView);

        // Each observer is bound to this fragment as its lifecycle owner and looks items up by
        // news id.
        LiveEventBus.get("KEY_INFO_REMOVE_COLLECT",String.class).observe(this, newsId -> removeCollectedNews(newsId));

        LiveEventBus.get("KEY_INFO_COLLECT",String.class).observe(this, newsId -> onCollectAdded(newsId));
        // This channel increments the comment count of the matching item.
        LiveEventBus.get("KEY_NEWS_COLLECTION",String.class).observe(this,
                newsId -> increaseCommentCount(newsId));
        LiveEventBus.get("KEY_INFO_LIKE",String.class).observe(this, newsId -> markNewsLiked(newsId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_zone_collection;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showPageLoading();
        presenter.refresh();
        autoPlayPresenter = new AutoPlayPresenter(new InfoPlayInfo());
        autoPlayPresenter.attach(getActivity(), recyclerView);
    }

    @Override
    protected void initVM() {
        super.initVM();

        Bundle bundle = getArguments();

        if (null != bundle) {
            personId = bundle.getString("personId");
            isIndex = bundle.getBoolean("isIndex", isIndex);
            index = bundle.getInt("index");
            parentHashCode = bundle.getInt("parentHashCode");
        }

        presenter = getViewModel(InfoZoneCollectPresenter.class);
        presenter.setCollectedOnly(isIndex);
    }

    @Override
    protected void initView() {
        goodView = new GoodView(getActivity());
        goodView.setText("+1");
        goodView.setImage(getResources().getDrawable(R.drawable.ic_good_plus));

        placeholderView = (PlaceholderView) findView(R.id.placeholder);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        initRefreshLayout();
        refreshLayout.F(false);

        // Starts empty; rows arrive through handleRefreshResult.
        adapter = new InfoZoneCollectionAdapter(getActivity(), new ArrayList<InfoNews>(), personId);
        recyclerView.setAdapter(adapter);

        // Headers are keyed and labelled by each item's showDateForm string.
        PowerGroupListener groupListener = new PowerGroupListener() {
            @Override
            public String getGroupName(int position) {
                return adapter.getData().get(position).getShowDateForm();
            }

            @Override
            public View getGroupView(int position) {
                View view =
                        getLayoutInflater().inflate(R.layout.layout_sticky_date_header, null, false);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                tvTitle.setText(adapter.getData().get(position).getShowDateForm());
                return view;
            }
        };

        // The header height is 30dp converted to pixels for the screen density, for example 90px
        // at density 3.
        StickyRecycleviewUtil.attach(recyclerView, DensityUtil.dip2px(getContext(), 30.0F),
                new LinearLayoutManager(getContext()), groupListener);

        placeholderView.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Both observers use this fragment as the lifecycle owner.
     */
    private void observeData(){
        presenter.refreshData.observe(this,(result)->{
            handleRefreshResult(result);
        });

        presenter.loadMoreData.observe(this,result -> {
            handleLoadMoreResult(result);
        });
    }

    /**
     * Stops the page loader and refresh indicators first, so they end even when result is null.
     */
    private void handleRefreshResult(LiveDataResult<List<InfoNews>> result){
        hideLoadingState();

        if (null == result) {
            return;
        }

        if (result.isSuccessed()) {
            List<InfoNews> list = result.getData();
            if (null != list && list.size() > 0) {

                // Every new item starts with its gray flag cleared before dates are marked.
                for (int index = 0, size = list.size(); index < size; index++) {
                    InfoNews bean = list.get(index);
                    bean.setGray(false);
                }

                // removeNewsAt later groups the shown rows by showDate and isTitle, so the adapter
                // gets the list returned here.
                List<InfoNews> newList = presenter.markShowDates(list);
                adapter.setNewData(newList);
            } else {
                adapter.setNewData(new ArrayList<InfoNews>());
            }

            boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;

            // Load-more is enabled only when rows are present.
            setLoadMoreEnabled(hasData);

            if (!hasData) {
                showPageEmpty(AppUtils.getString(R.string.empty_data));
            }

        } else {
            // An error code of Integer.MIN_VALUE is treated like an empty result, not as an error.
            if (result.getErrorCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<InfoNews>());
                setLoadMoreEnabled(false);
                showPageEmpty(AppUtils.getString(R.string.empty_data));

            } else {
                // While the network is connected, other failures also show the empty page; only
                // when offline does the error page with its retry listener appear.
                if (NetWorkUtils.isNetworkConnected(AppContext.getContext())) {
                    adapter.setNewData(new ArrayList<InfoNews>());
                    setLoadMoreEnabled(false);
                    showPageEmpty(AppUtils.getString(R.string.empty_data));
                } else {
                    showPageError(result.getErrorMsg());
                }
            }
        }

        // Posted after every non-null result, success or failure, with the presenter's total and
        // this tab's index.
        LiveEventBus.get("KEY_EVENT_INFO_ZONE_COUNT_" + parentHashCode, Count.class)
                .post(new Count(presenter.getTotalCount(), index));
    }

    /**
     * Appends a page to the existing rows; a successful empty page changes nothing.
     */
    private void handleLoadMoreResult(LiveDataResult<List<InfoNews>> result){
        hideLoadingState();

        if(null == result){
            return;
        }

        if(result.isSuccessed()){
            List<InfoNews> list = result.getData();
            if (null != list && list.size() > 0) {

                for (int index = 0, size = list.size(); index < size; index++) {
                    InfoNews bean = list.get(index);
                    bean.setGray(false);
                }

                List<InfoNews> newList = presenter.markShowDates(list);

                // A null data list is replaced instead of appended to.
                if (null == adapter.getData()) {
                    adapter.replaceData(newList);
                } else {
                    adapter.getData().addAll(newList);
                    adapter.notifyDataSetChanged();
                }
            }
        }else{
            // Only a load-more failure with Integer.MAX_VALUE leads to the call below; other
            // failures just stop the indicators.
            if(result.getErrorCode() == Integer.MAX_VALUE){
                refreshLayout.o();
            }
        }
    }

    /**
     * Retry reruns the first-page load with the page loader shown.
     */
    private void initPageErrorListener(){
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                presenter.refresh();
            }
        });
    }

    private void hideLoadingState() {
        hidePageLoading();
        refreshLayout.l();
        refreshLayout.p();
    }

    /**
     * Each matching position goes through RemoveNewsAtConsumer to removeNewsAt.
     */
    private void removeCollectedNews(String newsId){
        disposables.add(
                findNewsPositions(newsId)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RemoveNewsAtConsumer(this)));
    }

    /**
     * Removes the row at position and, when it was the last non-title row with its showDate, that
     * date's title row too. Example: with rows [title A, a1, a2, title B, b1], removing a1 at
     * index 1 counts a2, so title A stays; removing b1 at index 4 counts 0, so title B at index 3
     * is removed.
     */
    final void removeNewsAt(int position) {
        List<InfoNews> datas = adapter.getData();
        // Guards against the -1 marker from findNewsPositions and positions that no longer exist.
        if (null == datas || position < 0 || datas.size() <= position) {
            return;
        }

        InfoNews newsBean = datas.get(position);

        // Counts the other non-title rows that share the removed row's showDate.
        int size = 0;
        for (int index = 0; index < datas.size(); index++) {
            InfoNews item = datas.get(index);
            if (!item.getShowDate().equals(newsBean.getShowDate())) {
                continue;
            }

            if (item.isTitle()) {
                continue;
            }

            if (index == position) {
                continue;
            }

            size++;
        }

        // Removal is by object, so the first element equal to newsBean is the one removed.
        if (datas.contains(newsBean)) {
            datas.remove(newsBean);
        }
        adapter.notifyDataSetChanged();

        // No other item left under this date: drop the date title as well
        if (size == 0) {
            for (int index = 0; index < datas.size(); index++) {
                InfoNews item = datas.get(index);
                if (item.getShowDate().equals(newsBean.getShowDate()) && item.isTitle()) {
                    adapter.remove(index);
                    adapter.notifyItemChanged(index);
                }
            }
        }

        // Shows the empty page once no rows remain, title rows included.
        if(datas.size() == 0){
            showPageEmpty(AppUtils.getString(R.string.empty_data));
        }
    }

    /**
     * Every emitted value, the -1 included, triggers a presenter refresh, so the list reloads even
     * when the id is not on screen.
     */
    private void onCollectAdded(String newsId){
        disposables.add(findNewsPositions(newsId)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new RefreshPresenterConsumer(this)));
    }

    // Emits the position of every item with the given id, followed by -1
    private Observable<Integer> findNewsPositions(final String newsId) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                // -1 marks the end of the matches; the removal path drops it through
                // removeNewsAt's range check.
                Integer position = -1;
                if (null != adapter && null != adapter.getData()
                        && adapter.getData().size() > 0) {
                    List<InfoNews> datas = adapter.getData();

                    // Every match is emitted in list order, not only the first one.
                    for (int index = 0; index < datas.size(); index++) {
                        InfoNews item = datas.get(index);
                        if (newsId.equals(item.getId())) {
                            e.onNext(index);
                        }
                    }
                    e.onNext(position);
                }

                e.onNext(position);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposables is still null if bindEvent never ran.
        if (null != disposables) {
            disposables.clear();
        }

        if (null != autoPlayPresenter) {
            autoPlayPresenter.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always releases the player.
        controlAutoPlay(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        controlAutoPlay(isVisibleToUser);
    }

    /**
     * Only hiding releases the player; becoming visible does not restart it here, and the null
     * check covers calls made before initData.
     */
    private void controlAutoPlay(boolean isVisibleToUser) {
        if (null != autoPlayPresenter && !isVisibleToUser) {
            autoPlayPresenter.release();
        }
    }

    /**
     * Increments the comment count of the first item whose id matches and redraws that row; an
     * unknown id changes nothing.
     */
    private void increaseCommentCount(String newsId){
        if(null != adapter && null != adapter.getData() && adapter.getData().size() > 0){
            List<InfoNews> datas = adapter.getData();
            for(int index = 0, size = datas.size();index < size;index++){
                InfoNews item = datas.get(index);
                String id = item.getId();
                int count = item.getCommentCount();
                if(newsId.equals(id)){
                    ++count;
                    item.setCommentCount(count);

                    adapter.notifyItemChanged(index);

                    break;
                }
            }
        }
    }

    /**
     * Sets the like flag on the first matching item only and redraws that row; an item that is
     * already liked is simply set again.
     */
    private void markNewsLiked(String newsId){
        if(null != adapter && null != adapter.getData() && adapter.getData().size() > 0){
            List<InfoNews> datas = adapter.getData();
            for(int index = 0, size = datas.size();index < size;index++){
                InfoNews item = datas.get(index);
                if(newsId.equals(item.getId())){
                    item.setLike(true);

                    adapter.notifyItemChanged(index);

                    break;
                }
            }
        }
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Forwards every emitted position, -1 included, to removeNewsAt, which drops out-of-range
     * values.
     */
    private static class RemoveNewsAtConsumer implements Consumer<Integer>{

        final InfoZoneCollectionFragment fragment;

        RemoveNewsAtConsumer(InfoZoneCollectionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void accept(Integer position) throws Exception {
            fragment.removeNewsAt(position);
        }
    }

    /**
     * Ignores the emitted position and refreshes the list whenever presenter is set.
     */
    private static class RefreshPresenterConsumer implements Consumer<Integer>{

        final InfoZoneCollectionFragment fragment;

        RefreshPresenterConsumer(InfoZoneCollectionFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void accept(Integer integer) throws Exception {
            if(null != fragment.presenter){
                fragment.presenter.refresh();
            }
        }
    }
}
