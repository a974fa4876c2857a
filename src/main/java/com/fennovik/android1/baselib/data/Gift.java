package com.fennovik.android1.baselib.data;

public class Gift {
    private boolean openNobleForMarquee;
    private boolean enableForward;
    private String imgUrl;
    private int currentCbCount;
    private String name;
    private String giftMark;
    private boolean packageGIft;
    private boolean levelUpStatus;
    private String integral;
    private String senderId;
    private String bigAnimationUrl;
    private boolean openBigMarquee;
    private String articleId;
    private String multiple;
    private String senderName;
    private int nobleLevel;
    private boolean openBigBanner;
    private boolean luckyPkg;
    private String contentStr;
    private boolean openBigLaunch;
    private String anchorId;
    private String receiverName;
    private boolean cbStatus;
    private String animationUrl;
    private String price;
    private String id;
    private int luckyPkgStatus;
    private String wealthImgUrl;
    private String senderHeaderUrl;
    private int cbCount;
    private int type;
    private String num;
    private boolean selectState;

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
