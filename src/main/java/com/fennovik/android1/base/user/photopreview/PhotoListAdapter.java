/*
 * Feeds a ViewPager with one PhotoView per image address, loading each through ImgLoadUtil and
 * removing it when the pager destroys the page. A tap on any page toggles both toolbars passed to
 * the constructor.
 */
package com.fennovik.android1.base.user.photopreview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the photo viewer, one zoomable photo each; tapping a photo shows or hides the
 * top and bottom toolbars.
 */
public class PhotoListAdapter extends PagerAdapter {
    private final View bottomToolbar;
    private final View topToolbar;
    private List<String> photos = new ArrayList<>();

    public PhotoListAdapter(View bottomToolbar, View topToolbar) {
        this.bottomToolbar = bottomToolbar;
        this.topToolbar = topToolbar;
    }

    public void setData(List<String> photos) {
        // Null becomes an empty list; a non-null list is kept by reference, not copied.
        this.photos = photos == null ? new ArrayList<>() : photos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so a view matches only its
        // own key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        ImgLoadUtil.loadImage(container.getContext(), photos.get(position), photoView);
        photoView.setOnClickListener(v -> {
            // Only the top toolbar's state decides. Both toolbars then get the same visibility, so
            // a bottom toolbar that is out of step is brought in line on the next tap.
            int visibility = topToolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
            topToolbar.setVisibility(visibility);
            bottomToolbar.setVisibility(visibility);
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
