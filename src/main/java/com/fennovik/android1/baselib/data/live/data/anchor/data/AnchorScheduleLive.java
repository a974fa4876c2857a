/*
 * Holds a scheduled live's title, anchor nickname, head image and screenshot URL, plus two count
 * strings, readable through getters only.
 */
package com.fennovik.android1.baselib.data.live.data.anchor.data;

/** A live of an anchor's schedule. */
public class AnchorScheduleLive {
    private String title;
    private String nickName;
    private String headImageUrl;
    private String screenShotUrl;
    /**
     * The browse and scan counts are separate fields, both kept as text and not parsed into
     * numbers here.
     */
    private String browseNum;
    private String scanCount;

    public String getTitle() {
        return title;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public String getScreenShotUrl() {
        return screenShotUrl;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public String getScanCount() {
        return scanCount;
    }
}
