/*
 * Shows a fixed row of up to six item images for one player, loading each URL into a single image
 * view per slot. The number of slots comes from getItemCount, not from the list size. Binding
 * skips any slot past the end of imageUrls, so a short list leaves its trailing slots unloaded.
 * The second constructor adds a slot cap and an explicit size that is applied to each image.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;

import java.util.List;

public class DotaEquipmentRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> imageUrls;
    /**
     * The value -1 means no cap was given, which is what the first constructor keeps.
     */
    private int maxCount = -1;
    private int itemWidth;
    private int itemHeight;

    public DotaEquipmentRcvAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public DotaEquipmentRcvAdapter(Context context, List<String> imageUrls, int maxCount, int itemHeight, int itemWidth) {
        this.context = context;
        this.maxCount = maxCount;
        this.imageUrls = imageUrls;
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        // Slots are capped at six: a maxCount of 4 gives 4, a maxCount of 9 gives 6, and the
        // default -1 gives 6.
        if (maxCount != -1) {
            return Math.min(maxCount, 6);
        } else {
            return 6;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions beyond the URL list are left unbound. For example, three URLs in six slots
        // bind only positions 0 to 2.
        if (position < 0 || position >= imageUrls.size()) {
            return;
        }
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        ItemHolder itemHolder = (ItemHolder) holder;

        // Resizing happens only when both dimensions were supplied and are nonzero. The cast
        // requires the image's layout params to be FrameLayout's. A dp_2 gap is added on the right
        // and bottom.
        if (itemHeight != 0 && itemWidth != 0) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) itemHolder.imageView.getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = itemWidth;
            layoutParams.setMargins(0, 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_2),
                    context.getResources().getDimensionPixelOffset(R.dimen.dp_2));
        }
        ImgLoadUtil.loadCoverImage(context, imageUrls.get(position), itemHolder.imageView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so layout attributes on the item's root view are
        // not applied.
        return new ItemHolder(View.inflate(context, R.layout.item_dota_equipment, null));
    }


    private static class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_equipment);
        }
    }
}
