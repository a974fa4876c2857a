/*
 * Loads a user's post history one page at a time. The user id comes from the ZoneParams passed to
 * setZoneParams. On each load that id, the paging params from LoadMoreVM and the shared scope
 * callback go to PersonalHttpApi.loadPostHistory, and the returned request is handed to
 * onScopeStart.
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
 * 个人历史记录的viewModel
 */
public class PersonalPostHistoryPresenter extends LoadMoreVM<CommunityPost> {

    /**
     * Stays null until setZoneParams is called.
     */
    private ZoneParams zoneParams;

    private PersonalHttpApi httpApi = new PersonalHttpApi();

    public PersonalPostHistoryPresenter(@NonNull Application application) {
        super(application);
    }

    private int userIdValue() {
        // Without ZoneParams, the history request goes out for user id 0.
        if (zoneParams == null)
            return 0;

        // The user id is held as text, so it is converted to an int here each time a page loads.
        return StringParser.toInt(zoneParams.getUserId());
    }

    public void setZoneParams(ZoneParams zoneParams) {
        this.zoneParams = zoneParams;
    }

    @Override
    protected void load() {
        onScopeStart(httpApi.loadPostHistory(userIdValue(), getParams(), getScopeCallback()));
    }
}
