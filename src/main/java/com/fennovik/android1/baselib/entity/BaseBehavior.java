package com.fennovik.android1.baselib.entity;

import com.google.gson.Gson;

public class BaseBehavior {
    /** The behaviours the app reports (the home tabs shown, the floating window closed), each to its own path. */
    public enum BehaviorType {
        HOME_TAG(1, "-support/v1/behavior/home/tag"),
        FLOAT_WINDOW_CLOSE(2, "-support/v1/behavior/float/close");

        private final int type;
        private final String upUrl;

        BehaviorType(int type, String upUrl) {
            this.type = type;
            this.upUrl = upUrl;
        }

        public int getType() {
            return type;
        }

        public String getUpUrl() {
            return upUrl;
        }
    }

    private int behaviorType;

    public int getBehaviorType() {
        return behaviorType;
    }

    public void setBehaviorType(int behaviorType) {
        this.behaviorType = behaviorType;
    }

    /** The type this behaviour was recorded under. */
    public BehaviorType getBevaviorTypeName() {
        for (BehaviorType type : BehaviorType.values()) {
            if (type.getType() == behaviorType) {
                return type;
            }
        }
        return null;
    }

    /** The report's body: the behaviour as JSON. */
    public String getUpStr() {
        return new Gson().toJson(this);
    }
}
