/*
 * Turns score, status and match-index objects into JSON and appends log text to files on one
 * shared background thread. toJson2 sets dataType on PsBean payloads before serializing them.
 * appendLine and appendTagged queue their AppendFile writes on that thread, and the writes run in
 * submission order. The two task classes serialize a payload for AppendFile's score log or general
 * log.
 */
package com.fennovik.android1.score.log;

import android.text.TextUtils;
import com.google.gson.Gson;
import com.fennovik.android1.common.im.entity.FootballScore;
import com.fennovik.android1.common.im.entity.PsBean;
import com.fennovik.android1.common.im.entity.PsScore;
import com.fennovik.android1.common.im.entity.PsStatus;
import com.fennovik.android1.common.utils.AppendFile;
import com.fennovik.android1.score.data.MatchIndex;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 比分日志工具类
 */

public class ScoreLogUtils {
    /**
     * One thread and a queue with no capacity limit, so queued writes run one at a time in the
     * order they were submitted.
     */
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());

    /**
     * Returns "" for null, for unrecognized types or when serialization throws, and callers test
     * for that empty result to skip logging.
     */
    public static String toJson2(String dataType,Object o) {
        try {
            if (o instanceof PsScore) { // 足球Pushlet的比分
                PsBean bean = (PsScore) o;
                // Writes dataType onto the caller's own object, so the change stays visible after
                // this method returns.
                bean.dataType = dataType;
                return new Gson().toJson(bean);
            } else if (o instanceof FootballScore) { // 足球API的比分
                PsBean bean = (FootballScore) o;
                bean.dataType = dataType;
                return new Gson().toJson(bean);
            } else if (o instanceof MatchIndex) {
                // MatchIndex is serialized as it is, without any dataType.
                MatchIndex ps = (MatchIndex) o;
                return new Gson().toJson(ps);
            } else if (o instanceof PsStatus) {
                PsBean bean = (PsStatus) o;
                bean.dataType = dataType;
                return new Gson().toJson(bean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void appendLine(final String fileName, final String content){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AppendFile.appendToFile(fileName, content);
            }
        });
    }

    public static void appendTagged(final String fileName, final String tag, final String content){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                AppendFile.appendTaggedToFile(fileName, tag, content);
            }
        });
    }

    static class ScoreLogTask implements Runnable {
        String dataType;
        Object payload;

        @Override
        public void run() {
            String json = ScoreLogUtils.toJson2(dataType, payload);
            // Skips payloads that toJson2 does not recognize or could not serialize.
            if (!TextUtils.isEmpty(json)) {
                AppendFile.appendScoreLog(json);
            }
        }
    }

    /**
     * Logs any payload type, unlike ScoreLogTask, which only logs the types toJson2 recognizes.
     */
    static class TagLogTask implements Runnable {
        String tag;

        Object payload;
        @Override
        public void run() {
            String json = new Gson().toJson(payload);
            AppendFile.appendLog(tag + ":" + json);
        }
    }
}
