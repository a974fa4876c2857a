/*
 * Opens the Android share chooser. share sends plain text with a subject, shareImage sends a file
 * through a content Uri from FileProvider7, and bindWebView exposes share to page JavaScript under
 * the name systemShare.
 */
package com.fennovik.android1.common.sharesdk.system;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fennovik.android1.baselib.utils.FileProvider7;

import java.io.File;

/**
 * The system share sheet: text, a picture file, and the same for H5 pages through the "systemShare"
 * JavaScript object.
 */
public class SystemShareUtil {

    public static void share(Context context, String chooserTitle, String subject, String content) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, content);
        Intent chooser = Intent.createChooser(intent, chooserTitle);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static void shareImage(Activity activity, String chooserTitle, File file) {
        // The receiving app can read the file only through the read permission granted on this
        // content Uri.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider7.INSTANCE.getUriForFile(activity, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }

    /** Lets the page call systemShare.share(text). */
    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    public static void bindWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        Context context = webView.getContext();
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void share(String content) {
                // Page calls pass a null chooser title and a null subject, so only the text
                // reaches the target app.
                SystemShareUtil.share(context, null, null, content);
            }
        }, "systemShare");
    }
}
