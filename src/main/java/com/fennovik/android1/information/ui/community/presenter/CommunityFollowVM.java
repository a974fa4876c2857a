/*
 * Loads the followed-posts list by passing getParams() and the inherited scope callback to
 * getFollowPostList.
 */
package com.fennovik.android1.information.ui.community.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

public class CommunityFollowVM extends CommunityBaseVM {

    public CommunityFollowVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        api.getFollowPostList(getParams(), this.getScopeCallback());
    }

}
