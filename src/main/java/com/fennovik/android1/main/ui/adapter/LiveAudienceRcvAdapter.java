/*
 * Binds audience rows to the list passed in. Rows are inflated from the audience item layout, and
 * each bind sets the name and loads the head image with Glide into the row's image view.
 */
package com.fennovik.android1.main.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fennovik.android1.baselib.data.live.data.entity.Audience;
import com.fennovik.android1.main.R;

import java.util.List;

/** The live room's audience: each viewer's picture and name, over the list it is handed. */
public class LiveAudienceRcvAdapter extends RecyclerView.Adapter<LiveAudienceRcvAdapter.Holder> {

    private final Context context;
    /**
     * Held by reference, not copied, so changes the caller makes show only after it notifies the
     * adapter.
     */
    private final List<Audience> audiences;

    public LiveAudienceRcvAdapter(Context context, List<Audience> audiences) {
        this.context = context;
        this.audiences = audiences;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_live_audience, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Audience audience = audiences.get(position);
        holder.nameView.setText(audience.getNickName());
        // The placeholder shows until the image loads, including while a recycled row waits for
        // its new picture.
        Glide.with(context).load(audience.getHeadUrl()).placeholder(R.drawable.e_er).into(holder.headView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return audiences == null ? 0 : audiences.size();
    }

    /**
     * Finds both views once per row, so binding does no lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView headView;
        final TextView nameView;

        Holder(View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.iv_audience_head);
            nameView = itemView.findViewById(R.id.tv_audience_name);
        }
    }
}
