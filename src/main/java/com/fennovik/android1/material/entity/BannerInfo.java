package com.fennovik.android1.material.entity;

import java.io.Serializable;

/**
 * Base of the banner items CommonBannerView pages through: the image and the drawable shown until
 * it has loaded (0: the view's own placeholder).
 */
public abstract class BannerInfo implements Serializable {

    private int defaultResId;

    public abstract String getImgUrl();

    public abstract void setImgUrl(String imgUrl);

    public int getDefaultResId() {
        return defaultResId;
    }

    public void setDefaultResId(int defaultResId) {
        this.defaultResId = defaultResId;
    }
}
