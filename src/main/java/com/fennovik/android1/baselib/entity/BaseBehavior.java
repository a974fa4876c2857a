package com.fennovik.android1.baselib.entity;

public class BaseBehavior {
    /** The behaviours the app reports (the home tabs shown, the floating window closed). */
    public enum BehaviorType {
        HOME_TAG("home_tag"),
        FLOAT_WINDOW_CLOSE("float_window_close");

        private final String type;

        BehaviorType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    private String upStr;
    private String bevaviorTypeName;

    public String getBevaviorTypeName() {
        return bevaviorTypeName;
    }

    public String getUpStr() {
        return upStr;
    }
}
