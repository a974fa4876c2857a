/*
 * Loads, displays and saves images with Glide according to an ImageOptions object. displayImage
 * picks a GIF or bitmap request, attaches the caller's OnImageListener in buildGifRequest or
 * buildBitmapRequest, then layers caching, priority, placeholders, signature, size and
 * transformations from buildRequestOptions on top before loading into an ImageView. saveImage
 * checks storage permission and hands a SaveImageTask to a background thread. That task fetches
 * the file through downloadFile, copies it, and posts SaveResultTask or SaveErrorTask back to the
 * main thread. Those two tasks read the listener and context held by the SaveImageTask they are
 * given.
 */
package com.fennovik.android1.common.glide.strategy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.fennovik.android1.common.glide.progress.OnImageListener;
import com.fennovik.android1.common.glide.progress.OnImageSaveListener;
import com.fennovik.android1.common.glide.transformation.BlurTransformation;
import com.fennovik.android1.common.glide.transformation.CircleTransformation;
import com.fennovik.android1.common.glide.transformation.RoundedCornersTransformation;
import com.fennovik.android1.common.glide.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Has no fields, so one instance can serve every request; each call builds its own Glide request
 * from the options passed in.
 */
public final class GlideImageStrategy implements ImageStrategy {
    /**
     * Returns a new builder on each call, preset with a flat light-grey placeholder drawable,
     * automatic disk caching, normal priority, cross-fade and GIF playback; callers can change any
     * of these before build().
     */
    @Override
    @NotNull
    public ImageOptions.Builder defaultOptionsBuilder() {
        return (new ImageOptions.Builder()).placeholderDrawable(new ColorDrawable(Color.parseColor("#F2F2F2")))
                .diskCache(ImageOptions.DiskCache.AUTOMATIC)
                .loadPriority(ImageOptions.LoadPriority.NORMAL)
                .crossFade(true)
                .gifEnabled(true);
    }

    /**
     * onSaveStart fires first whenever a listener is given, even when the request is then
     * rejected, so each rejection below is followed by onSaveFailed. Without a context or model,
     * or without WRITE_EXTERNAL_STORAGE, nothing is downloaded.
     */
    @Override
    public void saveImage(@Nullable final Context context, @Nullable final Object any, @Nullable final String dirPath, @Nullable final OnImageSaveListener listener) {
        if (listener != null) {
            listener.onSaveStart();
        }

        if (context != null && any != null) {
            if (!ImageUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                if (listener != null) {
                    listener.onSaveFailed("图片保存失败：没有储存权限");
                }

            } else {
                // Download and copy run off the main thread. Results come back on the main thread
                // through SaveResultTask or SaveErrorTask.
                ImageUtils.runInBackground(new SaveImageTask(this, any, dirPath, context, listener));
            }
        } else {
            ImageUtils.logDebug("图片保存失败：context为null或者any为null");
            if (listener != null) {
                listener.onSaveFailed("图片保存失败：context为null或者any为null");
            }

        }
    }

    /**
     * Only the view is null-checked here; a null model is passed on to Glide. Any exception while
     * building or starting the request, including the IllegalStateException thrown for a view that
     * is not an ImageView, becomes onLoadFailed with the exception message.
     */
    @Override
    public void displayImage(@Nullable Object any, @Nullable View view, @Nullable OnImageListener listener, @NotNull ImageOptions options) {
        if (view == null) {
            if (listener != null) {
                listener.onLoadFailed("图片加载失败：any为null或者view为null");
            }
            ImageUtils.logDebug("图片加载失败：any为null或者view为null");
        } else {
            Context context = view.getContext();
            if (context == null) {
                if (listener != null) {
                    listener.onLoadFailed("图片加载失败：context为null");
                }

                ImageUtils.logDebug("图片加载失败：context为null");
            } else {
                try {
                    // GIF decoding is used only when the model is recognised as a GIF and the
                    // options allow it; otherwise even a GIF is loaded as a static bitmap.
                    if (ImageUtils.isGif(any) && options.isGifEnabled()) {
                        RequestBuilder<GifDrawable> requestBuilder = this.buildGifRequest(context, any, options, Glide.with(context).asGif().load(any), listener);
                        // Throwing here sends control to the catch block below, which reports the
                        // message to the listener before any load starts.
                        if (!(view instanceof ImageView)) {
                            throw new IllegalStateException("Glide只支持ImageView展示图片");
                        }

                        // apply works on a clone, so the builder carrying the listener is left as
                        // built; the request options are added on top and into() starts the load.
                        requestBuilder.clone().apply(this.buildRequestOptions(view, context, any, options)).into((ImageView)view);
                    } else {
                        RequestBuilder<Bitmap> requestBuilder = this.buildBitmapRequest(context, any, options, Glide.with(context).asBitmap().load(any), listener);
                        if (!(view instanceof ImageView)) {
                            throw new IllegalStateException("Glide只支持ImageView展示图片");
                        }

                        requestBuilder.clone().apply(this.buildRequestOptions(view, context, any, options)).into((ImageView)view);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onLoadFailed("图片加载失败：" + e.getMessage());
                    }

                    // The error resource is set only for an ImageView; for any other view the
                    // catch block just notifies the listener.
                    if (view instanceof ImageView) {
                        ((ImageView)view).setImageResource(options.getErrorResId());
                    }
                }
            }

        }
    }

