/*
 * ApiCallback that re-posts results to the main Looper, so onUISuccess and onUIFailed run on the
 * UI thread whatever thread reported them. A failure whose code is 200 or 100200 becomes a success
 * with null data.
 */
package com.fennovik.android1.common.callback;

import android.os.Handler;
import android.os.Looper;

public abstract class OnUICallback<T> implements ApiCallback<T> {

    /**
     * Bound to the main looper, so an instance can be created on any thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 请求成功并返回数据
     *
     * @param data
     */
    @Override
    public void onSuccess(final T data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onUISuccess(data);
            }
        });

    }

    @Override
    public void onFailed(int code, String errorMsg) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                // Example: onFailed(200, msg) posts once, then onSuccess(null) posts a second
                // message, so onUISuccess(null) runs on a later main-thread turn.
                if (code != 200 && code!=100200) {
                    onUIFailed(code, errorMsg);
                }else {
                    onSuccess(null);
                }
            }
        });
    }

    public abstract void onUIFailed(int code, String errorMsg);

    public abstract void onUISuccess(T data);
}
