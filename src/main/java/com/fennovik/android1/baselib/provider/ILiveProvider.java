/*
 * ARouter service contract for live-streaming preloads, where each method returns a
 * PreloaderResult for one kind of live content.
 */
package com.fennovik.android1.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.bfw.lib.preloader.entity.PreloaderResult;

/**
 * 直播服务Provider接口
 */
public interface ILiveProvider extends IProvider {
    
    PreloaderResult preloadLiveRooms();
    
    PreloaderResult preloadLiveHome();
    
    PreloaderResult preloadLiveBanner();
    
    PreloaderResult preloadLiveRecommend();
    
    PreloaderResult preloadLiveCategory();
}
