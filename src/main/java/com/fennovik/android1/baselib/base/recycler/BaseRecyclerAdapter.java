package com.fennovik.android1.baselib.base.recycler;

public class BaseRecyclerAdapter<T> {
}
