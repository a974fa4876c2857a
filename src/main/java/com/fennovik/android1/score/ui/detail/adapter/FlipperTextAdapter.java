/*
 * Feeds team tracking entries into a banner carousel, one slide per TeamDataTrackingV3 showing
 * team name, a game count and a type description. onCreateHolder inflates the slide layout and
 * caches its views in BannerViewHolder. onBindView fills those views and colors all three texts
 * together according to keywords in the description.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.api.data.TeamDataTracking;
import com.fennovik.android1.score.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class FlipperTextAdapter extends BannerAdapter<TeamDataTracking.TeamDataTrackingV3, FlipperTextAdapter.BannerViewHolder> {

    /**
     * Used only to resolve color resources while binding, so it must be non-null before any slide
     * is bound.
     */
    Context context;
    public FlipperTextAdapter(List<TeamDataTracking.TeamDataTrackingV3> dataList, Context context) {
        super(dataList);
        this.context = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, TeamDataTracking.TeamDataTrackingV3 data, int position, int size) {
        holder.teamNameView.setText(data.teamName);
        // The count carries the 场 suffix, e.g. value 4 reads "4场".
        holder.timesView.setText(data.value + "场");
        holder.typeView.setText(data.getTypeDes());

        // A description containing 胜, 赢 or 大 switches all three texts to color_e82d2d. Every other
        // description uses color_43d06b.
        if (data.getTypeDes().contains("胜") || data.getTypeDes().contains("赢") || data.getTypeDes().contains("大")) {
            holder.typeView.setTextColor(context.getResources().getColor(R.color.color_e82d2d));
            holder.timesView.setTextColor(context.getResources().getColor(R.color.color_e82d2d));
            holder.teamNameView.setTextColor(context.getResources().getColor(R.color.color_e82d2d));
        } else {
            holder.typeView.setTextColor(context.getResources().getColor(R.color.color_43d06b));
            holder.timesView.setTextColor(context.getResources().getColor(R.color.color_43d06b));
            holder.teamNameView.setTextColor(context.getResources().getColor(R.color.color_43d06b));
        }

    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's RecyclerView adds the slide itself.
        View bannerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.z_mr, parent, false);
        return new BannerViewHolder(bannerView);
    }

    /**
     * Holds the slide's views, looked up once at creation, so binding does not repeat findViewById
     * calls.
     */
    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        TextView teamNameView;
        TextView typeView;
        TextView timesView;
        RelativeLayout containerView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.teamNameView = itemView.findViewById(R.id.tv_team_name);
            this.typeView = itemView.findViewById(R.id.tv_type);
            this.timesView = itemView.findViewById(R.id.tv_times);
            this.containerView = itemView.findViewById(R.id.rl_container);
        }
    }
}
