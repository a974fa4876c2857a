package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.AnchorContribution;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;

public class AnchorNewRankVM extends BaseViewModel {

    public AnchorNewRankVM(@NonNull Application application) {
        super(application);
    }
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    /**
     * Package-private so the callback classes in this package can post to it directly.
     */
    LiveDataWrap<List<AnchorContribution>> contributionList = new LiveDataWrap<>();
}