    /**
     * Changes and returns the builder it is given: cross-fade when enabled, a size-multiplier
     * thumbnail when thumbnail is above 0 (0.25 asks Glide for a quarter-size preview), a URL
     * thumbnail when one is set, and a listener that forwards the bitmap or the error message.
     */
    @SuppressLint("CheckResult")
    private final RequestBuilder<Bitmap> buildBitmapRequest(Context context, Object any, ImageOptions options, RequestBuilder<Bitmap> builder, final OnImageListener listener) {
        if (options.isCrossFade()) {
            builder.transition(BitmapTransitionOptions.withCrossFade());
        }

        if (options.getThumbnail() > 0.0F) {
            builder.thumbnail(options.getThumbnail());
        }

        RequestBuilder<Bitmap> requestBuilder = builder;
        // A non-null, non-empty thumbnail URL is set as the thumbnail request on the same builder.
        // The listener goes on whichever builder is returned.
        if (!TextUtils.isEmpty(options.getThumbnailUrl())) {
            requestBuilder = builder.thumbnail(Glide.with(context).asBitmap().load(options.getThumbnailUrl()));
        }
        requestBuilder.listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onResourceReady(@Nullable Bitmap resource, @Nullable Object model, @Nullable Target<Bitmap> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadSuccess(resource);
                }

                // Returning false lets Glide go on to set the resource into the target itself.
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Bitmap> target, boolean isFirstResource) {
                if (listener != null) {
                    // A failure without an exception reaches the caller as a null message.
                    listener.onLoadFailed(e != null ? e.getMessage() : null);
                }

                return false;
            }
        });
        return requestBuilder;
    }

    /**
     * Same role as buildBitmapRequest for animated images, without cross-fade. When a thumbnail
     * URL is set, a fresh GIF request for the same model replaces the passed builder, so the
     * size-multiplier thumbnail applied above is not part of the returned request.
     */
    @SuppressLint("CheckResult")
    private final RequestBuilder<GifDrawable> buildGifRequest(Context context, Object any, ImageOptions options, RequestBuilder<GifDrawable> builder, final OnImageListener listener) {
        if (options.getThumbnail() > 0.0F) {
            builder.thumbnail(options.getThumbnail());
        }

        RequestBuilder<GifDrawable> requestBuilder = builder;
        if (!TextUtils.isEmpty(options.getThumbnailUrl())) {
            requestBuilder = Glide.with(context).asGif().load(any).thumbnail(Glide.with(context).asGif().load(options.getThumbnailUrl()));
        }
        requestBuilder.listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onResourceReady(@Nullable GifDrawable resource, @Nullable Object model, @Nullable Target<GifDrawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                if (listener != null) {
                    // Callers get the GIF's first frame as a Bitmap, so OnImageListener sees the
                    // same type for GIF and static loads; a null resource is passed on as null.
                    listener.onLoadSuccess(resource != null ? resource.getFirstFrame() : null);
                }

                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<GifDrawable> target, boolean isFirstResource) {
                if (listener != null) {
                    listener.onLoadFailed(e != null ? e.getMessage() : null);
                }

                return false;
            }
        });
        return requestBuilder;
    }

    /**
     * Translates ImageOptions into Glide RequestOptions; the view is read only for its scale type
     * when corners are rounded.
     */
    @SuppressLint("CheckResult")
    private final RequestOptions buildRequestOptions(View view, Context context, Object any, ImageOptions options) {
        RequestOptions requestOptions = new RequestOptions();
        DiskCacheStrategy cacheStrategy;
        // Without write permission the configured disk cache choice is ignored and only decoded,
        // transformed resources are cached.
        if (!ImageUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            cacheStrategy = DiskCacheStrategy.RESOURCE;
        } else {
            // Enum values are compared by their int codes; RESOURCE and any unmatched code fall
            // through to DiskCacheStrategy.RESOURCE.
            int strategy = options.getDiskCache().getStrategy();
            if (strategy == ImageOptions.DiskCache.NONE.getStrategy()) {
                cacheStrategy = DiskCacheStrategy.NONE;
            } else if (strategy == ImageOptions.DiskCache.AUTOMATIC.getStrategy()) {
                cacheStrategy = DiskCacheStrategy.AUTOMATIC;
            } else if (strategy == ImageOptions.DiskCache.DATA.getStrategy()) {
                cacheStrategy = DiskCacheStrategy.DATA;
            } else if (strategy == ImageOptions.DiskCache.ALL.getStrategy()) {
                cacheStrategy = DiskCacheStrategy.ALL;
            } else {
                cacheStrategy = DiskCacheStrategy.RESOURCE;
            }
        }

        requestOptions.diskCacheStrategy(cacheStrategy);
        // Only LOW and HIGH are matched, so NORMAL and IMMEDIATE (code 4) both load at
        // Priority.NORMAL.
        int loadPriority = options.getLoadPriority().getPriority();
        Priority priority;
        if (loadPriority == ImageOptions.LoadPriority.LOW.getPriority()) {
            priority = Priority.LOW;
        } else if (loadPriority == ImageOptions.LoadPriority.HIGH.getPriority()) {
            priority = Priority.HIGH;
        } else {
            priority = Priority.NORMAL;
        }

        requestOptions.priority(priority);
        requestOptions.skipMemoryCache(options.isSkipMemoryCache());
        // A non-zero resource id wins over a drawable, and the same order holds for the error
        // image below.
        if (options.getPlaceholderResId() != 0) {
            requestOptions.placeholder(options.getPlaceholderResId());
        } else if (options.getPlaceholderDrawable() != null) {
            requestOptions.placeholder(options.getPlaceholderDrawable());
        }

        if (options.getErrorResId() != 0) {
            requestOptions.error(options.getErrorResId());
        } else if (options.getErrorDrawable() != null) {
            requestOptions.error(options.getErrorDrawable());
        }

        if (options.isDontAnimate()) {
            requestOptions.dontAnimate();
        }

        // The signature becomes part of Glide's cache key; without an explicit key the model's
        // string form is used, so a String model keys on its own text and a null model on "null".
        String signatureKey = options.getSignatureKey();
        if (signatureKey != null) {
            requestOptions.signature(new ObjectKey(signatureKey));
        } else {
            requestOptions.signature(new ObjectKey(String.valueOf(any)));
        }

        if (options.getOverrideSize() != null) {
            ImageOptions.OverrideSize overrideSize = options.getOverrideSize();
            requestOptions.override(overrideSize.getWidth(), overrideSize.getHeight());
        }

        // Transformations run in list order: circle, then blur, then the optional center crop and
        // rounded corners. For example, circle plus round corners on a CENTER_CROP view gives
        // Circle, CenterCrop, RoundedCorners in that order.
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        if (options.isCircle()) {
            transformations.add(new CircleTransformation(options.getCircleBorderWidth(), options.getCircleBorderColor()));
        }

        if (options.isBlur()) {
            transformations.add(new BlurTransformation(context, options.getBlurRadius(), options.getBlurSampling()));
        }

        if (options.isRoundCorners()) {
            // For these scale types the image is center-cropped before the corners are rounded
            CenterCrop centerCrop = null;
            // Other scale types, such as FIT_XY or MATRIX, and views that are not ImageViews get
            // rounded corners without a crop.
            if (view instanceof ImageView) {
                ImageView imageView = (ImageView)view;
                if (imageView.getScaleType() == ImageView.ScaleType.FIT_CENTER
                        || imageView.getScaleType() == ImageView.ScaleType.CENTER_INSIDE
                        || imageView.getScaleType() == ImageView.ScaleType.CENTER
                        || imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
                    centerCrop = new CenterCrop();
                }
            }

            if (centerCrop == null) {
                transformations.add(new RoundedCornersTransformation(options.getCornerRadius(), options.getCornerType()));
            } else {
                transformations.add(centerCrop);
                transformations.add(new RoundedCornersTransformation(options.getCornerRadius(), options.getCornerType()));
            }
        }

        // MultiTransformation rejects an empty list, so transform is set only when at least one
        // transformation was chosen.
        if (!transformations.isEmpty()) {
            requestOptions.transform(new MultiTransformation<Bitmap>(transformations));
        }

        return requestOptions;
    }

    /**
     * Blocks the calling thread until Glide has fetched the model into its disk cache, then
     * returns that cached file. Returns null on load failure or interruption, and sets the
     * interrupt flag again so callers can still see it. SaveImageTask calls it from a background
     * thread.
     */
    @Nullable
    public File downloadFile(@NotNull Context context, @Nullable Object any) {
        try {
            return Glide.with(context).download(any).submit().get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }

        return null;
    }

    static class BitmapLoadTask implements Runnable{

        Object model;
        Context context;
        OnImageListener listener;

        @Override
        public final void run() {
            try {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(context).asBitmap().load(model);
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                FutureTarget<Bitmap> futureTarget = requestBuilder.apply(requestOptions).submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
                final Bitmap bitmap = futureTarget.get();
                ImageUtils.runOnMainThread(new Runnable() {

                    @Override
                    public final void run() {
                        listener.onLoadSuccess(bitmap);
                    }
                });
            } catch (Exception e) {
                ImageUtils.runOnMainThread(new Runnable() {

                    @Override
                    public final void run() {
                        listener.onLoadFailed("图片加载失败");

                    }
                });
            }

        }
    }

    /**
     * Runs on the main thread after a save attempt. A successful save goes to the listener with
     * the directory and file name, or, with no listener, to a toast naming the directory; a failed
     * copy is reported only when a listener exists.
     */
    static class SaveResultTask implements Runnable{

        final SaveImageTask saveTask;
        final boolean success;
        final String dirPath;
        final String fileName;

        SaveResultTask(SaveImageTask saveTask, boolean success, String dirPath, String fileName) {
            this.saveTask = saveTask;
            this.success = success;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        @Override
        public final void run() {
            OnImageSaveListener listener = saveTask.listener;
            if (success) {
                if (listener == null) {
                    ImageUtils.showToastOnMainThread(saveTask.context, "图片已保存至 " + dirPath, 1);
                } else {
                    listener.onSaveSuccess(dirPath, fileName);
                }
            } else if (listener != null) {
                listener.onSaveFailed("图片保存失败");
            }

        }
    }

    /**
     * Reports an exception thrown during the background save: a generic failure message to the
     * listener, if any, and the exception message to the error log.
     */
    static class SaveErrorTask implements Runnable{

        final SaveImageTask saveTask;
        final Exception exception;

        SaveErrorTask(SaveImageTask saveTask, Exception exception) {
            this.saveTask = saveTask;
            this.exception = exception;
        }

        @Override
        public final void run() {
            OnImageSaveListener listener = saveTask.listener;
            if (listener != null) {
                listener.onSaveFailed("图片保存失败");
            }
            ImageUtils.logError("图片保存失败:" + exception.getMessage());

        }
    }

    /**
     * Background part of saveImage. SaveResultTask and SaveErrorTask receive this task and read
     * its listener and context from it.
     */
    static class SaveImageTask implements Runnable{
        final GlideImageStrategy strategy;
        final Object model;
        final String dirPath;
        final Context context;
        final OnImageSaveListener listener;

        SaveImageTask(GlideImageStrategy strategy, Object model, String dirPath, Context context, OnImageSaveListener listener) {
            this.strategy = strategy;
            this.model = model;
            this.dirPath = dirPath;
            this.context = context;
            this.listener = listener;
        }

        @Override
        public final void run() {
            try {
                // The file name is the current time in milliseconds with a .gif or .jpg extension,
                // chosen by whether the model is a GIF.
                String fileName = ImageUtils.isGif(model) ? System.currentTimeMillis() + ".gif" : System.currentTimeMillis() + ".jpg";

                final String imagesDirPath;
                // With no directory given, ImageUtils supplies one; a given directory gets a
                // separator appended, so dirPath "/x/pics" and name "123.jpg" give
                // "/x/pics/123.jpg".
                if (TextUtils.isEmpty(dirPath)) {
                    imagesDirPath = ImageUtils.getImagesDirPath(context);
                } else {
                    imagesDirPath = dirPath + File.separator;
                }

                final File imageFile = new File(imagesDirPath + fileName);
                final boolean success = ImageUtils.copyFile(strategy.downloadFile(context, model), imageFile);
                // The media scan broadcast is sent whether or not the copy succeeded, so the
                // system's media index can pick up the new file.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
                ImageUtils.runOnMainThread(new SaveResultTask(this, success, imagesDirPath, fileName));
            } catch (Exception e) {
                // Any exception, including one from the broadcast, skips SaveResultTask and is
                // reported through SaveErrorTask instead.
                ImageUtils.runOnMainThread(new SaveErrorTask(this, e));
            }

        }
    }
}
