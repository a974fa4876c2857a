// Stand-in for the DKPlayer fork's title bar of the topic-detail player: the news title bar.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;

public class TopicDetailVideoTitleView extends NewsTitleView {
    public TopicDetailVideoTitleView(Context context) {
        this(context, null);
    }

    public TopicDetailVideoTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
