package com.fennovik.android1.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.fennovik.android1.common.callback.ScopeCallback;

/**
 * List requests take a page size; detail requests take an int id.
 */
public interface IInfoHttpAPIProvider extends IProvider {
    void requestList(int pageSize, ScopeCallback callback);

    void requestDetail(int id, ScopeCallback callback);
}
