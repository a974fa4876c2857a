package com.fennovik.android1.common.widget.refresh;

public class RecyclerViewNoBugLinearLayoutManager {
}
