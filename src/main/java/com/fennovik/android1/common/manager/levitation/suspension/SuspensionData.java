/*
 * Describes one floating-window entry and derives its display status from two codes. The
 * constructor sets the identity fields: key, content, tag, type and creation time. Setters fill
 * the rest later. The status code and category drive the derived checks: a status label, whether
 * the entry may be dismissed, and whether it is hidden, paused or active. SuspensionManager keys
 * entries by key, and SuspensionWindow may overwrite content for type-4 entries.
 */
package com.fennovik.android1.common.manager.levitation.suspension;

import android.text.TextUtils;

public class SuspensionData {
  /**
   * Package-private so SuspensionManager can read it directly as its map key.
   */
  String key;
    String content;
    String tag;
    int type;
    long createTime;

    private String summary;
    private String subtitle;
    private String title;
    private String imageUrl;
    private String category;
    private String statusCode;
    private long timestamp;

    /**
     * Only key, content, tag, type and createTime are set here; statusCode and category stay null
     * until their setters run.
     */
    public SuspensionData(String key, String content, String tag, int type, long createTime) {
        this.key = key;
        this.content = content;
        this.tag = tag;
        this.type = type;
        this.createTime = createTime;
    }

    public String getSummary() {
        return summary;
    }

    public String getStatusText() {
        String s;
        // A null statusCode makes this string switch throw NullPointerException, unlike the
        // TextUtils.equals checks below, which just treat null as no match. Codes from both ranges
        // share labels, e.g. "40" and "12" give the same text; any unlisted code gets the default
        // label.
        switch (statusCode) {
            case "40":
            case "12":
                s = "取消";
                break;
            case "41":
            case "13":
                s = "延期";
                break;
            case "42":
                s = "推迟";
                break;
            case "43":
            case "11":
                s = "中断";
                break;
            case "44":
                s = "弃赛";
                break;
            case "45":
            case "15":
                s = "待定";
                break;
            case "14":
                s = "腰斩";
                break;
            default:
                s = "已取消";
                break;
        }
        return s;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }

    public boolean isDismissable() {
        // The code range that counts depends on type. Types up to 3 accept "40" to "45", and types
        // above 5 accept "11" to "15"; types 4 and 5 match neither and rely only on category "4".
        // Example: type 2 with "43" returns true, while type 6 with "43" falls through to the
        // category check.
        if (type <= 3 && (TextUtils.equals(statusCode, "40") || TextUtils.equals(statusCode, "41") ||
                TextUtils.equals(statusCode, "42") || TextUtils.equals(statusCode, "43") || TextUtils.equals(statusCode, "44") || TextUtils.equals(statusCode, "45"))) {
            return true;
        }

        if (type > 5 && (TextUtils.equals(statusCode, "11") || TextUtils.equals(statusCode, "12") || TextUtils.equals(statusCode, "13") || TextUtils.equals(statusCode, "14") || TextUtils.equals(statusCode, "15"))) {
            return true;
        }

        return TextUtils.equals(category, "4");
    }

    public boolean isHidden(){
        // Status code "100" hides the entry whatever its category.
        return TextUtils.equals(category, "3")||TextUtils.equals(statusCode,"100");
    }

    public boolean isPaused() {
        return TextUtils.equals(category, "2");
    }

    public boolean isActive() {
        return TextUtils.equals(category, "1");
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
