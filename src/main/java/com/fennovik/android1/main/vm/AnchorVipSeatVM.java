/*
 * Loads an anchor's VIP seats through LoadMoreVM's paging. load sends the anchorId stored by
 * setAnchorId together with getParams(), and reports through getScopeCallback(), so setAnchorId
 * should be called first.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.entity.AnchorVipSeat;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.presenter.LoadMoreVM;

public class AnchorVipSeatVM extends LoadMoreVM<AnchorVipSeat> {
    private LiveHttpApi api = new LiveHttpApi();

    public AnchorVipSeatVM(@NonNull Application application) {
        super(application);
    }

    private String anchorId;

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    protected void load() {
        api.getVipSeats(anchorId, getParams(), getScopeCallback());
    }
}
