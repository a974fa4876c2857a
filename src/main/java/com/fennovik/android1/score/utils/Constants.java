/*
 * Holds score settings as plain mutable fields on one shared Companion instance per holder, with
 * defaults set where the fields are declared. Readers call the getters when they need a value, so
 * a setter's change shows up on the next read. No setter checks its value or stores it anywhere
 * else. SportType only carries the sport numbers that other classes compare against.
 */
package com.fennovik.android1.score.utils;

/**
 * The score settings in force, per sport, as the settings screens set them and the lists read them
 * (SpUtil keeps them; InitDataManager loads them at start). Each holder is one shared Companion.
 */
public class Constants {

    /**
     * Values outside these constants are not rejected here; each caller decides what an unknown
     * sport number means.
     */
    public static class SportType {
        public static final SportType Companion = new SportType();
        public static final int FOOTBALL = 1;
        public static final int BASKETBALL = 2;
        public static final int BASEBALL = 3;
        public static final int TENNIS = 5;
    }

    /** Football. */
    public static class ScoreSetConstant {
        /**
         * Football screens and lists must go through this instance; a second new
         * ScoreSetConstant() would hold its own separate defaults.
         */
        public static final ScoreSetConstant Companion = new ScoreSetConstant();
        /**
         * Every sport holder starts language at 1, and setLanguage stores any int unchecked.
         */
        private int language = 1;
        private int scoreModel;
        private int oddCompanyId = 31;
        private boolean matchSort = true;
        private boolean matchRedYellowShow = true;
        private boolean matchRankShow;
        /**
         * Kept as a String, unlike the other choice fields, so callers must compare it with
         * equals.
         */
        private String indexType = "1";
        private int footballMatchRemind = 3;
        private boolean cornerkickWarn = true;
        private boolean redcardPopups = true;
        /**
         * scoreVoice is the only football sound switch that starts off; goal and red-card voice
         * start on.
         */
        private boolean scoreVoice;
        private boolean scorePromptRange = true;
        private boolean goalVoice = true;
        private boolean goalVibration = true;
        private boolean redVoice = true;
        private boolean redVibration = true;
        private boolean timeAxis = true;
        private boolean yellowCardWarn = true;
        private boolean dataTracking = true;
        private boolean matchPush = true;
        private boolean showLeagueName = true;

        public int getLanguage() {
            return language;
        }

        public void setLanguage(int language) {
            this.language = language;
        }

        /** 0 plain, 1 with odds, 2 with data (cards / corners). */
        public int getScoreMode() {
            // Reads the value written by setScoreModel; the getter and setter names differ.
            return scoreModel;
        }

        public void setScoreModel(int scoreModel) {
            this.scoreModel = scoreModel;
        }

        public int getBookId() {
            // Returns the odds company id written by setOddCompanyId, which starts at 31.
            return oddCompanyId;
        }

        public void setOddCompanyId(int oddCompanyId) {
            this.oddCompanyId = oddCompanyId;
        }

        /** true: by time, false: by league. */
        public boolean isMatchSort() {
            return matchSort;
        }

        public void setMatchSort(boolean matchSort) {
            this.matchSort = matchSort;
        }

        public boolean isShowCard() {
            // Reads the value written by setMatchRedYellowShow; cards show by default.
            return matchRedYellowShow;
        }

        public void setMatchRedYellowShow(boolean show) {
            this.matchRedYellowShow = show;
        }

        public boolean isShowRank() {
            // Reads the value written by setMatchRankShow; it starts false, so ranks stay hidden
            // until set.
            return matchRankShow;
        }

        public void setMatchRankShow(boolean show) {
            this.matchRankShow = show;
        }

        /** "1" handicap, "2" over / under, "3" European. */
        public String getOddsType() {
            // Returns the string written by setIndexType; a null passed to that setter is stored
            // and returned as is.
            return indexType;
        }

        public void setIndexType(String indexType) {
            this.indexType = indexType;
        }

        public int getFootballMatchRemind() {
            return footballMatchRemind;
        }

        public void setFootballMatchRemind(int remind) {
            this.footballMatchRemind = remind;
        }

        public boolean isCornerkickWarn() {
            return cornerkickWarn;
        }

        public void setCornerkickWarn(boolean warn) {
            this.cornerkickWarn = warn;
        }

        public boolean isRedcardPopups() {
            return redcardPopups;
        }

        public void setRedcardPopups(boolean popups) {
            this.redcardPopups = popups;
        }

        public boolean isScoreVoice() {
            return scoreVoice;
        }

        public void setScoreVoice(boolean scoreVoice) {
            this.scoreVoice = scoreVoice;
        }

