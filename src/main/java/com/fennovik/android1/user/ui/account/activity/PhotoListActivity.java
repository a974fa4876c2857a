/*
 * Shows a full-screen pager of images whose list and starting index come from the launching
 * intent. initView builds the PhotoListAdapter around the top and bottom toolbars and attaches it
 * to the ViewPager. initData then reads "image_list" and "position" and hands them to setPhotos.
 * The back view finishes the activity, and onBeforeCreate makes the window full screen.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.base.user.photopreview.PhotoListAdapter;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.base.SystemBarActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoListActivity extends SystemBarActivity {

    private PhotoListAdapter adapter;
    private ViewPager viewPager;

    private ArrayList<String> imageList;
    private int position = 0;


    @Override
    public int getLayoutId() {
        return R.layout.s_m;
    }


    @Override
    protected int getStatusBarColor() {
        return super.getStatusBarColor();
    }


    @Override
    protected void initImmersionBar() {

        super.initImmersionBar();
    }

    @Override
    protected void initData() {
        // A missing "position" extra starts at the first page; a missing "image_list" extra gives
        // null, which is passed to the adapter as is.
        position = getIntent().getIntExtra("position", 0);
        imageList = getIntent().getStringArrayListExtra("image_list");
        setPhotos(imageList, position);
    }

    @Override
    protected void initView() {
        LinearLayout bottomToolbar = (LinearLayout) findViewById(R.id.bottom_toolbar);
        LinearLayout topToolbar = (LinearLayout) findViewById(R.id.top_toolbar);
        findViewById(R.id.tvBack).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PhotoListActivity.this.finish();
                    }
                }
        );
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        adapter = new PhotoListAdapter(bottomToolbar, topToolbar);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        viewPager.setAdapter(adapter);
        viewPager.setOnClickListener(PhotoListActivity::onPagerClick);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Passing FLAG_FULLSCREEN as both value and mask turns that one flag on and leaves the
        // other window flags as they were.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return false;
    }


    /**
     * 设置详情集合
     *
     * @param list     详情集合
     * @param position 当前第？个
     */
    public void setPhotos(List<String> list, int position) {
        // Does nothing while adapter is null, so a call made before initView is dropped, not
        // queued.
        if (adapter != null) {
            adapter.setData(list);
            // Passing false shows the starting page at once, without the scroll animation.
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    protected void processClick(View v) {

    }


    private static void onPagerClick(View view) {

    }


}
