/*
 * Carries the content of one share (title, link, text, image URL and short URL) plus flags for
 * which extra actions a share dialog shows. Entry points and dialogs read and change the same
 * object. ShareSdkUtils writes the praise, collect and report flags before opening a dialog, and
 * MicroVideoShareDialog replaces shortUrl once a short link arrives. A bean reused for a second
 * share therefore keeps these changes.
 */
package com.fennovik.android1.common.sharesdk;

public class ShareSdkParamBean {

    private String title;
    private String link;
    private String content;
    private int shareType;
    private String imageUrl;
    /**
     * Set at construction or later through setShortUrl; MicroVideoShareDialog copies this value to
     * the clipboard.
     */
    private String shortUrl;
    /**
     * Together with videoUrl, must be non-empty for MicroVideoShareDialog to request a short link.
     * Both are passed along when a successful share is reported.
     */
    private String summary;
    private String videoUrl;
    private boolean showFavorite;
    /**
     * showTopicDetailShareWithFlags writes this together with showCollect and showReport; each is
     * read back through its is-getter.
     */
    private boolean showPraise;
    private boolean showCollect;
    private boolean showReport;
    private boolean showComment;
    private String miniProgramPath;
    private String miniProgramId;
    private boolean enableSystemShare;
    private boolean showPoster;
    private boolean showWechat;
    private boolean showMoments;
    private boolean showQQ;
    private String shareText;
    private String h5Url;

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMiniProgramPath() {
        return miniProgramPath;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isShowCollect() {
        return showCollect;
    }

    public boolean isShowReport() {
        return showReport;
    }

    public boolean isShowPraise() {
        return showPraise;
    }

    public void setShowCollect(boolean showCollect) {
        this.showCollect = showCollect;
    }

    public void setShowReport(boolean showReport) {
        this.showReport = showReport;
    }

    public void setShowComment(boolean showComment) {
        this.showComment = showComment;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setShowFavorite(boolean showFavorite) {
        this.showFavorite = showFavorite;
    }

    public void setShowPraise(boolean showPraise) {
        this.showPraise = showPraise;
    }

    public void setMiniProgramPath(String miniProgramPath) {
        this.miniProgramPath = miniProgramPath;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setEnableSystemShare(boolean enableSystemShare) {
        this.enableSystemShare = enableSystemShare;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * Leaves summary and videoUrl null, so a bean built this way never starts a short-link request
     * in MicroVideoShareDialog.
     */
    public ShareSdkParamBean(String title, String link, String content, String imageUrl, String shortUrl) {
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.shortUrl = shortUrl;
    }

    /**
     * Hands the first five fields to the shorter constructor, then adds summary and videoUrl, the
     * two fields the video share dialog reads.
     */
    public ShareSdkParamBean(String title, String link, String content, String imageUrl, String shortUrl, String summary, String videoUrl) {
        this(title, link, content, imageUrl, shortUrl);
        this.summary = summary;
        this.videoUrl = videoUrl;
    }

    /**
     * Leaves every string null and every flag false until setters run.
     */
    public ShareSdkParamBean() {
    }

    public void setShowPoster(boolean showPoster) {
        this.showPoster = showPoster;
    }

    public void setShowWechat(boolean showWechat) {
        this.showWechat = showWechat;
    }

    public void setShowMoments(boolean showMoments) {
        this.showMoments = showMoments;
    }

    public void setShowQQ(boolean showQQ) {
        this.showQQ = showQQ;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }
}
