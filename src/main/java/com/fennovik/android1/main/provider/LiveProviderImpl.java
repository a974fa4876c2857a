/*
 * Serves as the ARouter live service that performs the network requests behind the live page
 * preloading. Each preload method turns one API stream into a PreloaderResult: an emitted item
 * becomes a success wrapping it, and an error or an empty stream becomes fail(). blockingFirst
 * makes the calling thread wait for that outcome. The payload types match the listeners in
 * LiveLoadDataManager: AnchorResponse, Anchor, the banner list and the hot-match list.
 */
package com.fennovik.android1.main.provider;

import android.annotation.SuppressLint;
import android.content.Context;

import capture.utils.SchedulersUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bfw.lib.preloader.entity.PreloaderResult;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.data.entity.Anchor;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotMatch;
import com.fennovik.android1.baselib.data.live.data.entity.AnchorResponse;
import com.fennovik.android1.baselib.provider.ILiveProvider;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.config.api.CommonApi;

import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/LIVE/live_service")
public class LiveProviderImpl implements ILiveProvider {
    LiveHttpApi httpApi = new LiveHttpApi();
    private CommonApi commonApi = new CommonApi();

    @Override
    public PreloaderResult preloadLiveRooms() {
        // Requests the first page with a page size of 1000, so one call fetches up to 1000
        // anchors.
        Map<String, String> request = new HashMap<>();
        request.put("pageNum", "1");
        request.put("pageSize", "1000");
        // subscribeOn moves the request to the default scheduler, but blockingFirst still holds
        // the caller until the first item, the error fallback or completion.
        return httpApi.getAnchorListNew(request)
                .subscribeOn(SchedulersUtils.defaultScheduler())
                .map(new Function<AnchorResponse, PreloaderResult>() {
                    @Override
                    public PreloaderResult<AnchorResponse> apply(AnchorResponse t) {
                        return PreloaderResult.success(t);
                    }
                })
                .onErrorReturnItem(PreloaderResult.fail())
                .blockingFirst(PreloaderResult.fail());
    }

    @Override
    public PreloaderResult preloadLiveHome() {
        // Returns a bare PreloaderResult without making any request.
        return new PreloaderResult();
    }

    @SuppressLint("CheckResult")
    @Override
    public PreloaderResult preloadLiveBanner() {
        return httpApi.getAnchorTypeList()
                .subscribeOn(SchedulersUtils.defaultScheduler())
                .map(new Function<Anchor, PreloaderResult>() {
                    @Override
                    public PreloaderResult<Anchor> apply(Anchor t) {
                        return PreloaderResult.success(t);
                    }
                })
                .onErrorReturnItem(PreloaderResult.fail())
                .blockingFirst(PreloaderResult.fail());
    }

    @Override
    public PreloaderResult preloadLiveRecommend() {
        // Has no subscribeOn, so the stream is subscribed on the calling thread unless getBanners
        // sets its own scheduler.
        return commonApi.getBanners(1)
                .map(new Function<List<CommonBannerInfo>, PreloaderResult>() {
                    @Override
                    public PreloaderResult<List<CommonBannerInfo>> apply(List<CommonBannerInfo> t) {
                        return PreloaderResult.success(t);
                    }
                })
                .onErrorReturnItem(PreloaderResult.fail())
                .blockingFirst(PreloaderResult.fail());
    }

    @Override
    public PreloaderResult preloadLiveCategory() {
        return httpApi.getHotMatches()
                .subscribeOn(SchedulersUtils.defaultScheduler())
                .map(new Function<List<AnchorHotMatch>, PreloaderResult>() {
                    @Override
                    public PreloaderResult<List<AnchorHotMatch>> apply(List<AnchorHotMatch> t) {
                        return PreloaderResult.success(t);
                    }
                })
                .onErrorReturnItem(PreloaderResult.fail())
                .blockingFirst(PreloaderResult.fail());
    }

    @Override
    public void init(Context context) {

    }

}
