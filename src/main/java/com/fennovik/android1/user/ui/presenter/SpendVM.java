/*
 * Pages through wallet flow records and adds the year and month from setYearMonth to every page
 * request.
 */
package com.fennovik.android1.user.ui.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.WallSpendData;

import java.util.HashMap;
import java.util.Map;

public class SpendVM extends LoadMoreVM<WallSpendData.WallSpendListData> {
    private UserHttpApi userApi = new UserHttpApi();
    private Map<String,String> params=new HashMap<>();

    public SpendVM(@NonNull Application application) {
        super(application);
    }


    /**
     * The values apply to every later load until set again; before the first call, no year or
     * month is sent.
     */
    public void setYearMonth(int year,int month) {
        params.put("year",""+year);
        params.put("month",""+month);
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // Base paging parameters go in first, so any keys from this map with the same name replace
        // them.
        params.putAll(this.params);
        onScopeStart(userApi.getWalletFlow(params, getScopeCallback()));
    }
}
