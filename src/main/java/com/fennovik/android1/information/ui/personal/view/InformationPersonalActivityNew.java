/*
 * Opens a user's personal page. getIntentData reads userId and type, initView sets up the
 * placeholder and the back button, and initData fetches PersonalInfo behind a loading page. A
 * failed fetch shows an error page whose retry runs initData again. Only once the info arrives
 * does showPersonalInfo fill the header and build the tabs. Their order depends on whether the
 * user is an anchor and whether the micro video zone is on; it then binds them to the ViewPager
 * and the tab strip and picks the opening tab from type.
 */
package com.fennovik.android1.information.ui.personal.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.config.zone.ZoneConfig;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.api.ZonePersonalHttApi;
import com.fennovik.android1.information.data.AnchorZoneParams;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.information.ui.personal.view.anchor.AnchorDynamicFragment;
import com.fennovik.android1.information.ui.personal.view.community.CommunityZoneFragment;
import com.fennovik.android1.information.ui.personal.view.info.InfoZoneFragment;
import com.fennovik.android1.material.view.ui.fragemnt.MaterialZoneFragment;
import com.fennovik.android1.micro_video.fragment.MicroVideoZoneFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * A user's personal page: avatar, name and fans, then their news zone, post zone, for an
 * anchor their dynamics, their materials zone, and their micro videos; type picks the tab it opens
 * on (0 news, 1 posts, 3 materials, 4 dynamics).
 */
public class InformationPersonalActivityNew extends BaseActivity {
    /**
     * One API object serves every fetch of this screen, retries included.
     */
    private final ZonePersonalHttApi httpApi = new ZonePersonalHttApi();
    private PlaceholderView placeholderView;
    private String userId;
    private int type;

    public static void start(Context context, String userId, int type) {
        context.startActivity(new Intent(context, InformationPersonalActivityNew.class)
                .putExtra("userId", userId)
                .putExtra("type", type));
    }

    /**
     * Does the same as start, with the same extras.
     */
    public static void launch(Context context, String userId, int type) {
        start(context, userId, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.info_activity_personal;
    }

    @Override
    protected void getIntentData() {
        userId = getIntent().getStringExtra("userId");
        // With no type extra the page opens on the news tab.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholderView);
        // A retry reruns the whole fetch, loading page included.
        placeholderView.setPageErrorRetryListener(v -> initData());
        findView(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        showPageLoading();
        httpApi.fetchPersonalInfo(userId, new LifecycleCallback<PersonalInfo>(this) {
            @Override
            public void onSuccess(PersonalInfo info) {
                hidePageLoading();
                showPersonalInfo(info);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                showPageError(errorMsg);
            }
        });
    }

    private void showPersonalInfo(PersonalInfo info) {
        ImgLoadUtil.loadAvatarImage(this, info.getHeadImgUrl(), (ImageView) findView(R.id.iv_avatar));
        ((TextView) findView(R.id.tv_nickname)).setText(info.getNickname());
        ((TextView) findView(R.id.tv_fans)).setText(getString(R.string.info_fans_follows, info.getFansCount(), info.getFocusCount()));
        ArrayList<Fragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        fragments.add(InfoZoneFragment.newInstance(info));
        titles.add(getString(R.string.info_zone_news));
        fragments.add(CommunityZoneFragment.newInstance(info));
        titles.add(getString(R.string.info_zone_posts));
        // Type 1 opens on posts; any other type starts at news, index 0, unless one of the checks
        // below changes it.
        int selected = type == 1 ? 1 : 0;
        if (info.isAnchor()) {
            fragments.add(AnchorDynamicFragment.newInstance((AnchorZoneParams) new AnchorZoneParams()
                    .setAnchorId(info.getAnchorId()).setUserId(info.getId())));
            titles.add(getString(R.string.info_zone_dynamics));
            // The dynamics tab exists only for anchors, at index 2; a non-anchor opened with type
            // 4 stays on news.
            if (type == 4) {
                selected = 2;
            }
        }
        fragments.add(MaterialZoneFragment.newInstance(info));
        titles.add(getString(R.string.info_zone_materials));
        if (type == 3) {
            // Read right after the materials tab is added, this is its index: 2 for a non-anchor,
            // 3 for an anchor.
            selected = fragments.size() - 1;
        }
        // Added after the selection is worked out, so no type opens on it, and it does not shift
        // the indices above.
        if (ZoneConfig.isMicroVideoZoneEnabled()) {
            fragments.add(MicroVideoZoneFragment.newInstance(info));
            titles.add(getString(R.string.info_zone_micro_video));
        }
        ViewPager viewPager = findView(R.id.viewPager);
        viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments, titles));
        // The limit equals the tab count, so every page, once created, is kept.
        viewPager.setOffscreenPageLimit(fragments.size());
        SlidingTabLayout tabLayout = findView(R.id.tabLayout);
        tabLayout.t(viewPager, titles);
        // The opening tab is set only after the tab strip is bound to the pager.
        tabLayout.setCurrentTab(selected);
    }
}
