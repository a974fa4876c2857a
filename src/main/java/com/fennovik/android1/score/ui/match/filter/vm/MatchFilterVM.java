/*
 * Holds the date, sport type, state and filter id of a sport's filter screen, and loads the
 * filters that sport offers. Only filterType goes into the request; the other values are just
 * stored and read back through their getters. The answer is posted to filterConfigLiveData with
 * the caller's tag, either as a success or as the failure code and message.
 */
package com.fennovik.android1.score.ui.match.filter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.data.FilterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter screen of a sport: which filters it offers (its tabs), for the day and state given.
 */
public class MatchFilterVM extends BaseViewModel {
    private final MatchHttpApi matchApi = new MatchHttpApi();
    public LiveDataWrap<List<FilterConfig>> filterConfigLiveData = new LiveDataWrap<>();
    private String date;
    /**
     * Sport type 1 is used until setFilterType changes it.
     */
    private int filterType = 1;
    private int status;
    private int filterId;

    public MatchFilterVM(@NonNull Application application) {
        super(application);
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getFilterId() {
        return filterId;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    /** The sport's filters; tag goes back with the answer. */
    public void loadFilterConfigs(int tag) {
        onScopeStart(matchApi.getFilterConfigs(filterType, new ScopeCallback<List<FilterConfig>>(this) {
            @Override
            public void onSuccess(List<FilterConfig> data) {
                // A non-null answer is posted as a new ArrayList copy, so observers that change
                // the list leave the parsed answer as it was. A null answer is posted as null.
                filterConfigLiveData.setSuccessWithTag(data == null ? null : new ArrayList<>(data), tag);
            }

            @Override
            public void onFailed(int code, String msg) {
                filterConfigLiveData.setErrorWithTag(code, msg, tag);
            }
        }));
    }
}
