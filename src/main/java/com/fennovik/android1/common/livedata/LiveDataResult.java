/*
 * Holds one outcome for LiveData observers: data on success, or an error code and message, plus an
 * optional tag. setData and setError each reset the other outcome's fields, so a reused result
 * never mixes old data with a new error, while the single-field setters change only their own
 * field.
 */
package com.fennovik.android1.common.livedata;

public class LiveDataResult<T> {

    private T mData;
    private String mErrorMsg;
    private int mErrorCode;
    private boolean mSuccessed = false;
    private Object mTag;

    public T getData() {
        return mData;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public Object getTag() {
        return mTag;
    }

    public boolean isSuccessed() {
        return mSuccessed;
    }

    public void setData(T data) {
        mData = data;
        mErrorMsg = null;
        mErrorCode = 0;
        mSuccessed = true;
    }

    public void setError(int errorCode, String errorMsg) {
        mErrorCode = errorCode;
        mErrorMsg = errorMsg;
        mData = null;
        mSuccessed = false;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    public void setSuccessed(boolean successed) {
        mSuccessed = successed;
    }

    /**
     * setData and setError leave the tag alone, so it survives later outcomes until replaced.
     */
    public void setTag(Object tag) {
        mTag = tag;
    }

    @Override
    public String toString() {
        return "LiveDataResult{" +
                "data=" + mData +
                ", errorMsg='" + mErrorMsg + '\'' +
                ", errorCode=" + mErrorCode +
                ", successed=" + mSuccessed +
                ", tag=" + mTag +
                '}';
    }
}
