/*
 * Builds a title bar from a layout and its XML attributes, then forwards clicks. The constructor
 * inflates the bar into itself, looks up its parts and applies the title, images and right text
 * from the attributes. It also inflates any custom left or right layout into its container,
 * replacing what that container held. Clicks on the left button, right text and right button go
 * through onAction to the one listener with an ACTION_ code. The status bar methods change the
 * window of the hosting Activity and do nothing for any other context.
 */
package com.fennovik.android1.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.zalsabex.support.widget.SkinCompatSupportable;

import com.fennovik.android1.baselib.R;

/**
 * Title bar: back button on the left, title in the middle, text or image button on the right; a
 * layout given in the attributes can stand in for the left or right part. Clicks go to the
 * listener with the action that was clicked.
 */
public class CommonTitleBar extends RelativeLayout implements SkinCompatSupportable {
    /**
     * Codes passed to OnTitleBarListener.onClicked to tell which part was clicked.
     */
    public static final int ACTION_LEFT_TEXT = 1;
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    /** Status bar with dark icons (for a light title bar). */
    public static final int STATUS_BAR_MODE_DARK = 0;
    /** Status bar with light icons (for a dark title bar). */
    public static final int STATUS_BAR_MODE_LIGHT = 1;

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final ImageButton rightImageButton;
    /**
     * Roots inflated from the ctb_leftCustomView and ctb_rightCustomView layouts; null when the
     * attributes name none.
     */
    private View leftCustomView;
    private View rightCustomView;
    /**
     * The view set by setCenterView, kept so that a later call can remove it.
     */
    private View centerCustomView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this bar makes the layout's views its descendants, so the findViewById
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_common_title_bar, this);
        leftImageButton = findViewById(R.id.ctb_left_button);
        centerTextView = findViewById(R.id.ctb_center_text);
        rightTextView = findViewById(R.id.ctb_right_text);
        rightImageButton = findViewById(R.id.ctb_right_button);

        // The TypedArray must be recycled after every read, so recycle comes only after the custom
        // layouts are resolved.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        centerTextView.setText(a.getString(R.styleable.CommonTitleBar_ctb_centerText));
        Drawable leftImage = a.getDrawable(R.styleable.CommonTitleBar_ctb_leftImage);
        if (leftImage != null) {
            leftImageButton.setImageDrawable(leftImage);
        }
        String rightText = a.getString(R.styleable.CommonTitleBar_ctb_rightText);
        // The right text is made visible only when the attribute gives text; otherwise it keeps
        // the visibility the layout gives it.
        if (!TextUtils.isEmpty(rightText)) {
            rightTextView.setText(rightText);
            rightTextView.setVisibility(VISIBLE);
        }
        Drawable rightImage = a.getDrawable(R.styleable.CommonTitleBar_ctb_rightImage);
        if (rightImage != null) {
            rightImageButton.setImageDrawable(rightImage);
        }
        // A resource id of 0 means the attribute was not set, so no custom view is inflated.
        int leftLayout = a.getResourceId(R.styleable.CommonTitleBar_ctb_leftCustomView, 0);
        if (leftLayout != 0) {
            leftCustomView = inflateInto(R.id.ctb_left_container, leftLayout);
        }
        int rightLayout = a.getResourceId(R.styleable.CommonTitleBar_ctb_rightCustomView, 0);
        if (rightLayout != 0) {
            rightCustomView = inflateInto(R.id.ctb_right_container, rightLayout);
        }
        a.recycle();

        leftImageButton.setOnClickListener(v -> onAction(v, ACTION_LEFT_BUTTON));
        rightTextView.setOnClickListener(v -> onAction(v, ACTION_RIGHT_TEXT));
        rightImageButton.setOnClickListener(v -> onAction(v, ACTION_RIGHT_BUTTON));
    }

    private View inflateInto(int containerId, int layout) {
        ViewGroup container = findViewById(containerId);
        // Whatever the container held is removed, so the custom view replaces it instead of
        // sitting beside it.
        container.removeAllViews();
        // Inflating with the container as parent but not attached lets the layout's own attributes
        // be read. The params given to addView then set the size to content width by full height.
        View view = LayoutInflater.from(getContext()).inflate(layout, container, false);
        container.addView(view, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private void onAction(View v, int action) {
        if (listener != null) {
            // The right text is read at click time, so the listener gets what the view shows then;
            // the other actions get null.
            listener.onClicked(v, action, action == ACTION_RIGHT_TEXT ? rightTextView.getText().toString() : null);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public void setCenterTitle(String title) {
        centerTextView.setText(title);
    }

    public void setCenterTextColor(int color) {
        centerTextView.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setRightImageResource(Drawable drawable) {
        rightImageButton.setImageDrawable(drawable);
    }

    /** The bar keeps its colours; skinned subclasses take them from the skin. */
    @Override
    public void applySkin() {
    }

    public void setLeftImageResource(Drawable drawable) {
        leftImageButton.setImageDrawable(drawable);
    }

    /** {@link #STATUS_BAR_MODE_DARK} gives dark status bar icons, {@link #STATUS_BAR_MODE_LIGHT} light ones. */
    public void setStatusBarMode(int mode) {
        // Only an Activity gives a window here; a bar made with another context, such as a wrapped
        // one, leaves the status bar as it is.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        View decor = ((Activity) getContext()).getWindow().getDecorView();
        // Reading the current flags first keeps the other system UI flags; only the
        // light-status-bar bit is set or cleared.
        int flags = decor.getSystemUiVisibility();
        if (mode == STATUS_BAR_MODE_DARK) {
            // The light-status-bar flag asks for dark icons, which is why DARK mode sets it.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /** Colours the status bar of the activity the bar is shown in. */
    public void setStatusBarColor(int color) {
        if (!(getContext() instanceof Activity)) {
            return;
        }
        ((Activity) getContext()).getWindow().setStatusBarColor(color);
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public View getLeftCustomView() {
        return leftCustomView;
    }

    public View getCenterCustomView() {
        return centerCustomView;
    }

    /** Shows the view in the middle in place of the title text. */
    public void setCenterView(View view) {
        // The previous centre view is removed only if it differs, so setting the same view twice
        // keeps it in place.
        if (centerCustomView != null && centerCustomView != view) {
            removeView(centerCustomView);
        }
        centerCustomView = view;
        centerTextView.setVisibility(GONE);
        // view must not be null. A view that already has a parent is not added again, so it stays
        // where it is.
        if (view.getParent() == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(CENTER_IN_PARENT);
            addView(view, params);
        }
    }

    public View getRightCustomView() {
        return rightCustomView;
    }

    public interface OnTitleBarListener {
        /** @param action one of the ACTION_ constants; extra is the right text for ACTION_RIGHT_TEXT */
        void onClicked(View v, int action, String extra);
    }
}
