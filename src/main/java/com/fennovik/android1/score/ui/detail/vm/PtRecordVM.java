/*
 * Serves a paged record list for one sport: setSportId stores the id and fixes the page size at 10
 * items, and load adds the id to the paging parameters from LoadMoreVM before requesting through
 * the base scope callback.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.PtMatchBean;
import com.fennovik.android1.common.presenter.LoadMoreVM;

import java.util.Map;

public class PtRecordVM extends LoadMoreVM<PtMatchBean> {

    private MatchHttpApi matchApi = new MatchHttpApi();
    private int sportId;

    public PtRecordVM(@NonNull Application application) {
        super(application);
    }


    /**
     * Call this before loading; otherwise sportId keeps its default of 0 and the page size is not
     * set here.
     */
    public void setSportId(int sportId) {
        this.sportId = sportId;
        setPageSize(10);
    }


    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("sportId", sportId + "");
        matchApi.getPtRecord(params, getScopeCallback());
    }

}
