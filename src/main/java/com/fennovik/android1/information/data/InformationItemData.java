package com.fennovik.android1.information.data;

import com.fennovik.android1.common.widget.multiview.ImageInfo;

import java.util.List;

/**
 * What a news row shows: title, images, top mark, grey (read) state, author and counts.
 */
public class InformationItemData {
    public String title;
    public String imgUrl;
    public List<ImageInfo> newsImgs;
    public boolean isTop;
    public boolean gray;
    public boolean showUser;
    public UserInfoData userInfoData;
    public int commentCount;
    public int likeCount;
    public boolean isLike;

    public InfoFunctionItemData toInfoFunctionItemData() {
        return new InfoFunctionItemData(commentCount, likeCount, 0, isLike);
    }
}
