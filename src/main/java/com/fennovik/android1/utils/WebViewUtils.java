package com.fennovik.android1.utils;

import android.text.TextUtils;

/**
 * HTML pages for the web views that show articles and messages.
 */
public class WebViewUtils {

    /** A page with the author, date and title over the body (the body is HTML already). */
    public static String buildArticleHtml(String author, String date, String title, String body) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            sb.append("<h2>").append(escape(title)).append("</h2>");
        }
        if (!TextUtils.isEmpty(author) || !TextUtils.isEmpty(date)) {
            sb.append("<p style=\"color:#999999;font-size:12px\">").append(escape(author == null ? "" : author))
                    .append("&nbsp;&nbsp;").append(escape(date == null ? "" : date)).append("</p>");
        }
        sb.append(body == null ? "" : body);
        return buildHtmlDocument(sb.toString());
    }

    /** A page of the head parts (style, script, meta) and the body. */
    public static String buildHtmlDocument(String style, String script, String meta, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
                + (meta == null ? "" : meta)
                + "<style>img{max-width:100%;height:auto}" + (style == null ? "" : style) + "</style>"
                + (script == null ? "" : script)
                + "</head><body>" + (body == null ? "" : body) + "</body></html>";
    }

    private static String buildHtmlDocument(String body) {
        return buildHtmlDocument("", "", "", body);
    }

    private static String escape(String text) {
        return TextUtils.htmlEncode(text);
    }
}
