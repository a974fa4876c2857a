/*
 * Shows a draggable overlay icon at the right screen edge that pictures the stored floating-window
 * entries and opens SuspensionWindowDetailActivity when tapped. show must run first. It snapshots
 * SuspensionManager's entries into dataList, subscribes once to the data-change bus channel, sets
 * up the WindowManager and layout params, and adds a newly inflated icon view. Each later data
 * change rebuilds dataList and redraws the icon, showing the view when entries exist and hiding it
 * when none remain. Dragging moves the icon only vertically and suppresses the tap that would open
 * the detail screen.
 */
package com.fennovik.android1.common.manager.levitation.suspension;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.Utils;
import com.fennovik.android1.common.dialog.CommonTipDialog;
import com.fennovik.android1.common.manager.levitation.FloatWindowManager;
import com.fennovik.android1.common.utils.HeaderDrawingUtils;
import com.fennovik.android1.utils.DpUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SuspensionWindow {
    private static volatile SuspensionWindow instance;
    /**
     * The view currently added to the window manager; it stays null until the first show.
     */
    View floatView;
    /**
     * Starts at defaultHeight, but show overwrites it with 230dp before it ever reaches the layout
     * params.
     */
    int yPosition;
    WindowManager.LayoutParams layoutParams;
    int offsetX = 0;
    int offsetY = 0;
    /**
     * Snapshot of SuspensionManager's map values, rebuilt by observeData and by the bus observer.
     */
    List<SuspensionData> dataList = new LinkedList<>();
    private boolean shown = false;
    private boolean observing = false;
    private float downX;
    private float downY;
    int dragCount = 0;
    /**
     * Horizontal space reserved for the icon when it is placed against the right edge.
     */
    int iconWidth = DpUtil.dip2px(AppUtils.getApp(), 66);
    int defaultHeight = DpUtil.dip2px(AppUtils.getApp(), 66 - 4);
    private boolean moved;//拖瓶过了就不链接
    /**
     * Obtained from the application context on the first show and reused afterwards.
     */
    private WindowManager windowManager;

    private SuspensionWindow() {
        this.yPosition = defaultHeight;
    }

    public static boolean hasOverlayPermission(Context context) {
        return FloatWindowManager.getInstance().hasPermission(context);
    }

    /**
     * Returns the permission state at once. When the permission is missing, it also shows a dialog
     * that cannot be dismissed from outside, whose confirm button asks FloatWindowManager to
     * request it. A false result therefore means the user has not yet been asked, not that the
     * user refused.
     */
    public static boolean checkOverlayPermission(Activity activity) {
        boolean hasOverlayPermission = hasOverlayPermission(activity);
        if (!hasOverlayPermission) {
            CommonTipDialog dialog = new CommonTipDialog(activity, "你的手机还没有授予悬浮窗权限，请开启后再试", new CommonTipDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        FloatWindowManager.getInstance().requestPermission(activity);
                    }
                    dialog.dismiss();
                }
            });
            dialog.setTitleText("");
            dialog.setOutsideCancelable(false);
            dialog.setNegativeText("暂不开启");
            dialog.setPositiveText("现在去开启");
            dialog.show();
        }
        return hasOverlayPermission;
    }

    /**
     * Double-checked locking; the volatile field lets other threads see the fully constructed
     * instance.
     */
    public static SuspensionWindow getInstance() {
        if (instance == null) {
            synchronized (SuspensionWindow.class) {
                if (instance == null) {
                    instance = new SuspensionWindow();
                }
            }
        }
        return instance;
    }

    /**
     * Always returns false, so the view still gets its click after a touch sequence; onClick2 then
     * reads moved to tell a tap from a drag.
     */
    private boolean onTouch(View v, MotionEvent event) {
        //获取相对屏幕的坐标，即以屏幕左上角为原点
        int xInScreen = (int) event.getRawX();
        int yInScreen = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Every press restores full opacity.
                layoutParams.alpha = 1f;
                windowManager.updateViewLayout(floatView, layoutParams);
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical travel of more than 3 pixels from the press point counts as a
                // drag; x is never changed, so the icon stays at the right edge.
                if (Math.abs(downY - event.getY()) > 3) {
                    moved = true;
                    // downY is the touch offset inside the view, so subtracting it keeps the same
                    // point of the icon under the finger; pressing 20px below the view top at raw
                    // y 500 puts the window top at 480.
                    layoutParams.y = (int) (yInScreen - downY);
                    windowManager.updateViewLayout(floatView, layoutParams);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // moved is not reset here, so it carries into the click that follows this release.
                downX = downY = 0.0f;
                break;
        }
        return false;
    }

    private void onClick2(View v) {
        if (!moved) {
            openDetail();
        }
    }

    private static void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        if (left == 0 && right == 0 && top == 0 && bottom == 0)//消失时 不执行
            return;
        int ori = AppUtils.getApp().getResources().getConfiguration().orientation;
    }

    /**
     * Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK. The icon is
     * then hidden, and showWindow will not reveal it while the detail activity reports it is
     * showing.
     */
    public void openDetail() {
        Intent intent = new Intent(AppUtils.getApp(), SuspensionWindowDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.getApp().startActivity(intent);
        hide();
    }

    /**
     * Sets the view GONE instead of removing it, so showWindow can reveal it again with the same
     * params. Any exception, such as a null view before the first show, is printed and ignored.
     */
    public void hide() {
        try {
            floatView.setVisibility(View.GONE);
            windowManager.updateViewLayout(floatView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideIfGranted(Context context) {
        if (hasOverlayPermission(context)) {
            hide();
        }
    }

    /**
     * Each call inflates and adds a fresh view in place of the earlier one. layoutParams are built
     * only once, so later calls keep the dragged position.
     */
    public void show(Context context) {
        // Refreshes dataList first, so refreshHeader below draws the current entries.
        observeData();
        //获取WindowManager
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        // 获取屏幕大小
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        int sWidth = size.x;
        int y;
        // Reset to 230dp on every call, but it reaches layoutParams only when they are first
        // created.
        y = DpUtil.dp2px(230);
        yPosition = y;
        //初始化WindowManager.LayoutParams的基本参数
        if (layoutParams == null) {

            layoutParams = new WindowManager.LayoutParams();
            layoutParams.packageName = context.getPackageName();

            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
            // From Android O the overlay uses TYPE_APPLICATION_OVERLAY; earlier levels use the
            // older system type.
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
                    WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            // With START|TOP gravity, x is measured from the left, so screen width minus icon
            // width sets the icon flush right; a 1080px screen with a 198px icon (66dp at density
            // 3) gives x = 882.
            layoutParams.x = sWidth - iconWidth;//因为是右边距

            layoutParams.y = yPosition;
        }

        // Removal failures, such as a view whose earlier addView failed, are printed and ignored,
        // so the new view is still added.
        if (floatView != null) {
            try {
                windowManager.removeView(floatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        floatView = View.inflate(AppUtils.getApp(), R.layout.suspension_window, null);
        floatView.setOnTouchListener((View.OnTouchListener) (v, event) -> onTouch(v, event));
        floatView.setOnClickListener(v -> onClick2(v));
        floatView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

        try {
            //添加进WindowManager
            windowManager.addView(floatView, layoutParams);
            // The header is drawn only if addView succeeded, yet shown becomes true even when
            // adding failed.
            refreshHeader(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        shown = true;
    }

    /**
     * The snapshot is rebuilt on every call, but the observing flag lets the bus observer register
     * only once. observeForever is not tied to any lifecycle, so the subscription outlives
     * individual activities.
     */
    void observeData() {
        dataList.clear();
        for (Map.Entry<String, SuspensionData> pair : SuspensionManager.getInstance().getDataMap().entrySet()) {
            dataList.add(pair.getValue());
        }
        if (observing) {
            return;
        }
        observing = true;
        LiveEventBus.get("key_suspension_window_data", Boolean.class).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dataList.clear();
                for (Map.Entry<String, SuspensionData> pair : SuspensionManager.getInstance().getDataMap().entrySet()) {
                    dataList.add(pair.getValue());
                }
                if (floatView != null) {
                    refreshHeader(floatView);
                }

            }
        });
    }

    /**
     * For type-4 entries with a non-blank tag, content is replaced by the trimmed tag's first
     * character, e.g. " abc " gives "a". A null tag throws at trim.
     */
    void refreshHeader(@NonNull View view) {
        ImageView imageView = view.findViewById(R.id.ivHeader);
        for (int i = 0; i < dataList.size(); i++) {
            SuspensionData data = dataList.get(i);
            if (data.getType() == 4 && !TextUtils.isEmpty(data.getTag().trim())) {
                data.setContent(data.getTag().trim().substring(0, 1));
            }
        }
        // With entries, the view is revealed and a 50 by 50 header bitmap is drawn from them; with
        // none, the view is hidden.
        if (dataList.size() > 0) {
            showWindow();
            com.fennovik.android1.common.utils.HeaderDrawingUtils.drawHeaders(dataList, 50, 50, new com.fennovik.android1.baselib.utils.Utils.Callback<Bitmap>() {
                @Override
                public void onCall(@Nullable Bitmap bitmap) {
                    if (bitmap != null) {
                        // The bitmap reaches the ImageView on the UI thread, whichever thread
                        // delivers the callback.
                        com.fennovik.android1.baselib.utils.Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (imageView != null) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            hide();
        }
    }

    /**
     * Set true at the end of show, even if adding the view failed; hide does not clear it.
     */
    public boolean isShown() {
        return shown;
    }


    /**
     * Does nothing when there are no entries or while the detail activity's isShowing flag is set.
     * Otherwise it reveals the view and reapplies layoutParams. Failures, such as a null view
     * before the first show, are logged instead of thrown.
     */
    public void showWindow() {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (SuspensionWindowDetailActivity.isShowing) {
            //如果是详情页，不做出现操作
            return;
        }
        try {
            if (View.GONE == floatView.getVisibility()) {
                floatView.setVisibility(View.VISIBLE);
            }
            windowManager.updateViewLayout(floatView, layoutParams);
        } catch (Exception e) {
            Log.d("SuspensionWindow", e.toString());
        }
    }

    public void showIfGranted(Context context) {
        if (hasOverlayPermission(context)) {
            showWindow();
        }
    }
}
