/*
 * Keeps paging state for a list of wallet records, plus a nested callback that turns one page
 * response into a LiveDataResult posted on recordsLiveData. The callback advances pageNo and sets
 * hasMore after each non-empty page. While isRefreshing is true it tags the result with code 100,
 * and it clears isRefreshing after every reply, success or failure.
 */
package com.fennovik.android1.user.ui.tk;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.WalletFlowV1;
import com.fennovik.android1.user.data.WalletRecordDetail;

import java.util.List;

public class BallTkListVM extends BaseViewModel {
    public MutableLiveData<LiveDataResult<List<WalletRecordDetail>>> recordsLiveData = new MutableLiveData<>();

    private UserHttpApi httpApi = new UserHttpApi();

    /**
     * Next page to request, starting at 1; the callback increments it only after a non-empty page.
     */
    int pageNo = 1;

    private int pageSize = 15;

    boolean hasMore = false;

    /**
     * The callback sends code 100 while this is true, and resets it after any reply.
     */
    boolean isRefreshing = false;

    private int retryCount = 0;

    private int failCount = 0;

    public BallTkListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * viewModel must be assigned before a reply arrives. The results are posted with
     * LiveData.setValue, so the callback must run on the main thread.
     */
    static class RecordsCallback implements ApiCallback<WalletFlowV1>{
        BallTkListVM viewModel;
        @Override
        public void onSuccess(WalletFlowV1 data) {
            LiveDataResult<List<WalletRecordDetail>> dataResult = new LiveDataResult<>();
            if (data != null) {
                if (data.getList() != null && !data.getList().isEmpty()) {
                    // hasMore compares the page just loaded with totalPage before the increment:
                    // pageNo 2 with totalPage 3 gives true, and pageNo then becomes 3.
                    viewModel.hasMore = viewModel.pageNo < data.getTotalPage();
                    viewModel.pageNo++;
                    dataResult.setData(data.getList());

                    if (viewModel.isRefreshing) {
                        dataResult.setErrorCode(100);
                    }
                } else {
                    // An empty list still counts as success. During a refresh it gets code 100;
                    // otherwise it gets error 101 with "暂无数据". A null body is treated the same way
                    // below.
                    dataResult.setSuccessed(true);
                    if (viewModel.isRefreshing) {
                        dataResult.setErrorCode(100);
                    } else {
                        dataResult.setError(101, "暂无数据");
                    }
                }
            } else {
                dataResult.setSuccessed(true);
                if (viewModel.isRefreshing) {
                    dataResult.setErrorCode(100);
                } else {
                    dataResult.setError(101, "暂无数据");
                }
            }

            viewModel.recordsLiveData.setValue(dataResult);

            viewModel.isRefreshing = false;

        }

        @Override
        public void onFailed(int errorCode, String errorMsg) {
            // Uses "网络异常" when the message is empty. pageNo is left unchanged, so a retry asks for
            // the same page.
            LiveDataResult<List<WalletRecordDetail>> liveDataResult = new LiveDataResult<>();
            liveDataResult.setError(errorCode, (TextUtils.isEmpty(errorMsg) ? "网络异常" : errorMsg));
            viewModel.recordsLiveData.setValue(liveDataResult);
            viewModel.isRefreshing = false;

        }
    }
}
