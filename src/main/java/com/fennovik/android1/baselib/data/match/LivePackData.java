/*
 * Describes one pack item offered in a live room: the colour-barrage images (left, right, bottom,
 * logo) and bottom colour, an animation, its name, sort key, article id and type, a count, whether
 * it is selected and the user's status with it. Only articleType, count and userStatus have
 * setters, so these are the only fields callers can change after the object is filled.
 */
package com.fennovik.android1.baselib.data.match;

public class LivePackData {
    private String colorBarrageBotColor;
    private String animationUrl;
    private String colorBarrageRightUrl;
    private int userStatus;
    private String colorBarrageBottomUrl;
    private String colorBarrageLogoUrl;
    private String name;
    private boolean selected;
    private String sorted;
    private String colorBarrageLeftUrl;
    private String articleId;
    /**
     * count is kept as text, so a caller updating it through setCount must pass a string, not a
     * number.
     */
    private String count;
    private int articleType;

    public String getAnimationUrl() {
        return animationUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public String getColorBarrageBotColor() {
        return colorBarrageBotColor;
    }

    public String getColorBarrageBottomUrl() {
        return colorBarrageBottomUrl;
    }

    public String getColorBarrageLeftUrl() {
        return colorBarrageLeftUrl;
    }

    public String getColorBarrageLogoUrl() {
        return colorBarrageLogoUrl;
    }

    public String getColorBarrageRightUrl() {
        return colorBarrageRightUrl;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getSorted() {
        return sorted;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
}
