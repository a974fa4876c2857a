/*
 * Keeps the inherited InfoNews thumbnail and title lookups, but replaces the video address with
 * one served through ProxyVideoCacheManager.
 */
package com.fennovik.android1.information.ui.community.bean;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.information.data.InfoNews;
import com.fennovik.android1.micro_video.cache.ProxyVideoCacheManager;

public class InfoPlayInfoCache extends InfoPlayInfo {

    @Override
    public String getVideoUrl(Object item) {
        if(item != null && item instanceof InfoNews){
            // The manager is fetched with the application context on every call, and it returns
            // its proxy form of the raw play URL.
            return ProxyVideoCacheManager.getInstance(AppUtils.getContext()).getProxyUrl(((InfoNews) item).getPlayUrl());
        }
        return "";
    }

}
