/*
 * Builds the hot-news screen from two requests, the hot list and the banners, and publishes the
 * result once both have answered. refresh raises a generation counter, resets paging and sets
 * pendingRequests to 2, then sends both requests. Each callback captures the generation that was
 * current when it was created and drops its response if a newer refresh has started.
 * publishIfComplete counts answers down and, at zero, merges top blocks, news and header data. It
 * then posts to the refresh LiveData or the load-more LiveData, depending on the refreshing flag.
 * loadMore sends only the hot-list request, with pendingRequests set to 1, and loadActRule runs
 * apart from this counting.
 */
package com.fennovik.android1.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.base.user.bean.ActRule;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.data.bean.ResponseListBean;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.config.api.CommonApi;
import com.fennovik.android1.information.data.InfoNews;
import com.app.android1.information.http.InfoHttpApi;
import com.fennovik.android1.information.ui.home.bean.InfoListParam;
import com.fennovik.android1.information.ui.home.bean.hot.BulletBlocks;
import com.fennovik.android1.information.ui.home.bean.hot.InfoHotHeaderData;
import com.fennovik.android1.information.ui.home.bean.hot.InfoHotList;
import com.fennovik.android1.information.ui.home.bean.hot.NewsTopBlocks;
import com.fennovik.android1.information.ui.home.bean.hot.SpecialBlocks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfoHotListVM extends BaseViewModel {

    private InfoHttpApi infoHttpApi;
    private CommonApi commonApi;
    public MutableLiveData<LiveDataResult<List<InfoNews>>> newsListLiveData = new MutableLiveData();
    public MutableLiveData<LiveDataResult<List<InfoNews>>> loadMoreLiveData = new MutableLiveData();
    public MutableLiveData<LiveDataResult<InfoHotHeaderData>> headerLiveData = new MutableLiveData();
    public MutableLiveData<LiveDataResult<ActRule>> actRuleLiveData = new MutableLiveData();
    protected boolean hasMoreNews  ;
    protected int totalCount ;
    private boolean hasContent = false;
    protected boolean refreshing;
    private InfoHotList hotList;
    private List<CommonBannerInfo> bannerList;
    private List<BulletBlocks> bulletBlocks;
    private SpecialBlocks specialBlocks;
    protected int pageNum=1;
    protected int pageSize=15;
    private boolean fromCache = false;
    private InfoListParam listParam=new InfoListParam();

    public InfoHotListVM(@NonNull Application application) {
        super(application);
        infoHttpApi = new InfoHttpApi();
        commonApi = new CommonApi();
    }

    public void loadActRule(){
        infoHttpApi.getActRule(new ScopeCallback<ActRule>(this) {
            @Override
            public void onSuccess(ActRule actRule) {
                LiveDataResult<ActRule> dataResult = new LiveDataResult<>();
                dataResult.setData(actRule);
                actRuleLiveData.setValue(dataResult);
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<ActRule> dataResult = new LiveDataResult<>();
                dataResult.setError(code, message);
                actRuleLiveData.setValue(dataResult);
            }
        });
    }
    /**
     * Number of counted responses still outstanding; a merge happens only when it reaches zero.
     * refresh sets it to 2 and loadMore sets it to 1.
     */
    private int pendingRequests=0;
    /**
     * Bumped by every refresh. Callbacks compare it with the value they captured so that answers
     * from older rounds are ignored.
     */
    private int requestGeneration=0;
    public void setListParam(InfoListParam listParam) {
        this.listParam = listParam;
    }
    /**
     * Sends only the hot-list request and leaves pendingRequests alone. refresh and loadMore set
     * that count before calling it, and publishIfComplete depends on the count.
     */
    public void load(){

        infoHttpApi.getHotList( fromCache,
                listParam.getCategoryId(),
                listParam.getMediaType(),
                listParam.getSportType(),
                listParam.getTargetId(),
                getParams(),
                getScopeCallback());
    }

    /**
     * pageNum is read when the request is built, so a page number advanced in publishIfComplete is
     * used by the next request.
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        return params;
    }

    private ScopeCallback<InfoHotList> getScopeCallback() {
        // Captured at request time. After a refresh, responses from earlier requests fail the
        // check below.
        final int generation = requestGeneration;
        return new ScopeCallback<InfoHotList>(this) {
            @Override
            public void onSuccess(InfoHotList hotList) {
                // A stale answer returns before publishIfComplete, so it never lowers the count
                // that the newer refresh has set.
                if (generation != requestGeneration) return;
                InfoHotListVM.this.hotList =hotList;
                publishIfComplete();
            }

            @Override
            public void onFailed(int code, String message) {
                if (generation != requestGeneration) return;
                // A failure is treated as having no hot list, so the banner response can still
                // complete and publish the round.
                InfoHotListVM.this.hotList =null;
                publishIfComplete();
            }
        };
    }
    public void loadBanner(){
        final int generation = requestGeneration;
        commonApi.loadBanners(2, new ScopeCallback<List<CommonBannerInfo>>(this) {

            @Override
            public void onFailed(int code, String message) {
                if (generation != requestGeneration) return;
                InfoHotListVM.this.bannerList=null;
                publishIfComplete();
            }

            @Override
            public void onSuccess(List<CommonBannerInfo> bannerInfos) {
                if (generation != requestGeneration) return;
                InfoHotListVM.this.bannerList=bannerInfos;
                publishIfComplete();
            }
        });
    }

    private void publishIfComplete() {
        // For example, refresh sets the count to 2. The hot list arrives and the count drops to 1
        // with nothing published. The banners arrive, the count reaches 0, and the data is merged.
        --pendingRequests;
        if (pendingRequests == 0){ //所有接口返回后对数据进行组装
            LiveDataResult<List<InfoNews>> newsDataResult =new LiveDataResult<>();
            LiveDataResult<InfoHotHeaderData> headerResult =new LiveDataResult<>();
            List<InfoNews> newsArrayList = new ArrayList<>();
            // These are cleared on every merge, so a load-more page never carries the bullet or
            // special blocks from the last refresh.
            bulletBlocks=null;
            specialBlocks=null;
            if (hotList !=null){
                // Top blocks are only added on a refresh, and they go ahead of the news items in
                // the merged list.
                if (refreshing){
                    bulletBlocks = hotList.getBulletBlocks();
                    specialBlocks =hotList.getSpecialBlocks();
                    List<NewsTopBlocks> newsTopBlocks = hotList.getNewsTopBlocks();
                    if (newsTopBlocks!=null && newsTopBlocks.size()>0){
                        List<InfoNews> values= (List<InfoNews>) (List<?>) newsTopBlocks;
                        newsArrayList.addAll(values);
                    }
                }

                ResponseListBean<? extends InfoNews> newsResponse = hotList.getNews();
                if (newsResponse!=null && newsResponse.list!=null && newsResponse.list.size()>0){
                    // For example, with pageNum 1 and totalPage 3, hasMoreNews becomes true and
                    // pageNum becomes 2. An empty news list leaves both unchanged.
                    hasMoreNews = pageNum< newsResponse.totalPage;
                    ++pageNum;
                    totalCount = newsResponse.totalCount;
                    newsArrayList.addAll(newsResponse.list);
                }
            }

            // bannerList is not cleared between rounds. Checking refreshing keeps old banners from
            // counting during a load-more.
            boolean hasBanner = refreshing && bannerList !=null && !bannerList.isEmpty();
            boolean hasBullet =bulletBlocks !=null && !bulletBlocks.isEmpty();
            boolean hasSpecial =specialBlocks !=null;

            hasContent =hasBanner ||hasBullet ||hasSpecial;
            InfoHotHeaderData headerData = new InfoHotHeaderData(bannerList, bulletBlocks, specialBlocks);
            headerResult.setData(headerData);

            // The list is published if there are news items or any header content. Only when both
            // are missing does it post the Integer.MIN_VALUE "no data" error.
            if (hasContent || newsArrayList.size()>0){
                newsDataResult.setData(newsArrayList);
                // The tag tells observers whether a banner heads this refresh.
                newsDataResult.setTag(hasBanner);
            }else {
                newsDataResult.setError(Integer.MIN_VALUE, "暂无数据");
            }
            // Refresh results go to newsListLiveData, and to headerLiveData only when the header
            // has content. Load-more results go to loadMoreLiveData.
            if (refreshing) {
                if (hasContent){
                    headerLiveData.setValue(headerResult);
                }
                newsListLiveData.setValue(newsDataResult);
            } else {
                loadMoreLiveData.setValue(newsDataResult);
            }
            // Cleared after each merge, so later loadMore rounds take the load-more path.
            refreshing = false;
        }
    }

    public void loadMore() {
        // Skips the call while any counted request is still out, such as a refresh that is still
        // loading.
        if (pendingRequests > 0) {
            return;
        }
        if (hasMoreNews) {
            pendingRequests =1;
            load();
        }else {
            LiveDataResult<List<InfoNews>> dataResult = new LiveDataResult<>();
            // Integer.MAX_VALUE marks "all loaded", the same code CommentVM uses.
            dataResult.setError(Integer.MAX_VALUE, "已加载全部");
            loadMoreLiveData.setValue(dataResult);
        }
    }

    public void refresh() {
        // The generation is raised first, so every callback still in flight from an earlier round
        // is ignored.
        ++requestGeneration;
        pendingRequests = 2;
        resentLoadMoreStatus();
        load();
        loadBanner();
    }

    private void resentLoadMoreStatus() {
        pageNum = 1;
        hasMoreNews = false;
        refreshing = true;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
