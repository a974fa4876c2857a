/*
 * Builds styled dialogs through a fluent Builder. Each setter records an option in an
 * AlertController.AlertParams. create constructs the dialog with the stored theme and lets the
 * params install the content and window settings through the dialog's controller. It then applies
 * cancel behavior, listeners and the title. findView and setOnClickListener on a built dialog pass
 * through the controller to the helper that holds the content views.
 */
package com.fennovik.android1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class AlertDialog extends Dialog {
    /**
     * Created in the constructor and filled by AlertParams.apply inside Builder.create.
     */
    private final AlertController controller;

    /**
     * Protected, so instances normally come from Builder.create, which runs apply right after
     * construction.
     */
    protected AlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        controller = new AlertController(this, getWindow());
    }

    public <T extends View> T findView(int viewId) {
        return controller.findView(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        controller.setOnClickListener(viewId, listener);
    }

    /**
     * One Builder holds one params object, so calling create twice builds two dialogs from the
     * same options.
     */
    public static class Builder {
        private final AlertController.AlertParams params;

        public Builder(Context context, int themeResId) {
            params = new AlertController.AlertParams(context, themeResId);
        }

        /**
         * 用来创建dialog，并给dialog设置参数
         *
         * @return 返回创建好的dialog
         */
        public AlertDialog create() {

            // 创建带有style的dialog，创建
            final AlertDialog dialog = new AlertDialog(params.context, params.themeResId);
            //将参数设置给dialog，在apply方法里，给那个dialog设置参数
            params.apply(dialog.controller);
            //设置各项属性
            dialog.setCancelable(params.cancelable);
            // Cancelable dialogs also close on an outside touch; when cancelable is false, this
            // branch is skipped.
            if (params.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // Called even when the stored listeners are null, in which case no cancel or dismiss
            // callback is attached.
            dialog.setOnCancelListener(params.cancelListener);
            dialog.setOnDismissListener(params.dismissListener);
            // A key listener is attached only when one was set.
            if (params.keyListener != null) {
                dialog.setOnKeyListener(params.keyListener);
            }
            // The title stays null unless it was put on params.
            dialog.setTitle(params.title);
            return dialog;
        }

        /**
         * 创建完直接显示在界面上
         *
         * @return 返回创建的dialog，
         */
        public AlertDialog createAndShow() {
            // Builds through create and shows at once, so the returned dialog is already visible.
            final AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * Overrides the WRAP_CONTENT default width so the window spans its container.
         */
        public Builder setFullWidth() {
            this.params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * 设置dialog 弹出位置动画
         *
         * @param animations style 文件定义动画
         */
        public Builder setAnimations(int animations) {
            // 0 keeps the theme's own window animation, as apply checks.
            this.params.animations = animations;
            return this;
        }

        /**
         * 设置dialog 是否能取消dialog
         *
         * @param b true 可取消
         */
        public Builder setCancelable(boolean b) {
            params.cancelable = b;
            return this;
        }

        /**
         * 设置dialog 布局文件
         *
         * @param layoutId 布局文件id
         */
        public Builder setLayoutId(int layoutId) {
            // Clears any ready view so this layout id is the one apply uses; a non-null view would
            // otherwise take precedence.
            this.params.view = null;
            this.params.layoutId = layoutId;
            return this;
        }

        /**
         * 通过id 设置控件文字
         *
         * @param viewId 控件文字id
         * @param text   文字内容
         */
        public Builder setText(int viewId, CharSequence text) {
            // A second call with the same viewId replaces the earlier text.
            this.params.texts.put(viewId, text);
            return this;
        }
    }

}
