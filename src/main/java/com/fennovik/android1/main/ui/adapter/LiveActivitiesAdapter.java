/*
 * Shows each live activity's entrance image with a placeholder icon picked from its activity type,
 * and registers ivCancel as a child view so its clicks reach the base adapter's child-click
 * listener.
 */
package com.fennovik.android1.main.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.LiveActivities;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

public class LiveActivitiesAdapter extends BaseQuickAdapter<LiveActivities,BaseViewHolder> {
    @DrawableRes
    private int getActivityIcon(String type) {
        // Only "2" and "1" have their own icons; any other type, null included, falls back to the
        // default drawable.
        if ("2".equals(type)) {
            return R.drawable.z_5u;
        } else if ("1".equals(type)) {
            return R.drawable.z_5y;
        } else {
            return R.drawable.g_f;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveActivities item, int position) {
        String url = item.getAppEntranceImg();
        int holder = getActivityIcon(item.getActivityType());
        ImgLoadUtil.loadImageWithPlaceholder(mContext, url, (ImageView) helper.getView(R.id.ivActivities), holder);
        helper.addOnClickListener(R.id.ivCancel);
    }

    protected LiveActivitiesAdapter() {
        super(0);
    }
}
