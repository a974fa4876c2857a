/*
 * Shows a popup list of animation toggles and stores each toggle per user. The list has two fixed
 * items plus one entry-message item, chosen by tourist mode. Each flag is stored in SpUtil under
 * the item id plus a user suffix. Tapping a row flips the flag, saves it at once, redraws the list
 * and notifies the listener. The static isPreferenceShown and savePreference read and write the
 * same keys without needing an instance.
 */
package com.fennovik.android1.base.manager;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.AnimationPreference;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画偏好设置的Popupwindow
 */

public class LiveAnimationPreference {
    private Context context;
    private OnPreferenceChangeListener listener;
    private ViewGroup contentView;
    private RecyclerView recyclerView;
    private LiveAnimationPrefenceAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Chooses the third list item. A change through setTouristMode shows only after the next
     * buildPreferences, which runs in refreshData and showAsDropDown.
     */
    private boolean touristMode;

    public LiveAnimationPreference(Context context, boolean tourist) {
        this.context = context;
        touristMode = tourist;
        // initPopup must run first, because it creates the adapter that bindItemClick attaches to.
        initPopup();
        bindItemClick();
    }

    /**
     * 列表点击项目
     */
    private void bindItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps whose position is past the end of the current data.
                if (adapter.getData() == null || adapter.getData().size() <= position) {
                    return;
                }
                AnimationPreference item = (AnimationPreference) adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                // The flag is saved before the redraw, so the listener's onChange reads the new
                // stored value.
                item.setShow(!item.isShow());
                savePreference(item.getId(), item.isShow());
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onChange();
                }
            }
        });
    }

    /**
     * 构建偏好选项列表
     */
    private List<AnimationPreference> buildPreferences() {
        List<AnimationPreference> preferences = new ArrayList<>();
        AnimationPreference item = new AnimationPreference();
        item.setId("ID_show_enter_room_animation");
        item.setShow(isPreferenceShown(item.getId()));
        item.setName("屏蔽贵族特效");
        preferences.add(item);

        AnimationPreference gift = new AnimationPreference();
        gift.setId("ID_show_gift_animation");
        gift.setShow(isPreferenceShown(gift.getId()));
        gift.setName("屏蔽礼物特效");
        preferences.add(gift);

        // Tourist and signed-in modes use different ids, so each keeps its own entry-message
        // setting.
        if (!touristMode) {
            AnimationPreference enterMsg = new AnimationPreference();
            enterMsg.setId("ID_SHOW_ENTER_MSG");
            enterMsg.setShow(isPreferenceShown(enterMsg.getId()));
            enterMsg.setName("屏蔽入场消息");
            preferences.add(enterMsg);
        } else {
            AnimationPreference touristEnterMsg = new AnimationPreference();
            touristEnterMsg.setId("ID_SHOW_TOURIST_ENTER_MSG");
            touristEnterMsg.setShow(isPreferenceShown(touristEnterMsg.getId()));
            touristEnterMsg.setName("屏蔽游客入场消息");
            preferences.add(touristEnterMsg);
        }
        return preferences;
    }

    /**
     * 存储数据的后缀，防止用户记录存到一起
     */
    private static String getUserSuffix() {
        // Uses the uid when logged in with a uid, otherwise "default". For example, uid 1001 gives
        // the key "ID_show_gift_animation1001", and every logged-out session shares the keys
        // ending in "default".
        if (LoginManager.isLoggedIn()) {
            UserInfo userInfo = LoginManager.getUserInfo();
            if (userInfo != null && userInfo.getUid() != null) {
                return userInfo.getUid() + "";
            }
        }
        return "default";
    }

    /**
     * 初始化弹窗
     */
    private void initPopup() {
        popupWindow = new PopupWindow(context);
        contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.s_7, null);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiveAnimationPrefenceAdapter(buildPreferences());
        recyclerView.setAdapter(adapter);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Sets a transparent, colour-0 background. The popup does not take focus but accepts
        // touches, including those outside its bounds.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
    }

    public static boolean isPreferenceShown(String id) {
        // Passes true as the default, so an id that was never saved counts as shown.
        String key = DefaultV.orDefault(id) + getUserSuffix();
        return SpUtil.getBoolean(key, true);
    }

    /**
     * 构建尺寸
     */
    private int measureSpec(int spec) {
        // Turns a layout size into a measure spec: WRAP_CONTENT becomes UNSPECIFIED, and any other
        // value becomes EXACTLY. A width of 300 gives EXACTLY 300.
        int mode;
        if (spec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(spec), mode);
    }

    public static void savePreference(String id, boolean show) {
        String key = DefaultV.orDefault(id) + getUserSuffix();
        SpUtil.putBoolean(key, show);
    }

    /**
     * 消失
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 是否有隐藏的设置
     */
    public boolean hasHiddenPreference() {
        // Prefers the adapter's current list; if it is missing or empty, it rebuilds the list from
        // storage.
        List<AnimationPreference> preferences = adapter != null && adapter.getData() != null && !adapter.getData().isEmpty() ? adapter.getData() : buildPreferences();
        for (AnimationPreference pref : preferences) {
            if (pref != null && !pref.isShow()) {
                return true;
            }
        }
        return false;
    }

    public void setTouristMode(boolean touristMode) {
        this.touristMode = touristMode;
    }

    /**
     * 下拉展示
     */
    public void showAsDropDown(View anchor) {
        if (anchor == null) {
            return;
        }
        // Closes any open instance, then reloads from storage so that values written elsewhere
        // through savePreference appear; refreshData also fires the listener.
        dismiss();
        refreshData();
        // The popup is not on screen yet, so its content is measured by hand to get the size used
        // for the offsets.
        contentView.measure(measureSpec(popupWindow.getWidth()),
                measureSpec(popupWindow.getHeight()));
        int height = popupWindow.getContentView().getMeasuredHeight();
        int popWidth = popupWindow.getContentView().getMeasuredWidth();
        int offsetY = (int) context.getResources().getDimension(R.dimen.dp_15);
        // Centres the popup on the anchor. With popWidth 200 and anchor width 80, x = -60.
        int x = ((popWidth - anchor.getWidth()) * (-1)) / 2;
        // A drop-down would put the popup's top at the anchor's bottom. This offset lifts it so
        // its bottom sits offsetY below the anchor's top. With height 300, anchor height 100 and
        // offsetY 45, y = -355.
        int y = (height + anchor.getHeight() - offsetY) * (-1);
        PopupWindowCompat.showAsDropDown(
                popupWindow, anchor, x, y, Gravity.BOTTOM);
    }

    /**
     * Replaces the whole list from storage and calls onChange even when no value changed.
     */
    public void refreshData() {
        if (adapter != null) {
            adapter.setNewData(buildPreferences());
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onChange();
            }
        }
    }

    public void setListener(OnPreferenceChangeListener listener) {
        this.listener = listener;
    }

    public interface OnPreferenceChangeListener {
        void onChange();
    }
}
