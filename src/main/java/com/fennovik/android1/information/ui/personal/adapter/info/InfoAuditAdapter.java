package com.fennovik.android1.information.ui.personal.adapter.info;

import android.content.Context;

import com.fennovik.android1.information.data.InfoNews;

import java.util.List;

/**
 * A user's news waiting for review, shown as the collected news are.
 */
public class InfoAuditAdapter extends InfoZoneCollectionAdapter {
    public InfoAuditAdapter(Context context, List<InfoNews> data, String currentUserId) {
        super(context, data, currentUserId);
    }
}