        /** Alerts on every page, not just the score lists. */
        public boolean isShowInAllPages() {
            // Reads the value written by setScorePromptRange, which starts true.
            return scorePromptRange;
        }

        public void setScorePromptRange(boolean range) {
            this.scorePromptRange = range;
        }

        public boolean isGoalRemindOn() {
            // Reads the value written by setGoalVoice; voice and vibration for goals are separate
            // switches, both on by default.
            return goalVoice;
        }

        public void setGoalVoice(boolean on) {
            this.goalVoice = on;
        }

        public boolean isGoalVibrationOn() {
            return goalVibration;
        }

        public void setGoalVibration(boolean on) {
            this.goalVibration = on;
        }

        /**
         * The red-card voice and vibration getters take the get prefix, unlike the is-prefixed
         * boolean getters around them.
         */
        public boolean getRedVoice() {
            return redVoice;
        }

        public void setRedVoice(boolean on) {
            this.redVoice = on;
        }

        public boolean getRedVibration() {
            return redVibration;
        }

        public void setRedVibration(boolean on) {
            this.redVibration = on;
        }

        public boolean isTimeAxis() {
            return timeAxis;
        }

        public void setTimeAxis(boolean on) {
            this.timeAxis = on;
        }

        public boolean isYellowCardWarn() {
            return yellowCardWarn;
        }

        public void setYellowCardWarn(boolean on) {
            this.yellowCardWarn = on;
        }

        public boolean isDataTracking() {
            return dataTracking;
        }

        public void setDataTracking(boolean on) {
            this.dataTracking = on;
        }

        public boolean isMatchPush() {
            return matchPush;
        }

        public void setMatchPush(boolean on) {
            this.matchPush = on;
        }

        public boolean isShowLeagueName() {
            return showLeagueName;
        }
    }

    /** Basketball. */
    public static class ScoreBasketballSet {
        /**
         * Basketball keeps only language, sort order and rank display; matchSort starts true here
         * as in football, while tennis and baseball start false.
         */
        public static final ScoreBasketballSet Companion = new ScoreBasketballSet();
        private int language = 1;
        private boolean matchSort = true;
        private boolean matchRankShow;

        public int getLanguage() {
            return language;
        }

        public void setLanguage(int language) {
            this.language = language;
        }

        public boolean isMatchSort() {
            return matchSort;
        }

        public void setMatchSort(boolean matchSort) {
            this.matchSort = matchSort;
        }

        public boolean isMatchRankShow() {
            return matchRankShow;
        }

        public void setMatchRankShow(boolean show) {
            this.matchRankShow = show;
        }
    }

    /** Tennis. */
    public static class ScoreTennisballSet {
        /**
         * Tennis starts with push, score voice and score vibration on, and sorting off.
         */
        public static final ScoreTennisballSet Companion = new ScoreTennisballSet();
        private int language = 1;
        private boolean matchSort;
        private boolean matchPush = true;
        private boolean scoreVoice = true;
        private boolean scoreVibration = true;
        private boolean pageVisible;

        public int getLanguage() {
            return language;
        }

        public void setLanguage(int language) {
            this.language = language;
        }

        public boolean isMatchSort() {
            return matchSort;
        }

        public void setMatchSort(boolean matchSort) {
            this.matchSort = matchSort;
        }

        public boolean isMatchPush() {
            return matchPush;
        }

        public void setMatchPush(boolean matchPush) {
            this.matchPush = matchPush;
        }

        public boolean isScoreVoice() {
            return scoreVoice;
        }

        public void setScoreVoice(boolean scoreVoice) {
            this.scoreVoice = scoreVoice;
        }

        public boolean isScoreVibration() {
            return scoreVibration;
        }

        public void setScoreVibration(boolean scoreVibration) {
            this.scoreVibration = scoreVibration;
        }

        /** Whether the tennis settings screen is showing. */
        public boolean isPageVisible() {
            return pageVisible;
        }

        /**
         * A plain flag with no callback, so readers must poll isPageVisible to see a change.
         */
        public void setPageVisible(boolean pageVisible) {
            this.pageVisible = pageVisible;
        }
    }

    /** Baseball. */
    public static class ScoreBaseballSet {
        /**
         * Baseball keeps only language and sort order, with the same defaults as tennis.
         */
        public static final ScoreBaseballSet Companion = new ScoreBaseballSet();
        private int language = 1;
        private boolean matchSort;

        public int getLanguage() {
            return language;
        }

        public void setLanguage(int language) {
            this.language = language;
        }

        public boolean isMatchSort() {
            return matchSort;
        }

        public void setMatchSort(boolean matchSort) {
            // Each holder's setters write only that holder's fields, so changing baseball sorting
            // leaves every other sport's sorting as it was.
            this.matchSort = matchSort;
        }
    }
}
