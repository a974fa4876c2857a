/*
 * A centred, wrap-width dialog describing three ranking lists: hit rate, a second rate list, and
 * red streaks. Each list has a top-N limit, a minimum weekly count and a threshold, all taken from
 * a MaterialRankRule. showRule calls show() before touching the text fields, because those fields
 * are looked up in onCreate, which runs during the first show(). The close icon dismisses the
 * dialog.
 */
package com.fennovik.android1.material.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.information.R;
import com.fennovik.android1.material.model.entity.MaterialRankRule;

public class RankingRuleDialog extends Dialog {


    /**
     * These fields stay null until onCreate has run.
     */
    private TextView winText1,winText2,rewardText1,rewardText2,redText1,redText2;

    /**
     * Uses the common_dialog theme.
     */
    public RankingRuleDialog(@NonNull Context context) {
        this(context, R.style.common_dialog);
    }

    public RankingRuleDialog(@NonNull Context context, int themeResId) {
        super(context,themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_p);
        Window window = getWindow();
        // A tap outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams windowLp = window.getAttributes();
        windowLp.gravity = Gravity.CENTER;
        // Wrap-content width lets the layout set the dialog's width instead of the theme.
        windowLp.width= ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowLp);

        findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);

        winText1=findViewById(R.id.tv_win_1);
        winText2=findViewById(R.id.tv_win_2);
        rewardText1=findViewById(R.id.tv_reward_1);
        rewardText2=findViewById(R.id.tv_reward_2);
        redText1=findViewById(R.id.tv_red_1);
        redText2=findViewById(R.id.tv_red_2);
        TextView titleText=findViewById(R.id.tv_sl);
        // The title is a shared string constant followed by 榜.
        titleText.setText(StringChartEncrypt.sl+"榜");
    }

    private void onCloseClick(View view){
        dismiss();
    }

    public void showRule(MaterialRankRule rankRule){
        // Must come first: the first show() runs onCreate, which fills the text fields used below.
        show();
        // With a null rule the dialog still shows, using the layout's own texts.
        if (rankRule!=null){
            String winLimit=rankRule.getWRateListLimit();
            String winWeek=rankRule.getWRateListLowestWeeklyPublish();
            String winHitRate=rankRule.getWRateListLowestHitrate();
            String odsLimit=rankRule.getResponseListLimit();
            String odsWeek=rankRule.getResponseListLowestWeeklyPublish();
            String odsHitRate=rankRule.getResponseListLowestResponserate();
            String curLimit=rankRule.getHitrowListLimit();
            String curWeek=rankRule.getHitrowListLowestWeeklyPublish();
            String curHitRate=rankRule.getHitrowListLowestHitrowTimes();
            // Each value goes through StringParser.toInt, so a limit of "20" gives ·有料命中率前20位的专家.
            winText1.setText("·有料命中率前"+StringParser.toInt(winLimit)+"位的专家");
            winText2.setText("·最近7天发布有效方案≥"+StringParser.toInt(winWeek)+"个，且命中率≥"+StringParser.toInt(winHitRate)+"%");
            // The same rate label constant appears in both lines of this list.
            rewardText1.setText("·有料"+StringChartEncrypt.hbl+"前"+StringParser.toInt(odsLimit)+"位的专家");
            rewardText2.setText("·最近7天发布有效方案≥"+StringParser.toInt(odsWeek)+"个，且"+StringChartEncrypt.hbl+"≥"+StringParser.toInt(odsHitRate)+"%");
            redText1.setText("·有料连红数前"+StringParser.toInt(curLimit)+"位专家");
            redText2.setText("·最近7天发布有效方案≥"+StringParser.toInt(curWeek)+"个，且连红数≥"+StringParser.toInt(curHitRate)+"次");

        }

    }



}
