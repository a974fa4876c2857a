/*
 * Groups teams on streaks into six public categories, each holding three team lists, with each
 * team given as a name, a value text and a type description.
 */
package com.fennovik.android1.baselib.api.data;

import java.util.ArrayList;
import java.util.List;

public class TeamDataTracking {
    public TeamDataTrackingV2 win;
    public TeamDataTrackingV2 loss;
    public TeamDataTrackingV2 big;
    public TeamDataTrackingV2 small;
    public TeamDataTrackingV2 adWinB;
    public TeamDataTrackingV2 adLoseB;

    /** The teams on a streak of 3-4, 5-6 and 7 or more. */
    public static class TeamDataTrackingV2 {
        /**
         * The lists start empty, so a category built without them reads as no teams rather than
         * null.
         */
        public List<TeamDataTrackingV3> teams1 = new ArrayList<>();
        public List<TeamDataTrackingV3> teams2 = new ArrayList<>();
        public List<TeamDataTrackingV3> teams3 = new ArrayList<>();
    }

    public static class TeamDataTrackingV3 {
        public String teamName;
        public String value;
        private String typeDes;

        public String getTypeDes() {
            return typeDes;
        }

    }
}
