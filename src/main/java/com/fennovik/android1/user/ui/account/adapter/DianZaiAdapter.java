/*
 * Binds the list of like notifications: each row shows the time-difference text, the title and the
 * sender's avatar. Tapping a row opens the sender's personal homepage, but only when the zone
 * feature is enabled, and then publishes the message type on the event bus.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.config.zone.ZoneConfig;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.MesTypeListBeen;

import java.util.List;

/**
 * 点赞消息列表
 */
public class DianZaiAdapter extends BaseQuickAdapter<MesTypeListBeen, BaseViewHolder> {

    private Context context;

    public DianZaiAdapter(Context context, @Nullable List<MesTypeListBeen> respondList) {
        super(R.layout.z_w4, respondList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MesTypeListBeen item, int position) {
        TextView tvDifferTime = helper.getView(R.id.tvDifferTime);
        tvDifferTime.setText(item.getDifferDianZan());
        // Forces the time view visible on every bind, whatever state a recycled row had.
        ViewUtils.setVisibility(tvDifferTime, View.VISIBLE);
        helper.setText(R.id.tvMsgTitle, item.getTitle());
        ImgLoadUtil.loadDefaultImage(mContext, item.getHeadImage(), helper.getView(R.id.iv_head_image));
        // The listener is set again on each bind so that it refers to the current item.
        helper.itemView.setOnClickListener(view -> openUserHomepage(item, view));
    }

    private void openUserHomepage(MesTypeListBeen item, View view) {
        // When the zone feature is disabled, a tap does nothing: there is no navigation and no
        // read event.
        if (!ZoneConfig.isZoneEnabled()) {
            return;
        }

        ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                .withString("userId", String.valueOf(item.senderUserId))
                .withInt("type", 0)
                .navigation(context);
        // The read event is posted after navigation is requested. It carries the item's message
        // type.
        LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getType());
    }
}
