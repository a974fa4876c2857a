/*
 * Restores a score view after a push highlight when run: clears the match's isScorePush flag, sets
 * a fixed text colour and removes the background.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.tennis;

import android.widget.TextView;

import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;

class ScorePushResetRunnable implements Runnable {
    TextView scoreView;
    MatchScheduleListItemBean match;
    @Override
    public void run() {
        match.isScorePush = false;
        scoreView.setTextColor(-6331612);
        scoreView.setBackground(null);
    }
}
