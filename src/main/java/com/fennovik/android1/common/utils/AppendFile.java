/*
 * Appends lines of text to .txt files in a logs folder under the app's files folder, one file per
 * name. Each overload picks a file name and an optional [tag] prefix, and all of them end in
 * appendToFile. appendToFile writes nothing unless enabled is set.
 */
package com.fennovik.android1.common.utils;

import com.fennovik.android1.utils.AppGlobals;

import java.io.File;
import java.io.FileWriter;

/**
 * Debug log of pushes and score data, appended to text files in the app's "logs" folder while
 * enabled.
 */
public class AppendFile {

    /**
     * False until some caller sets it, so by default every append is dropped.
     */
    public static boolean enabled;

    public static void append(String text) {
        appendToFile("app", text);
    }

    public static void append(String tag, String text) {
        appendTaggedToFile("push", tag, text);
    }

    public static void append(String fileName, String tag, String text) {
        appendTaggedToFile(fileName.isEmpty() ? "push" : fileName, tag, text);
    }

    public static void appendLog(String text) {
        appendToFile("log", text);
    }

    public static void appendScoreLog(String text) {
        appendToFile("score", text);
    }

    public static void appendTaggedToFile(String fileName, String tag, String text) {
        // Tag "A" with text "x" gives "[A]x". A null or empty tag leaves the text bare.
        appendToFile(fileName, tag == null || tag.isEmpty() ? text : "[" + tag + "]" + text);
    }

    /**
     * Synchronized so that lines written from different threads do not interleave within a file.
     */
    public static synchronized void appendToFile(String fileName, String text) {
        if (!enabled) {
            return;
        }
        File dir = new File(AppGlobals.INSTANCE.getApplication().getFilesDir(), "logs");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The true flag opens the file in append mode. Write errors are printed and never reach
        // the caller.
        try (FileWriter writer = new FileWriter(new File(dir, fileName + ".txt"), true)) {
            writer.write(text);
            writer.write('\n');
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
