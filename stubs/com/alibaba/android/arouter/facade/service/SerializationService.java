package com.alibaba.android.arouter.facade.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Stand-in for ARouter's SerializationService: the provider type an injector asks ARouter for. */
public interface SerializationService extends IProvider {
}
