/*
 * Stores and reads match-filter configs as JSON strings in SpUtil, under one key per sport and
 * tab, and provides small mappers for sport, tab and level codes. createConfig and saveConfig
 * write a config under buildKey(matchType, status). getFilterConfig and getFilterIds read it back
 * through readConfig and decide which id list applies. Both writers force isAll to false when the
 * name contains "热门" or the getJCai string. For example, matchType 1 with status 5 is stored under
 * "football_hot".
 */
package com.fennovik.android1.score.common;

import android.text.TextUtils;
import android.util.Log;

import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.baselib.utils.JsonUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.utils.Constants;

import java.util.ArrayList;

public class MatchFilterConstants {

    public interface SelectType {
    }

    public interface FilterType {
    }

    public interface MatchType {
    }

    public interface Status {
    }

    public interface FilterId {
    }

    public interface OddType {
    }

    /**
     * True only for the BASKETBALL and FOOTBALL values of Constants.SportType.
     */
    public static boolean isLiveType(int matchType) {
        return matchType == Constants.SportType.BASKETBALL || matchType == Constants.SportType.FOOTBALL;
    }

    /**
     * Builds, stores and returns a config. Status 0 is stored as an empty string and any other
     * status as its decimal text, so 3 becomes "3". A null optionIds becomes a new empty list,
     * while leaugeIds is passed on as given.
     */
    public static MatchFilterConfig createConfig(int matchType, int status, String date, int filterId, String name,
                                                 boolean isAll, ArrayList<String> leaugeIds, ArrayList<String> optionIds, int saveType) {

        String key = buildKey(matchType, status);

        // 竞彩、热门 不按全选保存
        if (name.contains(StringChartEncrypt.getJCai()) || name.contains("热门")) {
            // This override happens before the config is built, so the value passed to SpUtil.putString
            // already has isAll false. name must be non-null.
            isAll = false;
        }

        MatchFilterConfig config = new MatchFilterConfig(isAll, saveType, status == 0 ? "" : String.valueOf(status),
                date, name, optionIds == null ? new ArrayList() : optionIds, matchType, filterId, leaugeIds);
        // Overwrites whatever was stored before under the same sport and tab key.
        SpUtil.putString(key, JsonUtils.toJson(config));

        return config;

    }

    /**
     * The status argument replaces the config's own status, so saving a config under another tab
     * relabels it. getName must not return null.
     */
    public static void saveConfig(int matchType, int status, MatchFilterConfig config) {

        String key = buildKey(matchType, status);

        // Mutates the caller's config: status and possibly isAll change before it is passed to
        // SpUtil.putString.
        config.setStatus(status == 0 ? "" : String.valueOf(status));

        if (config.getName().contains(StringChartEncrypt.getJCai()) || config.getName().contains("热门")) {
            config.isAll = false;
        }

        // Logs the current stack trace as a warning when the config is not all-selected and its id
        // is 0. The save still goes ahead.
        if (!config.isAll && config.getId() == 0) {
            Log.w("MatchFilterConstants", Log.getStackTraceString(new Throwable()));
        }

        // Serialises with JsonUtil, whereas createConfig serialises and readConfig parses with
        // JsonUtils.
        SpUtil.putString(key, JsonUtil.toJson(config));

    }

    /**
     * Never returns null: a missing or unparseable entry gives a new default config with isAll
     * true.
     */
    public static MatchFilterConfig getFilterConfig(int matchType, int status) {

        // Normalising does not change the key: any sport other than 1, 2, 3 and 5 gets an empty
        // prefix either way.
        matchType = normalizeSport(matchType);

        String key = buildKey(matchType, status);

        MatchFilterConfig config = readConfig(key);

        if (config == null) {
            config = new MatchFilterConfig();
            config.isAll = true;
        } else {
            //足球热门时清空联赛列表
            if (key != null && key.equals("football_hot")) {
                // Clears the league list only on the returned object; the stored JSON keeps it.
                config.setLeagueIdList(new ArrayList<String>());
            }
        }
        return config;
    }

    public static void saveFilter(int matchType, int status) {

        String key = buildKey(normalizeSport(matchType), status);
        SpUtil.getString(key);
    }

