/*
 * Binds live-room cards in a two-column grid: a cover screenshot with a placeholder, the
 * streamer's avatar and nickname, a formatted view count, the title and a voice animation image.
 * Margins alternate by position so each column gets the dp_12 margin on its outer edge and dp_5
 * toward the middle.
 */
package com.fennovik.android1.main.anchor.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.anchor.data.AnchorScheduleLive;
import com.fennovik.android1.baselib.utils.utils.MainStrUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

public class AnchorScheduleLiveAdapter extends BaseQuickAdapter<AnchorScheduleLive, BaseViewHolder> {

    protected AnchorScheduleLiveAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorScheduleLive item, int position) {
        ImageView img = helper.getView(R.id.ivLiveImg);
        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        TextView tvNickname = helper.getView(R.id.tvNickname);
        TextView tvScanCount = helper.getView(R.id.tvScanCount);
        TextView tvTitle = helper.getView(R.id.tvTitle);


        ImgLoadUtil.loadImageWithPlaceholder(mContext, item.getScreenShotUrl(), img, R.mipmap.liebiao_bg);
        ImgLoadUtil.loadAvatarImage(mContext, item.getHeadImageUrl(), ivAvatar);
        tvNickname.setText(item.getNickName());

        // The view count prefers browseNum, falls back to scanCount, and then to "0" when both are
        // null or empty, so formatCountText always gets a non-empty string.
        String scanCount = item.getBrowseNum();
        if (TextUtils.isEmpty(scanCount)) {
            scanCount = TextUtils.isEmpty(item.getScanCount()) ? "0" : item.getScanCount();
        }
        tvScanCount.setText(MainStrUtil.formatCountText(scanCount));
        tvTitle.setText(item.getTitle());

        ImageView voiceAnimationView = helper.getView(R.id.voiceAnimationView);
        ImgLoadUtil.loadResourceImage(mContext, R.drawable.e_yv, voiceAnimationView);

        Resources res = helper.itemView.getContext().getResources();
        // The cast requires the item to be laid out by a GridLayoutManager.
        ViewGroup.MarginLayoutParams params = (GridLayoutManager.LayoutParams) helper.itemView.getLayoutParams();
        // 两列网格:左列与右列的左右边距互换
        if (position % 2 == 0) {
            params.rightMargin = (int) res.getDimension(R.dimen.dp_5);
            params.leftMargin = (int) res.getDimension(R.dimen.dp_12);
        } else {
            params.rightMargin = (int) res.getDimension(R.dimen.dp_12);
            params.leftMargin = (int) res.getDimension(R.dimen.dp_5);
        }

        helper.itemView.setLayoutParams(params);
    }
}
