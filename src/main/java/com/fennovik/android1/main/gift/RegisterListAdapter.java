/*
 * Binds each login gift to a list row by loading its image and copywriting text, then sets the
 * receive tab's background and label. The label depends on the gift's status and on whether the
 * user is logged in.
 */
package com.fennovik.android1.main.gift;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.itemdata.LoginGift;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

import java.util.List;

public class RegisterListAdapter extends BaseQuickAdapter<LoginGift, BaseViewHolder> {

    public RegisterListAdapter(@Nullable List<LoginGift> data) {
        super(R.layout.l_u, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginGift item, int position) {
        ImageView ivGift = helper.getView(R.id.iv_register_gift_icon);
        ImgLoadUtil.loadImage(mContext, item.getAppImg(), ivGift);
        TextView tvTitle = helper.getView(R.id.tv_register_gift_title);
        tvTitle.setText(item.getCopywriting());
        RelativeLayout rlReceive = helper.getView(R.id.rl_receive_tab1);
        TextView tvReceive = helper.getView(R.id.tv_receive_tab1);
        // Registering the tab id sends its taps to the adapter's child-click listener instead of
        // the row's item click.
        helper.addOnClickListener(R.id.rl_receive_tab1);
        // Status 1 shows the claimed background and label. Any other status shows the claimable
        // style, and its text asks a guest to register first.
        if (item.getStatus() == 1) {
            rlReceive.setBackgroundResource(R.drawable.z_uz);
            tvReceive.setText("已领取");
        } else {
            rlReceive.setBackgroundResource(R.drawable.z_up);
            if (LoginManager.isLoggedIn()) {
                tvReceive.setText("立即领取");
            } else {
                tvReceive.setText("注册领取");
            }
        }
    }
}
