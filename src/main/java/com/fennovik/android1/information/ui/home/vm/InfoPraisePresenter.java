/*
 * Sends a praise request for one like id and reports the outcome to the listener passed in.
 * Results come through OnUICallback's UI methods.
 */
package com.fennovik.android1.information.ui.home.vm;

import android.app.Activity;

import com.fennovik.android1.common.callback.OnUICallback;
import com.app.android1.information.http.InfoHttpApi;
import com.fennovik.android1.information.ui.home.listener.PraiseResultListener;

import rxhttp.wrapper.entity.Response;

public class InfoPraisePresenter implements InfoPraiseContract.IInfoPraisePresenter {
    private InfoHttpApi infoHttpApi;
    private Activity activity;

    public InfoPraisePresenter(Activity activity) {
        infoHttpApi=new InfoHttpApi();
        this.activity=activity;
    }

    public void praise(String likeId, PraiseResultListener listener){
        infoHttpApi.praise(likeId, new OnUICallback<Response>() {
            @Override
            public void onUISuccess(Response response) {
                // Only a value of 200 from response.a() calls onSuccess. Any other value, and any
                // failure from the request itself, calls onFailure. The listener must not be null,
                // since it is called without a check.
                if (response.a()==200){
                    listener.onSuccess();
                }else {
                    listener.onFailure();
                }
            }

            @Override
            public void onUIFailed(int code, String msg) {
                listener.onFailure();
            }
        });
    }
}
