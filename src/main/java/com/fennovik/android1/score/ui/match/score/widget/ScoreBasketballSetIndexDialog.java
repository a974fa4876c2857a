/*
 * Bottom dialog with three index-type options, whose labels are joined from StringChartEncrypt
 * fields and fixed text. The option checked at start mirrors the string stored under
 * "f_index_type". A tap stores the code "1", "2" or "3" both in preferences and in
 * Constants.ScoreSetConstant, then posts a MatchSettingEvent naming that key. It then shows a
 * saved toast and closes.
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

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.widget.CheckableTextView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.MatchSettingEvent;
import com.fennovik.android1.score.utils.Constants;
import com.player.util.ToastUtils;

public class ScoreBasketballSetIndexDialog extends Dialog implements View.OnClickListener {
    /**
     * The three options, matched in order to codes "1", "2" and "3".
     */
    private CheckableTextView handicapView;
    private CheckableTextView europeanView;
    private CheckableTextView totalView;

    public ScoreBasketballSetIndexDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    private void initViews() {
        handicapView = findViewById(R.id.tv_rf);
        europeanView = findViewById(R.id.tv_oz);
        totalView = findViewById(R.id.tv_zf);

        // Labels are built at runtime by joining StringChartEncrypt constants with literal text,
        // instead of coming from layout resources.
        handicapView.setText(StringChartEncrypt.rang_f + StringChartEncrypt.zh_sh);
        europeanView.setText("欧洲" + StringChartEncrypt.zh_sh);
        totalView.setText("总分" + StringChartEncrypt.zh_sh);

        handicapView.setOnClickListener(this);
        europeanView.setOnClickListener(this);
        totalView.setOnClickListener(this);

        // Stored as a string. A missing value defaults to "1", and any other string leaves no
        // option checked.
        String choosed = SpUtil.getString("f_index_type", "1");
        switch (choosed) {
            case "1":
                handicapView.setChecked(true);
                break;
            case "2":
                europeanView.setChecked(true);
                break;
            case "3":
                totalView.setChecked(true);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Starts at "1"; since only the three options listen, each click maps to its own code.
        String type = "1";
        if (R.id.tv_rf == v.getId()) {
            type = "1";
        } else if (R.id.tv_oz == v.getId()) {
            type = "2";
        } else if (R.id.tv_zf == v.getId()) {
            type = "3";
        }

        // Preferences and the Constants value are both written before the event is posted, so a
        // listener sees the new code wherever it reads it.
        SpUtil.putString("f_index_type", type);
        Constants.ScoreSetConstant.Companion.setIndexType(type);

        // The event names the key that changed and carries sport code 1.
        LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent("f_index_type", 1));

        ToastUtils.show(R.string.setting_saved);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_score_set_index);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.dialog_bottom);
        initViews();
    }
}
