/*
 * Opens a page that fetches service contacts and shows their values as one text, one per line.
 * initView wires the title bar and finds the text view; initData shows the loading state and asks
 * the server, and the callback then switches to the text, the empty state or the error state.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fennovik.android1.baselib.data.ConfigData;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.UserHttpApi;

import java.util.List;

/**
 * Customer service in the app: the service contacts the server gives (type 3, as the about page
 * shows them).
 */
public class OnlineServiceActivity extends SystemBarActivity {
    /**
     * Static entry point, used as OnlineServiceActivity.Companion.start(context).
     */
    public static final Companion Companion = new Companion();
    private final UserHttpApi userHttpApi = new UserHttpApi();
    private CommonTitleBar titleBar;
    private TextView contactText;

    public static final class Companion {
        public void start(Context context) {
            context.startActivity(new Intent(context, OnlineServiceActivity.class));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_online_service;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findView(R.id.placeholder);
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle(getString(R.string.online_service_title));
        // Only title-bar action 2 closes the page; other actions do nothing.
        titleBar.setListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        contactText = findView(R.id.tv_service_contact);
    }

    @Override
    protected void initData() {
        showPageLoading();
        userHttpApi.getContractQq(3, new LifecycleCallback<List<ConfigData>>(this) {
            @Override
            public void onSuccess(List<ConfigData> data) {
                // Joins every value with a trailing newline; values 'a' and 'b' give 'a\nb\n',
                // which trim turns into 'a\nb'.
                StringBuilder sb = new StringBuilder();
                for (ConfigData item : data) {
                    sb.append(item.value).append('\n');
                }
                // Tested before trimming, so an empty list shows the empty state, but values that
                // are all empty pass this check and leave the text blank.
                if (sb.length() == 0) {
                    showPageEmpty(getString(R.string.z_2));
                } else {
                    hidePageLoading();
                    contactText.setText(sb.toString().trim());
                }
            }

            // Replaces the loading state with the error state carrying the server's message.
            @Override
            public void onFailed(int code, String errorMsg) {
                showPageError(errorMsg);
            }
        });
    }
}
