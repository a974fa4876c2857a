/*
 * Applies a collected set of options to a dialog and its window. AlertParams.apply builds a
 * DialogViewHelper from either a layout id or a ready view and installs its root as the dialog
 * content. It then hands the helper to the controller and pushes the queued texts and click
 * listeners through it. Finally it sets the window's gravity, animation and size. After apply has
 * run, findView, setOnClickListener and setText on the controller delegate to that helper.
 */
package com.fennovik.android1.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class AlertController {
    //dialog
    private final AlertDialog dialog;
    // dialog的window
    private final Window window;

    /**
     * The window comes from AlertDialog's constructor and is captured once, before any content
     * view exists.
     */
    public AlertController(AlertDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }

    private AlertDialog getDialog() {
        return dialog;
    }

    private Window getWindow() {
        return window;
    }

    /**
     * Null until AlertParams.apply calls setViewHelper, so findView, setOnClickListener and
     * setText need apply to have run first.
     */
    private DialogViewHelper viewHelper;

    //通过控件的id获取对应的控件，这时候在Dialog中
    public <T extends View> T findView(int viewId) {
        return viewHelper.findView(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        viewHelper.setOnClickListener(viewId, listener);
    }

    public void setText(int viewId, CharSequence text) {
        viewHelper.setText(viewId, text);
    }

    public void setViewHelper(DialogViewHelper viewHelper) {
        this.viewHelper = viewHelper;
    }

    /**
     * A mutable bag of options that AlertDialog.Builder fills and apply reads. Both SparseArrays
     * hold one entry per view id, so a later put for the same id replaces the earlier one.
     */
    static class AlertParams {
        public Context context;
        public int themeResId;
        //是否能取消
        public boolean cancelable = true;
        //dialog Cancel监听
        public DialogInterface.OnCancelListener cancelListener;
        //dialog Dismiss监听
        public DialogInterface.OnDismissListener dismissListener;
        //dialog Key监听
        public DialogInterface.OnKeyListener keyListener;
        //布局view
        public View view;
        //布局layoutId
        public int layoutId;
        //文本设置，int为controller中控件的view的id，CharSequence为要设置的文本信息
        public SparseArray<CharSequence> texts = new SparseArray<>();
        //点击事件设置，int为controller中控件的view的id，OnClickListener为要设置的点击监听
        public SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();
        //宽度,默认为自适应
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        //高度,有默认适应
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //动画
        public int animations = 0;
        //位置
        public int gravity = Gravity.CENTER;
        //title
        public CharSequence title;

        public AlertParams(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /**
         * 用来給 Alert设置参数的。给dialog设置参数，在里面完成设置dialog
         *
         * @param dialog 接收要给哪个dialog设置参数信息
         */
        public void apply(AlertController dialog) {
            // If both layoutId and view are set, the view branch runs second and replaces the
            // inflated helper, so a ready view wins.
            DialogViewHelper viewHelper = null;
            if (layoutId != 0) {//如果是 layoutId 不是0，在这里就已经完成了初始化了。
                viewHelper = new DialogViewHelper(context, layoutId);//利用我们自定义的辅助类，进行导入布局和找到自定义的id，减少代码重复
            }
            if (view != null) {
                viewHelper = new DialogViewHelper();
                viewHelper.setRootView(view);
            }
            //上面两个如果都为null则是不合法的
            if (viewHelper == null) {
                // Thrown when layoutId is 0 and view is null, before the dialog has been touched.
                throw new IllegalArgumentException("请设置布局view或布局id");
            }
            //给dialog设置布局
            dialog.getDialog().setContentView(viewHelper.getRootView());
            //将辅助类设置给AlertController
            dialog.setViewHelper(viewHelper);
            //设置文字
            int textArrayLength = texts.size();
            // Texts and listeners are applied only after setViewHelper, because they look views up
            // inside the helper's root; ids that are not in the layout are skipped by the helper.
            for (int i = 0; i < textArrayLength; i++) {
                dialog.setText(texts.keyAt(i), texts.valueAt(i));
            }
            //设置点击事件
            int clickArrayLength = clickListeners.size();
            for (int i = 0; i < clickArrayLength; i++) {
                dialog.setOnClickListener(clickListeners.keyAt(i), clickListeners.valueAt(i));
            }
            //Window 也是在这里进行初始化的
            Window window = dialog.getWindow();
            // Gravity defaults to CENTER when it has not been changed.
            window.setGravity(gravity);
            // 0 means no animation was set, so the theme's own window animation stays in effect.
            if (animations != 0) {
                window.setWindowAnimations(animations);
            }
            //设置宽高
            WindowManager.LayoutParams params = window.getAttributes();
            // Both sizes default to WRAP_CONTENT; Builder.setFullWidth switches the width to
            // MATCH_PARENT.
            params.width = width;
            params.height = height;
            //设置生效
            window.setAttributes(params);
        }
    }
}
