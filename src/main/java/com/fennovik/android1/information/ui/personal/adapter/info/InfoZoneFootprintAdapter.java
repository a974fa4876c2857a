package com.fennovik.android1.information.ui.personal.adapter.info;

import android.content.Context;

import com.fennovik.android1.information.data.InfoNews;

import java.util.List;

/**
 * The news a user looked at, shown as the collected news are.
 */
public class InfoZoneFootprintAdapter extends InfoZoneCollectionAdapter {
    public InfoZoneFootprintAdapter(Context context, List<InfoNews> data, String currentUserId) {
        super(context, data, currentUserId);
    }
}
