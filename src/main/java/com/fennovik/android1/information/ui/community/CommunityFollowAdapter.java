/*
 * Shows followed-content rows with the same three item types and bindings as the hot community
 * adapter.
 */
package com.fennovik.android1.information.ui.community;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CommunityFollowAdapter extends CommunityHotAdapter {

    public CommunityFollowAdapter(List<MultiItemEntity> data){
        super(data);
    }
}
