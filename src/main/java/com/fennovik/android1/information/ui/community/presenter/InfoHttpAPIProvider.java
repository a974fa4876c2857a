/*
 * A router-registered provider whose two request methods pass the topic id and callback straight
 * to one shared InforMationHttpApi. requestDetail calls postAttention and requestList calls
 * cancelPostAttention, and each returns that call's Disposable. init only stores the context.
 */
package com.fennovik.android1.information.ui.community.presenter;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.app.android1.information.http.InforMationHttpApi;
import com.fennovik.android1.routerApi.IInfoHttpAPIProvider;

import io.reactivex.disposables.Disposable;

@Route(path = "/INFORMATION/info_http_api_provider")
public class InfoHttpAPIProvider implements IInfoHttpAPIProvider {
    private Context context;
    private InforMationHttpApi httpApi = new InforMationHttpApi();

    @Override
    public Disposable requestDetail(int topicId, ScopeCallback callback) {
        return httpApi.postAttention(topicId, callback);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public Disposable requestList(int topicId, ScopeCallback callback) {
        return httpApi.cancelPostAttention(topicId, callback);
    }
}
