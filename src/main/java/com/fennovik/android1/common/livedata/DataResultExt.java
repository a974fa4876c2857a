/*
 * Wraps one value of any type, set only at construction.
 */
package com.fennovik.android1.common.livedata;

/**
 * 对单个数据的简单封装
 */
public class DataResultExt<T> {
    private T value;
    public DataResultExt(T value){
        this.value = value;
    }
    public T getValue() {
        return value;
    }
}
