/*
 * Binds each picked image entry to a thumbnail cell with a delete icon, loading the image from the
 * entry's URI and giving every cell the same right margin.
 */
package com.fennovik.android1.information.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.bean.InfoPublishImgBean;

import java.util.List;

public class ChoiceImgAdapter extends BaseQuickAdapter<InfoPublishImgBean, BaseViewHolder> {

    public ChoiceImgAdapter(@Nullable List<InfoPublishImgBean> data) {
        super(R.layout.z_6j, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoPublishImgBean item, int position) {
        ImgLoadUtil.loadPlaceholderMipmapImage(mContext,
                item.getUri().toString(),
                ((ImageView) helper.getView(R.id.iv_img_multi_publish)));
        // Delete taps reach the adapter's item-child click listener instead of being handled here.
        helper.addOnClickListener(R.id.iv_info_publish_del);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // getDimension returns pixels as a float and the cast truncates, so 36.75 becomes 36.
        params.rightMargin = (int) helper.itemView.getResources().getDimension(R.dimen.dp_12);
        helper.itemView.setLayoutParams(params);
    }
}
