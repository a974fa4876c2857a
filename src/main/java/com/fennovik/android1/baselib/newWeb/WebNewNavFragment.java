/*
 * Hosts a web page inside a fragment built on BaseNewWebFragment, handing the layout's WebView,
 * refresh layout, progress bar and error placeholder to the base class. It intercepts navigation
 * for payment deep links, APK links and http(s) URLs. File uploads leave through openFileChooser
 * with request code 1001 and return in onActivityResult, which passes the picked URIs to the
 * pending ValueCallback and then clears it. A LiveEventBus observer is registered in bindEvent and
 * removed in onDestroyView, and it reloads the page whenever a non-null UserInfo is posted under
 * the login key.
 */
package com.fennovik.android1.baselib.newWeb;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.sharesdk.system.SystemShareUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebNewNavFragment extends BaseNewWebFragment {

    private PlaceholderView placeholderView;

    private ValueCallback<Uri> uploadCallback = null;
    /**
     * Pending callback for the multi-URI file chooser: onShowFileChooser sets it, and it is reset
     * to null once a result is delivered, so the WebView is answered once per request.
     */
    private ValueCallback<Uri[]> uploadCallbacks = null;
    /**
     * Kept in a field so the very instance given to observeForever can be removed in
     * onDestroyView, because a new method reference there would be a different object.
     */
    private Observer<UserInfo>userLoginObserver=this::reloadWebView;


    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
    }

    @Override
    public WebView getWebView() {
        return (WebView) findView(R.id.baseWebView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_n;
    }

    @Override
    protected void handleBackPressed() {
        if(getWebView()==null){
            return;
        }
        // Inside the page history the WebView steps back, and on the root page, as isRootPage
        // reports it, the back press closes the host activity instead.
        if(!isRootPage()){
            getWebView().goBack();
        }else {
            getHostActivity().finish();
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Retry from the error placeholder hides the loading state and reruns initData from the
        // start.
        placeholderView.setPageErrorRetryListener(this::retryLoad);
        // observeForever is not bound to any lifecycle, so the removeObserver call in
        // onDestroyView is what stops login events from reaching this fragment after its view is
        // gone.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observeForever(userLoginObserver);
    }

    private void retryLoad(View view) {
        hidePageLoading();
        initData();
    }

    private void reloadWebView(UserInfo userInfo) {
        // A null UserInfo, or a layout with no WebView, is ignored.
        if (userInfo != null && getWebView() != null){
            getWebView().reload();
        }
    }
    @Override
    public ProgressBar getProgressBar() {
        return (ProgressBar) findView(R.id.baseWebProgressBar);
    }

    @Override
    protected void finishActivity() {
        if (getWebView() != null) {
            getHostActivity().finish();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView = (PlaceholderView) findView(R.id.placeholder_web);
    }

    @Override
    protected void onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback) {
        uploadCallbacks = filePathCallback;
        openFileChooser();
    }

    @TargetApi(21)
    private void handleFileChooserResult(int requestCode, int resultCode, Intent intent) {
        // Only request 1001 with a pending callback is handled here. On cancel or a missing intent
        // the result stays null, and passing null to onReceiveValue tells the WebView no file was
        // picked.
        if (requestCode == 1001 && uploadCallbacks != null) {
            Uri[] result = null;
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-selection arrives as ClipData, and each of its items contributes one
                // URI.
                if (clipData != null) {
                    result = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        result[i] = clipData.getItemAt(i).getUri();
                    }
                }
                // A non-null data string replaces the ClipData array, so three clip items plus a
                // data string yield a one-element array holding the data string's URI.
                if (dataString != null) {
                    result = new Uri[]{Uri.parse(dataString)};
                }
            }
            uploadCallbacks.onReceiveValue(result);
            // Cleared so a later result for the same code cannot reach a callback that has already
            // been answered.
            uploadCallbacks = null;
        }
    }

    private void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), 1001);
    }

    @Override
    protected boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false leaves the URL to the WebView's default loading.
        if (view == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // Payment links go to an external app. If no app handles them, the exception is logged and
        // the URL still counts as handled, so the WebView never tries to load that scheme itself.
        if (url.startsWith("weixin://wap/pay?")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return true;
        } else if (url.endsWith(".apk")) {
            Intent downloadApk = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            downloadApk.addCategory(Intent.CATEGORY_DEFAULT);
            downloadApk.addCategory(Intent.CATEGORY_BROWSABLE);
            startActivity(downloadApk);
            return true;
        } else if (url.startsWith("http") || url.startsWith("https")) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001) {
            // Neither callback is pending, so the result belongs to no chooser request.
            if (uploadCallback == null && uploadCallbacks == null) {
                return;
            }
            // Single-URI result for the older callback: null on cancel or when the intent is
            // missing.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            // The multi-URI callback takes precedence when both are set.
            if (uploadCallbacks != null) {
                handleFileChooserResult(requestCode, resultCode, data);
            } else if (uploadCallback != null) {
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the observeForever call in bindEvent.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).removeObserver(userLoginObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the share helper is bound to this fragment's WebView each time
        // the fragment comes back.
        SystemShareUtil.bindWebView(getWebView());
    }
}
