// Stand-in for the DKPlayer fork's error view of the match/anchor player: the news error view
// that also holds the stream's play domains.
package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.news.NewsErrorView;

import java.util.List;

public class MatchErrorView extends NewsErrorView {
    private List<String> mPlayDomains;

    public MatchErrorView(Context context) {
        this(context, null);
    }

    public MatchErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayDomains(List<String> playDomains) {
        mPlayDomains = playDomains;
    }
}
