/*
 * Holds the current user's resource data in static fields and answers booking and blocking
 * questions from it. Booked match ids are kept as an int array inside userResources. Every read or
 * change copies that array into a List<Integer> and works on the list; changes then write a new
 * array back. With userResources null, reads answer false and changes do nothing.
 * markUserAppointments also flags each hot match with whether it is booked and records the ids it
 * was given.
 */
package com.fennovik.android1.baselib.repository;

import android.text.TextUtils;

import com.fennovik.android1.baselib.data.live.data.entity.AnchorHotMatch;
import com.fennovik.android1.baselib.data.live.data.entity.UserResources;
import com.fennovik.android1.baselib.utils.ArrayUtils;
import com.fennovik.android1.baselib.utils.ListUtil;
import com.fennovik.android1.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 维护用户请求资源接口中的部分信息到内存中，可直接从本类取 */
public class UserResourceRepository {

    /**
     * Set from outside this class. Every method here reads it, and null means no data.
     */
    public static UserResources userResources;

    /**
     * markUserAppointments replaces this list rather than appending to it, and it holds every
     * match id passed in, booked or not.
     */
    public static List<String> appointedMatchIds = new ArrayList<>();

    /**
     * 设置用户登录后，本地保持的用户和赛事的关系
     */
    public static void markUserAppointments(List<AnchorHotMatch> anchorHotMatches) {
        // Empty input returns early and leaves appointedMatchIds unchanged.
        if (ListUtil.isEmpty(anchorHotMatches)) {
            return;
        }
        List<String> historyList = new ArrayList<>();
        List<Integer> bookMatchList = null;
        if (userResources != null) {
            int[] bookedMatchIdsArr = userResources.getBookMatchIds();
            if (bookedMatchIdsArr == null) {
                bookMatchList = new ArrayList<>();
            } else {
                bookMatchList = new ArrayList<>(Arrays.asList(ArrayUtils.toIntegerArray(bookedMatchIdsArr)));
            }
        }
        for (AnchorHotMatch anchorHotMatch : anchorHotMatches) {
            historyList.add(anchorHotMatch.getMatchId());
            // Hot-match ids are strings while booked ids are integers, so each one is converted
            // before the lookup. With booked ids [7, 9], match "9" is flagged true and "8" false.
            if (ListUtil.isEmpty(bookMatchList) || !bookMatchList.contains(StringUtils.toInteger(anchorHotMatch.getMatchId()))) {
                anchorHotMatch.setUserIsAppointment(false);
            } else {
                anchorHotMatch.setUserIsAppointment(true);
            }
        }
        appointedMatchIds = historyList;
    }

    /**
     * 判断联赛是否屏蔽，设备或IP被屏蔽时同样视为屏蔽
     *
     * @param leagueId 联赛id
     * @return 是否屏蔽
     */
    public static boolean isLeagueBlocked(String leagueId) {
        if (userResources == null) {
            return false;
        }
        // Device or IP blocking blocks every league, even when leagueId is empty.
        if (userResources.isBlockingByDeviceId()) {
            return true;
        }
        if (userResources.isBlockingByIp()) {
            return true;
        }
        if (!TextUtils.isEmpty(leagueId)) {
            int[] ids = userResources.getBlockingLeagueIds();
            if (ids != null) {
                for (int blocked : ids) {
                    // The comparison is done as text, so "12" matches blocked id 12 but "012" does
                    // not.
                    if (leagueId.equals(String.valueOf(blocked))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 移除赛事id
     *
     * @param matchId 赛事id
     */
    public static void removeBookMatchId(Integer matchId) {
        if (userResources != null) {
            int[] bookedMatchIdsArr = userResources.getBookMatchIds();
            List<Integer> list;
            if (bookedMatchIdsArr == null) {
                list = new ArrayList<>();
            } else {
                list = new ArrayList<>(Arrays.asList(ArrayUtils.toIntegerArray(bookedMatchIdsArr)));
            }
            if (list.contains(matchId)) {
                // Because matchId is an Integer, this calls remove(Object) and drops the first
                // equal value, not the element at that index.
                list.remove(matchId);
                if (list.isEmpty()) {
                    // Removing the last id stores null rather than an empty array, and the readers
                    // here treat both as no bookings. For example, [5] minus 5 leaves null.
                    userResources.setBookMatchIds(null);
                } else {
                    userResources.setBookMatchIds(ArrayUtils.toIntArray(list.toArray(new Integer[]{})));
                }
            }
        }
    }

    /**
     * 添加赛事id
     *
     * @param id 赛事id
     */
    public static void addBookMatchId(Integer id) {
        if (userResources != null) {
            int[] bookedMatchIdsArr = userResources.getBookMatchIds();
            List<Integer> list;
            if (bookedMatchIdsArr == null) {
                list = new ArrayList<>();
            } else {
                list = new ArrayList<>(Arrays.asList(ArrayUtils.toIntegerArray(bookedMatchIdsArr)));
            }
            // Duplicate ids are skipped, and new ids are appended at the end.
            if (!list.contains(id)) {
                list.add(id);
                userResources.setBookMatchIds(ArrayUtils.toIntArray(list.toArray(new Integer[]{})));
            }
        }
    }

    /**
     * 赛事是否已添加至预约
     */
    public static boolean isMatchBooked(Integer matchId) {
        if (userResources == null) {
            return false;
        }
        int[] bookedMatchIdsArr = userResources.getBookMatchIds();
        List<Integer> list;
        if (bookedMatchIdsArr == null) {
            list = new ArrayList<>();
        } else {
            list = new ArrayList<>(Arrays.asList(ArrayUtils.toIntegerArray(bookedMatchIdsArr)));
        }
        // A null array means no bookings, so the answer is false.
        return list.contains(matchId);
    }
}
