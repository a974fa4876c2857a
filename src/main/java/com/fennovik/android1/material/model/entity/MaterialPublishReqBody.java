/*
 * Holds a publish request in nested form. The author name, user id, analysis, level label, pay
 * type, price and title appear once, and the per-match data goes in a list of
 * MaterialPublishReqMatch. String getters pass their fields through DefaultV.ofString, while
 * getMatchList returns the list raw, which is null until set.
 */
package com.fennovik.android1.material.model.entity;

import com.fennovik.android1.baselib.utils.DefaultV;

import java.util.List;

/**
 * 发布跟单资料Body Model
 */

public class MaterialPublishReqBody {

    /**
     * setMatchList keeps the caller's list by reference, so changes made to that list afterwards
     * appear in this body; a null or empty list is stored as given.
     */
    private List<MaterialPublishReqMatch> matchList;
    private String authorName;
    private String userId;//游戏APP上的用户ID
    private String reason;//资料分析
    private String levelLabel;
    private String payType;//QZ 或 QP
    private String price;
    private String title;

    public String getAuthorName() {
        return DefaultV.ofString(authorName);
    }

    public String getLevelLabel() {
        return DefaultV.ofString(levelLabel);
    }

    public List<MaterialPublishReqMatch> getMatchList() {
        return matchList;
    }

    public String getPayType() {
        return DefaultV.ofString(payType);
    }

    public String getPrice() {
        return DefaultV.ofString(price);
    }

    public String getReason() {
        return DefaultV.ofString(reason);
    }

    public String getTitle() {
        return DefaultV.ofString(title);
    }

    public String getUserId() {
        return DefaultV.ofString(userId);
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setMatchList(List<MaterialPublishReqMatch> matchList) {
        this.matchList = matchList;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
