/*
 * Paged response type whose items are CircleItemBeam entries; each item holds no fields and
 * reports list item type 0.
 */
package com.fennovik.android1.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.common.data.bean.ResponseListBean;

public class CircleDetailListBean extends ResponseListBean<CircleDetailListBean.CircleItemBeam> {

    public static class CircleItemBeam implements MultiItemEntity {
        @Override
        public int getItemType() {
            return 0;
        }
    }
}
