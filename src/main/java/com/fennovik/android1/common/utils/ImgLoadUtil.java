/*
 * Wraps Glide so screens can load network URLs, files, Uris and drawable resources into an
 * ImageView, with a placeholder, optional transformations and an optional 300 ms cross-fade. Every
 * image loader ends in requestImage, reached in one of three ways. postLoadImage first waits on
 * the view's message queue and rewrites the URL to the view's size through ImgSizeUtil.
 * loadUrlImage wraps the URL in a LoaderUrl, and the remaining loaders call requestImage at once.
 * requestImage skips a finishing Activity, sends GIF strings with only placeholder and error set,
 * and otherwise loads into a target that swaps placeholders for their current skin version.
 */
package com.fennovik.android1.common.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.FrameAnimation;
import com.fennovik.android1.common.glide.ImageEngine;
import com.fennovik.android1.common.glide.LoaderUrl;
import com.fennovik.android1.common.glide.UrlHelper;
import com.fennovik.android1.common.glide.progress.OnImageListener;
import com.fennovik.android1.common.glide.progress.OnImageSaveListener;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/**
 * 图片加载帮助类
 */
public class ImgLoadUtil {

    /**
     * 加载图片的公共请求入口。
     *
     * 等 ImageView 完成布局后再根据真实尺寸构造 resize URL 并加载。
     */
    public static void postLoadImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderResId, RequestOptions requestOptions, boolean enableCrossFade) {
        // A null context or view ends the call quietly, so no request is queued and nothing is
        // drawn.
        if (context == null || imageView == null) {
            return;
        }
        // Posting queues the load behind work already on the view's message queue, such as a
        // pending layout pass, so loadResizedImage reads a measured width and height instead of
        // the 0 × 0 a view reports before its first layout.
        imageView.post(() -> loadResizedImage(url, imageView, context, placeholderResId, requestOptions, enableCrossFade));
    }




    /**
     * 加载图片
     * <p>
     * 可选渐变过渡
     * 异常保护
     */
    @SuppressLint("CheckResult")
    private static void requestImage(Context context, Object model, ImageView imageView, @DrawableRes int placeholderResId, RequestOptions requestOptions, boolean enableCrossFade) {
        // Checked again because many loaders call this method directly without going through
        // postLoadImage.
        if (context == null || imageView == null) {
            return;
        }

        // A finishing Activity is skipped so no request starts for a closing screen; other Context
        // types, such as the Application, always pass this check.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        try {
            RequestManager requestManager = Glide.with(context);

            final RequestBuilder requestBuilder;
            // Only a String that UrlHelper marks for conversion becomes a LoaderUrl here; a
            // LoaderUrl, Uri, File, Integer resource id or any other String reaches Glide
            // unchanged.
            if (model instanceof String && UrlHelper.needsConversion((String) model)) {
                LoaderUrl url = UrlHelper.toLoaderUrl((String) model);
                requestBuilder = requestManager.load(url);
            } else {
                requestBuilder = requestManager.load(model);
            }

            if (requestBuilder == null) {
                return;
            }

            // isGifSource only accepts String models, so a GIF URL already wrapped by loadUrlImage
            // takes the normal path. On this path requestOptions, the cross-fade and the custom
            // target are all left out, and Glide draws straight into the view with only the
            // placeholder and error drawables.
            if (isGifSource(model)) {
                ((RequestBuilder) ((RequestBuilder) requestBuilder.placeholder(placeholderResId)).error(placeholderResId)).into(imageView);
                return;
            }

            if (requestOptions != null) {
                requestBuilder.apply(requestOptions);
            }
            requestBuilder.placeholder(placeholderResId).error(placeholderResId);

            // With cross-fading enabled, the placeholder fades out while the new image fades in
            // over 300 ms, instead of the image being drawn over it.
            if (enableCrossFade) {
                requestBuilder.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()));
            }

            // This drawable is compared by reference (==) in onResourceReady below.
            final Drawable placeholderDrawable = requestBuilder.getPlaceholderDrawable();

            // 图片下载时回调
            requestBuilder.into(new CustomViewTarget<ImageView, Drawable>(imageView) {

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (placeholderResId != 0 && resource == placeholderDrawable) {
                        // 从当前皮肤中获取占位图
                        imageView.setImageDrawable(SkinCompatResources.h().o(context, placeholderResId));
                    } else {
                        imageView.setImageDrawable(resource);
                    }
                }

                // A failed load does nothing here, so this target does not draw the error drawable
                // and the view keeps whatever onResourceLoading last set.
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                }

                @Override
                protected void onResourceCleared(@Nullable Drawable drawable) {
                    // Glide calls this when the request is cleared or the view is reused;
                    // replacing the image with the given, possibly null, drawable stops the view
                    // from holding a resource Glide may recycle.
                    imageView.setImageDrawable(drawable);
                }

                // When placeholderResId is set, the skin placeholder replaces the one passed in.
                // Any other drawable is set as-is, and a null one clears the view.
                @Override
                protected void onResourceLoading(@Nullable Drawable drawable) {
                    if (placeholderResId != 0 && drawable != null) {
                        imageView.setImageDrawable(SkinCompatResources.h().o(context, placeholderResId));
                    } else {
                        imageView.setImageDrawable(drawable);
                    }
                }

            });
        } catch (Exception e) {
            // Any exception from building or starting the request is printed and swallowed, so
            // callers get no sign that a load failed to start.
            e.printStackTrace();
        }
    }

    /**
     * Examples: "a.gif" and "A.GIF" count as GIFs; so does "a.gif.jpg?x=1", because before a ? the
     * check is contains(".gif"), while "a.gif.jpg" without a query does not.
     */
    private static boolean isGifSource(Object model) {
        if (!(model instanceof String)) {
            return false;
        }
        String source = (String) model;
        // Blank or whitespace-only strings are never treated as GIFs.
        if (source.trim().length() == 0) {
            return false;
        }
        int questionMarkIndex = source.indexOf("?");
        if (questionMarkIndex != -1) {
            return source.substring(0, questionMarkIndex).toLowerCase().contains(".gif");
        }
        return source.toLowerCase().endsWith(".gif");
    }

    /**
     * For a CENTER_CROP view the transform list becomes CenterCrop then RoundedCorners, so the
     * image is cropped to the view before its corners are rounded. A null imageView throws here at
     * getScaleType before postLoadImage can check it.
     */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderResId, int cornerRadiusPx, boolean enableCrossFade) {
        RoundedCorners roundedCorners = new RoundedCorners(cornerRadiusPx);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);
        if (imageView.getScaleType() == ImageView.ScaleType.CENTER_CROP) {
            requestOptions.transform(new CenterCrop(), roundedCorners);
        }
        postLoadImage(context, url, imageView, placeholderResId, requestOptions, enableCrossFade);
    }

    /**
     * Runs from the posted task, so the resize URL uses the view's size at that moment; a URL
     * containing .gif comes back unchanged and an empty one becomes an empty string.
     */
    private static void loadResizedImage(String url, ImageView imageView, Context context, @DrawableRes int placeholderResId, RequestOptions requestOptions, boolean enableCrossFade) {
        requestImage(context, ImgSizeUtil.buildResizeUrlForView(url, imageView), imageView, placeholderResId, requestOptions, enableCrossFade);
    }


    /**
     * Reads the frame ids from the common_refresh array resource and hands them to FrameAnimation
     * together with the fixed values 60 and 1.
     */
    public static FrameAnimation createRefreshAnimation(Context context, ImageView imageView) {
        return new FrameAnimation(imageView, getResourceIds(context, com.fennovik.android1.baselib.R.array.common_refresh), 60, 1);
    }

    /**
     * Entries that are not resource references come back as -1. recycle hands the TypedArray back
     * for reuse, so the ids are copied into a plain array first; a three-drawable array yields
     * three ids in array order.
     */
    private static int[] getResourceIds(Context context, int arrayResId) {
        TypedArray typedArray = context.getResources().obtainTypedArray(arrayResId);
        int[] resourceIds = new int[typedArray.length()];
        for (int i = 0; i < resourceIds.length; i++) {
            resourceIds[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resourceIds;
    }



    /**
     * 无渐变动画
     */
    public static void loadImageNoFade(Context context, String url, ImageView imageView, @DrawableRes int placeholderResId) {
        // Goes through loadUrlImage, so the URL is not resized and, being wrapped in a LoaderUrl,
        // never takes the GIF path.
        loadUrlImage(context, url, imageView, placeholderResId, null, false);
    }

    /**
     * Hands everything to ImageEngine; no context or null checks are made here.
     */
    public static void loadImageWithListener(String url, ImageView imageView, OnImageListener onImageListener) {
        ImageEngine.loadWithListener(url, imageView, onImageListener);
    }

    public static void loadUrlImage(Context context, String url, ImageView imageView, @DrawableRes int placeholderResId, RequestOptions requestOptions, boolean enableCrossFade) {
        if (context == null || imageView == null) {
            return;
        }
        LoaderUrl signatureUrl;
        if (!UrlHelper.needsConversion(url)) {// 不需要转换时直接包装成LoaderUrl
            signatureUrl = new LoaderUrl(url);
        } else {
            signatureUrl = UrlHelper.toLoaderUrl(url);
        }
        // A null result from UrlHelper ends the call without loading anything or showing a
        // placeholder.
        if (signatureUrl == null) {
            return;
        }
        requestImage(context, signatureUrl, imageView, placeholderResId, requestOptions, enableCrossFade);
    }

    public static void loadResourceImage(Context context, @DrawableRes int resId, ImageView imageView) {
        // The id is boxed because requestImage takes an Object model; placeholder 0 turns off the
        // skin placeholder swap in the target.
        requestImage(context, Integer.valueOf(resId), imageView, 0, null, false);
    }

    public static void loadResourceImageWithPlaceholder(Context context, @DrawableRes int resId, ImageView imageView, @DrawableRes int placeholderResId) {
        requestImage(context, Integer.valueOf(resId), imageView, placeholderResId, null, true);
    }

    public static void loadUriImage(Context context, Uri uri, ImageView imageView, int placeholderResId) {
        requestImage(context, uri, imageView, placeholderResId, null, true);
    }


    public static void loadFileImage(Context context, File file, ImageView imageView, int placeholderResId) {
        requestImage(context, file, imageView, placeholderResId, null, true);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Waits for layout and resizes the URL to the view; loadImageWithoutFade and
        // loadImageWithResPlaceholder below send the raw URL at once instead.
        postLoadImage(context, url, imageView, 0, null, true);
    }

    public static void loadImageWithoutFade(Context context, String url, ImageView imageView) {
        requestImage(context, url, imageView, 0, null, false);
    }

    public static void loadImageWithResPlaceholder(Context context, String url, ImageView imageView, int placeholderResId) {
        requestImage(context, url, imageView, placeholderResId, null, true);
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, @DrawableRes int placeholderResId) {
        postLoadImage(context, url, imageView, placeholderResId, null, true);
    }

    public static void loadSizedImage(Context context, String url, ImageView imageView, int width, int height) {
        // Uses the given size instead of the view's, so it can run before layout; width 200 and
        // height 100 append w_200,h_100 to the URL.
        requestImage(context, ImgSizeUtil.buildResizeUrl(url, width, height), imageView, 0, null, true);
    }

    public static void loadSizedImageWithPlaceholder(Context context, String url, ImageView imageView, @DrawableRes int placeholderResId, int width, int height) {
        requestImage(context, ImgSizeUtil.buildResizeUrl(url, width, height), imageView, placeholderResId, null, true);
    }

    public static void loadImageWithOptions(Context context, String url, ImageView imageView, @DrawableRes int placeholderResId, RequestOptions requestOptions) {
        postLoadImage(context, url, imageView, placeholderResId, requestOptions, true);
    }


    /**
     * The preset loaders below differ in the placeholder they pass and in routing: those calling
     * loadImageWithPlaceholder wait for layout and resize, those calling
     * loadImageWithResPlaceholder or requestImage load the raw URL at once.
     */
    public static void loadDefaultImage(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.e_er);
    }

    public static void loadPlaceholderMipmapImage(Context context, String url, ImageView imageView) {
        requestImage(context, url, imageView, com.fennovik.android1.baselib.R.mipmap.z_2, null, true);
    }


    public static void loadDefaultSizedImage(Context context, String url, ImageView imageView, int width, int height) {
        loadSizedImageWithPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.e_er, width, height);
    }

    public static void loadBlurredImage(Context context, String url, ImageView imageView, int blurRadiusPx) {
        postLoadImage(context, url, imageView, 0, RequestOptions.bitmapTransform(new BlurTransformation(blurRadiusPx)), true);
    }

    public static void loadCategoryImage(Context context, String url, ImageView imageView) {
        loadImageWithResPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.z_kq);
    }

    public static void loadEmptyImage(Context context, String url, ImageView imageView) {
        loadImageWithResPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.e_er);
    }

    public static void loadCoverImage(Context context, String url, ImageView imageView) {
        loadImageWithResPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.z_kc);
    }

    public static void loadBannerImage(Context context, String url, ImageView imageView) {
        loadImageWithResPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.z_kf);
    }

    public static void loadHorizontalPlaceholderImage(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.icon_default_hor);
    }

    public static void loadSkinPlaceholderImage(Context context, String url, ImageView imageView) {
        // On the default skin the plain placeholder is used, and the _dark one otherwise.
        if (SkinUpdateManager.getInstance().isDefaultSkin()) {
            loadImageWithPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.icon_default_placeholder);
        } else {
            loadImageWithPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.icon_default_placeholder_dark);
        }
    }

    public static void loadInfoBallImage(Context context, String url, ImageView imageView) {
        // Here the choice runs the other way: the _dark drawable is used on the default skin.
        if (SkinUpdateManager.getInstance().isDefaultSkin()) {
            loadImageWithPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.icon_default_info_ball_dark);
        } else {
            loadImageWithPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.icon_default_info_ball);
        }
    }

    public static void loadMipmapImage(Context context, String url, ImageView imageView) {
        loadImageWithPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.mipmap.e_5);
    }

    public static void loadSizedMipmapImage(Context context, String url, ImageView imageView, int width, int height) {
        loadSizedImageWithPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.mipmap.e_5, width, height);
    }

    public static void loadAvatarImage(Context context, String url, ImageView imageView) {
        loadImageWithResPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.z_kx);
    }

    public static void loadThumbnailImage(Context context, String url, ImageView imageView) {
        loadImageWithResPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.z_ky);
    }

    public static void loadPosterImage(Context context, String url, ImageView imageView) {
        loadImageWithResPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.z_ku);
    }

    public static void loadIconImage(Context context, String url, ImageView imageView) {
        loadImageWithResPlaceholder(context, url, imageView, com.fennovik.android1.baselib.R.drawable.z_kk);
    }

    public static void loadBlurredBackgroundImage(Context context, String url, ImageView imageView) {
        // An empty URL returns before any request, so the view keeps its current image.
        if (TextUtils.isEmpty(url)) return;
        // Width of one of two columns beside three 12 dp gaps; on a 1080 px screen where dp2px(12)
        // returns 36, (1080 − 108) / 2 gives 486, so the image is decoded at 486 × 486.
        int imageWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(12.0f) * 3) / 2;
        RequestOptions requestOptions = null;
        // Both branches use the same blur, radius 25 with sampling 2, and the same colour filter;
        // they differ only in the placeholder and error drawable.
        if (SkinUpdateManager.getInstance().isDefaultSkin()) {
            requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(25, 2), new ColorFilterTransformation(0x29000000))).placeholder(com.fennovik.android1.baselib.R.drawable.icon_default_hor_dark)
                    .error(com.fennovik.android1.baselib.R.drawable.icon_default_hor_dark)
                    .override(imageWidth, imageWidth);
        } else {
            requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new BlurTransformation(25, 2), new ColorFilterTransformation(0x29000000)))
                    .placeholder(com.fennovik.android1.baselib.R.drawable.icon_default_hor)
                    .error(com.fennovik.android1.baselib.R.drawable.icon_default_hor)
                    .override(imageWidth, imageWidth);
        }
        postLoadImage(context, url, imageView, 0, requestOptions, true);
    }

    /**
     * 保存图片
     */
    public static void saveImage(Context context, final String url, final OnImageSaveListener listener) {
        // A null context or empty URL returns without calling the listener.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Saves into the images directory ImageUtils gives for this context, passing the listener
        // on to ImageEngine unchanged.
        ImageEngine.saveImage(context, url, com.fennovik.android1.common.glide.utils.ImageUtils.getImagesDirPath(context), listener);

    }

}
