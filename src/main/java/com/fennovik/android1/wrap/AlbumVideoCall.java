/*
 * Callback for the media picker, which receives the selected items as path strings, URIs and Item
 * records in the same order, or a cancel notice.
 */
package com.fennovik.android1.wrap;

import android.net.Uri;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public interface AlbumVideoCall {
    void onResult(ArrayList<String> result, ArrayList<Uri> fromFile, List<Item> result1);

    void cancel();
}
