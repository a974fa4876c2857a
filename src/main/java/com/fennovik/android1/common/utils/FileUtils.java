package com.fennovik.android1.common.utils;

import com.fennovik.android1.common.baseapp.AppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

/**
 * Files of the app: its folder, a path's file name, and the parts a file is cut into for upload.
 */
public class FileUtils {

    /** The app's own files folder. */
    public static File getAppDir() {
        return AppContext.getContext().getFilesDir();
    }

    /** The last segment of path. */
    public static String getFileName(String path) {
        return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Copies length bytes of source from offset (read through file) into the part file name in the
     * cache folder, and answers that part; a failed copy throws UncheckedIOException.
     */
    public static File createPartFile(long offset, File source, long length, String name, RandomAccessFile file) {
        File part = new File(AppContext.getContext().getCacheDir(), name);
        byte[] buffer = new byte[8192];
        long left = length;
        try (FileOutputStream out = new FileOutputStream(part)) {
            file.seek(offset);
            while (left > 0) {
                int n = file.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                left -= n;
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return part;
    }
}
