/*
 * Country page of the filter, built on MatchFilterSubVM. It sends the parent's query parameters
 * plus dataType to the countries request and posts the answer with its tag. Marking and counting
 * the choices is left to the parent's applySaved and selection maps.
 */
package com.fennovik.android1.score.ui.match.filter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.data.MatchCountryResponse;
import com.fennovik.android1.score.data.MatchEventFilterResponse;
import com.fennovik.android1.score.data.MatchFilterDataTitleListBean;

import java.util.HashMap;
import java.util.List;

/**
 * The country / region page of the filter: the day's countries by letter, chosen like leagues.
 */
public class MatchFilterCountryVM extends MatchFilterSubVM {
    public LiveDataWrap<MatchCountryResponse> countryLiveData = new LiveDataWrap<>();
    private int dataType;

    public MatchFilterCountryVM(@NonNull Application application) {
        super(application);
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /** The filter's level code. */
    public int getLevel() {
        return filterId;
    }

    public void loadData(boolean tag) {
        HashMap<String, String> params = params();
        // dataType is 0 until setDataType is called, and it is sent as text like the other
        // parameters.
        params.put("dataType", String.valueOf(dataType));
        onScopeStart(matchApi.getMatchCountries(params, new ScopeCallback<MatchCountryResponse>(this) {
            @Override
            public void onSuccess(MatchCountryResponse data) {
                countryLiveData.setSuccessWithTag(data, tag);
            }

            @Override
            public void onFailed(int code, String msg) {
                countryLiveData.setErrorWithTag(code, msg, tag);
            }
        }));
    }

    public List<MatchFilterDataTitleListBean> buildTitleList(MatchEventFilterResponse letters) {
        // Goes through applySaved, so the saved filter and earlier taps mark these rows and refill
        // the counts.
        return applySaved(letters.getList());
    }
}
