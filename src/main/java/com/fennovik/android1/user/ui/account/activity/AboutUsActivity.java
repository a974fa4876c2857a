/*
 * Shows an About screen with the app name, build time and version, a customer-service QQ number
 * and an owner line, plus links to the user agreement and privacy policy pages. The QQ number and
 * the owner text come from UserHttpApi config requests, and the QQ value is also cached in shared
 * preferences. initView stores the views that bindEvent and initData later use, so initView has to
 * run first. Tapping the QQ number either fetches it again or copies it, depending on what is
 * currently shown.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.android1.baselib.data.ConfigData;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.common.api.H5UrlConstant;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserHttpApi;

import java.util.List;

import rxhttp.RxHttp;

public class AboutUsActivity extends SystemBarActivity {

    private ImageView appIcon;
    private TextView appNameVersion;
    private TextView serverQq;
    private TextView ownerText;
    private TextView versionText;
    private TextView versionLabel;
    private CommonTitleBar commonTitleBar;
    private View upLogView;
    private View checkUpdateView;

    private View upLogProgress;
    private View checkUpdateProgress;

    /**
     * Shared by loadOwnerName and loadServerQq; each request's callback is tied to this activity
     * through LifecycleCallback.
     */
    private UserHttpApi userApi = new UserHttpApi();

    /**
     * Placeholder shown in serverQq when no QQ is cached; both QQ handlers compare the displayed
     * text against this exact string to choose between fetching and copying.
     */
    private String defaultQqHint = "点击获取QQ号";

    private Handler handler = new Handler();

    private static void onCheckUpdateClick(View v) {
    }

    /**
     * 获取打包时间
     */
    private String getCurrentTime() {
        // Reads the build-time string from the manifest meta-data key CURRENT_TIME and strips
        // every underscore, e.g. "12_34" becomes "1234". Returns null when the key is absent, and
        // "" when any step throws, including a null metaData bundle.
        try {
            String m_time = null;
            //getApplicationInfo: 检索有关应用程序的全部信息。
            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                m_time = appInfo.metaData.getString("CURRENT_TIME");
                if (!TextUtils.isEmpty(m_time)) {// 判断是否为null
                    m_time = m_time.replace("_", "");
                }
            }
            return m_time;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    private void loadOwnerName() {
        // Requests the config list for argument 17 and shows the first entry's value in ownerText;
        // a null or empty list, a null first entry, an empty value or a failure all leave the
        // current text unchanged.
        userApi.getContractQq(17, new LifecycleCallback<List<ConfigData>>(this) {
            @Override
            public void onSuccess(List<ConfigData> data) {
                if (null != data && 0 != data.size() && null != data.get(0)) {

                    ConfigData value = data.get(0);
                    if (!TextUtils.isEmpty(value.value)) {
                        ownerText.setText(value.value);
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }

    /**
     * 获取UI展示QQ
     */
    private void loadServerQq() {

        //获取customService 信息
        userApi.getContractQq(3, new LifecycleCallback<List<ConfigData>>(this) {
            @Override
            public void onSuccess(List<ConfigData> data) {
                // The fetched value is stored under CUSTOMER_CONTRACT_QQ before the isFinishing
                // check, so it is cached even when the screen is closing, while the view is only
                // updated while the activity is still alive.
                if (null != data && 0 != data.size() && null != data.get(0)) {

                    ConfigData value = data.get(0);
                    if (!TextUtils.isEmpty(value.value)) {
                        SpUtil.putString("CUSTOMER_CONTRACT_QQ", value.value);
                        if (isFinishing()) {
                            return;
                        }
                        // Uses the same precedence as initData: a non-empty SP_QQ_SERVICE value
                        // wins, so a freshly fetched QQ is displayed only when that key is empty.
                        String spSaveQQ = AndroidSpUtils.getString("SP_QQ_SERVICE", "");
                        if (!TextUtils.isEmpty(spSaveQQ)) {

                            serverQq.setText(spSaveQQ);
                        } else {

                            serverQq.setText(SpUtil.getString("CUSTOMER_CONTRACT_QQ"));
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
            }
        });
    }


    /**
     * Builds an explicit intent with no extras; all content is loaded after the activity starts.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AboutUsActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.z_4y;
    }

    @Override
    protected void initView() {
        // These fields must be set here before bindEvent and initData dereference them.
        appNameVersion = (TextView) findViewById(R.id.fauAppNameVersion);
        versionText = (TextView) findViewById(R.id.tvVersions);
        versionLabel = (TextView) findViewById(R.id.tvVersionLable);
        serverQq = (TextView) findViewById(R.id.tvServerQQ);
        ownerText = (TextView) findView(R.id.tv_owner);
        commonTitleBar = findViewById(R.id.commonTitleBar);
        checkUpdateView = findViewById(R.id.rlAccountCheckUpdate);
        checkUpdateProgress = findViewById(R.id.progressBar_CheckUpdate);
        appIcon=  findViewById(R.id.fauAppIcon);
        upLogView = findViewById(R.id.rlAccountUpLog);
        upLogProgress = findViewById(R.id.progressBar_upLog);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    /**
     * Counts taps on appIcon; it is never reset, so the count lasts for the life of this activity
     * instance.
     */
    private int clickCount=0;

    @Override
    protected void bindEvent() {
        // Only action 2 is handled; other title bar actions are ignored.
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 2: 返回
                if (action == 2) {
                    finish();
                }
            }
        });

        checkUpdateView.setOnClickListener(AboutUsActivity::onCheckUpdateClick);

        ((TextView) findViewById(R.id.tvBtn01)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        ((TextView) findViewById(R.id.tvBtn01)).getPaint().setAntiAlias(true);// 抗锯齿
        ((TextView) findViewById(R.id.tvBtn02)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        ((TextView) findViewById(R.id.tvBtn02)).getPaint().setAntiAlias(true);// 抗锯齿
        findViewById(R.id.tvBtn01).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(mContext, H5UrlConstant.getUserAgreementUrl(), "示例应用用户协议", true, 0);
            }
        });
        findViewById(R.id.tvBtn02).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.start(mContext, H5UrlConstant.getPrivacyPolicyUrl(), "示例应用隐私政策", true, 0);
            }
        });
        appIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is checked before it is incremented, so taps one to three do nothing,
                // and RxHttp.A(true) runs on the fourth tap and on every tap after it.
                if(clickCount > 2){

                    RxHttp.A(true);
                }
                clickCount ++;
            }
        });

        versionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        versionLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void initData() {
        // Display precedence is SP_QQ_SERVICE from AndroidSpUtils, then CUSTOMER_CONTRACT_QQ from
        // SpUtil, then defaultQqHint. A cached value therefore appears at once, before the network
        // load below refreshes it.
        String spSaveQQ = AndroidSpUtils.getString("SP_QQ_SERVICE", "");
        if (!TextUtils.isEmpty(spSaveQQ)) {
            serverQq.setText(spSaveQQ);
        } else {
            String temp = SpUtil.getString("CUSTOMER_CONTRACT_QQ");
            serverQq.setText(TextUtils.isEmpty(temp) ? defaultQqHint : temp);
        }

        // The title line is the app name followed by whatever AppUtils builds from the build time,
        // which is "" or null if getCurrentTime could not read it.
        StringBuilder sb = new StringBuilder(getString(R.string.app_name_str)).append(AppUtils.getVersionInfo(false, getCurrentTime()));
        appNameVersion.setText(sb.toString());
        // For example, version name 1.2.0 is shown as "V 1.2.0".
        versionText.setText("V " + AppUtils.getVersionName());
        serverQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text or the placeholder means no QQ is known yet, so a tap retries the
                // fetch; otherwise the shown QQ is trimmed, copied to the clipboard and confirmed
                // with a toast.
                if (TextUtils.isEmpty(serverQq.getText()) || defaultQqHint.equals(serverQq.getText())) {
                    loadServerQq();
                } else {
                    ClipboardManager cbm = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                    cbm.setText(serverQq.getText().toString().trim());
                    showToastMsgLong("已经复制");
                }
            }
        });

        serverQq.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same fetch-or-copy logic as the tap handler; returning false leaves the long
                // press unconsumed.
                if (TextUtils.isEmpty(serverQq.getText()) || defaultQqHint.equals(serverQq.getText())) {
                    loadServerQq();
                } else {
                    ClipboardManager cbm = (ClipboardManager) getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                    cbm.setText(serverQq.getText().toString().trim());
                    showToastMsgLong("已经复制");
                }
                return false;
            }
        });

        // Both loads start on every launch, so the cached values shown above may be replaced when
        // the responses arrive.
        loadServerQq();

        loadOwnerName();
    }


    @Override
    protected void processClick(View v) {

    }
}
