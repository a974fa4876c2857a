/*
 * Pages through a list of image URLs, inflating one zoomable photo view per page with a circular
 * download indicator and a placeholder. instantiateItem builds each page, sends taps and long
 * presses to the click listeners set from outside, and calls loadImage. loadImage registers a
 * progress listener for the URL with the shared progress manager and then starts the image load.
 * The placeholder's retry handler runs loadImage again for the same page. destroyItem detaches the
 * page view, and isViewFromObject matches pages by identity because instantiateItem returns the
 * inflated view itself.
 */
package com.fennovik.android1.information.ui.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.glide.progress.CircleProgressView;
import com.fennovik.android1.common.glide.progress.ProgressInfo;
import com.fennovik.android1.common.glide.progress.ProgressListener;
import com.fennovik.android1.common.glide.progress.ProgressManager;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片适配
 */
public class ImagesAdapter extends PagerAdapter {

    private OnClickListener onClickListener;
    private OnLongClickListener onLongClickListener;
    /**
     * Holds its own copy of the constructor's URLs. A null or empty list leaves it empty, so
     * getCount returns zero and no pages are built.
     */
    private List<String> images = new ArrayList<>();
    private int position = 0;
    private LayoutInflater inflater;
    /**
     * Its isFinishing check makes the progress callbacks drop updates once the activity is
     * finishing.
     */
    private Activity activity;

    public ImagesAdapter(List<String> images, LayoutInflater inflater, Activity activity) {
        if (images != null && images.size() > 0) {
            this.images.addAll(images);
        }
        this.inflater = inflater;
        this.activity = activity;
    }

    @SuppressLint("CheckResult")
    private void loadImage(Context context, int index, PlaceholderView loadingView, PhotoView img, CircleProgressView progressView) {
        String url = images.get(index);
        // Each call registers a listener under the URL before the load starts; a retry calls this
        // again for the same URL. The gallery removes the URL's listeners when it is destroyed.
        ProgressManager.getInstance().addListener(url, new ProgressListener() {
            @Override
            public void onProgress(ProgressInfo progressInfo) {
                if (activity.isFinishing()) {
                    return;
                }
                progressView.setProgress(progressInfo.getPercent());
                // A finished transfer or a content length of -1 hides the indicator and re-enables
                // the photo. Otherwise only the indicator's visibility follows the percent.
                if (progressInfo.isFinish() || progressInfo.getContentLength() == -1) {
                    progressView.setVisibility(View.GONE);
                    img.setEnabled(true);
                } else {
                    // At 100 percent without the finish flag, the indicator hides but the photo's
                    // enabled state is left as it was.
                    if (progressInfo.getPercent() >= 100) {
                        progressView.setVisibility(View.GONE);
                    } else {
                        progressView.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onError(long l, Exception e) {
                if (activity.isFinishing()) {
                    return;
                }
                // A failed load also hides the indicator and re-enables the photo.
                progressView.setVisibility(View.GONE);
                img.setEnabled(true);
            }
        });

        ImgLoadUtil.loadImageWithoutFade(context, url, img);

    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is normally the view that instantiateItem returned, so it is removed
        // directly. Otherwise the child at the page position is removed.
        if (object != null && object instanceof View) {
            container.removeView((View) object);
        } else
            container.removeViewAt(position);
    }


    public String getImage(int position) {
        return images.get(position);
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent and attached by addView at the end, so the layout root's own
        // layout attributes are not applied.
        final View view = inflater.inflate(R.layout.z_6w, null);
        CircleProgressView circleProgressView = view.findViewById(R.id.circleProgressView);
        PhotoView img = view.findViewById(R.id.photoView);

        PlaceholderView loadingView = (PlaceholderView) view.findViewById(R.id.placeHolder);
        // The placeholder and its first child get transparent backgrounds, so the photo shows
        // through behind the placeholder.
        loadingView.setBackgroundColor(inflater.getContext().getResources().getColor(R.color.transparent));
        loadingView.getChildAt(0).setBackgroundColor(inflater.getContext().getResources().getColor(R.color.transparent));

        // Retry reloads the URL for the same page, which adds another progress listener for it.
        loadingView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadImage(inflater.getContext(), position, loadingView, img, circleProgressView);
            }
        });
        loadImage(inflater.getContext(), position, loadingView, img, circleProgressView);
        // Returns true, consuming the long press even when no listener is set.
        img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null)
                    onLongClickListener.onItemLongClick(v, position);
                return true;
            }
        });
        // Taps outside and inside the drawn image both reach onItemClick. The outside tap passes
        // the whole page view, while the inside tap passes the tapped ImageView, because its
        // parameter shadows the page view.
        img.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView imageView) {
                if (onClickListener != null)
                    onClickListener.onItemClick(view, position);
            }
        });
        img.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                if (onClickListener != null)
                    onClickListener.onItemClick(view, position);
            }
        });
        // The returned view is the page key that isViewFromObject compares by identity.
        container.addView(view);
        return view;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    /**
     * Both listener types receive the position captured when the page was instantiated.
     */
    public interface OnClickListener {
        void onItemClick(View v, int position);
    }

    public interface OnLongClickListener {
        void onItemLongClick(View v, int position);
    }
}
