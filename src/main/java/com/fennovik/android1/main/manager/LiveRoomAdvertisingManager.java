/*
 * Keeps one banner view in the given container in step with AdvertisingVM's banner list. The
 * constructor observes the list with the activity's lifecycle and triggers the first load. Each
 * result replaces the container's contents with the first banner or hides it. The full-screen flag
 * decides visibility whenever there is something to show.
 */
package com.fennovik.android1.main.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.fennovik.android1.baselib.data.live.CommonBannerInfo;
import com.fennovik.android1.baselib.data.live.data.entity.LiveActivitiesParam;
import com.fennovik.android1.common.utils.BannerClickManager;
import com.fennovik.android1.main.vm.AdvertisingVM;

import java.util.List;

/**
 * The live room's activity banner: loads the room's advertising banners and shows the first in
 * its container; a tap goes where the banner leads (and to the click listener, if any). Hidden
 * in full screen.
 */
public class LiveRoomAdvertisingManager {

    private FragmentActivity activity;
    private final AdvertisingVM viewModel;
    private final ViewGroup container;
    private final View.OnClickListener clickListener;
    private boolean fullScreen;

    public LiveRoomAdvertisingManager(FragmentActivity activity, AdvertisingVM viewModel, ViewGroup container,
                                      LiveActivitiesParam param, View.OnClickListener clickListener) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.container = container;
        this.clickListener = clickListener;
        viewModel.bannerList.observe(activity, result -> {
            List<CommonBannerInfo> banners = result.getData();
            // A failed, null or empty result is passed on as no banner, which empties and hides
            // the container.
            showBanner(result.isSuccessed() && banners != null && !banners.isEmpty() ? banners.get(0) : null);
        });
        refresh(false);
    }

    private void showBanner(CommonBannerInfo banner) {
        container.removeAllViews();
        // After release the activity is null, so later results only clear the container.
        if (banner == null || activity == null) {
            container.setVisibility(View.GONE);
            return;
        }
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        Glide.with(activity).load(banner.getImgUrl()).into(imageView);
        imageView.setOnClickListener(v -> {
            BannerClickManager.onBannerClick(activity, banner);
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A banner that arrives in full screen is added but stays hidden until
        // setFullScreen(false).
        container.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
    }

    /** Loads the banners again; with force also when some are showing. */
    public void refresh(boolean force) {
        // Without force, a load happens only while the container is empty; with one banner
        // showing, refresh(false) does nothing.
        if (force || container.getChildCount() == 0) {
            viewModel.loadBanners();
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // Leaving full screen with an empty container keeps it hidden.
        container.setVisibility(fullScreen || container.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    public void release() {
        activity = null;
    }
}
