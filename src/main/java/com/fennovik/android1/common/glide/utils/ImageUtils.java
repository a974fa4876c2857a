/*
 * Static helpers for the image loader: copying files, choosing storage and disk-cache folders,
 * logging behind a switch, and running jobs on a background thread or the main thread.
 * getImagesDirPath builds on getStorageDir, which creates folders through ensureDir.
 * getImageDiskCacheDir goes through getDiskCacheFile and getCacheFile. The toast helper is reached
 * only through runOnMainThread.
 */
package com.fennovik.android1.common.glide.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fennovik.android1.common.glide.BFImage;
import com.player.util.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ImageUtils {

    public static boolean hasPermission(@Nullable Context context, @NotNull String permission) {

        // A null context gives false instead of throwing.
        return context != null
                &&
                context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * @param sourceFile 源文件
     * @param targetFile 目标文件
     * @return boolean
     * @description 拷贝文件
     */
    public static boolean copyFile(@Nullable File sourceFile, @Nullable File targetFile) {
        // Rejects null arguments, copying a file onto itself, and sources that are missing or are
        // directories, so the copy below sees only an existing regular file.
        if (sourceFile == null ||
                targetFile == null ||
                sourceFile.equals(targetFile) ||
                !sourceFile.exists() ||
                !sourceFile.isFile()) {
            return false;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // Both branches open the same kind of streams: the target is created or overwritten,
            // with buffering over the raw output stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                inputStream = Files.newInputStream(sourceFile.toPath());
                outputStream = new BufferedOutputStream(Files.newOutputStream(targetFile.toPath()));

            } else {

                inputStream = new FileInputStream(sourceFile);
                outputStream = new BufferedOutputStream(new FileOutputStream(targetFile));

            }

            // Copies in 8 KB chunks. read gives -1 at end of file, and only the bytes actually
            // read are written.
            byte[] buffer = new byte[8 * 1024];
            int length;
            while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            // True is returned only after every chunk is written and flushed. The finally block
            // still closes both streams first.
            return true;
        } catch (Exception e) {
            // Any failure while opening, reading or writing ends in false, and bytes already
            // written stay in the target.
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    private static void ensureDir(final String dirPath) {
        final File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    private static final String getStorageDir(Context context) {
        String result;
        // Uses internal files dir plus package name only when external storage is unmounted and a
        // context exists. Otherwise it uses the external root, adding the package name only for a
        // non-null context.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context != null) {
            result = context.getFilesDir().getAbsolutePath() + File.separator + context.getPackageName();
        } else {
            result = Environment.getExternalStorageDirectory().getAbsolutePath() + (context != null ? File.separator + context.getPackageName() : "");
        }
        // The mkdirs result is not checked, so the path is returned either way.
        ensureDir(result);
        return result;
    }

    /**
     * Prefers the internal cache subfolder if it already exists, then the external one if that
     * cache root is writable. Otherwise it returns the internal path anyway, or null if
     * getCacheDir gave null. The context must be non-null.
     */
    public static File getDiskCacheFile(Context context, String subDir) {
        File file = getCacheFile(context, subDir);

        File targetFile;
        if (file != null && file.exists()) {
            targetFile = file;
        } else {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null && externalCacheDir.canWrite()) {
                targetFile = subDir != null ? new File(externalCacheDir, subDir) : externalCacheDir;
            } else {
                targetFile = file;
            }
        }
        return targetFile;
    }

    /**
     * Get disk cache directory
     */
    @NotNull
    public static File getImageDiskCacheDir(@Nullable Context context) {
        return context != null ? getDiskCacheFile(context, "image_manager_disk_cache") : null;
    }

    /**
     * 获取图片目录地址
     */
    @NotNull
    public static final String getImagesDirPath(@Nullable Context context) {
        // Example: with storage mounted and package p, this gives the external root plus
        // /p/Images/, with a trailing separator.
        String target = getStorageDir(context);
        StringBuilder builder = new StringBuilder(target);
        builder.append(File.separator);
        builder.append("Images");
        builder.append(File.separator);
        target = builder.toString();
        ensureDir(target);
        return target;
    }


    private static File getCacheFile(Context context, String subDir) {
        File cacheDir = context.getCacheDir();
        // A null subDir returns the cache root itself.
        return cacheDir == null ? null : subDir != null ? new File(cacheDir, subDir) : cacheDir;
    }


    /**
     * 创建用于后台执行任务的单线程线程池
     */
    private static ExecutorService createExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    /**
     * 判断依据路径的后缀判断是否是gif动图
     */
    public static boolean isGif(@Nullable Object url) {
        // Only a String ending exactly in lowercase .gif counts. ".GIF", a trailing query string
        // or a non-String gives false.
        return url instanceof String && ((String) url).endsWith(".gif");
    }

    /**
     * 打印 toast 消息
     *
     * @param context  上下文
     * @param message  消息内容
     * @param duration Toast显示的时长
     */
    private static void showToast(Context context, String message, int duration) {
        ToastUtils.show(context, message, duration);
    }

    /**
     * 打印普通 log
     */
    public static void logDebug(@NotNull String message) {
        if (BFImage.INSTANCE.isEnabled()) {
            Log.d("BFImage", "-----> " + message);
        }
    }

    /**
     * 打印error  log
     */
    public static void logError(@NotNull String message) {
        if (BFImage.INSTANCE.isEnabled()) {
            Log.e("BFImage", "-----> " + message);
        }
    }

    /**
     * 在子线程中运行该job
     */
    public static void runInBackground(@NotNull Runnable job) {
        // Each call makes its own single-thread executor, so jobs from separate calls can run at
        // once. shutdown lets the submitted job finish, then ends the thread.
        ExecutorService executor = ImageUtils.createExecutor();
        executor.execute(job);
        // 任务执行完毕后释放线程
        executor.shutdown();
    }

    /**
     * 在主线程中运行该job
     */
    public static void runOnMainThread(@NotNull Runnable job) {
        // mainHandler is bound to the main looper, so the job runs later on the UI thread even
        // when called from it.
        mainHandler.post(job);
    }

    /**
     * 显示Toast信息
     */
    public static void showToastOnMainThread(@Nullable Context mContext, @NotNull String message
            , int duration) {
        // A null context silently drops the toast.
        if (mContext != null) {
            runOnMainThread(() -> showToast(mContext, message, duration));
        }
    }

    private ImageUtils() {
    }

    /**
     * 运行在主线程的Handler
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
