/*
 * Opens a web page in a screen with a configurable title bar. The static starters pack the URL,
 * title, title-bar visibility and a refresh flag into an Intent. initView unpacks them into the
 * title bar and into the arguments of a WebNewNavFragment, which it mounts synchronously. The
 * page's own title reaches the bar later through onPageTitle, but only when no fixed title was
 * passed. Back presses go to the fragment first, and only when it declines do they close the
 * screen.
 */
package com.fennovik.android1.baselib.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.newWeb.WebNewNavFragment;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;

/**
 * Shows a web page (WebNewNavFragment, with the JS interface of KEY_WEB_JS_TYPE, else the common one, 201)
 * under a title bar. An empty title, or the key "key_dynaic_web_title", shows the page's own title; a right
 * text closes the page.
 */
public class WebActivity extends SystemBarActivity {

    /**
     * Compared with equals, so only this exact string acts as the marker; it is never shown as
     * text.
     */
    private static final String DYNAMIC_TITLE = "key_dynaic_web_title";

    /**
     * The title exactly as passed in, kept so onPageTitle can tell whether the bar's title is
     * fixed.
     */
    private String title;
    /**
     * Kept so back presses can be forwarded; null until initView runs.
     */
    private WebNewNavFragment webFragment;

    public static void start(Context context, String url, String title, boolean showTitle, int type) {
        // Refresh is fixed to true in this overload.
        startWithOptions(context, url, title, showTitle, true, type, false);
    }

    public static void start(Context context, String url, String title, boolean showTitle, int type, String rightText) {
        // Only this starter adds the right-text extra, which makes initView show the title bar's
        // right text as a close button; refresh is fixed to true.
        context.startActivity(intent(context, url, title, showTitle, true).putExtra("KEY_WEB_RIGHT_TEXT", rightText));
    }

    public static void start(Context context, String url, String title, boolean showTitle, boolean refresh, int type) {
        startWithOptions(context, url, title, showTitle, refresh, type, false);
    }

    /**
     * launch, launchWithOptions and open are plain aliases that pass the same arguments to the
     * start overloads.
     */
    public static void launch(Context context, String url, String title, boolean showTitle, int type) {
        start(context, url, title, showTitle, type);
    }

    public static void launch(Context context, String url, String title, boolean showTitle, int type, String rightText) {
        start(context, url, title, showTitle, type, rightText);
    }

    public static void launchWithOptions(Context context, String url, String title, boolean showTitle, boolean refresh, int type) {
        start(context, url, title, showTitle, refresh, type);
    }

    public static void open(Context context, String url, String title, boolean showTitle, int type) {
        start(context, url, title, showTitle, type);
    }

    /** The page type and the last flag are passed by callers but read by no page. */
    public static void startWithOptions(Context context, String url, String title, boolean showTitle, boolean refresh, int type, boolean flag) {
        context.startActivity(intent(context, url, title, showTitle, refresh));
    }

    /**
     * Builds the Intent every starter uses; the extra keys here must match the ones initView
     * reads.
     */
    private static Intent intent(Context context, String url, String title, boolean showTitle, boolean refresh) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("KEY_WEB_URL", url);
        intent.putExtra("KEY_WEB_TITLE", title);
        intent.putExtra("KEY_WEB_SHOW_TITLE", showTitle);
        intent.putExtra("KEY_WEB_REFRESH", refresh);
        // Starting an activity from a non-Activity context such as an Application or Service
        // requires FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return findView(R.id.title_bar_web);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        title = intent.getStringExtra("KEY_WEB_TITLE");
        // The title bar shows by default when the extra is absent.
        setTitleBarVisible(intent.getBooleanExtra("KEY_WEB_SHOW_TITLE", true));
        // With the marker title the bar starts blank and waits for onPageTitle to fill it.
        getCommonTitleBar().setCenterTitle(DYNAMIC_TITLE.equals(title) ? "" : title);
        String rightText = intent.getStringExtra("KEY_WEB_RIGHT_TEXT");
        // A missing or empty right text leaves the right view as the layout defines it.
        if (!TextUtils.isEmpty(rightText)) {
            TextView rightView = getCommonTitleBar().findViewById(R.id.ctb_right_text);
            rightView.setText(rightText);
            rightView.setVisibility(View.VISIBLE);
        }
        // The right text closes the screen outright and skips the fragment's back handling. The
        // left button and left text go through onBackPressed, so the web page gets the press
        // first.
        getCommonTitleBar().setListener((v, action, extra) -> {
            if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
                finish();
            } else if (action == CommonTitleBar.ACTION_LEFT_BUTTON || action == CommonTitleBar.ACTION_LEFT_TEXT) {
                onBackPressed();
            }
        });
        webFragment = new WebNewNavFragment();
        Bundle args = new Bundle();
        args.putString("KEY_WEB_URL", intent.getStringExtra("KEY_WEB_URL"));
        args.putString("KEY_WEB_TITLE", title);
        args.putInt("KEY_WEB_JS_TYPE", intent.getIntExtra("KEY_WEB_JS_TYPE", 201));
        // Refresh defaults to true when the extra is missing, matching the starters that fix it to
        // true.
        args.putBoolean("KEY_WEB_REFRESH", intent.getBooleanExtra("KEY_WEB_REFRESH", true));
        webFragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so it is in place before initView returns
        // and before any back press can reach it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_web_container, webFragment).commitNow();
    }

    @Override
    protected void initData() {
    }

    /** The loaded page's title, shown when no fixed title was given. */
    public void onPageTitle(String pageTitle) {
        // TextUtils.isEmpty also treats null as empty, so a missing title lets the page title
        // through as well; any other title stays fixed.
        if (TextUtils.isEmpty(title) || DYNAMIC_TITLE.equals(title)) {
            getCommonTitleBar().setCenterTitle(pageTitle);
        }
    }

    @Override
    public void onBackPressed() {
        // A true result from the fragment means it handled the press. A null fragment, before
        // initView has run, falls straight through to the default handling, which finishes the
        // screen.
        if (webFragment == null || !webFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
