package com.fennovik.android1.common.widget.banner.holder;

/** Makes the holder of each MZBannerView page. */
public interface MZHolderCreator<VH extends MZViewHolder> {
    /** Creates a holder. */
    VH createViewHolder();
}
