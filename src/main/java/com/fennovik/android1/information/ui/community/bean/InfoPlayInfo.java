package com.fennovik.android1.information.ui.community.bean;

import com.fennovik.android1.information.data.InfoNews;

/**
 * Adapts an InfoNews to PlayInfo, taking the video from getPlayUrl. Null or other types give an
 * empty string.
 */
public class InfoPlayInfo implements PlayInfo {

    @Override
    public String getThumbUrl(Object obj) {
        if(obj != null && obj instanceof InfoNews){
            return ((InfoNews) obj).getImgUrl();
        }
        return "";
    }

    @Override
    public String getTitle(Object obj) {
        if(obj != null && obj instanceof InfoNews){
            return ((InfoNews) obj).getTitle();
        }
        return "";
    }

    @Override
    public String getVideoUrl(Object obj) {
        if(obj != null && obj instanceof InfoNews){
            return ((InfoNews) obj).getPlayUrl();
        }
        return "";
    }
}
