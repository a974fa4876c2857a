/*
 * Lists one checkable row per bookmaker, in the list's order, as a full-width sheet at the bottom
 * of the screen. The row at selectedIndex starts checked. Tapping a row passes that bookmaker's
 * name and position to the callback and closes the dialog.
 */
package com.fennovik.android1.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.fennovik.android1.baselib.widget.CheckableTextView;
import com.fennovik.android1.common.callback.Action2;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.QueryOdsBookBeen;

import java.util.List;

/**
 * The bookmakers whose odds the football rows show; picking one answers its name and position.
 */
public class ScoreFootballSetOddCompanyDialog extends Dialog {
    private final List<QueryOdsBookBeen> companies;
    private final Action2<String, Integer> callback;
    private final int selectedIndex;

    public ScoreFootballSetOddCompanyDialog(Context context, List<QueryOdsBookBeen> companies, Action2<String, Integer> callback, int selectedIndex) {
        super(context, R.style.common_dialog);
        this.companies = companies;
        this.callback = callback;
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.color.white);
        for (int i = 0; i < companies.size(); i++) {
            // A final copy of i is needed so each click lambda keeps its own row's position.
            final int position = i;
            CheckableTextView option = new CheckableTextView(getContext());
            option.setText(companies.get(i).getName());
            // An index outside the list, such as -1, leaves every row unchecked.
            option.setChecked(i == selectedIndex);
            option.setOnClickListener(v -> {
                // The callback runs before dismiss, so the caller has the choice by the time the
                // dialog closes.
                callback.call(companies.get(position).getName(), position);
                dismiss();
            });
            list.addView(option);
        }
        setContentView(list);
        // The window is moved to the bottom and stretched to full width after the content is set.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
    }
}
