package com.fennovik.android1.common.livedata;

import androidx.lifecycle.Observer;

/**
 * LiveData观察者
 */
public abstract class LiveDataObserver<T> implements Observer<LiveDataResult<T>> {

    private Object mTag;
    private T mData;

    public Object getTag() {
        return mTag;
    }

    /** The data of the last result seen; an error result still holds the data it had before. */
    public T getData() {
        return mData;
    }

    @Override
    public void onChanged(LiveDataResult<T> response) {
        // The tag is recorded before the callbacks so that getTag() inside onSuccess or onError
        // returns this response's tag.
        if (response != null) {
            mTag = response.getTag();
            mData = response.getData();
            if (response.isSuccessed()) {
                onSuccess(response.getData());
            } else {
                onError(response.getErrorCode(), response.getErrorMsg());
            }
        } else {
            // A null response is reported as error code -1.
            onError(-1, "response == null");
        }
    }

    public abstract void onSuccess(T data);

    /**
     * Errors are ignored unless a subclass overrides this.
     */
    public void onError(int errorCode, String errorMsg) {
        //do nothing
    }
}
