/*
 * Binds system-message rows from MesTypeListBeen: an icon chosen by message type, a relative time
 * label and the content. The time label is shown only where it starts a new group. To decide this,
 * each row's text is compared with that of the row before it in mData.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.MesTypeListBeen;

import java.util.List;

/**
 * @Description 系统消息adapter
 */
public class SystemMesListAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {


    public SystemMesListAdapter(@Nullable List<MesTypeListBeen> data) {
        super(R.layout.z_wz, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MesTypeListBeen item, int position) {
        // Types 1 and 12 and any unknown type share one icon, and types 9, 10 and 11 share
        // another; the rest each get their own.
        switch (item.getType()) {
            case 1:
                holder.setImageResource(R.id.iv_head_image,R.drawable.z_bh);
                break;
            case 2:
                holder.setImageResource(R.id.iv_head_image,R.drawable.z_b7);
                break;
            case 3:
                holder.setImageResource(R.id.iv_head_image,R.drawable.z_bq);
                break;
            case 4:
                holder.setImageResource(R.id.iv_head_image,R.drawable.z_bf);
                break;
            case 5:
                holder.setImageResource(R.id.iv_head_image,R.drawable.z_b8);
                break;
            case 6:
                holder.setImageResource(R.id.iv_head_image,R.drawable.z_b6);
                break;
            case 9:
                holder.setImageResource(R.id.iv_head_image,R.drawable.e_em);
                break;
            case 10:
                holder.setImageResource(R.id.iv_head_image,R.drawable.e_em);
                break;
            case 11:
                holder.setImageResource(R.id.iv_head_image,R.drawable.e_em);
                break;
            case 12:
                holder.setImageResource(R.id.iv_head_image,R.drawable.z_bh);
                break;
            default:
                holder.setImageResource(R.id.iv_head_image,R.drawable.z_bh);
                break;
        }
        //与上一条显示日期相同则不显示
        if (position == 0 || TextUtils.isEmpty(item.getDifferText()) ||
                !item.getDifferText().equals(mData.get(position - 1).getDifferText())) {
            TextView textView = holder.getView(R.id.tvMsgTime);
            textView.setText(item.getDifferText());
            ViewUtils.setVisibility(textView, View.VISIBLE);
        } else {
            // GONE is used so the repeated row takes no space for the label.
            ViewUtils.setVisibility((TextView) holder.getView(R.id.tvMsgTime), View.GONE);
        }
        holder.setText(R.id.tvMsgContent, item.getContent());
    }
}
