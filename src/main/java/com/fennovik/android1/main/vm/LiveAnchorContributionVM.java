package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.AnchorContribution;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.List;

public class LiveAnchorContributionVM extends BaseViewModel {
   private LiveHttpApi httpApi=new LiveHttpApi();
    /**
     * Package-private so LiveAnchorContributionVM$1 can write into it; this class starts no
     * request itself.
     */
    LiveDataWrap<List<AnchorContribution>> contributionResult=new LiveDataWrap<>();

    public LiveAnchorContributionVM(@NonNull Application application) {
        super(application);
    }
}
