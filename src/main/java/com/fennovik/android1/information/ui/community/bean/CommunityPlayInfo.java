/*
 * Adapts a CommunityPost to the PlayInfo lookups, so a player can read the thumbnail, title and
 * video address from an untyped item. A null item or any other type yields an empty string, never
 * null.
 */
package com.fennovik.android1.information.ui.community.bean;

import com.fennovik.android1.information.data.CommunityPost;

public class CommunityPlayInfo implements PlayInfo {

    @Override
    public String getThumbUrl(Object item) {
        if(item != null && item instanceof CommunityPost){
            return ((CommunityPost) item).getImgUrl();
        }
        return "";
    }

    @Override
    public String getTitle(Object item) {
        if(item != null && item instanceof CommunityPost){
            return ((CommunityPost) item).getTitle();
        }
        return "";
    }

    @Override
    public String getVideoUrl(Object item) {
        if(item != null && item instanceof CommunityPost){
            return ((CommunityPost) item).getVideoUrl();
        }
        return "";
    }
}
