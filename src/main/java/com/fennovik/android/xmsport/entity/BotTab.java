/*
 * Holds one bottom tab's title string resource, icon drawable resource, its views, the Fragment it
 * shows, its index and its selection state. Only titleId and drawableId carry @SerializedName. The
 * other fields are view and Fragment references set through the full constructor or the setters.
 */
package com.fennovik.android.xmsport.entity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.google.gson.annotations.SerializedName;

public class BotTab {

    @SerializedName(value = "titleId")
    private int      titleId;      // 标题名称
    @SerializedName(value = "drawableId")
    private int      drawableId;
    /**
     * The tab's item view; the full constructor fills it from its itemView argument, as the last
     * assignment.
     */
    private View view;
    private LinearLayout botLl;
    private ImageView iconIv;  // tab栏图标
    private TextView titleTv;  // tab栏名称
    private Fragment fragment; // tab栏对应的fragment
    private int      position; // 位置
    private boolean  checked;  // 是否选中

    /**
     * Leaves every field at its default (0, null, false), so the ids and views must be set through
     * setters before use.
     */
    public BotTab() {
    }

    public LinearLayout getBotLl() {
        return botLl;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public ImageView getIconIv() {
        return iconIv;
    }

    public int getPosition() {
        return position;
    }

    public int getTitleId() {
        return titleId;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    public View getView() {
        return view;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setBotLl(LinearLayout botLl) {
        this.botLl = botLl;
    }

    /**
     * Only stores the flag; it does not touch iconIv or titleTv, so the views keep their current
     * look until other code changes them.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setIconIv(ImageView iconIv) {
        this.iconIv = iconIv;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public void setTitleTv(TextView titleTv) {
        this.titleTv = titleTv;
    }

    public void setView(View view) {
        this.view = view;
    }

    public BotTab(@StringRes int titleId,
                  @DrawableRes int drawableId,
                  View itemView,
                  LinearLayout botLl,
                  ImageView iconIv,
                  TextView titleTv,
                  Fragment fragment, int position, boolean checked) {
        this.titleId = titleId;
        this.drawableId = drawableId;
        this.botLl = botLl;
        this.iconIv = iconIv;
        this.titleTv = titleTv;
        this.fragment = fragment;
        this.position = position;
        this.checked = checked;
        this.view = itemView;
    }
}
