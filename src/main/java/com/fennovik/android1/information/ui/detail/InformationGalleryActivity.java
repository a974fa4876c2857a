/*
 * Pages through the picture URLs passed in IMG_ARRAY, starting at IMG_INDEX, and keeps a one-based
 * index label in step with the pager. initView relies on getIntentData having set images, because
 * the adapter, the label and the share payload all read that list. A tap on a page closes the
 * screen. The share payload is built from the SHARE_ extras when the button is clicked, with the
 * picture under the current page as its image.
 */
package com.fennovik.android1.information.ui.detail;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.glide.progress.ProgressManager;
import com.fennovik.android1.common.sharesdk.ShareSdkParamBean;
import com.fennovik.android1.common.sharesdk.ShareSdkUtils;
import com.fennovik.android1.information.R;

import java.util.ArrayList;

/**
 * Pictures shown full screen, one a page, from IMG_INDEX; a tap closes it, and unless HIDDEN_SHARE
 * the share button shares the item they belong to.
 */
@Route(path = "/INFORMATION/InformationGalleryActivity")
public class InformationGalleryActivity extends BaseActivity {
    private ArrayList<String> images;
    private TextView indexView;

    @Override
    public int getLayoutId() {
        return R.layout.info_activity_gallery;
    }

    @Override
    protected void getIntentData() {
        // Falls back to an empty list, so the adapter, the index label and onDestroy never get
        // null. With no pictures the label gets 1 and 0, and the share picture is "".
        images = getIntent().getStringArrayListExtra("IMG_ARRAY");
        if (images == null) {
            images = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        indexView = findView(R.id.tv_index);
        ViewPager viewPager = findView(R.id.viewPager);
        ImagesAdapter adapter = new ImagesAdapter(images, getLayoutInflater(), this);
        adapter.setOnClickListener((v, position) -> finish());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int index = getIntent().getIntExtra("IMG_INDEX", 0);
        // showIndex is called directly because the listener only reports page changes. Setting the
        // pager to the page it is already on, such as index 0, fires no onPageSelected.
        viewPager.setCurrentItem(index);
        showIndex(index);
        TextView share = findView(R.id.tv_share);
        if (getIntent().getBooleanExtra("HIDDEN_SHARE", false)) {
            share.setVisibility(android.view.View.GONE);
        }
        // Both URL slots of the payload read SHARE_URL. The image is the picture on the page shown
        // at click time, not the one the screen opened on.
        share.setOnClickListener(v -> ShareSdkUtils.shareInfo(this, new ShareSdkParamBean(
                getIntent().getStringExtra("SHARE_TITLE"), getIntent().getStringExtra("SHARE_URL"),
                getIntent().getStringExtra("SHARE_CONTENT"), images.isEmpty() ? "" : images.get(viewPager.getCurrentItem()),
                getIntent().getStringExtra("SHARE_URL"), getIntent().getStringExtra("SHARE_ID"), "1")));
    }

    @Override
    protected void onDestroy() {
        // The pages' progress listeners hold this screen and its views; the pager destroys no
        // page when the screen closes, so they are let go here.
        for (String url : images) {
            ProgressManager.getInstance().removeListeners(url);
        }
        super.onDestroy();
    }

    private void showIndex(int position) {
        // Turns the zero-based position into a one-based one: position 1 of 5 pictures gives the
        // arguments 2 and 5.
        indexView.setText(getString(R.string.info_gallery_index, position + 1, images.size()));
    }
}
