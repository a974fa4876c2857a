/*
 * Shows a row of equipment icons from a list of image URLs. The number of slots is set by the
 * count passed to the constructor rather than by the list size. Slots beyond the list have their
 * image cleared on bind, so a recycled holder does not show an old icon.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;

import java.util.List;

public class LolEquipmentRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final Context context;
    private final List<String> items;
    /**
     * This count can be larger than items.size(): a count of 6 with 4 URLs gives two empty slots
     * at positions 4 and 5.
     */
    private final int count;

    public LolEquipmentRcvAdapter(Context context,List<String> items,int count){
        this.context = context;
        this.items = items;
        this.count = count;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (0 <= position && position < items.size()){
            if (holder instanceof ItemHolder) {
                ItemHolder itemHolder = (ItemHolder) holder;
                //icon图标
                ImgLoadUtil.loadCoverImage(context,items.get(position),itemHolder.icon);
            }
        } else if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).icon.setImageDrawable(null);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is a single view type, so every holder inflates this same equipment layout.
        return new ItemHolder(View.inflate(context, R.layout.item_lol_equipment,null));
    }

    private static class ItemHolder extends RecyclerView.ViewHolder{

        private ImageView icon;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_equipment);
        }
    }
}
