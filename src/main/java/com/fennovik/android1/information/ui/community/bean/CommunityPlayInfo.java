package com.fennovik.android1.information.ui.community.bean;

import com.fennovik.android1.information.data.CommunityPost;

/**
 * Adapts a CommunityPost to PlayInfo. Null or any other object type gives an empty string instead
 * of throwing.
 */
public class CommunityPlayInfo implements PlayInfo {

    @Override
    public String getThumbUrl(Object obj) {
        if(obj != null && obj instanceof CommunityPost){
            return ((CommunityPost) obj).getImgUrl();
        }
        return "";
    }

    @Override
    public String getTitle(Object obj) {
        if(obj != null && obj instanceof CommunityPost){
            return ((CommunityPost) obj).getTitle();
        }
        return "";
    }

    @Override
    public String getVideoUrl(Object obj) {
        if(obj != null && obj instanceof CommunityPost){
            return ((CommunityPost) obj).getVideoUrl();
        }
        return "";
    }
}
