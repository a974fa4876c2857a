package com.fennovik.android1.baselib.base.recycler;

public class BaseViewHolder<T> {
}
