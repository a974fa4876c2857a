package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/**
 * Stand-in for ARouter's IProvider: a service reached by its route path; ARouter makes one
 * instance and calls init once before handing it out.
 */
public interface IProvider {
    void init(Context context);
}
