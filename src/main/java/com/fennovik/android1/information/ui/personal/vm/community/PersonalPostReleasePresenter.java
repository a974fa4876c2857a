/*
 * Loads the posts a user has released, one page at a time, through
 * PersonalHttpApi.loadReleasedPosts. The user id is read from the current ZoneParams on every
 * load, so setZoneParams takes effect from the next page request on.
 */
package com.fennovik.android1.information.ui.personal.vm.community;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.data.ZoneParams;
import com.app.android1.information.http.PersonalHttpApi;

/**
 * 个人发布的viewModel
 */
public class PersonalPostReleasePresenter extends LoadMoreVM<CommunityPost> {

    private PersonalHttpApi httpApi = new PersonalHttpApi();
    /**
     * Starts as a new ZoneParams rather than null, so a load before setZoneParams uses whatever
     * user id that new object reports.
     */
    private ZoneParams zoneParams = new ZoneParams();

    public PersonalPostReleasePresenter(@NonNull Application application) {
        super(application);
    }

    private int userIdValue() {
        // This branch is reached only if setZoneParams is given null; the request then goes out
        // for user 0.
        if (zoneParams == null)
            return 0;

        return StringParser.toInt(zoneParams.getUserId());
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.loadReleasedPosts(userIdValue(), getParams(), getScopeCallback()));
    }
}
