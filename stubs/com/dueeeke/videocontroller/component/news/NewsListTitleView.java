// Stand-in for the DKPlayer fork's title bar of the list player: the news title bar.
package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;

public class NewsListTitleView extends NewsTitleView {
    public NewsListTitleView(Context context) {
        this(context, null);
    }

    public NewsListTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
