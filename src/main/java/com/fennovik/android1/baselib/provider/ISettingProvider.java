/*
 * ARouter service contract with one method that applies a setting selected by an integer type.
 */
package com.fennovik.android1.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 设置服务Provider接口
 */
public interface ISettingProvider extends IProvider {
    
    void setSettingValue(int type);
}
