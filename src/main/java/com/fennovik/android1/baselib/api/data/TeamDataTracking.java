package com.fennovik.android1.baselib.api.data;

public class TeamDataTracking {

    public static class TeamDataTrackingV3 {
        public String teamName;
        public String value;
        private String typeDes;

        public String getTypeDes() {
            return typeDes;
        }

    }
}
