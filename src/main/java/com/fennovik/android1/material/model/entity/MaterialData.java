/*
 * One material row shared by the lists and by MaterialDetail, which extends it. Every value except
 * the author and the matches is a string. Callers read the list of matches without a null check,
 * and MaterialAdapter shows only its first entry.
 */
package com.fennovik.android1.material.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One material (tip) in the lists: its author, matches, price and result.
 */
public class MaterialData implements Serializable {

    private String id;
    private String userId;
    private MaterialDetailAuthor authorVo;
    private String title;
    private String playType;
    private String payType;
    /**
     * MaterialAdapter treats null, empty or "0" as free and otherwise appends 球票 when payType is
     * "1", or 球钻 otherwise.
     */
    private String price;
    private String soldCount;
    private String views;
    /**
     * MaterialConfigUtil.getProphecyResultIcon maps this value: "1" or "2" gives one icon, "3",
     * "4" or "7" another, "5" a third, and any other value gives 0 (no icon).
     */
    private String prophecyResult;
    private String createdDate;
    private List<MaterialDetailMatch> matchList;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public MaterialDetailAuthor getAuthorVo() {
        return authorVo;
    }

    public String getTitle() {
        return title;
    }

    public String getPlayType() {
        return playType;
    }

    public String getPayType() {
        return payType;
    }

    public String getPrice() {
        return price;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public String getViews() {
        return views;
    }

    public String getProphecyResult() {
        return prophecyResult;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public List<MaterialDetailMatch> getMatchList() {
        // Same null guard as MatchItemWholeBean.getAuthors: a fresh empty list that is not kept,
        // so isEmpty() and get(0) behind a size check are safe to call.
        return matchList == null ? new ArrayList<>() : matchList;
    }
}
