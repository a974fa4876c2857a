/*
 * Feed row that carries hot-circle entries as CircleHotItemBean items, tagged for the multi-item
 * adapter in the same way as CommunityBestPostList.
 */
package com.fennovik.android1.information.ui.community.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.circle.model.entity.CircleHotItemBean;

import java.util.List;

/*热门圈子*/
public class CommunityHotCircle implements MultiItemEntity {
    /**
     * Defaults to TYPE_HOT_CIRCLES (0), which is also Java's default int value. JSON or
     * setItemViewType can override it.
     */
    @SerializedName("itemViewType")
    private int itemViewType = CommunityHotConstant.TYPE_HOT_CIRCLES;
    @SerializedName("hotCircleList")
    private List<CircleHotItemBean> hotCircleList;

    public List<CircleHotItemBean> getHotCircleList() {
        return hotCircleList;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }

    public void setHotCircleList(List<CircleHotItemBean> hotCircleList) {
        this.hotCircleList = hotCircleList;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }
}
