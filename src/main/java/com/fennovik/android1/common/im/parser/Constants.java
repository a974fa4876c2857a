/*
 * Translates raw push field names into the event keys under which parsed data is published, per
 * sport. Every per-sport helper calls resolveKey with a fixed sport id and an isSingle flag. The
 * nested interfaces list the raw names each sport sends, and QttName lists the published keys. A
 * null result means the name is unknown for that sport.
 */
package com.fennovik.android1.common.im.parser;

import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;

public class Constants {

    /**
     * Source of the key field that each ball-sport interface reads through getKey when that
     * interface is initialized.
     */
    private static String encryptKey = StringChartEncrypt.compareOds;

    static String getKey() {
        return encryptKey;
    }

    public static String baseballKey(String in) {
        return Constants.resolveKey(SportType.BASEBALL, in, false);
    }

    public static String baseballSingleKey(String in) {
        return Constants.resolveKey(SportType.BASEBALL, in, true);
    }

    public static String basketballKey(String in) {
        return Constants.resolveKey(SportType.BASKETBALL, in, false);
    }

    public static String basketballSingleKey(String in) {
        return Constants.resolveKey(SportType.BASKETBALL, in, true);
    }

    /**
     * The esport helpers differ only in the sport id they pass, and all of them resolve events to
     * the same esportScore key.
     */
    public static String esportKey101(String in) {
        return Constants.resolveKey(101, in, false);
    }

    public static String esportKey104(String in) {
        return Constants.resolveKey(104, in, false);
    }

    public static String esportKey103(String in) {
        return Constants.resolveKey(103, in, false);
    }

    public static String esportKey6(String in) {
        return Constants.resolveKey(SportType.ESPORT, in, false);
    }

    public static String esportKey102(String in) {
        return Constants.resolveKey(102, in, false);
    }

    public static String footballKey(String in) {
        return Constants.resolveKey(SportType.FOOTBALL, in, false);
    }

    public static String footballSingleKey(String in) {
        return Constants.resolveKey(SportType.FOOTBALL, in, true);
    }

    /**
     * Example: (FOOTBALL, score, true) returns score_football_single, and with false returns
     * score_football. (BASKETBALL, bookId) returns bookId with either flag. A name with no branch
     * for its sport returns null, as does any sport id with no branch. in is dereferenced only
     * inside a matching sport branch, so a null in throws NullPointerException there but returns
     * null for any other sport id.
     */
    public static String resolveKey(int type, String in, boolean isSingle) {

        String og = null;

        if (type == SportType.FOOTBALL) {
            // Football and basketball share the raw names score and status, so only the sport id
            // separates them.
            if (in.equals(Football.score)) {
                return isSingle ? QttName.score_football_single : QttName.score_football;
            } else if (in.equals(Football.status)) {
                return isSingle ? QttName.status_football_single : QttName.status_football;
            } else if (in.equals(Football.soccerSorceStatic)) {
                // Without isSingle, the two soccer statistic names come back unchanged instead of
                // getting a suffix.
                return isSingle ? QttName.soccerSorceStatic_single : Football.soccerSorceStatic;
            } else if (in.equals(Football.soccerStatistics)) {
                return isSingle ? QttName.soccerStatistics_single : Football.soccerStatistics;
            } else if (in.equals(Football.thermalMapSoccer)) {
                // Names in this group pass through unchanged whatever isSingle is.
                og = in;
            } else if (in.equals(Football.bookId)) {
                og = in;
            } else if (in.equals(Football.eventPhrase)) {
                og = in;
            } else if (in.equals(Football.key)) {
                og = in;
            } else if (in.equals(Football.eventMessageList)) {
                og = in;
            }

        } else if (type == SportType.BASKETBALL) {
            if (in.equals(Basketball.score)) {
                return isSingle ? QttName.score_basketball_single : QttName.score_basketball;
            } else if (in.equals(Basketball.status)) {
                return isSingle ? QttName.status_basketball_single : QttName.status_basketball;
            } else if (in.equals(Basketball.matchScoreBasketball)) {
                return isSingle ? QttName.matchScoreBasketball_single : QttName.matchScoreBasketball;
            } else if (in.equals(Basketball.basketballStatic)) {
                og = Basketball.basketballStatic;
            } else if (in.equals(Basketball.bookId)) {
                og = in;
            } else if (in.equals(Basketball.phrase)) {
                og = in;
            } else if (in.equals(Basketball.key)) {
                og = in;
            } else if (in.equals(Basketball.statusCode)) {
                og = in;
            } else if (in.equals(Basketball.playerStaticsBasketBall)) {
                og = in;
            }

        } else if (type == SportType.BASEBALL) {
            if (in.equals(Baseball.score)) {
                // Baseball's raw score name is baseballScore, and the non-single result is that
                // raw name. Status, by contrast, maps to status_baseball.
                return isSingle ? QttName.score_baseball_single : Baseball.score;
            } else if (in.equals(Baseball.status)) {
                return isSingle ? QttName.status_baseball_single : QttName.status_baseball;
            } else if (in.equals(Baseball.matchScoreBaseball)) {
                return isSingle ? QttName.matchScoreBaseball_single : Baseball.matchScoreBaseball;
            } else if (in.equals(Baseball.bookId)) {
                og = in;
            } else if (in.equals(Baseball.key)) {
                og = in;
            } else if (in.equals(Baseball.statusCode)) {
                og = in;
            }
        } else if (type == SportType.TENNISBALL) {
            // Tennis scores arrive as tennisScore, so a plain score name matches nothing in this
            // branch and yields null.
            if (in.equals(Tennisball.score)) {
                return isSingle ? QttName.score_tennisball_single : Tennisball.score;
            } else if (in.equals(Tennisball.status)) {
                return isSingle ? QttName.status_tennisball_single : QttName.status_tennisball;
            } else if (in.equals(Tennisball.matchScoreTennis)) {
                return isSingle ? QttName.matchScoreTennis_single : QttName.matchScoreTennis;
            } else if (in.equals(Tennisball.tennisStati)) {
                og = in;
            } else if (in.equals(Tennisball.bookId)) {
                og = in;
            } else if (in.equals(Tennisball.key)) {
                og = in;
            } else if (in.equals(Tennisball.statusCode)) {
                og = in;
            }
        } else if (type == 101 || type == 103 || type == 104 ||
                type == 102 || type == SportType.ESPORT) {
            if (in.equals(ESport.events)) {
                return QttName.electric_competition;
            }
        }

        return og;
    }

