/*
 * Binds system-message rows from MySystemMessageInfo, showing a formatted creation time and the
 * message content, and gives only the first row a top margin.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.MySystemMessageInfo;

import java.util.List;

public class MySystemMessageAdapter extends BaseQuickAdapter<MySystemMessageInfo, BaseViewHolder> {
    public MySystemMessageAdapter(@Nullable List<MySystemMessageInfo> data) {
        super(R.layout.z_wr, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MySystemMessageInfo item, int position) {
        // Rows are recycled, so the margin is reset to 0 for every other row; otherwise a view
        // first bound at position 0 would keep its dp_10 gap at a later position.
        if(position == 0){
            ((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).topMargin = (int) AppUtils.getDimension(R.dimen.dp_10);
        }else{
            ((ViewGroup.MarginLayoutParams)holder.itemView.getLayoutParams()).topMargin = 0;
        }
        // The created date is parsed by the baselib TimeUtils and formatted by a different
        // TimeUtils class, which is why that one is written with its full package name.
        holder.setText(R.id.tv_msg_time,
                com.fennovik.android1.base.utils.TimeUtils.formatTime(TimeUtils.Companion.parseDate(item.getCreatedDate())));
        holder.setText(R.id.tv_msg_conent,item.getContent());
    }
}
