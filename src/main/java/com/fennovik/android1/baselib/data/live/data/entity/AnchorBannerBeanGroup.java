/*
 * Wraps the head's banner list as one LevelComparable row, with the list stored by reference.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.fennovik.android1.common.data.bean.LevelComparable;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import java.util.List;

/** The banners row of the live home head (item type 1). */
public class AnchorBannerBeanGroup extends LevelComparable {
    private List<CommonBannerInfo> bannerBeans;

    /**
     * Returns a fixed 1 that list code can switch on. The other head rows return 2, 3 and 13, so
     * this value must stay distinct from those.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public List<CommonBannerInfo> getBannerBeans() {
        return bannerBeans;
    }

    public void setBannerBeans(List<CommonBannerInfo> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }
}
