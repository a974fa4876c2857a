/*
 * Wraps the system ClipboardManager to clear, set and read plain text. Each method returns quietly
 * on a null context and prints any exception instead of rethrowing it.
 */
package com.fennovik.android1.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;

public class ClipboardUtil {

    /**
     * 清空剪切板
     */
    public static void clearClipboard(Context context) {
        if (context == null) {
            return;
        }
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Nothing happens when the clipboard holds no primary clip. Otherwise the current clip
            // is set again before the empty plain-text clip replaces it.
            if (clipboardManager != null && clipboardManager.getPrimaryClip() != null) {
                // 获取当前剪切板的内容
                ClipData currentClip = clipboardManager.getPrimaryClip();
                // 将当前内容设置到剪切板
                clipboardManager.setPrimaryClip(currentClip);
                // 清空剪贴板内容
                ClipData emptyClip = ClipData.newPlainText("", "");
                clipboardManager.setPrimaryClip(emptyClip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void copyToClipboard(Context context, String text) {
        // Null or empty text is ignored, so this method cannot be used to clear the clipboard.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboardManager.setPrimaryClip(clip);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NotNull
    public static String getClipboardText(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the first item is read. An item with no text, an empty text or any failure
            // yields "", so the result is never null.
            if (clipboardManager != null
                    && clipboardManager.getPrimaryClip() != null
                    && clipboardManager.hasPrimaryClip()
                    && clipboardManager.getPrimaryClip().getItemCount() > 0) {
                // getText is null for items that carry no text, such as a bare URI or intent.
                CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
                String clipboardText = text == null ? "" : text.toString();
                if (!TextUtils.isEmpty(clipboardText)) {
                    return clipboardText;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
