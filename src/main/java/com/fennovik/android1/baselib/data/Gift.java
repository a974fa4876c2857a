/*
 * Holds one gift and how it is shown: identity, images and animation links, sender and receiver,
 * count and price, and display switches for banners, marquees and launch effects. Every field is
 * private and reached through accessors that only read or assign, with no checks. Some fields have
 * only a setter and some only a getter. Shown figures such as num, price and integral are kept as
 * strings, and num can also be set from an int, which is turned into its decimal text.
 */
package com.fennovik.android1.baselib.data;

public class Gift {
    /**
     * The open* switches default to false and have only setters here, so nothing in this class
     * reads them back.
     */
    private boolean openBigBanner;
    private String mountUrl;
    private String contentStr;
    /**
     * cbCount and currentCbCount are independent: setCbCount changes only cbCount, and
     * currentCbCount has a getter but no setter in this class.
     */
    private int cbCount;
    private boolean openBigMarquee;
    private String name;
    private String senderName;
    /**
     * luckyPkgStatus and luckyPkg are separate fields; setting one leaves the other as it was.
     */
    private int luckyPkgStatus;
    private String articleId;
    private boolean luckyPkg;
    private String wealthImgUrl;
    /**
     * Kept as text; either setNum overload writes it.
     */
    private String num;
    private String senderHeaderUrl;
    private String id;
    private boolean openBigLaunch;
    private int nobleLevel;
    private String mountName;
    private boolean openNobleForMarquee;
    private String bigAnimationUrl;
    /**
     * Defaults to 0 until setType is called.
     */
    private int type;
    private int currentCbCount;
    private String anchorId;
    private boolean levelUpStatus;
    private boolean selectState;
    private String multiple;
    private String integral;
    private String receiverName;
    private String price;
    private boolean packageGIft;
    private boolean enableForward;
    private String senderId;
    private String giftMark;
    private boolean cbStatus;
    private String animationUrl;
    private String imgUrl;
    private String anchorLevelUrl;
    private int envelopeType;
    private boolean anchor;
    private String anchorName;

    public void setAnchorLevelUrl(String anchorLevelUrl) {
        this.anchorLevelUrl = anchorLevelUrl;
    }

    public void setEnvelopeType(int envelopeType) {
        this.envelopeType = envelopeType;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getNum() {
        return num;
    }

    public String getContentStr() {
        return contentStr;
    }

    public String getMountName() {
        return mountName;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getBigAnimationUrl() {
        return bigAnimationUrl;
    }

    public void setBigAnimationUrl(String bigAnimationUrl) {
        this.bigAnimationUrl = bigAnimationUrl;
    }

    public int getCbCount() {
        return cbCount;
    }

    public void setCbCount(int cbCount) {
        this.cbCount = cbCount;
    }

    public boolean isCbStatus() {
        return cbStatus;
    }

    public void setContentStr(String contentStr) {
        this.contentStr = contentStr;
    }

    public int getCurrentCbCount() {
        return currentCbCount;
    }

    public void setEnableForward(boolean enableForward) {
        this.enableForward = enableForward;
    }

    public String getGiftMark() {
        return giftMark;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntegral() {
        return integral;
    }

    public void setLevelUpStatus(boolean levelUpStatus) {
        this.levelUpStatus = levelUpStatus;
    }

    public void setLuckyPkg(boolean luckyPkg) {
        this.luckyPkg = luckyPkg;
    }

    public void setLuckyPkgStatus(int luckyPkgStatus) {
        this.luckyPkgStatus = luckyPkgStatus;
    }

    public void setMountName(String mountName) {
        this.mountName = mountName;
    }

    public void setMountUrl(String mountUrl) {
        this.mountUrl = mountUrl;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

    /**
     * Turns the count into its decimal text, e.g. 12 becomes "12" and -3 becomes "-3", with no
     * padding or grouping.
     */
    public void setNum(int num) {
        this.num = String.valueOf(num);
    }

    /**
     * Stores the text as given, null included, with no check that it is numeric.
     */
    public void setNum(String num) {
        this.num = num;
    }

    public void setOpenBigBanner(boolean openBigBanner) {
        this.openBigBanner = openBigBanner;
    }

    public void setOpenBigLaunch(boolean openBigLaunch) {
        this.openBigLaunch = openBigLaunch;
    }

    public void setOpenBigMarquee(boolean openBigMarquee) {
        this.openBigMarquee = openBigMarquee;
    }

    public void setOpenNobleForMarquee(boolean openNobleForMarquee) {
        this.openNobleForMarquee = openNobleForMarquee;
    }

    /**
     * packageGIft and selectState are the only booleans here with both a getter and a setter; the
     * other flags are either write-only or, like cbStatus, read-only.
     */
    public boolean isPackageGIft() {
        return packageGIft;
    }

    public void setPackageGIft(boolean packageGIft) {
        this.packageGIft = packageGIft;
    }

    public String getPrice() {
        return price;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    /**
     * Selection state is held on the gift object itself, so every holder of the same instance sees
     * a change made through setSelectState.
     */
    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }

    public void setSenderHeaderUrl(String senderHeaderUrl) {
        this.senderHeaderUrl = senderHeaderUrl;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }
}
