/*
 * Base for dialog fragments that inflate a subclass layout, cache it for view lookups and run a
 * fixed set of setup hooks once the view exists. onViewCreated runs the hooks and applies the
 * cancel behaviour, while onActivityCreated sizes the window, aligns it and optionally removes the
 * dim, all from flags held in fields. The flags are read only inside these lifecycle callbacks, so
 * they must be set before the dialog is shown. A dismiss listener, if set, is told after the base
 * dismissal runs.
 */
package com.fennovik.android1.match.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.CustomDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fennovik.android1.common.utils.ClassUtil;

/**
 * @Description 弹框 基类
 */
public abstract class BaseDialogFragment extends CustomDialogFragment implements View.OnClickListener {
    /**
     * Desc：缓存容器中的上下文对象
     */
    private AppCompatActivity attachedActivity;
    /**
     * Desc：在当前fragment中进行缓存.
     */
    private View contentView;
    /**
     * Desc：空白处或者返回键取消dialog触发
     */
    private boolean cancelable = true;
    /**
     * Desc：背景是否阴影.
     */
    private boolean dimBackground = true;
    /**
     * Desc：是否需要填充屏幕宽度
     */
    private boolean fullWidth = true;
    /**
     * Desc：配置是否填充屏幕高度
     */
    private boolean matchHeightOnSmall = false;
    /**
     * Takes precedence over fullWidth and matchHeightOnSmall: when true, both dimensions become
     * MATCH_PARENT.
     */
    private boolean matchHeightAlways = false;
    /**
     * Desc：是否底部对齐屏幕
     */
    private boolean bottomAligned = false;
    private OnBaseDialogDismissListener dismissListener;

    protected abstract int getLayoutId();

    protected void initVM() {
    }

    protected abstract void initView();

    protected void observeEvent() {
    }

    protected abstract void bindListeners();

    protected abstract void initData();

    protected void initListeners() {
    }

    public void setBottomAligned(boolean bottomed) {
        bottomAligned = bottomed;
    }

    /**
     * Any exception thrown by show is printed and swallowed, so a failed show just leaves no
     * dialog on screen; the tag comes from ClassUtil.getTag.
     */
    public void showDialog(FragmentManager fm) {
        try {
            show(fm, ClassUtil.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null until onCreateView has cached the content view; the cast is unchecked, so
     * asking for the wrong view type fails with a ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    protected <E extends View> E findView(@IdRes int id) {
        return contentView == null ? null : (E) contentView.findViewById(id);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        final Window window = getDialog().getWindow();
        // With the defaults (fullWidth true, matchHeightOnSmall false, matchHeightAlways false)
        // this gives a MATCH_PARENT width and a WRAP_CONTENT height.
        int width = fullWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        int height = matchHeightOnSmall ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        if (matchHeightAlways) {
            height = WindowManager.LayoutParams.MATCH_PARENT;
            width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        if (bottomAligned) {
            window.setGravity(Gravity.BOTTOM);
        }

        // A dimAmount of 0 removes the darkening behind the dialog; with the default true, the
        // window keeps its existing dim.
        if (!dimBackground) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
        window.setLayout(width, height);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            attachedActivity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the fragment machinery attaches the returned view; caching it
        // here is what lets findView work.
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hook order is view model, views, dialog configuration, data, event observers and then
        // the two listener hooks, so initData can use views set up in initView.
        initVM();
        initView();
        configureDialog();
        initData();
        observeEvent();
        initListeners();
        bindListeners();
    }

    /**
     * Desc：设置是否允许点外部、点返回键关闭弹框
     *
     * @param cancelable 是否可取消
     */
    @Override
    public void setCancelable(boolean cancelable) {
        // Only stored here; configureDialog applies it during onViewCreated, so a change made
        // after the view is created does not reach the current dialog.
        this.cancelable = cancelable;
    }

    public void setOnDismissListener(OnBaseDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Desc：弹框事件关闭监听
     */
    public interface OnBaseDialogDismissListener {
        void onDismiss();
    }

    /**
     * Desc：弹框相关配置属性
     */
    private void configureDialog() {
        if (getDialog() == null) {
            return;
        }
        getDialog().setCancelable(cancelable);
        getDialog().setCanceledOnTouchOutside(cancelable);
        if (getDialog().getWindow() != null) {
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (!cancelable) {
            // When not cancelable, back presses are consumed by returning true so the dialog stays
            // open, while other keys return false and keep their normal handling; outside touches
            // are already blocked by setCanceledOnTouchOutside above.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }
}
