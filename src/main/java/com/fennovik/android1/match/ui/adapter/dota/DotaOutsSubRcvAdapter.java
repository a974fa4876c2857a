/*
 * Fills a fixed grid of four rune slots. Each slot gets a number label and, when the list has an
 * entry at that index, the rune's icon and name. onCreateViewHolder inflates one slot layout per
 * holder. onBindViewHolder writes the label first, then either the rune data or blank values, so a
 * recycled slot never keeps a previous rune.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.dota.PlayerRune;

import java.util.List;

public class DotaOutsSubRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final Context context;
    private final List<PlayerRune> runes;

    public DotaOutsSubRcvAdapter(Context context,List<PlayerRune> runes){
        this.context = context;
        this.runes = runes;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_dota_rune,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder)){
            return;
        }
        ItemHolder itemHolder = (ItemHolder)holder;
        // The label comes from the position alone: (0+2)*5 = 10, then 15, 20 and 25 at position 3,
        // whether or not a rune exists there.
        itemHolder.num.setText(String.valueOf((position+2)*5));
        // The range check lets the list hold fewer than four runes: slots past its end are cleared
        // instead of throwing on get.
        if (0 <= position && position < runes.size()){
            PlayerRune doubleData = runes.get(position);
            //icon图标
            ImgLoadUtil.loadImageWithResPlaceholder(context,doubleData.getIconUrl(),itemHolder.icon,R.drawable.ic_rune_default);
            //中文名
            if (!TextUtils.isEmpty(doubleData.getCnNameRune())){
                itemHolder.desc.setText(doubleData.getCnNameRune());
            }else {
                // The English name is the fallback when the Chinese name is null or empty.
                itemHolder.desc.setText(doubleData.getEnNameRune());
            }
        } else {
            itemHolder.icon.setImageDrawable(null);
            itemHolder.desc.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at four whatever the list size, which is what makes the blank-slot
        // branch above reachable.
        return 4;
    }

    private static class ItemHolder extends RecyclerView.ViewHolder{

        private final ImageView icon;
        private final TextView desc;
        private final TextView num;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_item_rune);
            desc = itemView.findViewById(R.id.tv_item_desc);
            num = itemView.findViewById(R.id.tv_item_num);
        }
    }
}
