/*
 * Keeps every binding rule of the collected-news adapter and swaps only the layout used for each
 * item type to the "_new" files. Those layouts must hold the view ids the inherited binders look
 * up.
 */
package com.fennovik.android1.information.ui.personal.adapter.info;

import android.content.Context;

import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.InfoNews;

import java.util.List;

/**
 * 个人中心收藏信息列表适配器
 */

public class InfoZoneCollectionAdapterNew extends InfoZoneCollectionAdapter  {


    /**
     * 构造器
     *
     * @param data
     */
    public InfoZoneCollectionAdapterNew(Context context, List<InfoNews> data, String currentUserId) {
        super(context,data,currentUserId);
        // Runs after the parent constructor has registered its layouts; registering a type again
        // replaces its layout, so types 0 to 6 all use "_new" files.
        addItemType(0,  R.layout.item_info_zone_collection_date_new);
        addItemType(1, R.layout.item_info_zone_collection_image_new);
        addItemType(2,  R.layout.item_info_zone_collection_multi_new);
        addItemType(3, R.layout.item_info_zone_collection_multi_new);
        addItemType(4, R.layout.item_info_zone_collection_multi_new);
        addItemType(6 , R.layout.item_info_zone_collection_video_new);
        addItemType(5 , R.layout.item_info_zone_collection_video_new);
    }


}
