/*
 * Builds a bottom pop-up that reads area codes from a raw JSON resource with Gson, lists them as
 * single-choice rows labelled by name and state code, and passes the checked entry to a listener
 * on confirm. The Builder gathers the listener, button texts, colours and cancelability. build()
 * then runs the private constructor, which does all the loading and view setup at once. The first
 * row starts checked, so confirming without a tap yields the first entry.
 */
package com.fennovik.android1.baselib.widget.countryCodePicker;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.data.UserAreaNo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * A bottom pop-up listing the area codes (res/raw/area_no); the row tapped is marked and handed
 * to the listener on confirm.
 */
public class CountryCodePickerPopWin extends PopupWindow {
    /**
     * Kept because button() runs after the super constructor and needs a Context for its views and
     * the display density.
     */
    private final Activity activity;

    public interface OnCodePickedListener {
        void onCodePicked(UserAreaNo areaNo);
    }

    private CountryCodePickerPopWin(Builder builder) {
        super(builder.activity);
        activity = builder.activity;
        List<UserAreaNo> areaNos = new ArrayList<>();
        // Any failure to open or parse the resource is printed and swallowed; areaNos then stays
        // the empty list, so the pop-up shows no rows and confirm only dismisses.
        try (InputStreamReader reader = new InputStreamReader(activity.getResources().openRawResource(R.raw.area_no), "UTF-8")) {
            areaNos = new Gson().fromJson(reader, new TypeToken<List<UserAreaNo>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> names = new ArrayList<>();
        for (UserAreaNo areaNo : areaNos) {
            // Labels are added in the list's order, so row position i maps straight to
            // areaNos.get(i) on confirm.
            names.add(areaNo.getZhName() + " +" + areaNo.getStateCode());
        }
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(activity);
        TextView cancel = button(builder.textCancel, builder.colorCancel, Gravity.START);
        TextView confirm = button(builder.textConfirm, builder.colorConfirm, Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);
        ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        if (!names.isEmpty()) {
            list.setItemChecked(0, true);
        }
        // Fixed list height of 240 dp converted to pixels, e.g. 720 px at density 3, so a long
        // list scrolls inside the pop-up instead of growing it.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (activity.getResources().getDisplayMetrics().density * 240)));
        final List<UserAreaNo> items = areaNos;
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            // getCheckedItemPosition returns -1 when nothing is checked; the test also skips a
            // null listener, and the pop-up dismisses either way.
            int checked = list.getCheckedItemPosition();
            if (checked >= 0 && checked < items.size() && builder.listener != null) {
                builder.listener.onCodePicked(items.get(checked));
            }
            dismiss();
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        // Outside taps dismiss the pop-up only when cancelable is true; focusable lets it receive
        // key events such as back.
        setOutsideTouchable(builder.cancelable);
    }

    private TextView button(String text, int color, int gravity) {
        TextView view = new TextView(activity);
        // Padding of 14 dp converted to pixels, e.g. 28 px at density 2.
        int pad = (int) (activity.getResources().getDisplayMetrics().density * 14);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(gravity);
        view.setText(text);
        view.setTextColor(color);
        return view;
    }


    public static class Builder {
        private final Activity activity;
        private final OnCodePickedListener listener;
        /**
         * Defaults: the button texts stay empty unless set, and outside taps dismiss unless
         * cancelable(false) is called.
         */
        private String textCancel = "";
        private String textConfirm = "";
        private int colorCancel = 0xFF999999;
        private int colorConfirm = 0xFF3683FF;
        private boolean cancelable = true;

        public Builder(Activity activity, OnCodePickedListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public Builder textCancel(String text) {
            textCancel = text;
            return this;
        }

        public Builder textConfirm(String text) {
            textConfirm = text;
            return this;
        }

        public Builder colorCancel(int color) {
            colorCancel = color;
            return this;
        }

        public Builder colorConfirm(int color) {
            colorConfirm = color;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CountryCodePickerPopWin build() {
            return new CountryCodePickerPopWin(this);
        }
    }
}
