/*
 * Singleton SharedPUtil whose storage is an MMKV file chosen by name. Until switchFile gets a
 * non-empty name, prefs stays null and the inherited reads and writes do nothing. Repeating the
 * current name keeps the open instance.
 */
package com.fennovik.android1.config.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.scorenet.sncomponent.loglib.Logan;
import com.tencent.mmkv.MMKV;

public class NewConfigFile extends SharedPUtil {

    private NewConfigFile() {
    }

    @NonNull
    public static NewConfigFile getInstance() {
        return NewConfigFile.InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final NewConfigFile INSTANCE = new NewConfigFile();
    }

    public void switchFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) return;
        if (!fileName.equals(currentFileId)) {
            prefs = MMKV.mmkvWithID(fileName, Context.MODE_PRIVATE);
            currentFileId = fileName;
            Logan.f("menuConfig", "NewConfigFile=" + fileName);
        }
    }
}
