/*
 * Looks up an ARouter provider by path and casts it to the requested type. It returns null for a
 * null or empty path, and also when navigation throws.
 */
package com.fennovik.android1.baselib.provider;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class RouteProviderManager {

    /**
     * 泛型获取路由
     */
    @SuppressWarnings({"unchecked"})
    public static <T extends IProvider> T getProvider(Class<T> providerClz, String providerPath) {
        if (TextUtils.isEmpty(providerPath)) {
            return null;
        }
        T provider = null;
        try {
            // The cast is unchecked under erasure, so a provider of another type raises
            // ClassCastException at the caller's assignment rather than here.
            provider = (T) ARouter.getInstance().build(providerPath).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provider;
    }

}
