/*
 * A floating-label text input built in code: a FrameLayout holds a small grey label at the top and
 * a borderless single-line EditText at the bottom. A single method, updateLabel, decides where the
 * hint is shown. It reruns on every focus change, every text edit and every setHint, so the label
 * and the field's own hint never show together. Focus changes are forwarded to an optional outer
 * listener, with this wrapper, not the inner EditText, as the view.
 */
package com.fennovik.android1.baselib.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * An input whose hint floats up above the text as a small label once the field has focus or
 * holds text, and drops back into the field when it is empty and left.
 */
public class AnimationEditText extends FrameLayout {
    private final EditText editText;
    private final TextView labelView;
    /**
     * Never null, because setHint maps null to an empty string, so updateLabel can use it without
     * a check.
     */
    private CharSequence hint = "";
    private View.OnFocusChangeListener focusListener;

    public AnimationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelView = new TextView(context);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        labelView.setTextColor(0xFF8A8F99);
        labelView.setVisibility(GONE);
        addView(labelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(editText, params);
        // The label moves first and the listener is called after, so the outer listener already
        // sees the label in its new place.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            updateLabel();
            if (focusListener != null) {
                focusListener.onFocusChange(this, hasFocus);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLabel();
            }
        });
    }

    private void updateLabel() {
        // Example: focused but empty, the label shows the hint and the field's hint is cleared.
        // Unfocused and empty, the label hides and the hint returns to the field.
        boolean up = editText.hasFocus() || !TextUtils.isEmpty(editText.getText());
        labelView.setText(hint);
        // An empty hint keeps the label hidden even when it would be raised.
        labelView.setVisibility(up && !TextUtils.isEmpty(hint) ? VISIBLE : GONE);
        editText.setHint(up ? "" : hint);
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setHint(CharSequence hint) {
        this.hint = hint == null ? "" : hint;
        updateLabel();
    }

    public void setInputTypeFace(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    public void setOnEditTextFocusChangeListener(View.OnFocusChangeListener listener) {
        focusListener = listener;
    }
}
