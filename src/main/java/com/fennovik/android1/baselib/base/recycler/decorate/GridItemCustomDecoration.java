package com.fennovik.android1.baselib.base.recycler.decorate;

public class GridItemCustomDecoration {
}
