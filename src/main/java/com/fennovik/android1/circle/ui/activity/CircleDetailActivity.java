/*
 * Screen for one circle. It reads the circle id from the launching intent and fetches the circle's
 * summary and the user's freeze flag. It then fills the collapsing header and adds a single
 * post-list fragment. The sort controls keep sortType and recommendStatus, and every change is
 * posted on the KEY_COMMUNITY_CIRCLE_SORT event key, which the fragment observes and refreshes
 * from. App bar expand and collapse are posted on KEY_CIRCLE_ACTIVITY_APP_BAR_STATE, and item
 * re-clicks on KEY_CIRCLE_TAB_SELECT_EVENT; these key strings must match the ones in
 * CircleDetailFragment. The publish button opens the composer only for a logged-in user who is not
 * flagged as frozen.
 */
package com.fennovik.android1.circle.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.circle.model.api.CircleApi;
import com.fennovik.android1.circle.model.entity.CircleHotItemBean;
import com.fennovik.android1.circle.model.entity.CircleSortBean;
import com.fennovik.android1.circle.model.entity.Constants;
import com.fennovik.android1.circle.ui.widget.AppBarStateChangeListener;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.common.widget.Selector;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.community.CommunityHttpApi;
import com.fennovik.android1.information.ui.community.view.CommunityNewActivity;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.manager.VibratorManager;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailActivity extends BaseActivity {

    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private CommonTitleBar titleBar;

    private ImageView circleBgImage;
    private ImageView circleLogoImage;
    private TextView circleNameText;
    private TextView circleDescText;
    private TextView sortText;
    private TextView titleText;
    private Selector sortSelector;
    private LinearLayout sortLayout;

    private ImageView publishView;

    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;

    /**
     * Starts as an empty bean, so its id is 0 and its texts are null until getCircleInfo succeeds.
     * Sort events posted before then carry id 0.
     */
    private CircleHotItemBean circleInfo = new CircleHotItemBean();

    /**
     * Matches the selector's index 0, which onSortItemSelected maps to RESP.
     */
    private String sortType = Constants.Sort.RESP;

    /**
     * GOOD matches the b_g label that initView shows at start and that updateSortState shows for
     * GOOD.
     */
    private String recommendStatus = Constants.RecommendStatus.GOOD;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Stays false until judgeUserFreeze answers, so a publish tap before that answer is not
     * blocked.
     */
    private boolean userFrozen = false;

    /**
     * Called only from the circle-info success callback, so the fragment's arguments carry the
     * loaded circle id. There is one fragment with an empty title. The offscreen limit of
     * fragments.size(), which is 1 here, keeps every page alive.
     */
    private void setupPager() {
        ViewPager pager = findViewById(R.id.viewPager);

        final ArrayList<String> titles = new ArrayList<>();
        titles.add("");
        fragments.add(CircleDetailFragment.newInstance(
                new CircleSortBean(circleInfo.id, sortType, recommendStatus)));
        pager.setAdapter(new BaseFragmentStateAdapter(
                getSupportFragmentManager(), fragments, titles));
        pager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Starts two independent requests: the circle summary, which on success fills the header and
     * then builds the pager, and the freeze check, whose answer only updates userFrozen. Either
     * may answer first.
     */
    private void loadCircleInfo(long circleId) {
        new CircleApi().getCircleInfo(circleId, new LifecycleCallback<CircleHotItemBean>(this) {
            @Override
            public void onSuccess(CircleHotItemBean data) {
                circleInfo = data;
                showCircleInfo();//圈子简要信息
                setupPager();//圈子帖子信息

            }

            // On failure the header stays unfilled and no post list is created.
            @Override
            public void onFailed(int errCode, String message) {

            }
        });


        new CommunityHttpApi().judgeUserFreeze(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                userFrozen = data;
            }

            @Override
            public void onFailed(int code, String error) {
            }
        });
    }

    /**
     * Inflates the publish button layout into bottomLayout. publishView must be set here before
     * bindEvent and showCircleInfo use it.
     */
    private void addPublishButton() {
        View pub = View.inflate(CircleDetailActivity.this, R.layout.w_6, null);

        publishView = pub.findViewById(R.id.iv_publish);
        bottomLayout.addView(pub);
    }

    /**
     * Fills the header from circleInfo. The logo uses a fixed drawable, while circleInfo.icon is
     * only passed on to the composer. The publish button is made visible only here, once circle
     * info has loaded.
     */
    private void showCircleInfo() {
        ImgLoadUtil.loadImageWithPlaceholder(this,
                circleInfo.backgroundMap, circleBgImage, R.drawable.z_2e);
        circleLogoImage.setImageResource(R.drawable.z_06);
        circleNameText.setText(circleInfo.circleName);
        titleText.setText(circleInfo.circleName);
        // Bold is faked on the title view's paint, so it applies to whatever text that view draws.
        TextPaint tp = titleText.getPaint();
        tp.setFakeBoldText(true);

        circleDescText.setText(circleInfo.circleBriefIntroduction);

        publishView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.ivBack).setOnClickListener((view) -> onBackClicked(view));

        titleBar.setListener((v, action, extra) -> onTitleBarAction(v, action, extra));

        sortLayout.setOnClickListener((view) -> onSortClicked(view));
        // Item clicks set sortType and post the sort event. Re-click events only forward the index
        // on the tab-select key.
        sortSelector.setOnItemClickListener((index) -> onSortItemSelected(index));
        sortSelector.setOnItemReClickListener((index) -> postTabSelect(index));
        publishView.setOnClickListener((view) -> onPublishClicked(view));
        VibratorManager.INSTANCE.attachFeedback(publishView);

        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, offset) ->
                onAppBarOffsetChanged(layout, offset));

        // Posts only the fully expanded and fully collapsed states to the fragment. In between,
        // the toolbar hides and the status bar mode matches the expanded state, but nothing is
        // posted.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    toolbar.setVisibility(View.GONE);
                    titleBar.setStatusBarMode(1);
                    LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE",
                            AppBarStateChangeListener.State.class).post(State.EXPANDED);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    toolbar.setVisibility(View.VISIBLE);
                    titleBar.setStatusBarMode(0);
                    LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE",
                            AppBarStateChangeListener.State.class).post(State.COLLAPSED);
                } else {
                    //中间状态
                    toolbar.setVisibility(View.GONE);
                    titleBar.setStatusBarMode(1);
                }

            }
        });

        setSupportActionBar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_8;
    }

    @Override
    protected void initData() {
        // Without the extra the id defaults to -1, and that id is still requested.
        if (getIntent() != null) {
            long circleId = getIntent().getLongExtra("circle_id", -1);
            loadCircleInfo(circleId);
        }
        // bindEvent attaches listeners to views set in initView, including publishView from
        // addPublishButton, so those must exist by now.
        bindEvent();
    }

    @Override
    protected void initView() {
        sortSelector = findViewById(R.id.selectorLayout);
        sortText = findViewById(R.id.tvSort);
        sortLayout = findViewById(R.id.llSort);

        final List<String> items = new ArrayList<>();
        items.add(this.getString(R.string.b_r));
        items.add(this.getString(R.string.b_m));
        sortSelector.setItems(items);
        // Shows index 0 as selected, which matches the default sortType RESP.
        sortSelector.setSelectItemNoAction(0);
        sortText.setText(this.getString(R.string.b_g));

        titleText = findViewById(R.id.tvTitle);
        topLayout = findViewById(R.id.topLayout);
        bottomLayout = findViewById(R.id.bottomLayout);

        bindViews();

        // Must run before bindEvent and showCircleInfo, because both use publishView.
        addPublishButton();
        appBarLayout = findViewById(R.id.appBarLayout);
        collapsingToolbar = findViewById(R.id.collapsingToolbarLayout);
        toolbar = findViewById(R.id.toolbar);

        VibratorManager.INSTANCE.attachFeedback(sortSelector);
    }

    private void bindViews() {
        circleBgImage = findViewById(R.id.ivCircleBg);
        titleBar = findViewById(R.id.commonTitleBar);
        circleLogoImage = findViewById(R.id.ivCircleLogo);
        circleNameText = findViewById(R.id.tvCircleName);
        circleDescText = findViewById(R.id.tvCircleDesc);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onTitleBarAction(View view, int action, String extra) {
        finish();
    }

    /**
     * Toggles the filter: selected means ALL and unselected means GOOD. For example, the first tap
     * moves the layout from not selected to selected, sets recommendStatus to "0", and the label
     * switches to b_p.
     */
    private void onSortClicked(View view) {
        sortLayout.setSelected(!sortLayout.isSelected());
        recommendStatus = sortLayout.isSelected() ? Constants.RecommendStatus.ALL : Constants.RecommendStatus.GOOD;
        updateSortState();
    }

    /**
     * Index 0 maps to RESP ("0"); any other index maps to POST ("1").
     */
    private void onSortItemSelected(int index) {
        if (index == 0)
            sortType = Constants.Sort.RESP;
        else
            sortType = Constants.Sort.POST;
        updateSortState();
    }

    private static void postTabSelect(int tab) {
        LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT", Integer.class).post(tab);
    }

    /**
     * Has three outcomes: with no logged-in user it opens login, a frozen user gets a toast, and
     * otherwise the composer opens with this circle's id, name and icon.
     */
    private void onPublishClicked(View view) {
        if (LoginManager.getUserInfo() == null) {
            NavigateToDetailUtil.toLogin(this);
        } else {
            if (!userFrozen) { //未被封禁
                final CircleHotItemBean item = circleInfo;
                CommunityNewActivity.start(this, item.id, item.circleName, item.icon);
            } else {
                showToastMsgShort(getString(R.string.b_5));
            }

        }
    }

    /**
     * The app bar reports its offset while it lays out, so this requests no layout (setting the
     * toolbar's own layout params again did, and laid the screen out again on every frame).
     */
    private void onAppBarOffsetChanged(AppBarLayout layout, int offset) {
        // The threshold is half the header height: for a 600 px topLayout it is offset -300 or
        // lower.
        if (offset <= -topLayout.getHeight() / 2) {
            collapsingToolbar.setTitle(" ");
        } else {
            collapsingToolbar.setTitle(" ");
        }
    }

    /**
     * Entry point for callers. The circle id travels as the circle_id extra that initData reads.
     */
    public static void start(Context context, long circleId) {
        Intent intent = new Intent(context, CircleDetailActivity.class);
        intent.putExtra("circle_id", circleId);
        context.startActivity(intent);
    }

    /**
     * Refreshes the label from recommendStatus, then posts the current choice on the sort key. The
     * fragment copies that choice into its sortBean and refreshes.
     */
    private void updateSortState() {
        if (Constants.RecommendStatus.GOOD.equals(recommendStatus)) {
            sortText.setText(this.getString(R.string.b_g));
        } else {
            sortText.setText(this.getString(R.string.b_p));
        }
        LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT", CircleSortBean.class)
                .post(new CircleSortBean(circleInfo.id, sortType, recommendStatus));
    }
}
