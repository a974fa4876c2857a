package com.fennovik.android1.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fennovik.android1.baselib.widget.CheckableTextView;
import com.fennovik.android1.score.R;
import com.player.util.ToastUtils;

/**
 * A bottom sheet of the score settings with one option to pick (the stored one checked); picking
 * saves it, says so and closes. The football / tennis option dialogs are made of it.
 */
abstract class ScoreSetChoiceDialog extends Dialog {
    private final String[] labels;
    private final int[] values;

    ScoreSetChoiceDialog(Context context, String[] labels, int[] values) {
        super(context, R.style.common_dialog);
        this.labels = labels;
        this.values = values;
    }

    /** The value stored now. */
    abstract int current();

    /** Stores the value picked. */
    abstract void apply(int value);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.color.white);
        for (int i = 0; i < labels.length; i++) {
            final int value = values[i];
            CheckableTextView option = new CheckableTextView(getContext());
            option.setText(labels[i]);
            option.setChecked(value == current());
            option.setOnClickListener(v -> {
                apply(value);
                ToastUtils.show(R.string.setting_saved);
                dismiss();
            });
            list.addView(option);
        }
        setContentView(list);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
