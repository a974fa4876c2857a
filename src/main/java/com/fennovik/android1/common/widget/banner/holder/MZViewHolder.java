package com.fennovik.android1.common.widget.banner.holder;

import android.content.Context;
import android.view.View;

/** Makes and fills the view of one MZBannerView page. */
public interface MZViewHolder<T> {
    /** Creates the page view for the item at position. */
    View createView(Context context, int position);

    /** Shows data (the item at position) in view. */
    void onBind(Context context, int position, T data, View view);
}
