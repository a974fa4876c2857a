/*
 * Gives the same PlayInfo lookups as CommunityPlayInfo, but for InfoNews items. A null or foreign
 * item gives an empty string.
 */
package com.fennovik.android1.information.ui.community.bean;

import com.fennovik.android1.information.data.InfoNews;

public class InfoPlayInfo implements PlayInfo {

    @Override
    public String getThumbUrl(Object item) {
        if(item != null && item instanceof InfoNews){
            return ((InfoNews) item).getImgUrl();
        }
        return "";
    }

    @Override
    public String getTitle(Object item) {
        if(item != null && item instanceof InfoNews){
            return ((InfoNews) item).getTitle();
        }
        return "";
    }

    @Override
    public String getVideoUrl(Object item) {
        if(item != null && item instanceof InfoNews){
            // The video address comes from getPlayUrl, and InfoPlayInfoCache overrides this method
            // to route that URL through the cache proxy.
            return ((InfoNews) item).getPlayUrl();
        }
        return "";
    }
}
