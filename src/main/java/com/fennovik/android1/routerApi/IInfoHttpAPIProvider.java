/*
 * ARouter service contract for info list and detail requests; each returns a Disposable the caller
 * can dispose to cancel it.
 */
package com.fennovik.android1.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.fennovik.android1.common.callback.ScopeCallback;

import io.reactivex.disposables.Disposable;

public interface IInfoHttpAPIProvider extends IProvider {
    Disposable requestList(int pageSize, ScopeCallback callback);

    Disposable requestDetail(int id, ScopeCallback callback);
}
