/*
 * Connects JavaScript running in a WebView to native app features. Methods annotated
 * @JavascriptInterface open app screens through ARouter, intents and WebActivity; they also read
 * login data, save base64 images to the gallery, call the user provider and buy items. Results go
 * back to the page through callJavascript, which loads a javascript: URL that calls a page-named
 * function with a JSON string built by buildJsonResult. Use attachWithLifecycle rather than
 * attachWebView alone, because the login observer and the user-provider calls both need
 * lifecycleOwner. Several methods cast context to Activity or BaseActivity.
 */
package com.fennovik.android1.baselib.web.interact;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.constant.BaseCommonConstant;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.anchor.AnchorRecordBean;
import com.fennovik.android1.base.utils.launcher.entity.MatchLibDetailParams;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.baselib.utils.JsonUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.glide.utils.ImageUtils;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.sharesdk.system.SystemShareUtil;
import com.fennovik.android1.common.utils.BannerClickManager;
import com.fennovik.android1.common.utils.NetWorkUtils;
import com.fennovik.android1.common.utils.NavigationUtils;
import com.fennovik.android1.common.vm.CommonHttpApi;
import com.fennovik.android1.information.data.LiveVideoParams;
import com.fennovik.android1.launcher.entity.LiveParams;
import com.fennovik.android1.routerApi.IUserProvider;
import com.player.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public class CommonJsInterface implements BaseJsInterfaceProvider {

    /**
     * Host context. finishPage, saveBase64Image's permission request, goMatchDataBase,
     * goToModuleByBanner and toMainPage cast it to Activity, and payAI casts it to BaseActivity,
     * so it is expected to be the hosting screen.
     */
    private Context context;
    private WebView webView;
    private LifecycleOwner lifecycleOwner;
    /**
     * Name of the page function passed to login. The observer registered in init calls it with "1"
     * when a login event arrives; each later login call replaces it.
     */
    private String loginCallback;
    private Gson gson = new Gson();
    /**
     * Bound to the main looper so that payAI's network callbacks can show toasts, reload the
     * WebView and hide the loading dialog on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Looked up lazily by follow or unFollow through ARouter and then reused. If navigation yields
     * nothing it stays null, and those calls then do nothing.
     */
    private IUserProvider userProvider;

    /**
     * Both the read and write storage permissions must be held; saveBase64Image requests them when
     * either one is missing.
     */
    private boolean hasStoragePermission(Context context) {
        return EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Does nothing when no WebView is attached or the callback name is empty. For callback
     * "onLogin" and result "1" it loads javascript:onLogin("1"), so the page function receives a
     * single string argument, which it must parse itself when it holds JSON.
     */
    private void callJavascript(final String callbackName,final String result){
        try {
            if (webView != null && !TextUtils.isEmpty(callbackName)){
                // the result is passed as an escaped JS string literal
                webView.loadUrl("javascript:" + callbackName + "(" + JSONObject.quote(result) + ")");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the envelope handed to page callbacks. For example, code 200, message "操作成功" and data
     * "x" give {"code":200,"msg":"操作成功","data":"x"}. Message and data pass through
     * DefaultV.orEmpty first, and putOpt skips any key whose value is null.
     */
    private String buildJsonResult(int code,String message, String data){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("code", code);
            jsonObject.putOpt("msg", DefaultV.orEmpty(message));
            jsonObject.putOpt("data", DefaultV.orEmpty(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Without permission it only requests it, with request code 1204, and saves nothing, so the
     * page must call again once the user grants it. Every failure with permission held, including
     * a bitmap that cannot be decoded, ends in the failure toast.
     */
    private void saveBase64Image(String base64){
        if (hasStoragePermission(context)){
            try {
                if (context != null && !TextUtils.isEmpty(base64)){
                    // Keeps only the text after the first comma, which strips a data URL header
                    // such as "data:image/png;base64,". When there is no comma, indexOf returns
                    // -1, so the start index is 0 and the whole string is decoded.
                    Bitmap bitmap = decodeBase64ToBitmap(base64.substring(base64.indexOf(",")+1));
                    if (saveBitmapToGallery(context,bitmap)){
                        ToastUtils.showToast("保存成功");
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtils.showToast("保存失败");
        }else {
            EasyPermissions.requestPermissions((Activity) context, "这个应用程序需要申请以下权限", 1204, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 80 into the images directory, named by the current
     * time in milliseconds plus ".jpg", then asks the media scanner to index the file. Returns the
     * result of compress. An IOException gives false, while other exceptions, such as those from a
     * null bitmap, reach the caller.
     */
    public static boolean saveBitmapToGallery(Context context,Bitmap bitmap) {
        boolean flag = false;
        String sdCardDir = ImageUtils.getImagesDirPath(context);
        String imgName = System.currentTimeMillis()+".jpg";
        File appDir = new File(sdCardDir,  imgName);
        try {
            if (!appDir.getParentFile().exists()) {
                appDir.getParentFile().mkdirs();
            }
            if (!appDir.exists()){
                appDir.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(appDir);
            try {
                flag = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // The scan broadcast is sent whenever the stream closes without an IOException, even
            // if compress returned false.
            Uri uri = Uri.fromFile(appDir);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (flag) {
            return true;
        }else{
            return false;
        }
    }

    /**
     * Runs from attachWebView after webView is stored. The login observer is registered only when
     * lifecycleOwner was set first, which attachWithLifecycle does; calling attachWebView alone
     * means the page is never told about logins.
     */
    @Override
    public void init(Context context) {
        this.context = context;
        getUserInfo();
        if (lifecycleOwner != null) {
            // Observation is tied to lifecycleOwner, so notifications follow that owner's
            // lifecycle.
            LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(lifecycleOwner, new Observer<UserInfo>() {
                @Override
                public void onChanged(UserInfo userInfo) {
                    if (!TextUtils.isEmpty(loginCallback)) {
                        callJavascript(loginCallback, "1");
                    }
                }
            });
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory returns
     * null when the bytes are not a decodable image.
     */
    public Bitmap decodeBase64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Sets lifecycleOwner before attachWebView runs init, the order init needs to register the
     * login observer; follow and unFollow also depend on it.
     */
    public void attachWithLifecycle(Context context, WebView webView, LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        attachWebView(context,webView);
    }

    /**
     * Receives the titles pushed by getAITitle; while it is null, those titles are dropped.
     */
    private WebTiltleListener titleListener;

    public void setTitleListener(WebTiltleListener titleListener) {
        this.titleListener = titleListener;
    }

    public void attachWebView(Context context, WebView webView) {
        this.webView = webView;
        init(context);
    }

    /**
     * Closes the hosting screen. A context that is not an Activity throws ClassCastException,
     * which is caught and logged.
     */
    @JavascriptInterface
    public void finishPage() {
        try {
            if (context != null) {
                ((Activity) context).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls loadUser on the user provider and reports to the page function named by callback.
     * Success sends code 200 with the result as data; failure sends the provider's code with its
     * message as both msg and data. Nothing is sent when the provider or lifecycleOwner is
     * missing.
     */
    @JavascriptInterface
    public void follow(String userId, String callback) {
        if (userProvider == null) {
            userProvider = (IUserProvider) ARouter.getInstance()
                    .build("/USER/info_http_api_provider").navigation();
        }
        if (userProvider != null && lifecycleOwner != null) {
            userProvider.loadUser(userId, new LifecycleCallback<String>(lifecycleOwner) {
                @Override
                public void onFailed(int code,String result) {
                    try {
                        String response = buildJsonResult(code,result, result);
                        callJavascript(callback, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        String response = buildJsonResult(200,"操作成功", result);
                        callJavascript(callback, response);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void getAITitle(final String title) {
        if (titleListener != null){
            titleListener.onTitleChanged(title);
        }
    }

    /**
     * Appending "" turns the uid from LoginManager.getUid2 into a string for the page.
     */
    @JavascriptInterface
    public String getAPPUserId() {
        return LoginManager.getUid2()+"";
    }

    /**
     * Returns a JSON string with areaNo, phone, userId, client_type and token. LoginManager's
     * token takes priority, and the stored UserInfo token is used only when that one is empty.
     * With no UserInfo, only the token key is written; JSONObject.put with a null value removes
     * the key, so "{}" can result. A JSON error returns "".
     */
    @JavascriptInterface
    public String getUserInfo() {
        String result = "";
        try {
            JSONObject jsonObject = new JSONObject();
            String token = LoginManager.getToken();
            UserInfo info = LoginManager.getUserInfo();
            if (info != null) {
                jsonObject.put("areaNo", info.getAreaNo());
                jsonObject.put("phone", LoginManager.getPhoneNum());
                jsonObject.put("userId", info.getUid());
                jsonObject.put("client_type", "android");
                if (TextUtils.isEmpty(token)) {
                    token = info.getToken();
                }
            }
            jsonObject.put("token", token);
            result = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    /**
     * The activity class name comes from the application's loader class factory and is loaded by
     * reflection. Only ClassNotFoundException is caught, so any other failure reaches the caller.
     */
    @JavascriptInterface
    public void goLiveDetailPage(String anchorId) {
        try {
            Intent intentLive = new Intent();
            String liveClassName = AppContext.getApplication().getLoaderClassFactory().loadPCLiveActivity();
            Class comDetailClass = Class.forName(liveClassName);
            intentLive.setClass(context, comDetailClass);
            LiveParams liveParams = new LiveParams();
            liveParams.setAnchorId(anchorId);
            // The live params travel as a JSON string under the "params" extra.
            intentLive.putExtra("params", gson.toJson(liveParams));
            // NEW_TASK lets startActivity work even when context is not an Activity.
            intentLive.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentLive);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty sportType does nothing. Otherwise it is converted with StringParser.toInt and
     * passed to the match library route, which is started from the context cast to Activity.
     */
    @JavascriptInterface
    public void goMatchDataBase(String sportType) {
        try {
            if (TextUtils.isEmpty(sportType)) {
                return;
            }
            ARouter.getInstance().build("/SCORE/MatchLibActivity").O("sportType", StringParser.toInt(sportType)).navigation((Activity) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void goMatchDataBaseDetail(int teamId, String teamName, String logo) {
        try {
            ARouter.getInstance().build("/SCORE/MatchLibDetailActivity").S("params", new MatchLibDetailParams(teamId, teamName, logo)).navigation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both ids must be non-empty. They are converted with StringParser.toInt before RouterIntent
     * opens the match screen with the label "直播" and false.
     */
    @JavascriptInterface
    public void goMatchDetail(String matchId, String matchType) {
        try {
            if (TextUtils.isEmpty(matchId) || TextUtils.isEmpty(matchType)) {
                return;
            }
            RouterIntent.openMatchActivity(context, StringParser.toInt(matchId), StringParser.toInt(matchType), "直播", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens url in a new WebActivity with an empty title and 0 as the last argument, whereas
     * MainInteract's startWebPage passes a title and 3.
     */
    @JavascriptInterface
    public void goNextWebActivity(String url) {
        try {
            WebActivity.start(context, url, "", true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * videoListJson is parsed as a single RecordAddrBean whose getCanPlayUrl supplies the play
     * URL; without it the URL stays empty. anchorName is stored as the user id and
     * firstVideoParamJson as the record id.
     */
    @JavascriptInterface
    public void goPlaybackPage(String anchorId, String anchorName, String firstVideoParamJson, String videoListJson) {
        try {
            String url = "";
            if (!TextUtils.isEmpty(videoListJson)) {
                AnchorRecordBean.RecordAddrBean recordAddrBean = JsonUtils.fromJson(videoListJson, AnchorRecordBean.RecordAddrBean.class);
                url = recordAddrBean.getCanPlayUrl();
            }
            LiveVideoParams params = new LiveVideoParams();
            params.setAnchorId(anchorId);
            params.setUserId(anchorName);//userId
            params.setPlayUrl(url);
            params.setRecordId(firstVideoParamJson);
            ARouter.getInstance().build("/LIVE/LiveVideoActivity").S("params", params)
                    .navigation(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the image to the gallery through saveBase64Image; nothing is displayed.
     */
    @JavascriptInterface
    public void goPreviewImage(String image) {
        saveBase64Image(image);
    }

    @JavascriptInterface
    public void goToModuleByBanner(String target, String id, String tag, String url, String title) {
        try {
            // target is the banner's relate type; web pages ("5") open the url, the others the id.
            BannerClickManager.routeBannerClick((Activity) context, target, "", "5".equals(target) ? url : id, tag, "", title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * id selects the route: 1 opens NewsTextDetailActivity and any other value opens
     * InformationDetailActivity. The url argument travels as the NEWS_ID extra.
     */
    @JavascriptInterface
    public void goToNewsDetailById(int id, String url) {
        try {
            String path = "/INFORMATION/InformationDetailActivity";
            if (id == 1) {
                path = "/INFORMATION/NewsTextDetailActivity";
            }
            ARouter.getInstance().build(path)
                    .U("NEWS_ID", url).J("NEWS_TYPE", true).U("IS_REVIEW", "2").navigation(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands content to the system share sheet, passing BaseCommonConstant.E2 and "活動" alongside
     * it.
     */
    @JavascriptInterface
    public void goToShare(String content) {
        try {
            SystemShareUtil.share(context, BaseCommonConstant.E2, "活动", content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as toMainPage(3), which selects tabTitleFourth.
     */
    @JavascriptInterface
    public void goYouLiaoPage() {
        toMainPage(3);
    }

    /**
     * Stores callback even when the user is already logged in. In that case nothing opens now, and
     * the callback fires only on a later login event. Otherwise the login screen starts with
     * request code 3000 from the context cast to Activity.
     */
    @JavascriptInterface
    public void login(String callback) {
        try {
            loginCallback = callback;
            if (!LoginManager.isLoggedIn()) {
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation((Activity) context, 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the network is available and neither id nor cost is empty; in every other
     * case, including empty arguments, it shows the "网络不可用" toast. Both values are parsed with
     * Integer.valueOf, so they must be decimal integers, and purchaseItem receives cost first,
     * then id.
     */
    @JavascriptInterface
    public void payAI(String id, String cost) {
        if (NetWorkUtils.isNetworkAvailable(context) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(cost)) {
            ((BaseActivity)context).showDialogLoading();
            new CommonHttpApi().purchaseItem(Integer.valueOf(cost), Integer.valueOf(id),
                    new ApiCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast("购买成功");
                                    webView.reload();
                                    ((BaseActivity)context).hideDialogLoading();
                                }
                            });
                        }

                        @Override
                        public void onFailed(final int code, final String result) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtils.showToast(result);
                                    ((BaseActivity)context).hideDialogLoading();
                                    // Besides the toast, failure code 31008 also opens
                                    // WalletActivity.
                                    if (code == 31008){
                                        ARouter.getInstance().build("/USER/WalletActivity").navigation(context);
                                    }
                                }
                            });
                        }
                    });
        }else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast("网络不可用");
                }
            });
        }
    }

    /**
     * Finishes the current screen, then maps index to a tab title in a non-sequential order: 0
     * first, 1 third, 2 second, 3 fourth, 4 fifth. It posts the title with
     * NavigationUtils.postTaskIntegralEvent, and any other index posts an empty path. Nothing
     * happens when context is null.
     */
    @JavascriptInterface
    public void toMainPage(int index) {
        try {
            if (context != null) {
                ((Activity) context).finish();
                String path = "";
                switch (index){
                    case 0:
                        path = NavigationUtils.MainTab.tabTitleFirst;
                        break;
                    case 1:
                        path = NavigationUtils.MainTab.tabTitleThird;
                        break;
                    case 2:
                        path = NavigationUtils.MainTab.tabTitleSecond;
                        break;
                    case 3:
                        path = NavigationUtils.MainTab.tabTitleFourth;
                        break;
                    case 4:
                        path = NavigationUtils.MainTab.tabTitleFifth;
                        break;
                }
                NavigationUtils.postTaskIntegralEvent(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same envelope and preconditions as follow, but calls loadUserInfo on the provider.
     */
    @JavascriptInterface
    public void unFollow(String userId, String callback) {
        if (userProvider == null) {
            userProvider = (IUserProvider) ARouter.getInstance()
                    .build("/USER/info_http_api_provider").navigation();
        }
        if (userProvider != null && lifecycleOwner != null) {
            userProvider.loadUserInfo(userId, new LifecycleCallback<String>(lifecycleOwner) {
                @Override
                public void onFailed(int code,String result) {
                    try {
                        String response = buildJsonResult(code,result, result);
                        callJavascript(callback, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(String result) {
                    try {
                        String response = buildJsonResult(200,"操作成功", result);
                        callJavascript(callback, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns this bridge's fixed name, which differs from the one MainInteract returns.
     */
    @NotNull
    public String getName() {
        return "publicInterfaceJs";
    }


    /**
     * Implemented by the host to receive titles that the page sends through getAITitle.
     */
    public interface WebTiltleListener {
        void onTitleChanged(String title);
    }


}
