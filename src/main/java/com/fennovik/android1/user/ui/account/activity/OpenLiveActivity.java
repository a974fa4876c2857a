/*
 * Builds the open-live screen: a line of two clickable links that open web pages, a contact text
 * backed by a SpUtil cache, and a request for the current user's anchor details that drives the
 * PlaceholderView. initView finds the views and builds the link text, initData wires retry and
 * shows the cached contact value, and bindEvent adds the uid to anchorIds and starts
 * loadAnchorData. Retry reruns loadAnchorData with the same list.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.ConfigData;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.H5UrlConstant;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserHttpApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OpenLiveActivity extends SystemBarActivity {
    PlaceholderView placeholderView;
    private TextView contactQqText;

    private UserHttpApi userApi = new UserHttpApi();
    private TextView protocolText;
    /**
     * Holds the ids sent with the anchor-details request. bindEvent appends to it, so each call
     * adds one more copy of the uid, and retry reuses whatever has built up.
     */
    List<String> anchorIds = new ArrayList<>();


    @Override
    protected void initView() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.commonTitleBar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == 2) {
                    OpenLiveActivity.this.finish();
                }
            }
        });
        contactQqText = (TextView) findViewById(R.id.contactQQ);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        protocolText = (TextView) findViewById(R.id.tv_protocol);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the links
        // render but do nothing. The transparent highlight colour stops a tapped span from being
        // tinted.
        protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        protocolText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        protocolText.setText(buildProtocolText("", ""));
    }

    @Override
    protected void processClick(View v) {

    }


    private void onRetryClick(View view) {
        loadAnchorData(anchorIds);
    }

    /**
     * Returns the fixed link label, a "  |  " separator and the notice string from R.string.z_h3.
     * Each span covers its whole label and opens its page through WebActivity.start.
     */
    private SpannableStringBuilder buildProtocolText(String zhubojiaru, String zhuboxieyi) {
        SpannableString queryProtocolStr = new SpannableString("直播协议");
        ClickableSpan protocolClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(OpenLiveActivity.this, H5UrlConstant.getLiveProtocolUrl(), AppUtils.getString(R.string.z_h2), true, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super.updateDrawState applies the default link styling such as the underline,
                // and the colour set after it overrides the link colour.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6969f1"));
            }
        };

        queryProtocolStr.setSpan(protocolClickableSpan, 0, queryProtocolStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString xuzhiStr = new SpannableString(AppUtils.getString(R.string.z_h3));
        ClickableSpan xuzhiClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(OpenLiveActivity.this, H5UrlConstant.getLiveNoticeUrl(), AppUtils.getString(R.string.z_h4), true, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#6969f1"));
            }
        };
        xuzhiStr.setSpan(xuzhiClickableSpan, 0, xuzhiStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return new SpannableStringBuilder().append(queryProtocolStr).append("  |  ").append(xuzhiStr);
    }

    public void loadAnchorData(List<String> anchorIds) {
        // Sends two independent requests. The anchor-details request moves the placeholder between
        // loading, error and hidden; the contact-config request ignores failure.
        placeholderView.showLoading();
        userApi.getAnchorDetaiLlist(anchorIds, new LifecycleCallback<String>(this) {
            @Override
            public void onFailed(int errCode, String errMsg) {
                // An empty server message is replaced by the R.string.z_qf fallback, so the error
                // view never shows blank text.
                errMsg = TextUtils.isEmpty(errMsg) ? AppUtils.getString(R.string.z_qf) : errMsg;
                placeholderView.showError(errMsg);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    String str;
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        // For code 200 the anchor block is shown and the in-development block
                        // hidden, whatever "data" holds. For example, "[]" has length 2, takes the
                        // else branch and ends the same way. Any other code shows the server's
                        // "msg".
                        if (200 == jsonObject.optInt("code")) {
                            str = jsonObject.optString("data");
                            if (!TextUtils.isEmpty(str) && str.length() > 2) {
                                findViewById(R.id.clAnchor).setVisibility(View.VISIBLE);
                                findViewById(R.id.linear_in_development).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.clAnchor).setVisibility(View.VISIBLE);
                                findViewById(R.id.linear_in_development).setVisibility(View.GONE);
                            }
                            placeholderView.setVisibility(View.GONE);
                        } else {
                            str = jsonObject.optString("msg");
                            placeholderView.showError(str);
                        }
                    } else {
                        str = AppUtils.getString(R.string.z_qf);
                        placeholderView.showError(str);
                    }
                } catch (Exception e) {
                    String errMsg = AppUtils.getString(R.string.z_qf);
                    placeholderView.showError(errMsg);
                }
            }
        });
        userApi.getContractQq(1, new LifecycleCallback<List<ConfigData>>(this) {
            @Override
            public void onSuccess(List<ConfigData> result) {
                if (result == null || result.size() == 0) {
                    return;
                }
                // Only the first config entry is used; a null or empty list leaves both the cached
                // value and the shown value unchanged.
                ConfigData configData = result.get(0);
                if (configData != null && !TextUtils.isEmpty(configData.value)) {
                    SpUtil.putString("LIVE_CONTRACT_QQ", configData.value);
                }

                // The value is cached before this check, so a finishing activity still stores it
                // for the next visit without touching its views.
                if (OpenLiveActivity.this.isFinishing()) {
                    return;
                }
                // Reads back from the cache instead of using configData directly, so an empty new
                // value keeps the earlier cached one on screen.
                contactQqText.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));

            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

    @Override
    protected void bindEvent() {
        UserInfo userInfo = LoginManager.getUserInfo();
        // Needs a signed-in user, since the result of getUserInfo is dereferenced without a null
        // check.
        anchorIds.add("" + userInfo.getUid());
        loadAnchorData(anchorIds);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_vh;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        placeholderView.setPageErrorRetryListener(this::onRetryClick);
        contactQqText.setText(SpUtil.getString("LIVE_CONTRACT_QQ"));
    }


}
