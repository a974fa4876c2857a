/*
 * Describes a main tab by its normal and selected image resources, a GIF resource and a display
 * name. Five shared presets are built as static constants when the class is first loaded.
 */
package com.fennovik.android.xmsport.entity;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android.R;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;

public class MainTab {

    @SerializedName(value = "normalImageRes")
    private int normalImageRes;
    @SerializedName(value = "selectImageRes")
    private int selectImageRes;
    @SerializedName(value = "selectGifRes")
    private int selectGifRes;
    @SerializedName(value = "name")
    private String name;

    public MainTab(int normalImageRes, int selectImageRes, int selectGifRes, String name) {
        this.normalImageRes = normalImageRes;
        this.selectImageRes = selectImageRes;
        this.selectGifRes = selectGifRes;
        this.name = name;
    }

    /**
     * AppUtils.getString runs during class initialization, so the names are resolved once, the
     * first time MainTab is touched. Every preset passes -1 as selectGifRes.
     */
    public static final MainTab match    = new MainTab(R.drawable.a, R.drawable.b, -1, AppUtils.getString(R.string
            .l));
    public static final MainTab news     = new MainTab(R.drawable.t, R.drawable.d, -1, AppUtils.getString(R.string
            .n));
    public static final MainTab anchor   = new MainTab(R.drawable.p, R.drawable.q, -1, AppUtils.getString(R.string
            .f));
    public static final MainTab material = new MainTab(R.drawable.v, R.drawable.k, -1, AppUtils.getString(R.string
            .r));
    public static final MainTab user     = new MainTab(R.drawable.u, R.drawable.m, -1, AppUtils.getString(R.string
            .g));
    /**
     * Returns name passed through DefaultV.orDefault instead of the raw field.
     */
    public String getName() {
        return DefaultV.orDefault(name);
    }

    public int getNormalImageRes() {
        return normalImageRes;
    }

    public int getSelectGifRes() {
        return selectGifRes;
    }

    public int getSelectImageRes() {
        return selectImageRes;
    }

    /**
     * The setters change the shared preset objects themselves, so a change made to match or user
     * is seen by every caller holding that constant.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setNormalImageRes(int normalImageRes) {
        this.normalImageRes = normalImageRes;
    }

    public void setSelectGifRes(int selectGifRes) {
        this.selectGifRes = selectGifRes;
    }

    public void setSelectImageRes(int selectImageRes) {
        this.selectImageRes = selectImageRes;
    }
}
