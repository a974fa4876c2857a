/*
 * Shows the football push switches as check boxes and writes each toggle back into a map of
 * SettingData keyed by setting key. The caller passes the map in with setPushSetting, shows the
 * dialog, and reads the map back with getPushSetting. refresh draws nothing until onCreate has
 * built the list. After that, onCreate and any later refresh call rebuild every row from the map.
 */
package com.fennovik.android1.score.ui.match.score.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.collection.SimpleArrayMap;

import com.fennovik.android1.baselib.data.SettingData;
import com.fennovik.android1.score.R;
import com.fennovik.android1.utils.ScoreSettingHelper;

/**
 * The football push switches of followed matches (line-up, kick-off, half time, full time, goal,
 * red card); closing it hands the switches back to be saved.
 */
public class ScoreFootballSetPushDialog extends Dialog {
    private static final String[] LABELS = {"首发", "比赛开始", "中场", "比赛结束", "进球", "红牌"};
    /**
     * Starts empty, so a dialog shown without setPushSetting shows no switches.
     */
    private SimpleArrayMap<String, SettingData> pushSetting = new SimpleArrayMap<>();
    private LinearLayout list;

    public ScoreFootballSetPushDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public void setPushSetting(SimpleArrayMap<String, SettingData> pushSetting) {
        // The dialog keeps the caller's map itself, so the toggles are written straight into it.
        this.pushSetting = pushSetting;
    }

    public SimpleArrayMap<String, SettingData> getPushSetting() {
        return pushSetting;
    }

    /** Shows the switches as set now. */
    public void refresh() {
        if (list == null) {
            return;
        }
        // Old rows are cleared so that repeated calls don't stack duplicate boxes.
        list.removeAllViews();
        // each switch under its own label (the map's order is its keys' hash order)
        for (int i = 0; i < LABELS.length; i++) {
            // LABELS and ScoreSettingHelper.FOOTBALL are matched by index, so FOOTBALL needs at
            // least six keys in the same order; keys missing from the map get no row.
            final String key = ScoreSettingHelper.FOOTBALL[i];
            if (!pushSetting.containsKey(key)) {
                continue;
            }
            CheckBox box = new CheckBox(getContext());
            box.setText(LABELS[i]);
            // Only "1" counts as on; any other value, including null, shows unchecked.
            box.setChecked("1".equals(pushSetting.get(key).getIsSelect()));
            // A toggle replaces the entry with a new SettingData holding "1" or "0" rather than
            // editing the old one.
            box.setOnCheckedChangeListener((view, checked) -> pushSetting.put(key, new SettingData(key, checked ? "1" : "0")));
            list.addView(box);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundResource(R.color.white);
        setContentView(list);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        refresh();
    }
}
