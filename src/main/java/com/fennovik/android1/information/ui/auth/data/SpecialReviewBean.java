package com.fennovik.android1.information.ui.auth.data;

/**
 * An author application: the uploaded pictures and whether it is saved or submitted.
 */
public class SpecialReviewBean {
    private String imgUrl;
    private String idUrl;
    private String submitType;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIdUrl() {
        return idUrl;
    }

    public void setIdUrl(String idUrl) {
        this.idUrl = idUrl;
    }

    public String getSubmitType() {
        return submitType;
    }
}
