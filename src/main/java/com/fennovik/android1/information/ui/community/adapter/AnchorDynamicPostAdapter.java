/*
 * Shows an anchor's posts with layout z_7j on top of the shared PostReleaseAdapter binding.
 * convert lets the parent bind first and then changes the header: it hides the head-info icon and
 * sets a 14dp start margin. It also shows the delete area for the viewer's own posts and sets each
 * row's margins from the skin state and the row's position. bindAuditStatus shows the audit badge
 * only on the viewer's own posts and hides the block icon, the date and the circle tag on every
 * row.
 */
package com.fennovik.android1.information.ui.community.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.CommunityPost;
import com.fennovik.android1.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.List;

public class AnchorDynamicPostAdapter extends PostReleaseAdapter {

    public AnchorDynamicPostAdapter(Context context, List<CommunityPost> mData) {
        super(context, R.layout.z_7j, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityPost item, int pos) {
        // The parent binds first so that the tweaks below overwrite its header and margin
        // settings.
        super.convert(helper, item, pos);

        // 隐藏用户头部信息图标并调整头部左边距
        try {
            helper.setGone(R.id.iv_user_head_info, false);
            View mUserHeader = helper.getView(R.id.layout_user_header_info);
            ViewGroup.LayoutParams layoutParams = mUserHeader.getLayoutParams();
            // The start margin is only changed when the header's parent is a RelativeLayout; any
            // other params are left as they are.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).setMarginStart((int) AppUtils.getDimension(R.dimen.dp_14));
                mUserHeader.setLayoutParams(layoutParams);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The delete area depends on isOwnPost for the post's user id, and its clicks reach the
        // host through the item-child listener.
        helper.setVisibleGone(R.id.layout_delete, isOwnPost(item.getUserId()));
        helper.addOnClickListener(R.id.layout_delete);

        View itemView = helper.itemView;
        // The cast needs the row to carry RecyclerView.LayoutParams, as rows created by the
        // RecyclerView do.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // With a skin applied, every row gets 7dp left, top and right margins and no bottom
        // margin. Without a skin, row 0 gets a 6dp top margin and every other row 0dp. The bottom
        // margin is 2 raw pixels, not dp, and the last-row and middle branches give the same
        // values.
        if (SkinUpdateManager.getInstance().isSkinApplied()) {
            layoutParams.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(7), DisplayUtil.dp2px(7), 0);
        } else {
            if (pos == 0) {
                layoutParams.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(6), DisplayUtil.dp2px(7), 2);
            } else if (pos == getItemCount() - 1) {
                layoutParams.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(0), DisplayUtil.dp2px(7), 2);
            } else {
                layoutParams.setMargins(DisplayUtil.dp2px(7), DisplayUtil.dp2px(0), DisplayUtil.dp2px(7), 2);
            }
        }

        // The params are set back on the view so that the new margins take effect on layout.
        itemView.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindAuditStatus(BaseViewHolder helper, CommunityPost item, int pos) {
        TextView tv_audit = helper.getView(R.id.tv_audit);
        View ivShowBlock = helper.getView(R.id.ivShowBlock);
        if (isOwnPost(item.getUserId())) {
            tv_audit.setVisibility(View.VISIBLE);
            if ("0".equals(item.status)) {
                tv_audit.setBackgroundResource(R.drawable.t_8j);
            } else if ("1".equals(item.status)) {
                tv_audit.setBackgroundResource(R.drawable.t_8u);
            } else if ("2".equals(item.status)) {
                tv_audit.setBackgroundResource(R.drawable.t_8x);
            } else {
                tv_audit.setBackgroundResource(R.drawable.t_8u);
            }
        } else {
            tv_audit.setVisibility(View.GONE);
        }
        // The null check lets layouts without this view bind too.
        if (ivShowBlock != null) {
            ivShowBlock.setVisibility(View.GONE);
        }
        // The date and the circle tag are hidden on every row of this list.
        View  mDateInfo = helper.getView(R.id.tv_date_info);
        mDateInfo.setVisibility(View.GONE);
        helper.setGone(R.id.circleTag, false);
    }
}
