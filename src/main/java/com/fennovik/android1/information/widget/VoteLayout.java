/*
 * Rebuilds its children from a Vote on each bindVote: a title, then one row per option inflated
 * from info_item_vote_option. Each option's ratio shows only once the user has voted or the vote
 * has expired; rows stay clickable either way and pass the current vote and the tapped option to
 * the listener.
 */
package com.fennovik.android1.information.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.common.data.bean.Vote;
import com.fennovik.android1.common.data.bean.VoteItem;
import com.fennovik.android1.information.R;

/**
 * A post's vote: its title and options; before voting an option is tapped to vote, after voting
 * (or when it has ended) each option shows its share.
 */
public class VoteLayout extends LinearLayout {
    private OnVoteItemClickListener<Vote> listener;
    private Vote vote;

    public VoteLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnVoteItemClickListener<Vote> listener) {
        this.listener = listener;
    }

    public void bindVote(Vote vote) {
        this.vote = vote;
        // Old rows go first, so a null vote leaves no children and a vote without options leaves
        // only the title.
        removeAllViews();
        if (vote == null) {
            return;
        }
        TextView title = new TextView(getContext());
        title.setText(vote.getVoteTitle());
        addView(title);
        if (vote.getOptionList() == null) {
            return;
        }
        boolean showResult = vote.isVote() || vote.isExpire();
        for (VoteItem item : vote.getOptionList()) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.info_item_vote_option, this, false);
            ((TextView) row.findViewById(R.id.tv_vote_option)).setText(item.getVoteOption());
            TextView ratio = row.findViewById(R.id.tv_vote_ratio);
            ratio.setVisibility(showResult ? VISIBLE : GONE);
            ratio.setText(item.getRatio());
            row.setOnClickListener(v -> {
                if (listener != null) {
                    // Reads the field this.vote at tap time, so after updateVote the listener gets
                    // the newest vote.
                    listener.onVoteItemClick(this, this.vote, item);
                }
            });
            addView(row);
        }
    }

    public void updateVote(Vote vote) {
        bindVote(vote);
    }
}
