/*
 * Builds the anchor recommend page from three groups (banners, hot matches and today-hot anchors),
 * collected in dataCombinator and published to resultLiveData, sorted by level, once all three are
 * present. refresh first tries the LiveLoadDataManager singleton, whose preload setOwner starts
 * with loadAll, and polls it on the handler while its finished count is 2 or 3. Otherwise it falls
 * back to loadFromNetwork, which runs doRecommend for banners and hot matches alongside
 * super.refresh, whose today data arrives through refreshObserver. Separate paging methods fill
 * followPageBean, recommendPageBean and focusData, and the error handler classes reach the private
 * error methods through the static dispatch methods. setOwner with a non-null owner and
 * setResultLiveData must both run before refresh, which uses handler and resultLiveData without
 * null checks.
 */
package com.fennovik.android1.main.home.vm;

import android.app.Application;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.anchor.MyFocusBean;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotMatch;
import com.fennovik.android1.common.api.ErrorInfo;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.data.bean.LevelComparable;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.config.api.CommonApi;
import com.fennovik.android1.main.provider.LiveLoadDataManager;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import rxhttp.wrapper.entity.PageList;

public class BaseAnchorRecommendVM extends LoadMoreVM<AnchorInfo> {
    private LiveHttpApi anchorApi;
    private CommonApi commonApi;
    /**
     * Group list shared by the banner, hot-match and today-hot loads; onResultBack publishes only
     * when it holds exactly 3 groups.
     */
    private List<LevelComparable> dataCombinator;
    /**
     * Blocks re-entry into refresh and loadFromNetwork. It is set in loadFromNetwork and cleared
     * at the top of every onResultBack call, so it is already false once the first of the two
     * network results comes back.
     */
    private boolean isLoadingOrRetry;
    private int followPageNum;
    private int recommendPageNum;
    /**
     * Filled by loadNextFollowPage, which requests recommended anchors; recommendPageBean is
     * filled by loadNextFocusPage with attention anchor pages.
     */
    public LiveDataWrap<PageList<AnchorInfo>> followPageBean;
    public LiveDataWrap<PageList<AnchorInfo>> recommendPageBean;
    private int retryCount = 0;
    private Runnable retryRunnable;

    /**
     * Supplied through setResultLiveData; only onResultBack checks it for null.
     */
    private MutableLiveData<LiveDataResult<List<MultiItemEntity>>> resultLiveData;

    private Handler handler;


    public BaseAnchorRecommendVM(@NonNull Application application) {
        super(application);
        anchorApi = new LiveHttpApi();
        commonApi = new CommonApi();
        dataCombinator = new ArrayList<>();
        isLoadingOrRetry = false;
        followPageNum = 1;
        recommendPageNum = 1;

        followPageBean = new LiveDataWrap<>();
        recommendPageBean = new LiveDataWrap<>();
        retryCount = 0;

        retryRunnable = new Runnable() {
            @Override
            public void run() {

                // Each run counts one poll. refresh posts the first run after 200 ms and runs 1 to
                // 3 repost after 250 ms, so run 4 (about 950 ms in) falls back to the network
                // unless the cache reached 4 first.
                retryCount++; // 重试次数+1
                if (LiveLoadDataManager.getInstance().getFinishedCount() == 4) {
                    // 缓存数据获取完成
                    resultLiveData.setValue(LiveLoadDataManager.getInstance().getResult());
                    // The paging state is copied from the cache before reset() so that load-more
                    // continues after the cached page.
                    pageNum = LiveLoadDataManager.getInstance().getPageNum();
                    isEnableLoadMore = LiveLoadDataManager.getInstance().isMoreAvailable();
                    totalCount = LiveLoadDataManager.getInstance().getTotalCount();
                    LiveLoadDataManager.getInstance().reset();

                } else if (retryCount <= 3) {
                    // 缓存数据未获取完成，继续延迟重试
                    handler.postDelayed(retryRunnable, 250);

                } else {
                    // 重试次数超过3次，切换网络加载
                    loadFromNetwork();

                }

            }
        };
    }

