/*
 * Publishes success or error results through LiveData as LiveDataResult objects. The set methods
 * deliver at once via setValue; the post methods go through postValue, which delivers on the main
 * thread. Every method except postSuccess takes the current result when one exists, changes it in
 * place and publishes that same object, so a tag set earlier carries over to later results until a
 * WithTag method replaces it.
 */
package com.fennovik.android1.common.livedata;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

/**
 * 发布成功或失败结果的LiveData
 * 1.发布成功数据 postSuccess
 * 2.发布失败数据 postError
 */
public class LiveDataWrap<T> extends MutableLiveData<LiveDataResult<T>> {

    @Nullable
    public T getData() {
        LiveDataResult<T> response = getValue();
        // Null before any value and whenever the latest result is an error.
        return response != null && response.isSuccessed() ? response.getData() : null;
    }

    public void postSuccess(T data) {
        // A fresh result is built here so the value observers hold on the main thread is never
        // changed from another thread.
        LiveDataResult<T> response = new LiveDataResult<>();
        response.setData(data);
        super.postValue(response);
    }

    public void postSuccessWithTag(T data, Object tag) {
        // Changes the current result in place before posting, so getValue already shows the new
        // data and tag before observers run.
        LiveDataResult<T> response = getValue();
        if (response == null) {
            response = new LiveDataResult<>();
        }
        response.setTag(tag);
        response.setData(data);
        super.postValue(response);
    }

    public void postError(int errorCode, String errorMsg) {
        LiveDataResult<T> response = getValue();
        if (response == null) {
            response = new LiveDataResult<>();
        }
        response.setError(errorCode, errorMsg);
        super.postValue(response);
    }

    public void setSuccess(T data) {
        LiveDataResult<T> response = getValue();
        if (response == null) {
            response = new LiveDataResult<>();
        }
        response.setData(data);
        super.setValue(response);
    }

    public void setSuccessWithTag(T data, Object tag) {
        LiveDataResult<T> response = getValue();
        if (response == null) {
            response = new LiveDataResult<>();
        }
        response.setTag(tag);
        response.setData(data);
        super.setValue(response);
    }

    public void setError(int errorCode, String errorMsg) {
        LiveDataResult<T> response = getValue();
        if (response == null) {
            response = new LiveDataResult<>();
        }
        response.setError(errorCode, errorMsg);
        super.setValue(response);
    }

    public void setErrorWithTag(int errorCode, String errorMsg, Object tag) {
        LiveDataResult<T> response = getValue();
        if (response == null) {
            response = new LiveDataResult<>();
        }
        response.setTag(tag);
        response.setError(errorCode, errorMsg);
        super.setValue(response);
    }

}
