/*
 * Binds the activity list: each row loads its banner's image URL into a circular image view, using
 * the horizontal placeholder while it loads.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.STCircleImageView;
import com.fennovik.android1.user.R;

import java.util.List;

//活动列表适配器
public class ActiveCenterRcvAdapter extends BaseQuickAdapter<CommonBannerInfo, BaseViewHolder> {

    private Context context;

    public ActiveCenterRcvAdapter(Context context, @Nullable List<CommonBannerInfo> data) {
        super(R.layout.z_0k, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonBannerInfo item, int position) {
        STCircleImageView ivAvatar = helper.getView(R.id.iv_user_item_active_icon);
        // The adapter's inherited mContext is used here, not the context field set in the
        // constructor.
        ImgLoadUtil.loadHorizontalPlaceholderImage(mContext,item.getImgUrl(),ivAvatar);
    }
}
