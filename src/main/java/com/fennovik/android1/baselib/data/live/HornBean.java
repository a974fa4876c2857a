package com.fennovik.android1.baselib.data.live;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

/**
 * Getters pass every field through DefaultV.orEmpty, while setters store values as given, null included.
 * count is a String and no number parsing happens here.
 */
public class HornBean {


    @SerializedName("articleId")

    private String articleId;

    @SerializedName("count")

    private String count;

    @SerializedName("hornType")

    private String hornType;

    @SerializedName("userId")

    private String userId;

    public String getArticleId() {
        return DefaultV.orEmpty(articleId);
    }

    public String getCount() {
        return DefaultV.orEmpty(count);
    }

    public String getHornType() {
        return DefaultV.orEmpty(hornType);
    }

    public String getUserId() {
        return DefaultV.orEmpty(userId);
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setHornType(String hornType) {
        this.hornType = hornType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
