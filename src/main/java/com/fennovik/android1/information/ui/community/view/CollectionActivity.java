/*
 * Shows saved content on two tabs, information and posts, in a ViewPager. start() passes the tab
 * to open in the "INDEXT" extra, and initView reads that value and selects the same index on both
 * the tab layout and the pager. It also sizes a placeholder view to the status bar height.
 */
package com.fennovik.android1.information.ui.community.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.personal.view.info.InfoZoneCollectionFragmentNew;

import java.util.ArrayList;

public class CollectionActivity extends SystemBarActivity {

    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private int initialTab;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ImageView backButton;

    /**
     * The index must be 0 for the information tab or 1 for the posts tab, matching the order in
     * which initView fills titles and fragments.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, CollectionActivity.class);
        intent.putExtra("INDEXT", index);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false)
                .H();
    }

    @Override
    protected void initView() {
        // With no extra given, the default of 0 opens the information tab.
        initialTab = getIntent().getIntExtra("INDEXT", 0);
        View statusView = findView(R.id.statusView);

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        // Giving the placeholder the exact status bar height pushes the content below the status
        // bar.
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);

        backButton = findViewById(R.id.iv_back);

        tabLayout = findViewById(R.id.collectTabLayout);
        viewPager = findViewById(R.id.viewPager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // titles and fragments are filled in the same order, so tab i shows fragment i. For
        // example, index 1 selects the "posts" title and PostIndexCollectionFragment.
        titles.add(getString(R.string.collection_tab_info));
        titles.add(getString(R.string.collection_tab_posts));

        // The last argument passes this activity's hashCode to the fragment.
        fragments.add( InfoZoneCollectionFragmentNew.newInstance("", true, 0,hashCode()));
        fragments.add(PostIndexCollectionFragment.newInstance());

        BaseFragmentStateAdapter baseAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(baseAdapter);

        // Tabs are bound only after the pager has its adapter. The tab layout and the pager are
        // then both set to initialTab so they show the same page.
        tabLayout.t(viewPager, titles);
        tabLayout.setCurrentTab(initialTab);
        viewPager.setCurrentItem(initialTab);
    }

    /**
     * All setup happens in initView, so this hook, initData and processClick are left empty.
     */
    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }
}
