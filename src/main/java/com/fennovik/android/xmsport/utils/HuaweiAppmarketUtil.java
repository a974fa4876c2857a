/*
 * Fetches a tracking identifier for a package from a content provider at a fixed URI. The first
 * row of the query must exist and have at least five columns. Several columns are logged, but only
 * the track-id column is returned, and the cursor is closed in a finally block.
 */
package com.fennovik.android.xmsport.utils;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class HuaweiAppmarketUtil {
    private static final String TAG = "HuaweiAppmarketUtil";

    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/5";

    /**
     * Zero-based column positions in the provider's row. INDEX_TRACKID (4) is the largest, so the
     * width check below compares against it.
     */
    private static final int INDEX_ENTER_AG_TIME = 1;

    private static final int INDEX_INSTALLED_FINISH_TIME = 2;
    private static final int INDEX_START_DOWNLOAD_TIME = 3;
    private static final int INDEX_TRACKID = 4;


    public static String getTrackId(String packageName, Application context) {
        Log.i(TAG, "getTrackId");
        Uri uri = Uri.parse(PROVIDER_URI);
        ContentResolver contentResolver = context.getContentResolver();
        // Passed as selectionArgs, not as a projection; the projection argument is null, so all
        // columns come back.
        String[] projections = {packageName};
        Cursor cursor = null;
        String trackId = null;
        try {
            cursor = contentResolver.query(uri, null, null, projections, null);
            if (cursor != null) {
                cursor.moveToFirst();
                Log.i(TAG, "packageName=" + packageName);
                // For example, a 4-column cursor fails getColumnCount() > 4 and logs instead of
                // reading. The count check also keeps reads off a cursor where moveToFirst found
                // no row.
                if (cursor.getCount() > 0 && cursor.getColumnCount() > INDEX_TRACKID) {
                    Log.i(TAG, "enter appgallery time=" + cursor.getString(INDEX_ENTER_AG_TIME));
                    Log.i(TAG, "installed time=" + cursor.getString(INDEX_INSTALLED_FINISH_TIME));
                    Log.i(TAG, "donwload time=" + cursor.getString(INDEX_START_DOWNLOAD_TIME));
                    Log.i(TAG, "track id=" + cursor.getString(INDEX_TRACKID));
                    trackId = cursor.getString(INDEX_TRACKID);
                } else {
                    Log.e(TAG, "appgallery not support");
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null when query returns null, or the cursor is empty or too narrow; otherwise the value
        // of column 4, which may itself be null.
        return trackId;
    }
}
