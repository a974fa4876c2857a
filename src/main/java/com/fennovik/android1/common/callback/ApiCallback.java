/*
 * Result contract for a request: success with data, or failure with a numeric code and a message.
 */
package com.fennovik.android1.common.callback;

public interface ApiCallback<T> {
    /**
     * 请求成功并返回数据
     */
    void onSuccess(T data);

    /**
     * 请求失败,或接口返回错误码
     */
    void onFailed(int code, String errorMsg);
}
