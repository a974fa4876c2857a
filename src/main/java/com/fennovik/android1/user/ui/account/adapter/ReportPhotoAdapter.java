/*
 * Shows a grid of report photos. A cell with no URI is the placeholder slot, every position before
 * the last (by getItemCount) gets a delete button, and cells from index 5 on are hidden. Deleting
 * removes the photo by index from both the adapter data and the selectedItems list passed in
 * through setPhotoData, then rebinds the last cell.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.ReportPhotoBean;
import com.zhihu.matisse.internal.entity.Item;

import java.util.List;

public class ReportPhotoAdapter extends BaseQuickAdapter<ReportPhotoBean, BaseViewHolder> {
    /**
     * Held by reference from setPhotoData, so removals in deletePhotoAt also change the caller's
     * list; it may be null.
     */
    List<Item> selectedItems;

    public ReportPhotoAdapter() {
        super(R.layout.z_0j);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportPhotoBean item, int curPos) {
        ImageView imgview = helper.getView(R.id.ivReportType);

        if (item.getReportPhotoUri() == null) {
            // 选择图片
            imgview.setScaleType(ImageView.ScaleType.FIT_XY);
            imgview.setImageResource(R.mipmap.s_c);
        } else {
            imgview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // 已选择图片
            ImgLoadUtil.loadUriImage(
                    mContext,
                    item.getReportPhotoUri(),
                    imgview,
                    R.mipmap.s_c
            );
        }
        // With three items, positions 0 and 1 show a delete button and position 2 does not.
        if (curPos < getItemCount() - 1) {
            helper.setVisible(R.id.frameDelete, true);
            helper.getView(R.id.frameDelete).setEnabled(true);
            helper.getView(R.id.frameDelete).setOnClickListener(view -> deletePhotoAt(curPos, view));
        } else {
            helper.setVisible(R.id.frameDelete, false);
            helper.getView(R.id.frameDelete).setEnabled(false);
        }
        // Hiding rows from index 5 caps the visible cells at five, even when more items are held.
        if (curPos < 5) {
            ViewUtils.setVisibility(helper.itemView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(helper.itemView, View.GONE);
        }
    }

    // 删除一张图片
    private void deletePhotoAt(int curPos, View view) {
        // The size check skips this removal when selectedItems has no entry at that index, so only
        // the adapter removal runs.
        if (this.selectedItems != null && selectedItems.size() > curPos) {
            selectedItems.remove(curPos);
        }
        remove(curPos); // 删除第curPos个item
        // The new last row is rebound so that convert hides its delete button, because visibility
        // is decided only from the position.
        notifyItemChanged(mData.size() - 1); // 刷新最后一项
    }

    public void setPhotoData(@Nullable List<ReportPhotoBean> data, List<Item> selectedItems) {
        super.setNewData(data);
        this.selectedItems = selectedItems;
    }
}
