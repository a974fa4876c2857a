/*
 * Shows a grid of user icons loaded from each item's image string at a fixed 56dp square, with a
 * selection marker on items whose isClick flag is set.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserIconData;

import java.util.List;

public class UserIconListAdapter extends BaseQuickAdapter<UserIconData, BaseViewHolder> {
    public UserIconListAdapter(@Nullable List<UserIconData> data) {
        super(R.layout.z_05,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserIconData item, int position) {
        ImageView view = (ImageView) holder.getView(R.id.iv_user_icon);
        // Width and height are both dp_56 converted to pixels, so each image is requested at one
        // square size.
        ImgLoadUtil.loadSizedImage(mContext,
                item.getStrImage(),
                view,(int) AppUtils.getDimension(R.dimen.dp_56),
                (int) AppUtils.getDimension(R.dimen.dp_56));
        View selectView = holder.getView(R.id.rl_user_icon_select);
        // INVISIBLE rather than GONE keeps the marker's space in the layout whether or not the
        // item is selected.
        selectView.setVisibility(item.isClick()? View.VISIBLE: View.INVISIBLE);
    }
}
