/*
 * Shows a list of image URLs as a grid of thumbnails inside a RecyclerView. setImages takes the
 * image count, or the preset span when autoSpan is set, and uses it to choose the column count. It
 * then replaces the spacing decoration and the GridLayoutManager and switches the item layout
 * through updateLayoutResId before loading the data. convert loads each URL into item_comment_img
 * with ImgLoadUtil.
 */
package com.fennovik.android1.information.ui.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.base.recycler.decorate.GridItemSpaceDecoration;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.common.glide.progress.OnImageListener;
import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;

import java.util.ArrayList;
import java.util.List;

public class CommentImgQuickAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Span counts that also act as keys for updateLayoutResId; calcSpanCount yields only the first
     * three.
     */
    private final int typeOne = 1;
    private final int typeTwo = 2;
    private final int typeThree = 3;
    private final int typeFour = 4;
    private int spanCount = typeOne;//默认一行个

    private boolean autoSpan = false;//是否设定行数
    private int spacingDp = 5; //默认间隔 5DP


    public CommentImgQuickAdapter() {
        super(new ArrayList<String>());

    }

    public CommentImgQuickAdapter(@Nullable List<String> data) {
        super(data);
    }

    /**
     * When CommondUtil.isEmpty reports the list empty, nothing changes: the old data, decoration,
     * layout manager and item layout all stay.
     */
    public void setImages(RecyclerView recyclerView, List<String> list) {
        if (CommondUtil.isEmpty(list)) {
            return;
        }

        if (!autoSpan) {
            spanCount = calcSpanCount(list.size());
        }
        // The same RecyclerView can come back from a recycled row, so the old decoration at index
        // 0 is removed first; otherwise spacing would stack with each call.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new GridItemSpaceDecoration(spanCount, ViewUtils.dp2px(spacingDp), ViewUtils.dp2px(spacingDp), 0));
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        //更改布局
        updateLayoutResId(spanCount);
        setNewData(list);
        notifyDataSetChanged();
    }


    @Override
    protected void convert(BaseViewHolder helper, String item, int pos) {
        ImageView img = helper.getView(R.id.item_comment_img);
        loadImage(img, pos);
    }

    /**
     * 加载图片
     *
     * @param img
     * @param position
     */
    public void loadImage(ImageView img, int position) {
        ImgLoadUtil.loadImageWithListener(getItem(position), img, new OnImageListener() {
            @Override
            public void onLoadFailed(@Nullable String url) {

            }

            @Override
            public void onLoadSuccess(@Nullable Bitmap bitmap) {

            }
        });
    }

    /**
     * 计算行数
     *
     * @param count
     */
    private int calcSpanCount(int count) {
        // Example: 1 image gives 1 column, 2 gives 2, and 5 gives 3; 0 also gives 1, though
        // setImages returns before that.
        return count <= 1 ? typeOne : count > 2 ? typeThree : typeTwo;
    }

    /**
     * 更新item布局
     *
     * @param resCount
     */
    public void updateLayoutResId(int resCount) {
        // Picks the row layout by span count; 3 and any unmatched value fall through to z_8q.
        if (resCount == typeOne) {
            mLayoutResId = R.layout.z_8c;
        } else if (resCount == typeTwo) {
            mLayoutResId = R.layout.z_8h;
        }else if(typeFour == resCount){
            mLayoutResId = R.layout.z_8z;
        } else {
            mLayoutResId = R.layout.z_8q;
        }
    }

}
