/*
 * Shows AttentionLivingEntity entries as items with avatar and nickname, and opens the live screen
 * for that anchor when an item is tapped. The click handler is set directly in convert rather than
 * through child-click registration, so the owning screen does not receive these taps.
 */
package com.fennovik.android1.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.AttentionLivingEntity;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.user.R;

import java.util.List;

public class MyAnchorsHorAdapter extends BaseQuickAdapter<AttentionLivingEntity.ListBean, BaseViewHolder> {
    private Context context;
    public MyAnchorsHorAdapter(List<AttentionLivingEntity.ListBean> data, Context context) {
        super(R.layout.z_4x, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttentionLivingEntity.ListBean item,int position) {
        // e_er is shown as the placeholder for the avatar load.
        ImgLoadUtil.loadImageWithPlaceholder(mContext,item.getHeadImageUrl(),(ImageView)helper.getView(R.id.iv_team_logo),R.drawable.e_er);
        helper.setText(R.id.tv_integral_team_name,item.getNickName());
        // A new listener replaces the old one on each bind, so a reused holder always opens the
        // anchor of the row it now shows. item is final so the anonymous class can use it.
        helper.getView(R.id.rl_foot_item_layout).setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    // The numeric anchor id is turned into a string for LiveParams, with a fixed
                    // second argument.
                    LiveLauncher.startLive(mContext,new LiveParams(item.getAnchorId()+"", "聊天"));
                }
            });


    }
}
