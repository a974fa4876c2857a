/*
 * Inflates view_placeholder into itself and keeps its loading, empty and error children. Each show
 * method writes any message, makes exactly one child visible and then shows the whole view, while
 * the hide variants only hide the whole view. It starts hidden and, being clickable, takes taps
 * while shown so they do not reach the page beneath. The image, retry text and background setters
 * change the look and can be called in any order, before or after showing.
 */
package com.fennovik.android1.baselib.widget.placeholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fennovik.android1.baselib.R;

/**
 * Covers a page while it loads, or when it has no data or failed: one of a loading indicator, an
 * empty state (image and text) and an error state (image, text and a retry button). Hidden, it
 * shows the page under it.
 */
public class PlaceholderView extends FrameLayout {
    private View loadingView;
    private View emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;
    private View errorLayout;
    private ImageView errorImage;
    private TextView errorText;
    private TextView retryText;

    public PlaceholderView(Context context) {
        this(context, null);
    }

    public PlaceholderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceholderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root adds the layout as children here; the lookups below expect
        // those ids in it, and get null otherwise.
        LayoutInflater.from(context).inflate(R.layout.view_placeholder, this);
        loadingView = findViewById(R.id.pb_place_holder_loading);
        emptyLayout = findViewById(R.id.ll_place_holder_empty_container);
        emptyImage = findViewById(R.id.iv_place_holder_empty);
        emptyText = findViewById(R.id.tv_place_holder_empty);
        errorLayout = findViewById(R.id.ll_place_holder_error_container);
        errorImage = findViewById(R.id.iv_place_holder_error);
        errorText = findViewById(R.id.tv_place_holder_error);
        retryText = findViewById(R.id.tv_place_holder_retry);
        setClickable(true);
        setVisibility(GONE);
    }

    private void show(View shown) {
        // Comparing by reference hides the other two children, so switching from error to loading
        // never leaves both visible.
        loadingView.setVisibility(shown == loadingView ? VISIBLE : GONE);
        emptyLayout.setVisibility(shown == emptyLayout ? VISIBLE : GONE);
        errorLayout.setVisibility(shown == errorLayout ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty(String msg) {
        emptyText.setText(msg);
        show(emptyLayout);
    }

    public void showError(String msg) {
        errorText.setText(msg);
        show(errorLayout);
    }

    /**
     * Same as showError: a page error uses the same error layout.
     */
    public void showPageError(String msg) {
        showError(msg);
    }

    /**
     * showContent, hideLoading and hideAll all just hide this view; the children keep their last
     * visibility and text until the next show call.
     */
    public void showContent() {
        hide();
    }

    public void hideLoading() {
        hide();
    }

    public void hideAll() {
        hide();
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Checks only this view's own flag, not whether its parents are shown or whether it is
     * attached.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /** The listener gets the retry button (a TextView) as its view. */
    public void setPageErrorRetryListener(OnClickListener listener) {
        retryText.setOnClickListener(listener);
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
    }

    public void setErrorImage(int resId) {
        errorImage.setImageResource(resId);
    }

    public void setRetryTVText(String text) {
        retryText.setText(text);
    }

    public void setRetryTVBg(int resId) {
        retryText.setBackgroundResource(resId);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setBgDraw(Drawable drawable) {
        setBackground(drawable);
    }
}
