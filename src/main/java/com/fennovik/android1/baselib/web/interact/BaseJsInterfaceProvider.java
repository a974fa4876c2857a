/*
 * Marks JavaScript bridge classes as ARouter providers, adding nothing beyond IProvider.
 */
package com.fennovik.android1.baselib.web.interact;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BaseJsInterfaceProvider extends IProvider {

}
