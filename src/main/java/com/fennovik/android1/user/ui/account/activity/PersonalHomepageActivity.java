/*
 * Shows a user's profile and lets the viewer follow or unfollow them. launch passes the user id as
 * the 'userId' extra, getIntentData reads it, initView hides the follow button on the viewer's own
 * page, and initData asks the view model to load the profile, whose result arrives through the
 * LiveData observed in bindEvent. Follow taps go to the view model with the wanted state, and the
 * local flag flips only on success.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.account.activity.vm.PersonHomePageVM;

/**
 * A user's page: avatar, name, follow and fan counts, and (for another user) the follow button.
 */
@Route(path = "/USER/PersonalHomepageActivity")
public class PersonalHomepageActivity extends SystemBarActivity {
    private PersonHomePageVM viewModel;
    private CommonTitleBar titleBar;
    private ImageView avatarImage;
    private TextView nameText;
    private TextView countText;
    private TextView followText;
    private String userId;
    /**
     * Starts false and is not taken from the loaded profile, so the first tap always asks to
     * follow.
     */
    private boolean followed;

    public static void launch(Activity activity, String userId) {
        activity.startActivity(new Intent(activity, PersonalHomepageActivity.class).putExtra("userId", userId));
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_personal_homepage;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findView(R.id.placeholder);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userId = getIntent().getStringExtra("userId");
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(PersonHomePageVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        avatarImage = findView(R.id.iv_avatar);
        nameText = findView(R.id.tv_nickname);
        countText = findView(R.id.tv_counts);
        followText = findView(R.id.tv_follow);
        // Needs userId already set by getIntentData; the id from LoginManager is turned into a
        // String so it compares with the extra, and a null userId counts as another user's page.
        boolean self = String.valueOf(LoginManager.getUid2()).equals(userId);
        followText.setVisibility(self ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void bindEvent() {
        viewModel.personalInfo.observe(this, (LiveDataResult<PersonalInfo> result) -> {
            // A failed load, or one with no data, shows the error page and leaves the views
            // untouched.
            if (!result.isSuccessed() || result.getData() == null) {
                showPageError(result.getErrorMsg());
                return;
            }
            hidePageLoading();
            PersonalInfo info = result.getData();
            ImgLoadUtil.loadImage(mContext, info.getHeadImgUrl(), avatarImage);
            nameText.setText(info.getNickname());
            // Fills the user_home_counts format with the follow count first and the fan count
            // second.
            countText.setText(getString(R.string.user_home_counts, info.getFocusCount(), info.getFansCount()));
        });
        // Sends the opposite of the current flag; a failure only shows a toast, so flag and label
        // stay as they were.
        followText.setOnClickListener(v -> viewModel.toggleAttention(userId, !followed, new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                followed = !followed;
                followText.setText(followed ? R.string.user_followed : R.string.user_follow);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                showToastMsgShort(errorMsg);
            }
        }));
    }

    @Override
    protected void initData() {
        showPageLoading();
        // The loading state stays up until the observer in bindEvent receives the result.
        viewModel.loadPersonalInfo(StringParser.parseLong(userId));
    }
}
