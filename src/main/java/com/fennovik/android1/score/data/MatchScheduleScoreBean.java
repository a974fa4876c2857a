package com.fennovik.android1.score.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.manager.MatchListManager;
import com.fennovik.android1.score.utils.Constants;

public class MatchScheduleScoreBean implements MultiItemEntity {

    @SerializedName("match")
    public MatchScheduleListItemBean match;
    public int type;

    public boolean isHotItem = false;
    public int dataType;

    public MatchScheduleScoreBean(MatchScheduleListItemBean match, int type, int dataType) {
        this.match = match;
        this.type = type;
        this.dataType = dataType;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * Rows that are not hot, or have no match, keep their type. For hot rows, sportType 2 gives 4
     * when MatchListManager.getInstance().isEventFilter is set. For sportType 1 with MatchListManager.getInstance().continueSeriesMode set: when
     * Constants.ScoreSetConstant.Companion.getScoreMode() is above 0 the row keeps its type, otherwise it gets 4 when
     * playing or finished and 5 when not. Every other case keeps type.
     */
    @Override
    public int getItemType() {
        if (!isHotItem) {
            return type;
        } else {
            if (match == null) {
                return type;
            } else {
                if (match.sportType == Constants.SportType.BASKETBALL) {
                    if (MatchListManager.getInstance().isEventFilter) {
                        return 4;
                    }
                } else if (match.sportType == Constants.SportType.FOOTBALL) {
                    if (MatchListManager.getInstance().continueSeriesMode) {
                        if (Constants.ScoreSetConstant.Companion.getScoreMode() > 0) {
                            return type;
                        } else {
                            if (match.isPlaying() || match.isFinished()) {
                                return 4;
                            }
                            return 5;
                        }
                    }
                }
                return type;
            }
        }
    }

    public MatchScheduleListItemBean getMatch() {
        return match;
    }

    public int getType() {
        return type;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setMatch(MatchScheduleListItemBean match) {
        this.match = match;
    }

    public void setType(int type) {
        this.type = type;
    }
}
