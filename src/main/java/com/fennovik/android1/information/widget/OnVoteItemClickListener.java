package com.fennovik.android1.information.widget;

import com.fennovik.android1.common.data.bean.VoteItem;

/**
 * Told which option of a vote was tapped, with the vote's owner.
 */
public interface OnVoteItemClickListener<T> {
    void onVoteItemClick(VoteLayout layout, T owner, VoteItem item);
}