    /**
     * Always returns a new list that copies ids from the stored config, or is empty. Stored status
     * "1" or "3" requires a matching filterId and saveType plus an equal date, and ignores isAll.
     * Any other stored status, including "" for the all tab, requires isAll false plus a matching
     * filterId and saveType, and ignores the date. Example: stored status "3", id 2, saveType 4,
     * date "d"; calling with 2, 4, "d" returns the tab ids, while date "e" returns an empty list.
     */
    public static ArrayList<String> getFilterIds(int matchType, int status, String date, int filterId, int saveType) {

        ArrayList<String> leagueIdList = new ArrayList<>();

        String key = buildKey(matchType, status);

        MatchFilterConfig filter = readConfig(key);

        if (filter == null)
            return leagueIdList;

        boolean isSuitableStatus = false;

        // Status is stored as text, and status 0 is stored as "", so all-tab configs take the
        // first branch.
        if (String.valueOf(1).equals(filter.status) || String.valueOf(3).equals(filter.status)) {
            isSuitableStatus = true;
        }

        boolean isSuitableType = false;

        // saveType 3, 4 or 5 reads tabIdList, treating null as empty; any other saveType reads
        // leagueIdList.
        if (saveType == 4
                || saveType == 5
                || saveType == 3) {
            isSuitableType = true;
        }

        if (!isSuitableStatus) { // 正在进行|热门

            // An all-selected config yields no ids, meaning no league restriction.
            if (!filter.isAll && filterId == filter.id && saveType == filter.saveType) {

                ArrayList<String> idss;

                if (isSuitableType) {
                    if (filter.getTabIdList() == null) {
                        idss = new ArrayList<>();
                    } else {
                        idss = filter.getTabIdList();
                    }
                } else {
                    idss = filter.getLeagueIdList();
                }

                if (idss != null) {
                    // Copies into a new list so callers cannot change the config's own list.
                    leagueIdList.addAll(idss);
                }
            }

        } else {

            // A mismatch of filterId or saveType returns the empty list before the date is
            // checked.
            boolean isFilterEffective = filterId == filter.id && saveType == filter.saveType;

            if (!isFilterEffective) {
                return leagueIdList;
            }

            // A null date or a date that does not match passes the key to SpUtil.getString and returns an
            // empty list.
            if (date == null || !date.equals(filter.date)) {// 非当天,过期了=按初始状态展示
                SpUtil.getString(key);
            } else {

                ArrayList<String> idss;

                if (isSuitableType) {
                    if (filter.getTabIdList() == null) {
                        idss = new ArrayList<>();
                    } else {
                        idss = filter.getTabIdList();
                    }
                } else {
                    idss = filter.getLeagueIdList();
                }

                if (idss != null) {
                    leagueIdList.addAll(idss);
                }
            }

        }

        return leagueIdList;

    }

    /**
     * Keeps 1, 2 and 5 and maps every other value, including 0, to 3. For example 0 becomes 3,
     * which tabSuffix turns into "finish" rather than "all".
     */
    public static int normalizeTab(int status) {
        switch (status) {
            case 1:
                return 1;
            case 2:
                return 2;

            case 5:
                return 5;

            default:
                return 3;
        }
    }

    /**
     * Keeps 1, 2, 3, 5 and -2 and maps any other value to -1.
     */
    public static int normalizeSport(int matchType) {
        switch (matchType) {
            case 2:
                return 2;
            case 1:
                return 1;
            case 3:
                return 3;

            case 5:
                return 5;

            case -2:
                return -2;
            default:
                return -1;
        }
    }

    /**
     * Plain concatenation: buildKey(2, 1) is "basketball_uncoming", and an unknown sport gives a
     * bare suffix, so buildKey(4, 2) is "going".
     */
    public static String buildKey(int matchType, int status) {
        return sportPrefix(matchType) + tabSuffix(status);
    }

    /**
     * Returns null for an empty key, a missing or empty stored string, or JSON that fails to
     * parse; parse errors are caught and printed. Keys from buildKey are never empty, because the
     * suffix always has text.
     */
    public static MatchFilterConfig readConfig(String key) {
        MatchFilterConfig matchFilterConfig = null;

        if (!TextUtils.isEmpty(key)) {
            String jsonData = SpUtil.getString(key, "");
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    matchFilterConfig = JsonUtils.fromJson(jsonData, MatchFilterConfig.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return matchFilterConfig;
    }

    public static String sportPrefix(int matchType) {
        String prefix = "";
        switch (matchType) {
            case 2:
                prefix = "basketball_";
                break;
            case 1:
                prefix = "football_";
                break;
            case 3:
                prefix = "baseball_";
                break;

            case 5:
                prefix = "tennisball_";
                break;

            default:
                break;
        }
        return prefix;
    }

    /**
     * Status 4 and other unlisted values fall back to "all" and so share the key used for status
     * 0.
     */
    public static String tabSuffix(int status) {
        String suffix = "all";
        switch (status) {
            case 0:
                suffix = "all";
                break;
            case 2:
                suffix = "going";
                break;
            case 1:
                suffix = "uncoming";
                break;
            case 3:
                suffix = "finish";
                break;

            case 5:
                suffix = "hot";
                break;

            default:
                break;
        }
        return suffix;
    }

    /**
     * filterId 1 gives 1, 2 gives 20, 5 gives 30, and any other value gives 40.
     */
    public static int getLevelCode(int filterId) {
        int levelCode = 40;
        switch (filterId) {
            case 1:
                levelCode = 1;
                break;
            case 2:
                levelCode = 20;
                break;
            case 5:
                levelCode = 30;
                break;
        }
        return levelCode;
    }

    /**
     * Accepts exactly 0, 1, 20, 30 and 40: the outputs of getLevelCode plus 0.
     */
    public static boolean isValidLevel(int level) {
        boolean isValid = false;

        if (level == 1 || level == 40 || level == 20 || level == 30 || level == 0) {
            isValid = true;
        }

        return isValid;
    }

    /**
     * filterId is checked as a level code, so isValidFilter(1, 20) is true but isValidFilter(1, 2)
     * is false; oddType must be 1 or 2.
     */
    public static boolean isValidFilter(int oddType, int filterId) {
        return (oddType == 2 || oddType == 1) && isValidLevel(filterId);
    }


    /**
     * The key joins status and type with a dash, so status 2 and type 1 give
     * "FILTER__MATCH_TOAST2-1"; a later call overwrites it.
     */
    public static void saveMatchToast(int status, int type, String json) {
        SpUtil.putString("FILTER__MATCH_TOAST" + status + "-" + type, json);
    }
}
