/*
 * Bottom dialog offering three display languages for basketball scores. onCreate sets up a
 * full-width window at the screen bottom and then binds the options. The option checked at start
 * mirrors the code stored under the basketball language key. A tap passes the chosen code to
 * MatchHelper.setLanguage, confirms with a toast and closes.
 */
package com.fennovik.android1.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.widget.CheckableTextView;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.MatchHelper;
import com.player.util.ToastUtils;

public class ScoreBasketballSetLanguageDialog extends Dialog implements View.OnClickListener {
    public ScoreBasketballSetLanguageDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    /**
     * Runs from onCreate after setContentView, because the option views exist only once the layout
     * is inflated.
     */
    private void initViews() {
        CheckableTextView simpleView = findViewById(R.id.tv_simple);
        CheckableTextView traditionalView = findViewById(R.id.tv_traditional);
        CheckableTextView englishView = findViewById(R.id.tv_english);

        simpleView.setOnClickListener(this);
        traditionalView.setOnClickListener(this);
        englishView.setOnClickListener(this);

        // 1 简体, 2 繁体, 3 英文
        int type = SpUtil.getInt("b_language_basket", 1);
        // A missing key defaults to 1 (simplified); a stored code other than 1, 2 or 3 leaves
        // every option unchecked.
        switch (type) {
            case 1:
                simpleView.setChecked(true);
                break;
            case 2:
                traditionalView.setChecked(true);
                break;
            case 3:
                englishView.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Starts at 1, but only the three options register this listener, so each click gives its
        // own code.
        int type = 1;
        if (R.id.tv_simple == v.getId()) {
            type = 1;
        } else if (R.id.tv_traditional == v.getId()) {
            type = 2;
        } else if (R.id.tv_english == v.getId()) {
            type = 3;
        }

        // This dialog writes no preference itself. The checked option on the next opening follows
        // "b_language_basket" only if MatchHelper.setLanguage updates that key.
        MatchHelper.setLanguage(type);
        ToastUtils.show(R.string.setting_saved);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_set_language);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width makes a full-width sheet, and the transparent
        // background drops the default dialog frame.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        // Option lookup comes last, once the layout is set and the window configured.
        initViews();
    }
}
