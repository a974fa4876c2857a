package com.fennovik.android1.user.ui.tk;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.WalletRecordDetail;

import java.util.List;

/**
 * Paging state starts at page 1 with 15 rows per page. The fields are package-private so the list
 * callback can update them.
 */
public class BallTkListVM extends BaseViewModel {
    public MutableLiveData<LiveDataResult<List<WalletRecordDetail>>> recordsLiveData = new MutableLiveData<>();

    private UserHttpApi httpApi = new UserHttpApi();

    int pageNo = 1;

    private int pageSize = 15;

    boolean hasMore = false;

    boolean isRefreshing = false;

    private int retryCount = 0;

    private int failCount = 0;

    public BallTkListVM(@NonNull Application application) {
        super(application);
    }

}
