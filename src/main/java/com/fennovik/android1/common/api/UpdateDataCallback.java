package com.fennovik.android1.common.api;

/**
 * 数据更新回调接口
 *
 * @param <T1> 第一个参数类型
 * @param <T2> 第二个参数类型
 */
public interface UpdateDataCallback<T1, T2> {

    /**
     * 数据更新完成
     *
     * @param payload1 第一个参数
     * @param payload2 第二个参数
     * @param index    整型参数
     */
    void onDataUpdated(T1 payload1, T2 payload2, int index);
}
