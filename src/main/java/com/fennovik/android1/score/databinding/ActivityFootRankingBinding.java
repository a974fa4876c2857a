/*
 * Inflates activity_foot_ranking with no parent and finds each named view once, keeping them in
 * final fields beside the root. getRoot returns the inflated view to place on screen.
 */
package com.fennovik.android1.score.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.flyco.tablayout.SlidingTabLayout;

import com.fennovik.android1.score.R;

/**
 * The views of activity_foot_ranking (the league tables screen), looked up once, as view binding would give them.
 */
public class ActivityFootRankingBinding {

    private final View root;
    public final PlaceholderView placeholderView;
    public final ViewPager viewPager;
    public final SlidingTabLayout tabLayout;
    public final TextView titleView;
    public final ImageView imageView24;
    public final ImageView backButton;

    /**
     * The lookups run once here, so the fields are final. An id absent from this layout leaves its
     * field null.
     */
    private ActivityFootRankingBinding(View root) {
        this.root = root;
        placeholderView = root.findViewById(R.id.placeholderView);
        viewPager = root.findViewById(R.id.viewPager);
        tabLayout = root.findViewById(R.id.tabLayout);
        titleView = root.findViewById(R.id.titleView);
        imageView24 = root.findViewById(R.id.imageView24);
        backButton = root.findViewById(R.id.backButton);
    }

    public static ActivityFootRankingBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes from the XML do not become layout params
        // until a container attaches it.
        return new ActivityFootRankingBinding(inflater.inflate(R.layout.activity_foot_ranking, null, false));
    }

    public View getRoot() {
        return root;
    }
}