    /**
     * Both futures are created before either get() so the two requests overlap on the io thread. A
     * failed get() is logged and leaves that list null, so the array is still emitted with banners
     * at index 0 and hot matches at index 1, and onResultBack(true) runs on the main thread.
     * Stream errors go through BannerErrorHandler to onRecommendError.
     */
    private void doRecommend() {
        onScopeStart(Observable.create(emitter -> {
            Future<List<CommonBannerInfo>> bannerFuture = commonApi.getBanners(1).toFuture();
            Future<List<AnchorHotMatch>> hotMatchFuture = anchorApi.getHotMatches().toFuture();

            List<CommonBannerInfo> banner = null;
            List<AnchorHotMatch> hot_matches = null;


            try {
                banner = bannerFuture.get();
            } catch (ExecutionException | InterruptedException e) {
                Log.e("anchor", "subscribe: ", e);
            }
            try {
                hot_matches = hotMatchFuture.get();
            } catch (ExecutionException | InterruptedException e) {
                Log.e("anchor", "subscribe: ", e);
            }
            emitter.onNext(new Object[]{banner, hot_matches});
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(obj -> {
            Object[] lists = (Object[]) obj;
            addBanners((List<CommonBannerInfo>) lists[0]);
            addHotMatches((List<AnchorHotMatch>) lists[1]);
            onResultBack(true);

        }, new BannerErrorHandler(this) ));
    }

    private void onRecommendError(ErrorInfo errorInfo) throws Exception {
        onResultBack(false);
    }

    // 封装 Banner 数据追加逻辑
    final void addBanners(List<CommonBannerInfo> list) {
        LiveLoadDataManager.addBannerGroup(dataCombinator, list);
    }

    // 封装 HotMatch 数据追加逻辑
    final void addHotMatches(List<AnchorHotMatch> list) {
        LiveLoadDataManager.addHotMatchGroup(dataCombinator, list);
    }


    /**
     * isAllsuccess is only logged. Example: doRecommend adds 2 groups and calls this with size 2,
     * so nothing is published and the groups are kept; the today group then makes size 3, and the
     * list is sorted, copied (it is cleared right after) and published. If sorting throws, the
     * error result is published instead.
     */
    final void onResultBack(boolean isAllsuccess) {
        Logan.log("0xpre", "onResultBack=" + isAllsuccess);

        /**
         * 数据获取完成，排序后合并数据
         */
        isLoadingOrRetry = false;
        LiveDataResult resultWrap = new LiveDataResult<>();
        try {
            if (dataCombinator != null && dataCombinator.size() == 3) {
                Collections.sort(dataCombinator, LiveLoadDataManager.levelComparator);
                resultWrap.setData(new ArrayList<>(dataCombinator));
            } else {
                resultWrap.setError(-1, "网络异常");
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultWrap.setError(-1, "网络异常");
        }
        if (dataCombinator != null && dataCombinator.size() == 3) {
            dataCombinator.clear();
            Logan.log("0xpre", "主播推荐页获取数据获取成功1");
            if (resultLiveData != null) {
                resultLiveData.setValue(resultWrap);
            }
        }
    }

    public MutableLiveData<LiveDataResult<List<AnchorInfo>>> getLoadMoreData() {
        return loadMoreData;
    }

    /**
     * The counter is advanced before the request, so the first call after doLoadFocusData asks for
     * page 2.
     */
    public void loadNextFollowPage() {
        recommendPageNum = recommendPageNum + 1;
        onScopeStart(anchorApi.getRecommendAnchors(recommendPageNum).subscribe(
            bean -> onFollowPageLoaded(bean), new FollowPageErrorHandler(this))
        );
    }

    private void onFocusPageError(ErrorInfo errorInfo) throws Exception {
        recommendPageBean.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onFocusPageLoaded(PageList<AnchorInfo> pageList) throws Exception {
        recommendPageBean.postSuccess(pageList);
    }

    /**
     * When logged out, an error with code -1 goes to focusData and followPageNum stays unchanged.
     * Both the result and any error go to recommendPageBean.
     */
    public void loadNextFocusPage() {
        if(!LoginManager.isLoggedIn() ){
            focusData.postError(-1,"");
            return;
        }
        followPageNum = followPageNum + 1;
        onScopeStart(anchorApi.getAttentionAnchorPage(followPageNum).subscribe(
                bean -> onFocusPageLoaded(bean), new AnchorPageErrorHandler(this))
        );
    }

    private void onFollowPageError(ErrorInfo errorInfo) throws Exception {
        followPageBean.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    private void onFollowPageLoaded(PageList<AnchorInfo> pageList) throws Exception {
        followPageBean.postSuccess(pageList);
    }

    /**
     * Receives the combined follow and recommend bean, its errors, and the logged-out error from
     * loadNextFocusPage.
     */
    public LiveDataWrap<MyFocusBean> focusData = new LiveDataWrap<>();
    /**
     * Restarts both page counters at 1 so later next-page calls continue from page 2. There is no
     * subscribeOn, so the emitter body runs on the calling thread and waits in get() for both
     * requests. A failed request leaves a null side in MyFocusBean instead of failing the whole
     * load.
     */
    private void doLoadFocusData() {
        followPageNum = 1;
        recommendPageNum = 1;
        onScopeStart(Observable.create(emitter -> {
            Future<PageList<AnchorInfo>> follorFuture = anchorApi.getAttentionAnchorPage(followPageNum).toFuture();
            Future<PageList<AnchorInfo>> recommendFuture = anchorApi.getRecommendAnchors(recommendPageNum).toFuture();
            PageList<AnchorInfo> followAnchor = null;
            PageList<AnchorInfo> recommendAnchor = null;
            try {
                followAnchor = follorFuture.get();
            } catch (ExecutionException | InterruptedException e) {
                Log.e("focus", "subscribe: ", e);
            }
            try {
                recommendAnchor = recommendFuture.get();
            } catch (ExecutionException | InterruptedException e) {
                Log.e("focus", "subscribe: ", e);
            }
            MyFocusBean myFocusBean = new MyFocusBean(followAnchor, recommendAnchor);
            emitter.onNext(myFocusBean);
        }).subscribe(obj -> {
            onFocusDataLoaded((MyFocusBean) obj);
        }, new FocusErrorHandler(this)));
    }

    private void onFocusDataLoaded(MyFocusBean myFocusBean) throws Exception {
        focusData.postSuccess(myFocusBean);
    }
    private void onFocusDataError(ErrorInfo errorInfo) throws Exception {
        focusData.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }


    public void reloadFocusData(){
        doLoadFocusData();
    }

    /**
     * Same steps as loadFromNetwork, but it neither checks nor sets isLoadingOrRetry.
     */
    public void restartLoad() {
        if (dataCombinator == null) {
            dataCombinator = new ArrayList<>();
        }
        dataCombinator.clear();
        doRecommend();
        super.refresh();
    }

    public void resetAndLoad() {
        isReset = false;
        load();
    }

    public void setResultLiveData(MutableLiveData<LiveDataResult<List<MultiItemEntity>>> resultLiveData) {
        this.resultLiveData = resultLiveData;
    }

    /**
     * Requests everything in one page of up to 1000 items; the response goes to the inherited
     * scope callback.
     */
    @Override
    protected void load() {
        Map<String, String> param = new HashMap<>();
        param.put("pageNum", "1");
        param.put("pageSize", "1000");
        anchorApi.getAnchorResponseV2(param, getScopeCallback());
    }

    /**
     * Cache states: finished count 2 or 3 starts a poll, 4 uses the cached result at once, and any
     * other count loads from the network. retryCount is reset so each refresh gets three reposts,
     * and removeCallbacks keeps a single poll chain.
     */
    @Override
    public void refresh() {
        if (isLoadingOrRetry)
            return;
        if (LiveLoadDataManager.getInstance().hasGroups()) {
            retryCount = 0;
            Logan.log("0xpre", "主播推荐页读取缓存");
            if (LiveLoadDataManager.getInstance().getFinishedCount() == 2 || LiveLoadDataManager.getInstance().getFinishedCount() == 3) {
                // 缓存数据未获取完成，延迟重试
                handler.removeCallbacks(retryRunnable);
                handler.postDelayed(retryRunnable, 200);

            } else if (LiveLoadDataManager.getInstance().getFinishedCount() == 4) {
                // 缓存数据获取完成
                resultLiveData.setValue(LiveLoadDataManager.getInstance().getResult());
                pageNum = LiveLoadDataManager.getInstance().getPageNum();
                isEnableLoadMore = LiveLoadDataManager.getInstance().isMoreAvailable();
                totalCount = LiveLoadDataManager.getInstance().getTotalCount();
                LiveLoadDataManager.getInstance().reset();

            } else {
                // 其他状态，切换网络刷新
                loadFromNetwork();
            }
        }else {
            Logan.log("0xpre", "主播推荐页从网络获取");
            loadFromNetwork();
        }
    }


    // 从网络加载数据
    private void loadFromNetwork() {
        if (isLoadingOrRetry)
            return;
        isLoadingOrRetry = true;
        if (dataCombinator == null) {
            dataCombinator = new ArrayList<>();
        }
        dataCombinator.clear();
        doRecommend();
        super.refresh();
    }

    /**
     * The observer and handler are set up only for a non-null owner, but loadAll runs in every
     * case.
     */
    @Override
    public void setOwner(LifecycleOwner owner) {
        if (owner != null) {
            refreshData.observe(owner, refreshObserver);
            handler = new LifecycleHandler(owner);
        }

        LiveLoadDataManager.getInstance().loadAll();
    }


    private Observer<LiveDataResult<List<AnchorInfo>>> refreshObserver = new Observer<LiveDataResult<List<AnchorInfo>>>() {
        @Override
        public void onChanged(LiveDataResult<List<AnchorInfo>> listLiveDataResult) {
            try {
                // A null, failed or throwing result becomes an empty list with false, so
                // addTodayHotGroup and onResultBack still run for the today group.
                if (listLiveDataResult != null && listLiveDataResult.isSuccessed()) {
                    onResult(listLiveDataResult.getData(), true);
                } else {
                    onResult(new ArrayList<>(), false);
                }
            }catch (Exception e){
                e.printStackTrace();
                onResult(new ArrayList<>(), false);
            }
        }
    };

    private void onResult(List<AnchorInfo> todayData, boolean isNetworkOK) {
        LiveLoadDataManager.addTodayHotGroup(dataCombinator, todayData);
        onResultBack(isNetworkOK);
    }

    /**
     * These four static methods let the handler classes call the private error methods, and
     * sneakyThrow rethrows their declared checked exceptions without wrapping. This one posts to
     * focusData.
     */
    public static void dispatchFocusDataError(BaseAnchorRecommendVM vm, ErrorInfo errorInfo) {
        try {
            vm.onFocusDataError(errorInfo);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void dispatchFocusPageError(BaseAnchorRecommendVM vm, ErrorInfo errorInfo) {
        try {
            vm.onFocusPageError(errorInfo);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void dispatchRecommendError(BaseAnchorRecommendVM vm, ErrorInfo errorInfo) {
        try {
            vm.onRecommendError(errorInfo);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static void dispatchFollowPageError(BaseAnchorRecommendVM vm, ErrorInfo errorInfo) {
        try {
            vm.onFollowPageError(errorInfo);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // 不经包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw, and the method never returns
        // normally.
        throw (T) thrown;
    }
}
