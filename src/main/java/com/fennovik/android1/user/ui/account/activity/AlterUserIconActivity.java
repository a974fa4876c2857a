/*
 * Lets the user pick a new avatar from a server-supplied list of image URLs and save it to the
 * profile. initData previews the cached avatar from LoginManager, then fetches the list. It wraps
 * each URL in a UserIconData, flags the one equal to the current avatar, and keeps its position in
 * selectedIndex. A tap on a list item moves that flag and calls showIcon, which also records
 * selectedIcon. The confirm view sends selectedIcon as headImg through updateAvatar, which on
 * success updates the cached UserInfo, posts two LiveEventBus events and finishes.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.common.widget.STCircleImageView;
import com.fennovik.android1.skin.SkinUpdateManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UpdateUserInfo;
import com.fennovik.android1.user.data.UserHttpApi;
import com.fennovik.android1.user.data.UserIconData;
import com.fennovik.android1.user.ui.account.adapter.UserIconListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修改头像
 */
public class AlterUserIconActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    private STCircleImageView iconView;
    private TextView confirmButton;
    private UserHttpApi iconApi = new UserHttpApi();
    /**
     * URL currently shown in the preview; it starts as the cached avatar and is what the confirm
     * view submits.
     */
    private String selectedIcon;
    /**
     * Starts empty and receives iconList through setNewData once the list request succeeds.
     */
    private UserIconListAdapter iconAdapter = new UserIconListAdapter(new ArrayList<>());
    /**
     * -1 means no item is flagged, as when the cached avatar is not in the list or the list has
     * not loaded.
     */
    private int selectedIndex = -1;
    private List<UserIconData> iconList = new ArrayList<>();
    private String originalIcon;
    private UserHttpApi userApi = new UserHttpApi();

    /**
     * selectedIcon is stored before the image load, so preview taps and confirm use this URL
     * whatever the load outcome; the image is requested at dp_98 in both dimensions.
     */
    private void showIcon(String downloadUrl) {
        this.selectedIcon = downloadUrl;
        ImgLoadUtil.loadSizedImage(mContext,
                selectedIcon,
                iconView, (int) AppUtils.getDimension(R.dimen.dp_98),
                (int) AppUtils.getDimension(R.dimen.dp_98));
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, AlterUserIconActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The cast requires imgList to be an ArrayList and throws ClassCastException for any other
     * List type; the preview tap passes an ArrayList.
     */
    private void openGallery(Context context, List<String> imgList, int index) {
        ARouter.d().a("/INFORMATION/InformationGalleryActivity")
                .V("IMG_ARRAY", (ArrayList<String>) imgList)
                .O("IMG_INDEX", index)
                .J("HIDDEN_SHARE", true)
                .B(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_vv;
    }

    @Override
    protected void initData() {
        UserInfo info = LoginManager.getUserInfo();
        // Without cached user info the preview stays empty and originalIcon stays null, so no list
        // item is pre-flagged.
        if (info != null) {
            originalIcon = info.getImg();
            showIcon(originalIcon);
        }
        iconApi.getUserIconList(new LifecycleCallback<List<String>>(this) {
            @Override
            public void onSuccess(List<String> datas) {
                // Rebuilds iconList from scratch. With URLs [a, b, c] and a current avatar of b,
                // only b is flagged and selectedIndex becomes 1. If the current avatar appears
                // more than once, every copy is flagged and selectedIndex ends on the last one.
                iconList.clear();
                for (int index = 0; index < datas.size(); index++) {
                    String strImage = datas.get(index);
                    UserIconData icon = new UserIconData();
                    if (!TextUtils.isEmpty(originalIcon) && originalIcon.equals(strImage)) {
                        icon.setClick(true);
                        selectedIndex = index;
                    } else {
                        icon.setClick(false);
                    }
                    icon.setStrImage(strImage);
                    iconList.add(icon);
                }
                iconAdapter.setNewData(iconList);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // An empty error message falls back to a generic string, and no toast is shown
                // once the activity is finishing.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = AppUtils.getString(R.string.p_0);
                }
                if (isFinishing()) return;
                showToastMsgShort(errMsg);
            }
        });
    }


    @Override
    protected void initView() {
        titleBar = findViewById(R.id.commonTitleBar);
        // The left icon is replaced only while a skin is loaded; otherwise the title bar keeps its
        // default.
        if (SkinUpdateManager.getInstance().isSkinLoaded()) {
            titleBar.setLeftImageResource(ContextCompat.getDrawable(this, R.drawable.z_pu));
        }
        iconView = findViewById(R.id.stc_alter_user_icon);
        RecyclerView recyclerView = findViewById(R.id.rv_alter_user_icon_list);
        recyclerView.setAdapter(iconAdapter);
        confirmButton = findViewById(R.id.tv_center_alter_user_icon);
    }

    @Override
    protected void bindEvent() {
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery opens with just the previewed image at index 0.
                if (mContext == null || TextUtils.isEmpty(selectedIcon)) {
                    return;
                }
                List<String> pictures = new ArrayList<>();
                pictures.add(selectedIcon);
                openGallery(mContext, pictures, 0);
            }
        });
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View titleBar, int action, String action_str) {
                if (action == 2) {
                    finish();
                }
            }
        });
        iconAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first tap enables confirm, which stays enabled afterwards.
                if (!confirmButton.isEnabled()) {
                    confirmButton.setEnabled(true);
                }
                // Unflags the previous choice when its index is still inside the adapter data,
                // then flags the tapped row and redraws all rows. With selectedIndex 1 and a tap
                // on row 3, row 1 is cleared, row 3 is flagged and the preview switches to row 3's
                // URL.
                if (selectedIndex != -1 && adapter.getData().size() > selectedIndex) {
                    UserIconData currentIcon = iconList.get(selectedIndex);
                    currentIcon.setClick(false);
                }
                selectedIndex = position;
                UserIconData icon = iconList.get(selectedIndex);
                icon.setClick(true);
                adapter.notifyDataSetChanged();
                showIcon(iconList.get(selectedIndex).getStrImage());
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent while no URL is selected.
                if (!TextUtils.isEmpty(selectedIcon)) {
                    updateAvatar(selectedIcon);
                }
            }
        });
    }

    private void updateAvatar(String userIcon) {
        HashMap<String, String> updateMap = new HashMap<>();
        updateMap.put("headImg", userIcon);
        userApi.updateUserData(updateMap, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                // A finishing activity skips all follow-up, including the cache update and the
                // events.
                if (isFinishing()) {
                    return;
                }
                hideDialogLoading();
                UserInfo userInfo = LoginManager.getUserInfo();
                // The cached UserInfo is rewritten so later reads through LoginManager see the new
                // avatar. The two events carry it to other screens, one as an UpdateUserInfo and
                // one as the bare URL.
                if (userInfo != null) {
                    userInfo.setImg(userIcon);
                    LoginManager.setUserInfo(userInfo);
                }
                showToastMsgShort(getString(R.string.z_85));
                LiveEventBus.get("KEY_UpdateUserInfo").post(new UpdateUserInfo(4, "", "", "", userIcon, ""));
                LiveEventBus.get("KEY_UserUpdateAvatar").post(userIcon);
                finish();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // Same fallback as the list request: generic text for an empty message, and
                // nothing shown once finishing.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = AppUtils.getString(R.string.p_0);
                }
                if (isFinishing()) return;
                hideDialogLoading();
                showToastMsgShort(errMsg);
            }
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this)
                .i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(true)
                .H();
    }

}
