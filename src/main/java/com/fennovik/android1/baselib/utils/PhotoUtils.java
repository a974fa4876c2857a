package com.fennovik.android1.baselib.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Taking a photo, picking one from the gallery and cropping it (square, for avatars), by the
 * system's apps; the results come back to onActivityResult with the given request codes.
 */
public class PhotoUtils {

    public static final PhotoUtils INSTANCE = new PhotoUtils();

    public boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Where photos taken for the app are kept. */
    public String getPhotoDir() {
        File dir = AppUtils.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return (dir != null ? dir : new File(AppUtils.getContext().getFilesDir(), "pictures")).getAbsolutePath();
    }

    private Intent cameraIntent(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public void openCamera(Activity activity, Uri output, int requestCode) {
        activity.startActivityForResult(cameraIntent(output), requestCode);
    }

    public void openCameraFromFragment(Fragment fragment, Activity activity, Uri output, int requestCode) {
        fragment.startActivityForResult(cameraIntent(output), requestCode);
    }

    public void openGallery(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Asks the system to crop the picture at the path to a square; returns the path the result is
     * written to. Both pictures are handed over by FileProvider7 addresses, which the crop app is
     * allowed to read and write.
     */
    public String cropImage(Fragment fragment, Activity activity, String path, int requestCode) {
        File output = new File(getPhotoDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        Uri outputUri = FileProvider7.INSTANCE.getUriForFile(activity, output);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(FileProvider7.INSTANCE.getUriForFile(activity, new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outputUri));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        fragment.startActivityForResult(intent, requestCode);
        return output.getAbsolutePath();
    }

    /** The file path of a picture's address (a file or a media-store entry); null when unknown. */
    public String getRealPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getPathFromUri(Context context, Uri uri) {
        return getRealPathFromUri(context, uri);
    }
}
