/*
 * Hosts a web page inside a RegisterInfoWebFragment and offers public methods for entering a live
 * room, copying a link and saving a Base64 image. getIntentData builds the page URL and the
 * fragment arguments into webArguments, and initView reads them when it attaches the fragment, so
 * getIntentData has to run first for the fragment to get its URL. On back, the page is first asked
 * through JavaScript whether it handles the back itself. If it does not, or if it cannot be asked,
 * the activity posts true on KEY_H5_ACTIVITIES_RESULT and finishes. anchorId comes from the intent
 * and feeds both the URL and the live-room methods.
 */
package com.fennovik.android1.main.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.cjt2325.cameralibrary.util.FileUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.base.constant.LiveConstant;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.common.baserx.OnRxSubListener;
import com.fennovik.android1.common.baserx.RxScheduler;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.launcher.LiveLauncher;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.ui.fragment.RegisterInfoWebFragment;
import com.player.util.ToastUtils;

import java.io.File;

public class RegisterInfoWebActivity extends SystemBarActivity {
    private ImageView backButton;
    private RegisterInfoWebFragment fragment;
    private Bundle webArguments;
    private String anchorId;

    /**
     * Returns without starting anything when LoginManager has no user info. The uid is turned into
     * text with "" + uid, so uid 42 becomes "42".
     */
    public static void start(Activity activity, String userId, String url, boolean isAnchor) {
        UserInfo info = LoginManager.getUserInfo();
        if (info == null)
            return;

        Intent intent = new Intent(activity, RegisterInfoWebActivity.class);
        intent.putExtra("hotAnchorId", userId);
        intent.putExtra("activitiesUrl", url);
        intent.putExtra("userId", "" + info.getUid());
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.l_r;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this).l0(true, 0.2f).i0(getStatusBarColor()).Q(R.color.white).H();
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findView(R.id.ivBack);
        // If creating or committing the fragment throws, the exception is only printed and the
        // activity stays open with an empty container.
        try {
            fragment = new RegisterInfoWebFragment();
            fragment.setArguments(webArguments);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.flContainer, fragment);
            transaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }

        anchorId = intent.getStringExtra("hotAnchorId");
        String userId = intent.getStringExtra("userId");
        // The parameters are appended with a leading "&", so the incoming URL is expected to
        // already have a query. For example, "page?a=1" with userId "42" and anchor "7" becomes
        // "page?a=1&chanel=1&userId=42&anchorId=7". A missing extra is concatenated as the text
        // "null".
        String url = intent.getStringExtra("activitiesUrl") + "&chanel=1&userId=" + userId + "&anchorId=" + anchorId;
        webArguments = new Bundle();
        webArguments.putString("KEY_WEB_URL", url);
        webArguments.putString("KEY_WEB_TITLE", LiveConstant.THE_HONE_TITLE);
        webArguments.putInt("KEY_WEB_JS_TYPE", 207);
    }

    @Override
    public void onBackPressed() {
        // When the fragment was never created, back does nothing and the activity stays open.
        if (fragment != null) {
            WebView webView = fragment.getWebView();

            // The page is asked only if it has loaded, has no load error and the fragment reports
            // JS back as enabled. Otherwise the result event is posted and the activity closes at
            // once.
            if (webView != null && fragment.isPageLoaded() && !fragment.isLoadError() && fragment.isJsBackEnabled()) {
                // evaluateJavascript hands back the script's result JSON-encoded, so a returned
                // string arrives wrapped in double quotes. That is why the reply is compared with
                // "\"isProxy\"".
                webView.evaluateJavascript("javascript:toWebGoBack1()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String s) {
                        // The reply can come after the activity has started finishing; in that
                        // case it is dropped and nothing is posted.
                        if (RegisterInfoWebActivity.this != null && !RegisterInfoWebActivity.this.isFinishing()) {
                            RegisterInfoWebActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // "isProxy" means the page handled the back action itself
                                        if (!"\"isProxy\"".equals(s)) {
                                            // Any other reply posts true and closes the activity,
                                            // the same as the direct branch below. This includes
                                            // "null", which a function returning nothing yields.
                                            LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
                                            RegisterInfoWebActivity.this.finish();
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                });
            } else {
                LiveEventBus.get("KEY_H5_ACTIVITIES_RESULT", Boolean.class).post(true);
                this.finish();
            }
        }
    }

    @Override
    protected void bindEvent() {
        if (backButton != null) {
            backButton.setOnClickListener(this::onBackClick);
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Opens the live room for the anchorId read from the intent. If there is no anchor id, it only
     * shows a short toast.
     */
    public void enterLiveRoom(String userId) {
        if (!TextUtils.isEmpty(anchorId)) {
            LiveParams params = new LiveParams(anchorId);
            LiveLauncher.launch(this, params);
        } else {
            showToastMsgShort("主播Id不能为空~");
        }
    }

    /**
     * Behaves exactly like enterLiveRoom.
     */
    public void enterLiveRoomFromWeb(String userId) {
        if (!TextUtils.isEmpty(anchorId)) {
            LiveParams params = new LiveParams(anchorId);
            LiveLauncher.launch(this, params);
        } else {
            showToastMsgShort("主播Id不能为空~");
        }
    }

    public void copyLink(String link) {
        link = DefaultV.nonNull(link);
        ClipboardManager cm = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed before it goes on the clipboard, and a long toast then confirms the
        // copy.
        cm.setText(link.trim());
        showToastMsgLong("链接已复制成功\n去微信分享给好友吧～");
    }

    public void saveImage(final String data) {
        // An empty string is the failure value. onSubThread returns it when the data does not
        // decode to a bitmap or when anything throws, and onMainThread then shows the failure
        // toast.
        RxScheduler.execute(new OnRxSubListener<String>() {
            @Override
            public String onSubThread() {
                try {
                    // Base64.decode throws IllegalArgumentException on malformed input, which is
                    // caught below. decodeByteArray returns null when the bytes are not a
                    // decodable image.
                    byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap == null) {
                        return "";
                    } else {
                        String path = FileUtil.d("dq", bitmap);
                        return path;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }, new OnRxMainListener<String>() {
            @Override
            public void onMainThread(@NonNull String filePath) {
                if (TextUtils.isEmpty(filePath)) {
                    ToastUtils.show("保存失败，请稍后重试");
                } else {
                    ToastUtils.show("图片已保存至本地");
                    // Broadcasting a media scan for the saved file's URI lets gallery apps find
                    // the new image.
                    Uri uri = Uri.fromFile(new File(filePath));
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    sendBroadcast(intent);
                }
            }
        });


    }
}
