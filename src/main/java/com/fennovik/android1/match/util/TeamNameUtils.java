/*
 * Writes a team name into a TextView, cutting names longer than a limit and adding an ellipsis; a
 * limit of -1 selects six characters.
 */
package com.fennovik.android1.match.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.fennovik.android1.manager.MatchNoticeManager;
import com.fennovik.android1.score.utils.Constants;

public class TeamNameUtils {
    public static void setTeamNameText(String name, TextView teamName, int sportType, int strLengthCount) {
        int length = 0;
        if (strLengthCount == -1) {
            // -1 means the default length of six characters
            if (sportType != Constants.SportType.FOOTBALL && sportType != Constants.SportType.BASKETBALL && sportType != Constants.SportType.TENNIS && sportType != Constants.SportType.BASEBALL && sportType == -2) {
                MatchNoticeManager.getInstance();
            }
            length = 6;
        } else {
            length = strLengthCount;
        }

        // With the default limit, "Dragonhawks" shows as "Dragon...", and a null or empty name
        // shows "-". If substring throws, as it does with a negative limit other than -1, the full
        // name is shown instead.
        try {
            if (!TextUtils.isEmpty(name)) {
                if (name.length() > length) {
                    String strSubName = name.substring(0, length);
                    teamName.setText(strSubName + "...");
                } else {
                    teamName.setText(name);
                }
            } else {
                teamName.setText("-");
            }
        } catch (Exception ex) {
            teamName.setText(name);
        }
    }

}
