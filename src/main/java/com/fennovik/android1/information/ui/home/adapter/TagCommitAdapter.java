/*
 * Shows tag items as rows with a label and an icon loaded through ImgLoadUtil. One of two row
 * layouts is chosen in the constructor, and taps on the row's root view are reported through the
 * adapter's child-click mechanism.
 */
package com.fennovik.android1.information.ui.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.bean.IndexLableLetterBean;

import java.util.ArrayList;

public class TagCommitAdapter extends BaseQuickAdapter<IndexLableLetterBean, BaseViewHolder> {


    public TagCommitAdapter( @Nullable ArrayList<IndexLableLetterBean> data, boolean isMediaTagList) {
        // isMediaTagList chooses z_hc, otherwise z_hq; both layouts must hold the title, icon and
        // root ids used in convert.
        super(isMediaTagList ? R.layout.z_hc : R.layout.z_hq, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexLableLetterBean item, int position) {
        // A null entry leaves the recycled row as it was.
        if (item == null) {
            return;
        }
        TextView tv_title_in_side = helper.getView(R.id.tv_title_in_side);
        tv_title_in_side.setText(item.getLable());
        ImageView iv_icon_in_side =  helper.getView(R.id.iv_icon_in_side);
        ImgLoadUtil.loadIconImage(mContext, item.getPicUrl(), iv_icon_in_side);

        // Taps on the root view reach the listener registered for item child clicks.
        helper.addOnClickListener(R.id.rl_tag_root_view);
    }
}
