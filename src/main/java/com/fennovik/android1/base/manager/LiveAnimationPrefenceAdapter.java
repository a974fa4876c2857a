/*
 * Binds each AnimationPreference to one row of the h_y layout. The icon and label are marked
 * selected when isShow is true, the label shows the name, and the divider is hidden on the final
 * row.
 */
package com.fennovik.android1.base.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.data.live.data.AnimationPreference;

import java.util.List;

public class LiveAnimationPrefenceAdapter extends BaseQuickAdapter<AnimationPreference, BaseViewHolder> {

    public LiveAnimationPrefenceAdapter(@Nullable List<AnimationPreference> data) {
        super(R.layout.h_y, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnimationPreference item, int position) {
        if (item == null) {
            return;
        }
        // Only the final position counts as last. With 3 items, position 2 gives 2 < 2, which is
        // false, so lastPos is true and the divider is gone.
        boolean lastPos = position < getItemCount() - 1 ? false : true;
        ImageView ivIcon = (ImageView) helper.getView(R.id.iv_icon);
        ImageView ivLine = (ImageView) helper.getView(R.id.iv_line);
        TextView tvText = (TextView) helper.getView(R.id.tv_text);
        ivIcon.setSelected(item.isShow());
        tvText.setSelected(item.isShow());
        tvText.setText(item.getName());
        ivLine.setVisibility(lastPos ? View.GONE : View.VISIBLE);
    }
}
