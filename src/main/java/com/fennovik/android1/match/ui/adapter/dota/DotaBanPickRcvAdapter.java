/*
 * Shows a fixed number of hero slots for one ban/pick row, one image per position. Each position
 * gets a default drawable chosen from the position and the colored flag. When heroNames has an
 * entry at that position, the string is passed to ImgLoadUtil.loadImageWithPlaceholder with that
 * default; otherwise an empty string is passed. When colored is true and the string is non-empty,
 * the image is desaturated with one filter shared by every row.
 */
package com.fennovik.android1.match.ui.adapter.dota;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;

import java.util.List;

public class DotaBanPickRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Created on the first call to applyGrayscale and reused for every later row of this adapter.
     */
    private ColorMatrixColorFilter grayFilter;
    /**
     * Item count, which can be larger than heroNames; trailing slots then get an empty name.
     */
    private int count;
    private Context context;
    private List<String> heroNames;
    private boolean colored;

    public DotaBanPickRcvAdapter(Context context, List<String> heroNames, boolean colored, int count) {
        this.context = context;
        this.heroNames = heroNames;
        this.colored = colored;
        this.count = count;
    }

    /**
     * A saturation of 0 removes all colour from the image; a null view is ignored.
     */
    private void applyGrayscale(ImageView img) {
        if (img == null) return;
        if (grayFilter == null) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0); // 0=完全去色(灰)，1=原色
            grayFilter = new ColorMatrixColorFilter(cm);
        }
        img.setColorFilter(grayFilter);

    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        int defaultImgId;
        String name = "";
        // Positions 0 to 6 each pick one of two drawables by colored, e.g. position 3 with colored
        // false gives e_bv. When colored is false, positions 0, 5 and 6 all use e_b2. Positions 7
        // and above use e_wb whatever colored is.
        switch (position) {
            case 1:
                defaultImgId = colored ? R.drawable.e_w0 : R.drawable.e_b3;
                break;
            case 2:
                defaultImgId = colored ? R.drawable.e_be : R.drawable.e_b4;
                break;
            case 3:
                defaultImgId = colored ? R.drawable.e_b7 : R.drawable.e_bv;
                break;
            case 4:
                defaultImgId = colored ? R.drawable.e_b8 : R.drawable.e_bw;
                break;
            case 5:
                defaultImgId = colored ? R.drawable.e_b6 : R.drawable.e_b2;
                break;
            case 0:
                defaultImgId = colored ? R.drawable.e_wb : R.drawable.e_b2;
                break;
            case 6:
                defaultImgId = colored ? R.drawable.e_bq : R.drawable.e_b2;
                break;
            default:
                defaultImgId = R.drawable.e_wb;
                break;
        }
        // The size check keeps name empty when the list is shorter than count, so there is no
        // out-of-range read.
        if (heroNames.size() > position) name = heroNames.get(position);

        if (holder instanceof ItemHolder) {
            ItemHolder vh = (ItemHolder) holder;
            ImgLoadUtil.loadImageWithPlaceholder(context, name, vh.heroAvatar, defaultImgId);

            // Only the colored case with a non-empty name sets a filter; this method sets no
            // filter in any other case.
            if (!TextUtils.isEmpty(name) && colored) applyGrayscale(vh.heroAvatar);

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = View.inflate(context, R.layout.r_p, null);
        return new ItemHolder(view);
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {

        private ImageView heroAvatar;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            this.heroAvatar = itemView.findViewById(R.id.iv_hero_avatar);
        }

    }

}
