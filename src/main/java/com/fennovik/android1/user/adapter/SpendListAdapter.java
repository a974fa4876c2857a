/*
 * Binds spending records to layout z_wc: a type icon loaded from a URL, the type name, the time, a
 * signed amount tinted by status, and a status label. A missing status is written back into the
 * item as "2" before the lookup, so the data object itself changes, not only the view.
 */
package com.fennovik.android1.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.BallTkStatus;
import com.fennovik.android1.user.data.WallSpendData;

import java.util.List;

public class SpendListAdapter extends BaseQuickAdapter<WallSpendData.WallSpendListData, BaseViewHolder> {

    public SpendListAdapter(@Nullable List<WallSpendData.WallSpendListData> data) {
        super(R.layout.z_wc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallSpendData.WallSpendListData item,int position) {
        ImageView ivTk = helper.getView(R.id.ivTk);
        TextView tvTypeName = helper.getView(R.id.tvTypeName);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvState = helper.getView(R.id.tvState);
        ImgLoadUtil.loadImage(mContext, item.getFlowTypeImg(), ivTk);
        // The type name "915" is replaced by a fixed prefix plus StringChartEncrypt.getJCai(); any
        // other name is shown as it is.
        String strJc=item.getFlowTypeName().equals("915") ?"赛事" + StringChartEncrypt.getJCai():item.getFlowTypeName();
        tvTypeName.setText(strJc);
        tvTime.setText(item.getCreateTime());
        // Both an empty status and the literal text "null" count as missing; since the item is
        // changed, later binds of the same object already see "2".
        if (TextUtils.isEmpty(item.getStatus()) || item.getStatus().equals("null")){
            item.setStatus("2");
        }
        BallTkStatus ballTkStatus = BallTkStatus.getStatus(StringParser.parseInt(item.getStatus()));
        tvPrice.setTextColor(ballTkStatus.getColor());
        tvState.setText(ballTkStatus.getText());

        if (TextUtils.isEmpty(item.getAmount())){
            tvPrice.setText("");
        }else{
            // Same sign rule as the recharge list: "30" shows as "+30" and "-30" stays as it is.
            if (!item.getAmount().contains("-")){
                tvPrice.setText("+"+item.getAmount());
            }else
            {
                tvPrice.setText(item.getAmount());
            }
        }
    }
}
