/*
 * Shows a toast built from a custom layout, with its text padded on all sides and centred on
 * screen. Every public method ends in showToastWithDuration. The resource-based and message-only
 * variants use the Application that AppUtils supplies once, when the class loads.
 */
package com.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.utils.AppUtils;

/**
 * @description 吐司工具类
 */
public class ToastUtils {

    private static Application application = AppUtils.getApp();

    /**
     * Resolves the string resource through the shared Application and shows the result as a short
     * toast.
     */
    public static void showStringResToast(int string_res_id) {
        String msg = application.getString(string_res_id);
        showAppToast(msg);
    }

    /**
     * 短显示吐司
     *
     * @param context context
     * @param msg     msg
     */
    public static void showShortToast(Context context, String msg) {
        showToastWithDuration(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示吐司
     *
     * @param context  context
     * @param msg      msg
     * @param duration duration  0 短 1 长
     */
    public static void showToastWithDuration(Context context, String msg, int duration) {
        try {
            // A null or empty message shows nothing at all.
            if (!TextUtils.isEmpty(msg)) {
                // The toast text starts empty because the message is placed on the custom view set
                // below.
                Toast toast = Toast.makeText(context.getApplicationContext(), "", duration);
                LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View toast_view = inflater.inflate(R.layout.s_x, null);
                TextView tv = (TextView) toast_view.findViewById(R.id.toast_text);
                // The dimension is given in pixels, is truncated to an int, and is applied to all
                // four sides.
                int dp_10 = (int) context.getApplicationContext().getResources().getDimension(R.dimen.dp_10);
                tv.setPadding(dp_10, dp_10, dp_10, dp_10);
                tv.setText(msg);
                toast.setView(toast_view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 使用 application 显示短吐司
     *
     * @param message 提示语
     */
    public static void showAppToast(String message) {
        // This shows a short toast through the application context, so it needs no caller context.
        showToastWithDuration(application, message, Toast.LENGTH_SHORT);
    }
}
