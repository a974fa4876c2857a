package com.fennovik.android1.baselib.data;

public class Gift {
    private boolean enableForward;
    private String senderName;
    private String anchorId;
    private boolean packageGIft;
    private boolean openBigMarquee;
    private boolean openBigLaunch;
    private String multiple;
    private String receiverName;
    private boolean openBigBanner;
    private boolean levelUpStatus;
    private String senderHeaderUrl;
    private boolean selectState;
    private String contentStr;
    private String id;
    private int currentCbCount;
    private String articleId;
    private String num;
    private String imgUrl;
    private String bigAnimationUrl;
    private String senderId;
    private int nobleLevel;
    private int luckyPkgStatus;
    private boolean luckyPkg;
    private int cbCount;
    private String wealthImgUrl;
    private String price;
    private String animationUrl;
    private boolean openNobleForMarquee;
    private int type;
    private String integral;
    private String name;
    private String giftMark;
    private boolean cbStatus;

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

    public String getBigAnimationUrl() {
        return bigAnimationUrl;
    }

    public int getCbCount() {
        return cbCount;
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

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public String getName() {
        return name;
    }

    public void setNobleLevel(int nobleLevel) {
        this.nobleLevel = nobleLevel;
    }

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

    public boolean isPackageGIft() {
        return packageGIft;
    }

    public String getPrice() {
        return price;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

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

    public void setWealthImgUrl(String wealthImgUrl) {
        this.wealthImgUrl = wealthImgUrl;
    }
}
