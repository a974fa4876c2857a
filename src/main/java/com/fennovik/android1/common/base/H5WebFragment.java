/*
 * Shows a web page in a scrolling web fragment with pull-to-refresh off, a colored placeholder
 * background and a retry action. When the page asks for a file, onShowFileChooser stores the
 * callback and launches a system image chooser with request code 1001. onActivityResult then hands
 * the chosen URIs back to the page. shouldOverrideUrlLoading sends some URL prefixes and .apk
 * links to outside apps and loads others in the same WebView.
 */
package com.fennovik.android1.common.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.fennovik.android1.baselib.newWeb.BaseScrollWebFragment;

public class H5WebFragment extends BaseScrollWebFragment {


    /**
     * Arguments carry the URL under KEY_WEB_URL, a JS type of 201 and the placeholder color that
     * initData reads later.
     */
    public static H5WebFragment newInstance(String webUrl ) {
        H5WebFragment fragment = new H5WebFragment();
        Bundle args = new Bundle();
        args.putString("KEY_WEB_URL", webUrl);
        args.putInt("KEY_WEB_JS_TYPE", 201);
        fragment.setArguments(args);
        args.putString("WEB_FRAGMENT_COLOR","#8A1639");
        return fragment;
    }

    /**
     * Pending file-chooser callbacks; each is cleared once it gets a value, since a chooser
     * request must be answered once.
     */
    private ValueCallback<Uri> uploadMessage = null;
    private ValueCallback<Uri[]> uploadMessageArray = null;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 1001) {
            return;
        }

        // With no callback waiting, the result is dropped.
        if (null == uploadMessageArray) {
            return;
        }

        // results stays null on cancel or a missing intent, and passing null tells the page the
        // selection was cancelled.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Several picked items arrive as ClipData; for example, two images give a
                // two-element array.
                if (clipData != null && clipData.getItemCount() > 0) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // When a single data URI is present, it replaces any clip list built above.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        uploadMessageArray.onReceiveValue(results);
        // Cleared so a later result cannot reach a callback that has already been answered.
        uploadMessageArray = null;
    }

    private void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only image types are offered, and 1001 must match the code checked in onActivityResult.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 1001);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        if (getPlaceholderView() != null) {
            getPlaceholderView().setPageErrorRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry hides the loading view and reruns initData, which includes the base
                    // class setup and the placeholder color.
                    hidePageLoading();
                    initData();
                }
            });
        }

    }

    @Override
    public void initData() {
        super.initData();
        try {
            // Any failure here, such as missing arguments or a color string that Color.parseColor
            // rejects, is logged and leaves the default background.
            String color = getArguments().getString("WEB_FRAGMENT_COLOR");
            if(getPlaceholderView() != null && ! TextUtils.isEmpty(color)){
                getPlaceholderView().setBgColor(Color.parseColor(color));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isPullToRefreshEnabled() {

        return false;
    }

    @Override
    protected void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback) {
        super.onShowFileChooser(webView, filePathCallback);
        // The callback is kept until onActivityResult answers it.
        uploadMessageArray = filePathCallback;
        openFileChooser();
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (view!=null && !TextUtils.isEmpty(url)) {
            // URLs starting with h2 open in an outside viewer through ACTION_VIEW, .apk links open
            // with categories w0 and x0, and j1 or k1 prefixes load in this WebView; returning
            // true stops the WebView from handling the URL itself.
            if (url.startsWith(BaseCommonConstant.h2)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                startActivity(intent);
                return true;
            }else if (url.endsWith(".apk")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory(BaseCommonConstant.w0);
                intent.addCategory(BaseCommonConstant.x0);
                startActivity(intent);
                return true;
            }else if(url.startsWith(BaseCommonConstant.j1) || url.startsWith(BaseCommonConstant.k1)){
                view.loadUrl(url);
                return true;
            }
            // Any other URL, an empty URL or a null view returns false, so the WebView loads it
            // normally.
            return false;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 1001) {
            if ((null == uploadMessage) && (null == uploadMessageArray)) {
                return;
            }
            // result is used only by the single-URI callback; the array path reads the intent
            // again in handleFileChooserResult.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (uploadMessageArray != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }
}
