/*
 * Adds the detail-page fields to MaterialData. Only like and follow have setters, so the page can
 * flip them locally; purchase state and wallet stay as loaded.
 */
package com.fennovik.android1.material.model.entity;

/**
 * A material with what its detail page shows, and the reader's follow, like and purchase state and wallet.
 */
public class MaterialDetail extends MaterialData {

    private String reason;
    private String likeCount;
    private boolean isLike;
    private boolean isAttention;
    private boolean isPurchase;
    private MaterialDetailWallet resultProphecyWalletVO;

    public String getReason() {
        return reason;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public boolean isLike() {
        return isLike;
    }

    public boolean isAttention() {
        return isAttention;
    }

    public boolean isPurchase() {
        return isPurchase;
    }

    public MaterialDetailWallet getResultProphecyWalletVO() {
        return resultProphecyWalletVO;
    }

    /**
     * Changes only this flag. likeCount is a separate string and is not adjusted here.
     */
    public void setLike(boolean like) {
        isLike = like;
    }

    public void setAttention(boolean attention) {
        isAttention = attention;
    }
}
