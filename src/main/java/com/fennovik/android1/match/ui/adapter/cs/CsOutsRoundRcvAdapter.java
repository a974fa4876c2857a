/*
 * Binds a fixed number of round cells for a CS round strip, each showing which side won a round
 * and an icon for how it was won. There are two position schemes: when count is 15, position p
 * shows rounds[p] and is numbered p+1. Otherwise positions 0 to 2 are rounds 1 to 3, position 3 is
 * a separator cell with no round, later positions show rounds[p-1] numbered p, and position
 * count-2 also carries the two score strings. The winning side comes from comparing each round's
 * win team id with hostTeamId, and getWinReasonIcon turns that side's camp and the win reason into
 * a drawable.
 */
package com.fennovik.android1.match.ui.adapter.cs;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.cs.CsOutsRound;
import org.apache.commons.codec.binary.StringUtils;

import java.util.List;

public class CsOutsRoundRcvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Item count, set independently of rounds.size(); cells past the end of the list show no icon.
     */
    private int count;
    private Context context;
    private List<CsOutsRound> rounds;
    /**
     * Compared with each round's win team id; a match puts the icon in the top row, any other id
     * in the bottom row.
     */
    private String hostTeamId;
    private String topScore;
    private String bottomScore;

    public CsOutsRoundRcvAdapter(Context context, List<CsOutsRound> rounds, int count, String hostTeamId, String topScore, String bottomScore) {
        this.context = context;
        this.count = count;
        this.rounds = rounds;
        this.hostTeamId = hostTeamId;
        this.topScore = topScore;
        this.bottomScore = bottomScore;
    }

    // camp 1 or 2; an unknown camp falls through every case and ends with 0
    private int getWinReasonIcon(int camp, int reason){
        // Only reasons 1 to 4 combined with camp 1 or 2 return a drawable, e.g. camp 2 with reason
        // 3 gives z_r7; callers treat 0 as no icon and leave the image unchanged.
        switch (reason){
            case 1:
                if (camp==1)return R.drawable.z_jb;
                else if (camp ==2)return R.drawable.z_jw;
            case 2:
                if (camp==1)return R.drawable.z_re;
                else if (camp ==2)return R.drawable.z_j0;
            case 3:
                if (camp==1)return R.drawable.z_mh;
                else if (camp ==2)return R.drawable.z_r7;
            case 4:
                if (camp==1)return R.drawable.z_r6;
                else if (camp ==2)return R.drawable.z_r8;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ItemHolder))return;

        ItemHolder vh = (ItemHolder) holder;
        // Every fifth cell is tinted: position 4 shows "5" and, since 5 % 5 == 0, gets the tinted
        // colour; position 5 shows "6" with the transparent colour.
        if (count==15){
            vh.roundNumView.setText(String.valueOf(position+1));
            if ((position+1)%5 == 0) {
                vh.rootLayout.setBackgroundColor(SkinCompatResources.c(vh.itemView.getContext(),R.color.skin_66EDF3FC_0AFFFFFF));
            }else {
                vh.rootLayout.setBackgroundColor(SkinCompatResources.c(vh.itemView.getContext(),R.color.skin_white_transparent));
            }

        }else {
            // Score texts are cleared first because holders are recycled and only the count-2 cell
            // sets them.
            vh.topScoreView.setText("");
            vh.bottomScoreView.setText("");
            // With count 10: positions 0 to 2 show "1" to "3", position 3 gets no number here,
            // positions 4 to 7 show "4" to "7", position 8 shows the label with both scores, and
            // position 9 shows "9".
            if (position < 3) {
                vh.roundNumView.setText(String.valueOf(position + 1));
            }else if(position == count-2){
                vh.roundNumView.setText("比分");
                vh.topScoreView.setText(topScore);
                vh.bottomScoreView.setText(bottomScore);
            }else if (position > 3){
                vh.roundNumView.setText(String.valueOf(position));
            }

            // The separator sets the e_qy image in the top slot and hides the bottom slot and the
            // centre views; every other cell restores the white background and the centre views
            // that a recycled separator would have hidden.
            if (position == 3){
                vh.rootLayout.setBackgroundColor(0xfff8fafd);
                vh.topAchieveView.setVisibility(View.VISIBLE);
                vh.bottomAchieveView.setVisibility(View.INVISIBLE);
                vh.topAchieveView.setImageResource(R.drawable.e_qy);
                vh.centerView1.setVisibility(View.INVISIBLE);
                vh.centerView2.setVisibility(View.INVISIBLE);
            }else {
                vh.rootLayout.setBackgroundColor(Color.WHITE);
                vh.centerView1.setVisibility(View.VISIBLE);
                vh.centerView2.setVisibility(View.VISIBLE);
            }
        }

        // Index mapping: with count 15, position p reads rounds[p]; otherwise position 4 reads
        // rounds[3], so the separator does not use up a round, and position 3 keeps round null.
        CsOutsRound round = null;
        if (count==15){
            if (position < rounds.size()) round = rounds.get(position);

        }else {
            if (position < 3) {
                if (position < rounds.size()) round = rounds.get(position);

            }else if (position > 3){
                if (position-1 < rounds.size()) round = rounds.get(position-1);
            }
        }
        // Rows without a round hide the win icons and stop here; the separator keeps its icon.
        if (round==null) {
            // In the non-15 scheme, position 3 is left out so that the separator image set above
            // stays visible.
            if (count==15 || position != 3) {
                vh.topAchieveView.setVisibility(View.INVISIBLE);
                vh.bottomAchieveView.setVisibility(View.INVISIBLE);
            }
            return;
        }

        // The host side's icon uses getHostCamp and goes in the top slot; any other winner uses
        // getAwayCamp in the bottom slot, and the slot that is not used is hidden.
        if (StringUtils.equals(hostTeamId, round.getWinTeamId())) { // 主队获得赢球的队伍
            vh.topAchieveView.setVisibility(View.VISIBLE);
            vh.bottomAchieveView.setVisibility(View.INVISIBLE);
            int icon = getWinReasonIcon(round.getHostCamp(),round.getWinReason());
            // An icon of 0 leaves the previous image resource on the recycled view.
            if (icon > 0)vh.topAchieveView.setImageResource(icon);

        }else {
            vh.topAchieveView.setVisibility(View.INVISIBLE);
            vh.bottomAchieveView.setVisibility(View.VISIBLE);
            int icon = getWinReasonIcon(round.getAwayCamp(),round.getWinReason());
            if (icon > 0)vh.bottomAchieveView.setImageResource(icon);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with no parent; the RecyclerView attaches the view itself.
        View view = View.inflate(context, R.layout.r_k,null);
        return new ItemHolder(view);
    }



    /**
     * Looks up the eight row views once per inflated cell so that binding does no view lookups.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder{
        private final TextView roundNumView;
        private final ImageView topAchieveView;
        private final ImageView bottomAchieveView;
        private final LinearLayout rootLayout;
        private final TextView topScoreView;
        private final TextView bottomScoreView;
        private final View centerView1;
        private final View centerView2;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            this.roundNumView = itemView.findViewById(R.id.tv_item_round_num);
            this.topAchieveView = itemView.findViewById(R.id.iv_item_top_achieve);
            this.bottomAchieveView = itemView.findViewById(R.id.iv_item_bottom_achieve);
            this.rootLayout = itemView.findViewById(R.id.ll_item_root);
            this.topScoreView = itemView.findViewById(R.id.tv_item_top_score);
            this.bottomScoreView = itemView.findViewById(R.id.tv_item_bottom_score);
            this.centerView1 = itemView.findViewById(R.id.view_center_1);
            this.centerView2 = itemView.findViewById(R.id.view_center_2);
        }

    }

}
