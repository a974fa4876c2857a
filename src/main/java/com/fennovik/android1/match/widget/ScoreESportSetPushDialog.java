/*
 * Builds all of its content in the constructor from the saved notice configuration for one game
 * and mode. It adds one check box per switch in that configuration and, in end-notice mode, one
 * more for the match end. Every change reloads the configuration from MatchNoticeManager, alters
 * one switch and saves it back. getSelectedCountText reads the saved configuration again rather
 * than the boxes.
 */
package com.fennovik.android1.match.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.config.NoticeConfig;
import com.fennovik.android1.manager.MatchNoticeManager;

/**
 * One game's notice switches: the events pushed during a match (notify false) or announced at its
 * end (notify true, with the match end itself). Each tap is saved at once.
 */
public class ScoreESportSetPushDialog extends Dialog {

    /**
     * Entry i of the chosen array labels switch i of the loaded configuration.
     */
    private static final String[] CS_EVENTS = {"首轮胜利", "16轮胜利", "先赢5轮", "先赢10轮"};
    private static final String[] MOBA_EVENTS = {"一血", "一塔", "五杀", "十杀", "首暴君", "首主宰"};
    private static final String[] LOL_EVENTS = {"一血", "一塔", "五杀", "十杀", "首大龙", "首小龙"};

    private final int sportType;
    private final boolean notify;

    public ScoreESportSetPushDialog(Context context, int sportType, boolean notify) {
        super(context);
        this.sportType = sportType;
        this.notify = notify;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(48, 32, 48, 32);
        TextView title = new TextView(context);
        title.setText(MatchEnum.typeOfValue(sportType).desc + (notify ? " 赛事结束通知" : " 赛事推送"));
        content.addView(title);
        NoticeConfig config = MatchNoticeManager.getNoticeConfig(sportType, notify);
        boolean[] switches = config.getSwitches();
        // The CS code takes the CS names, the LOL code the LOL names, and any other game the MOBA
        // names. Each switch index must have a name at that index.
        String[] names = sportType == MatchEnum.CS.code ? CS_EVENTS : sportType == MatchEnum.LOL.code ? LOL_EVENTS : MOBA_EVENTS;
        // The number of boxes follows the saved switch array, not the name array.
        for (int i = 0; i < switches.length; i++) {
            // The index is copied into a final local so that each listener updates its own switch.
            final int index = i;
            CheckBox box = new CheckBox(context);
            box.setText(names[i]);
            box.setChecked(switches[i]);
            box.setOnCheckedChangeListener((v, checked) -> {
                // The configuration is fetched fresh in each listener, so changes made through
                // other boxes since the dialog opened are kept rather than overwritten.
                NoticeConfig current = MatchNoticeManager.getNoticeConfig(sportType, notify);
                current.setSwitch(index, checked);
                MatchNoticeManager.saveNoticeConfig(sportType, notify, current);
            });
            content.addView(box);
        }
        if (notify) {
            CheckBox end = new CheckBox(context);
            end.setText("比赛结束");
            end.setChecked(config.isMatchEndNotice());
            end.setOnCheckedChangeListener((v, checked) -> {
                // This box exists only in notify mode, so it reads and writes the notify
                // configuration directly.
                NoticeConfig current = MatchNoticeManager.getNoticeConfig(sportType, true);
                current.setMatchEndNotice(checked);
                MatchNoticeManager.saveNoticeConfig(sportType, true, current);
            });
            content.addView(end);
        }
        setContentView(content);
    }

    /** "on/total", e.g. "3/6". */
    public String getSelectedCountText() {
        NoticeConfig config = MatchNoticeManager.getNoticeConfig(sportType, notify);
        // The match-end switch adds one to the total in notify mode, so six switches give a total
        // of 7. The count comes from the notify-mode counter in that mode and the plain counter
        // otherwise.
        int total = config.getSwitches().length + (notify ? 1 : 0);
        return (notify ? config.getNotifySelectedCount() : config.getSelectedCount()) + "/" + total;
    }
}
