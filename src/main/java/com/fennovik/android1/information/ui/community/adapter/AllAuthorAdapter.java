/*
 * Binds one author row per AuthorBeanList.ListBean. Each bind fills the name and three counters,
 * each prefixed with a string resource, then loads the avatar and sets the follow button's state.
 * Clicks on the follow button, avatar and name go to the host through the adapter's item-child
 * click listener.
 */
package com.fennovik.android1.information.ui.community.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.community.bean.AuthorBeanList;

public class AllAuthorAdapter extends BaseQuickAdapter<AuthorBeanList.ListBean, BaseViewHolder> {
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, AuthorBeanList.ListBean item, int position) {
        ImageView ivUserHeader = helper.getView(R.id.ivUserHeader);
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_populars, AppUtils.getString(R.string.i_4) + item.getPopularity())
                .setText(R.id.tv_fans, AppUtils.getString(R.string.i_v) + item.getFollowerCount())
                .setText(R.id.tv_post_count, AppUtils.getString(R.string.i_0) + item.getPostCount())
        ;
        TextView tvAttention = helper.getView(R.id.tv_attention);
        // All three ids go to the same item-child listener, so the host tells the follow button,
        // avatar and name apart by view id.
        helper.addOnClickListener(R.id.tv_attention, R.id.ivUserHeader, R.id.tv_name);

        // Refreshed from the row view on every bind, so the field always holds the context of the
        // row bound last.
        context = helper.itemView.getContext();
        ImgLoadUtil.loadDefaultImage(context, item.getHeadImgUrl(), ivUserHeader);
        // Reset on every bind from isIsAttention, so a recycled row never keeps the previous
        // author's followed state.
        tvAttention.setSelected(item.isIsAttention());
    }

    protected AllAuthorAdapter() {
        super(0);
    }
}
