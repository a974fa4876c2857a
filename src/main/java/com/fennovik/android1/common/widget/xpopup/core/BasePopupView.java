package com.fennovik.android1.common.widget.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A popup laid over its activity's content with a dimmed background. The constructor creates the
 * content (onCreateContentView) and hands it to onContentCreated; show attaches the popup, then onShow runs; dismiss removes it.
 */
public abstract class BasePopupView extends FrameLayout {

    public PopupInfo popupInfo = new PopupInfo();
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setBackgroundColor(0x66000000);
        setOnClickListener(v -> {
            if (popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
        View content = onCreateContentView(LayoutInflater.from(context), this);
        content.setClickable(true);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, contentGravity()));
        onContentCreated(content);
    }

    /** Where the content sits in the popup. */
    protected int contentGravity() {
        return Gravity.CENTER;
    }

    /** The popup's content view. */
    protected abstract View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup group);

    /** Called once with the content view. */
    protected void onContentCreated(@NonNull View view) {
    }

    /** Called each time the popup has been shown. */
    protected void onShow() {
    }

    protected Drawable getPopupBackground() {
        return null;
    }

    public BasePopupView show() {
        Activity activity = activity(getContext());
        if (showing || activity == null) {
            return this;
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        if (popupInfo.hasNavigationBar) {
            int id = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            setPadding(0, 0, 0, id == 0 ? 0 : getResources().getDimensionPixelSize(id));
        }
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        onShow();
        return this;
    }

    /** Dismisses the popup. */
    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        showing = false;
    }

    /** Whether the popup is showing. */
    public boolean isShowing() {
        return showing;
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
