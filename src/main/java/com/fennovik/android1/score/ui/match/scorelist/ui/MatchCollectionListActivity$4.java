package com.fennovik.android1.score.ui.match.scorelist.ui;

/**
 * Shows the captured message as a short toast when run.
 */
class MatchCollectionListActivity$4 implements Runnable {
    String val$message;
    MatchCollectionListActivity this$0;

    @Override
    public void run() {
        this.this$0.showToastMsgShort(this.val$message);
    }
}
