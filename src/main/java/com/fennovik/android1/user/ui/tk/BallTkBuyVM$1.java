package com.fennovik.android1.user.ui.tk;

import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.user.data.WalletRecordDetail;

/**
 * Posts wallet record results to walletRecordLiveData, including errors with their raw message.
 */
class BallTkBuyVM$1 implements ApiCallback<WalletRecordDetail>{
    BallTkBuyVM viewModel;
    @Override
    public void onSuccess(WalletRecordDetail data) {
        viewModel.walletRecordLiveData.setSuccess(data);
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        viewModel.walletRecordLiveData.setError(errorCode, errorMsg);
    }
}
