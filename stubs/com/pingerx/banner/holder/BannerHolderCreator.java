// Stand-in for BannerView's (pingerx) BannerHolderCreator: a() makes a page holder.
package com.pingerx.banner.holder;

public interface BannerHolderCreator<T, VH extends BaseBannerHolder<T>> {
    VH a();
}
