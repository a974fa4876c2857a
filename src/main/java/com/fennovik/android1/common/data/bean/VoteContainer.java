package com.fennovik.android1.common.data.bean;

/**
 * Something that carries a vote (a post): the vote and the id of the post it belongs to.
 */
public interface VoteContainer {
    String getParentId();

    Vote getVote();

    void setVote(Vote vote);
}
