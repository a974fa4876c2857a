package com.fennovik.android1.score.log;

import com.google.gson.Gson;
import com.fennovik.android1.common.utils.AppendFile;

class ScoreLogUtils$4 implements Runnable {
    String tag;

    Object payload;
    @Override
    public void run() {
        String json = new Gson().toJson(payload);
        // Any object is accepted; for example tag "odd" gives a line "odd:{...}".
        AppendFile.appendLog(tag + ":" + json);
    }
}
