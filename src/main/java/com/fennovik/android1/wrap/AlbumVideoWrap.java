/*
 * Opens a multi-select gallery picker for images or videos and turns what the user picks into the
 * three parallel lists of AlbumVideoCall. Every public method goes through launchSelector, and the
 * calls differ only in the MIME filter. Results and cancellation reach the callback only when it
 * is not null.
 */
package com.fennovik.android1.wrap;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.fennovik.android1.baselib.utils.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class AlbumVideoWrap {
    /**
     * These codes select the filter in pickMedia and are compared by value; they are not the
     * picker library's MIME constants.
     */
    public static int imageType = 0;
    public static int videoType = 1;

    public static void pickImages(FragmentActivity context, int maxSelectableCount, AlbumVideoCall callback) {
        launchSelector(context, maxSelectableCount, SelectMimeType.ofImage(), callback);
    }

    public static void pickVideos(FragmentActivity context, int maxSelectableCount, AlbumVideoCall callback) {
        launchSelector(context, maxSelectableCount, SelectMimeType.ofVideo(), callback);
    }

    public static void pickMedia(FragmentActivity context, int maxSelectableCount, int mimeType, AlbumVideoCall callback) {
        // A mimeType other than 0 or 1 opens no picker and never calls the callback.
        if (mimeType == imageType) {
            launchSelector(context, maxSelectableCount, SelectMimeType.ofImage(), callback);
        } else if (mimeType == videoType) {
            launchSelector(context, maxSelectableCount, SelectMimeType.ofVideo(), callback);
        }
    }

    private static void launchSelector(FragmentActivity context, int maxSelectableCount, int mimeType, AlbumVideoCall callback) {
        // Images are capped at maxSelectableCount and videos at 9, each file at 524288000 bytes
        // (500 * 1024 * 1024), and a minimum of 0 lets the user confirm with nothing picked.
        PictureSelector.create(context).openGallery(mimeType).setImageEngine(GlideEngine.getInstance()).setMaxSelectNum(maxSelectableCount).setMinSelectNum(0).setImageSpanCount(3).setMaxVideoSelectNum(9).setMinVideoSelectNum(0).setSelectMaxFileSize(524288000L).isWithSelectVideoImage(true).setSelectionMode(SelectModeConfig.MULTIPLE).forResult(new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.cancel();
                }
            }

            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                List<Item> mSelected = new ArrayList<>();
                // Holds the real file paths, separate from the stored paths that are parsed into
                // URIs below.
                ArrayList<String> pathList = new ArrayList<>();
                ArrayList<Uri> imgList = new ArrayList<>();
                // The same index i is used for all three lists, so their entries line up.
                for (int i = 0; i < result.size(); i++) {
                    LocalMedia item = result.get(i);
                    pathList.add(item.getRealPath());
                    imgList.add(Uri.parse(item.getPath()));
                    mSelected.add(new Item(item.getId(), item.getMimeType(), Uri.parse(item.getPath()), item.getSize(), item.getDuration()));
                }
                if (callback != null) {
                    callback.onResult(pathList, imgList, mSelected);
                }
            }
        });
    }
}
