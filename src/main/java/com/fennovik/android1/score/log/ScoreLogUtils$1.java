package com.fennovik.android1.score.log;

import android.text.TextUtils;

import com.fennovik.android1.common.utils.AppendFile;

class ScoreLogUtils$1 implements Runnable {
    String dataType;
    Object payload;

    @Override
    public void run() {
        String json = ScoreLogUtils.toJson2(dataType, payload);
        // An empty result means an unsupported type or a failed serialization, so nothing is
        // written.
        if (!TextUtils.isEmpty(json)) {
            AppendFile.appendScoreLog(json);
        }
    }
}