    public static String tennisKey(String in) {
        return Constants.resolveKey(SportType.TENNISBALL, in, false);
    }

    public static String tennisSingleKey(String in) {
        return Constants.resolveKey(SportType.TENNISBALL, in, true);
    }

    /**
     * AbsParser and BallParser compare these values with the sportId field of pushes. The esport
     * sub-types 101 to 104 are used as literals elsewhere and are not listed here.
     */
    public interface SportType {
        int FOOTBALL = 1;
        int BASKETBALL = 2;
        int TENNISBALL = 5;
        int BASEBALL = 3;
        int ESPORT = 6; //电竞分类
    }

    /**
     * Keys returned by resolveKey; the _single variants are chosen when isSingle is true.
     */
    public interface QttName {
        String electric_competition = "esportScore";//电竞

        String status = "status";
        String score = "score";

        /**
         * These two values double as the raw football field names through Football.
         */
        String soccerSorceStatic = "soccerScoreStatic";
        String soccerStatistics = "statisticsSoccer";

        String score_football = "score_football";
        String score_football_single = "score_football_single";
        String status_football = "status_football";
        String status_football_single = "status_football_single";

        String soccerSorceStatic_single = "soccerScoreStatic_single";
        String soccerStatistics_single = "statisticsSoccer_single";

        String status_basketball = "status_basketball";
        String status_basketball_single = "status_basketball_single";

        String score_basketball = "score_basketball";
        String score_basketball_single = "score_basketball_single";

        String matchScoreBasketball = "matchScoreBasketball";
        String matchScoreBasketball_single = "matchScoreBasketball_single";

        String matchScoreBaseball_single = "matchScoreBaseball_single";

        String score_baseball_single = "score_baseball_single";
        String status_baseball = "status_baseball";
        String status_baseball_single = "status_baseball_single";

        String status_tennisball = "status_tennisball";
        String status_tennisball_single = "status_tennisball_single";

        String score_tennisball_single = "score_tennisball_single";
        String matchScoreTennis = "matchScoreTennis";
        String matchScoreTennis_single = "matchScoreTennis_single";
    }

    public interface Football {

        String score = QttName.score;
        String status = QttName.status;
        String soccerSorceStatic = QttName.soccerSorceStatic;
        String soccerStatistics = QttName.soccerStatistics;
        String eventMessageList = "eventMessageList";
        String eventPhrase = "eventPhrase";
        String thermalMapSoccer = "thermalMapSoccer";

        /**
         * Read through getKey when the interface is first initialized. resolveKey passes a name
         * equal to it through unchanged for all four ball sports.
         */
        String key = getKey();
        /**
         * bookId is a pass-through name in every ball sport.
         */
        String bookId = "bookId";

    }

    public interface Basketball {

        String score = QttName.score;
        String status = QttName.status;
        String matchScoreBasketball = QttName.matchScoreBasketball;
        String basketballStatic = "basketballStatic";
        String phrase = "phrase";
        String statusCode = "statusCode";
        String playerStaticsBasketBall = "playerStaticsBasketBall";
        String key = getKey();
        String bookId = "bookId";

    }

    public interface Tennisball {
        /**
         * Tennis uses its own raw names for score and stats, unlike football.
         */
        String score = "tennisScore";
        String status = QttName.status;
        String matchScoreTennis = QttName.matchScoreTennis;
        String tennisStati = "tennisStat";
        String statusCode = "statusCode";

        String key = getKey();
        String bookId = "bookId";
    }

    public interface Baseball {
        String score = "baseballScore";
        String status = QttName.status;
        String matchScoreBaseball = "matchScoreBaseball";
        String statusCode = "statusCode";

        String key = getKey();
        String bookId = "bookId";
    }

    public interface ESport {
        String events = "events";//所有电竞的最终key
    }

}
