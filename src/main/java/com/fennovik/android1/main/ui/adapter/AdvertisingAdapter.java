/*
 * Binds a list of banner records to a row layout. Each row loads its record's image at 60 dp
 * square. Each row also wires a delete icon that removes that row's record from the adapter's
 * backing list and then redraws every row.
 */
package com.fennovik.android1.main.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

import java.util.List;

public class AdvertisingAdapter extends BaseQuickAdapter<CommonBannerInfo, BaseViewHolder> {

    public AdvertisingAdapter(@Nullable List<CommonBannerInfo> data) {
        super(R.layout.u_w, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBannerInfo item, int position) {
        ImageView img = helper.getView(R.id.iv_advertising_icon);
        ImageView imgDel = helper.getView(R.id.iv_advertising_del);
        ImgLoadUtil.loadSizedImage(mContext, item.getImgUrl(), img, DisplayUtil.dp2px(60.0F), DisplayUtil.dp2px(60.0F));
        imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getData() != null) {
                    // The size check stops a click from removing an index past the end of the
                    // list, for example after earlier deletions have shrunk it. An empty or
                    // shorter list is left unchanged.
                    if (getData().size() > position) {
                        getData().remove(position);
                        // A full refresh rebinds the rows, so each row's captured position matches
                        // the list again after a removal.
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }
}
