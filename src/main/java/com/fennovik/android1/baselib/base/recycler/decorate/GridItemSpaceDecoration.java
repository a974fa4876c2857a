package com.fennovik.android1.baselib.base.recycler.decorate;

import androidx.recyclerview.widget.RecyclerView;

public class GridItemSpaceDecoration extends RecyclerView.ItemDecoration {
}
