/*
 * Parses a match event response off the UI thread into MatchPhraseBean rows and hands them to a
 * callback on the UI thread. Each element of the events array is read with Gson. Its occurTime in
 * seconds becomes a display time, its score text is split into host and guest, and its status name
 * is mapped to a period number. Events that fail to parse or have no status name are left out.
 * Unless phaseType is 1, the rows are sorted by highest period first and, within a period, by
 * earliest event first.
 */
package com.fennovik.android1.baselib.api;

import android.util.Log;

import com.google.gson.Gson;
import com.fennovik.android1.baselib.api.data.MatchPhraseBean;
import com.fennovik.android1.baselib.api.data.MatchPhraseEventBean;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

class MatchPhraseParseTask extends RxAsyncTask<String, List<MatchPhraseBean>> {
    final ScopeCallback callback;
    final int phaseType;
    final MatchHttpApi matchHttpApi;

    /**
     * Type 1 makes every pair compare equal, and Collections.sort is stable, so the parsed order
     * is kept. Example: events in periods 6 and 5 put the period-6 event first, while two period-5
     * events at 300 and 120 seconds end up as 120 then 300.
     */
    private static int comparePhrases(int type, MatchPhraseBean a, MatchPhraseBean b) {
        if (type == 1)
            return 0;
        if (a.getPeriod() > b.getPeriod()) {
            return -1;
        } else if (a.getPeriod() < b.getPeriod()) {
            return 1;
        } else if (a.getOccurTime() > b.getOccurTime()) {
            return 1;
        } else if (a.getOccurTime() < b.getOccurTime()) {
            return -1;
        }
        return 0;
    }

    MatchPhraseParseTask(MatchHttpApi matchHttpApi, String item, ScopeCallback callback, int phaseType) {
        super(item);
        this.matchHttpApi = matchHttpApi;
        this.callback = callback;
        this.phaseType = phaseType;
    }

    @Override
    public List<MatchPhraseBean> doInThread(String response) {
        List<MatchPhraseBean> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(response);
            int i = 0;
            // If the events key is missing, getJSONArray throws straight to the outer catch and an
            // empty list is returned.
            while (i < jsonObject.getJSONArray("events").length()) {
                try {
                    MatchPhraseEventBean bean = new Gson().fromJson(jsonObject.getJSONArray("events").get(i).toString(), MatchPhraseEventBean.class);
                    MatchPhraseBean phraseBean = new MatchPhraseBean();
                    phraseBean.setId(bean.eventId);
                    // Example: occurTime 125 gives 2 minutes and 5 seconds. That shows as 02:05
                    // when phaseType is 2 and as 2 otherwise.
                    int timeMin = bean.occurTime / 60;
                    int timeSec = bean.occurTime - timeMin * 60;
                    if (phaseType == 2) {
                        String minStr;
                        if (timeMin < 10) {
                            minStr = "0" + timeMin;
                        } else {
                            minStr = timeMin + "";
                        }
                        String secStr;
                        if (timeSec < 10) {
                            secStr = "0" + timeSec;
                        } else {
                            secStr = timeSec + "";
                        }

                        phraseBean.setTime(minStr + ":" + secStr);
                    } else {
                        phraseBean.setTime(String.valueOf(timeMin));
                    }
                    phraseBean.setOccurTime(bean.occurTime);
                    phraseBean.setCnText(bean.content);
                    phraseBean.setSection(bean.statusName);
                    phraseBean.setTeam(bean.team);
                    if (bean.scores != null) {
                        // A score of 3-1 gives host 3 and guest 1. Text without a hyphen sets both
                        // to 0, and a null score leaves both unset.
                        String[] score1 = bean.scores.split("-");
                        if (score1.length > 1) {
                            phraseBean.setHostScore(score1[0]);
                            phraseBean.setGuestScore(score1[1]);
                        } else {
                            phraseBean.setHostScore("0");
                            phraseBean.setGuestScore("0");
                        }
                    }
                    phraseBean.setOverTime(bean.overTime);
                    phraseBean.setGoalType(String.valueOf(bean.goalType));
                    phraseBean.setTypeId(String.valueOf(bean.typeId));

                    // events without a status name are skipped
                    if (bean.statusName != null) {
                        // The checks run in order and the first match wins. The four numbered
                        // markers are tried before the half, overtime and final labels. Numbered
                        // overtime labels are tried before the bare overtime label, which falls
                        // back to 7. A name with none of these markers gets period 0.
                        if (bean.statusName.contains("一")) {
                            phraseBean.setPeriod(1);
                        } else if (bean.statusName.contains("二")) {
                            phraseBean.setPeriod(2);
                        } else if (bean.statusName.contains("三")) {
                            phraseBean.setPeriod(3);
                        } else if (bean.statusName.contains("四")) {
                            phraseBean.setPeriod(4);
                        } else if (bean.statusName.contains("上半场")) {
                            phraseBean.setPeriod(5);
                        } else if (bean.statusName.contains("下半场")) {
                            phraseBean.setPeriod(6);
                        } else if (bean.statusName.contains("加时1")) {
                            phraseBean.setPeriod(7);
                        } else if (bean.statusName.contains("加时2")) {
                            phraseBean.setPeriod(8);
                        } else if (bean.statusName.contains("加时3")) {
                            phraseBean.setPeriod(9);
                        } else if (bean.statusName.contains("加时4")) {
                            phraseBean.setPeriod(10);
                        } else if (bean.statusName.contains("加时")) {
                            phraseBean.setPeriod(7);
                        } else if (bean.statusName.contains("完场")) {
                            phraseBean.setPeriod(101);
                        } else {
                            phraseBean.setPeriod(0);
                        }
                        list.add(phraseBean);
                    }
                } catch (Exception exception) {
                    Log.d("MatchEventParse", exception.getMessage());
                }
                // The index is advanced outside the inner try, so an event that fails still moves
                // the loop on.
                i++;
            }
            Collections.sort(list, (Comparator<MatchPhraseBean>) (a, b) -> {
                return comparePhrases(phaseType, a, b);
            });

        } catch (Exception e) {
            // An outer failure returns whatever rows were collected up to that point, unsorted if
            // the sort had not run yet.
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void doInUIThread(List<MatchPhraseBean> result) {
        // Receives the list built by doInThread, which may be empty.
        callback.onSuccess(result);
    }
}
