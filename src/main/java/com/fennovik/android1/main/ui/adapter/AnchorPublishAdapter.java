/*
 * Shows the local media files picked for a post as thumbnails, with an optional add tile. Types
 * 1001 and 1002 share one thumbnail layout with a delete button, and type 1003 is the add tile.
 * Clicks on delete and add go through the adapter's child-click callbacks. addAddItem,
 * isLastItemAddType and removeAddItem let the owner append the add tile, check whether it is last,
 * and remove it.
 */
package com.fennovik.android1.main.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.data.live.data.entity.CommunityImageVideoItem;
import com.fennovik.android1.common.glide.utils.ImageUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

import java.io.File;
import java.util.ArrayList;

public class AnchorPublishAdapter extends BaseMultiItemQuickAdapter<CommunityImageVideoItem, BaseViewHolder> {

    public AnchorPublishAdapter() {
        super(new ArrayList<CommunityImageVideoItem>());
        addItemType(1002, R.layout.y_k);
        addItemType(1001, R.layout.y_k);
        addItemType(1003, R.layout.k_p);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityImageVideoItem item, int position) {
        int type = item.getItemType();
        // A thumbnail is drawn only when getItemType() and the public type field agree. If they
        // differ, the item falls through to the 1003 check, and if it is not 1003 nothing is
        // bound.
        if (type == 1002 && item.type == 1002) {
            helper.addOnClickListener(R.id.image_del);
            ImgLoadUtil.loadFileImage(mContext, new File(item.filePath),(ImageView) helper.getView(R.id.image), 0);
        } else if (type == 1001 && item.type == 1001) {
            helper.addOnClickListener(R.id.image_del);
            // A null mimeType loads the file without checking for GIF. getItem()
            // must be non-null for type 1001.
            if(item.getItem().mimeType == null) {
                ImgLoadUtil.loadFileImage(mContext, new File(item.filePath),(ImageView) helper.getView(R.id.image), 0);
            } else if(ImageUtils.isGif(item.filePath)) { //是否是gif
                ImgLoadUtil.loadFileImage(mContext, new File(item.filePath),(ImageView) helper.getView(R.id.image), 0);
            } else {
                ImgLoadUtil.loadFileImage(mContext, new File(item.filePath),(ImageView) helper.getView(R.id.image), 0);
            }
        } else if (type == 1003) {
            helper.addOnClickListener(R.id.image_add);
        }

    }

    //添加添加按钮
    public void addAddItem() {
        // The add tile is a record whose only meaningful field is type 1003, appended at the end.
        // Calling this twice appends two tiles, so callers can check isLastItemAddType first.
        addData(new CommunityImageVideoItem(0L, "", 0L, 0L, 1003));
    }

    //是否添加按钮为最后一个
    public boolean isLastItemAddType() {
        int itemCount = getItemCount();

        if (itemCount > 0) {
            // This checks the public type field, not getItemType().
            CommunityImageVideoItem communityImageVideoItem = getItem(getItemCount() - 1);
            if (communityImageVideoItem != null) {
                if (communityImageVideoItem.type == 1003) {
                    return true;
                }
            }
        }
        return false;
    }

    //移除add添加
    public void removeAddItem() {
        if (getItemCount() > 0) {
            // Removes only the first type 1003 item and then stops. The loop reads getItemCount()
            // again on each pass.
            for (int i = 0; i < getItemCount(); i++) {
                CommunityImageVideoItem communityImageVideoItem = getItem(i);
                if (communityImageVideoItem != null) {
                    if (communityImageVideoItem.type == 1003) {
                        remove(i);
                        break;
                    }
                }
            }
        }
    }
}
