/*
 * Shows one gallery page: a preview loaded from the thumbnail and display URIs into a zoomable
 * subsampling view, plus a "show original" label that is made visible only when the cache check
 * reports no cached original. bindData starts the preview load, tags the view with the original
 * URI, and waits until the page's position animation has reached its target before it runs the
 * cache check and installs the label's download handler. Cache hits and finished downloads both go
 * through setFileToView, which drops any file whose URI no longer matches the tag, so a rebound
 * holder does not show an earlier image's original. Gestures are forwarded to an outer listener
 * together with the currently bound image and adapter position.
 */
package com.nd.sdp.android.common.ui.gallery.page.image;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtendablePageHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnGestureListener;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.DecorUtils;
import com.nd.sdp.common.ui.gallery.widget.image.subscaleview.ImageSource;
import com.nd.sdp.common.ui.gallery.widget.image.subscaleview.SubsamplingScaleImageView;
import com.nd.sdp.common.ui.gallery.widget.progress.IProgressView;
import com.nd.sdp.common.ui.gallery.widget.progress.ProgressViewManager;
import com.nd.sdp.common.ui.gallery.widget.progress.ProgressViewProvider;

import java.io.File;
import java.math.BigDecimal;

/**
 * Info 注意：{@link GalleryImageLoader#loadImage}<br>
 * 参数中使用的是{@link OriginalImage#thumbUri}和{@link OriginalImage#uri}<br>
 * {@link #setDownloadOriginListener(OriginalImage)} & {@link #checkCache(OriginalImage)}使用的都是{@link
 * OriginalImage#originalUri}
 */
public class OriginalImagePageHolder<T extends OriginalImage> extends ExtendablePageHolder<T> {
    /**
     * Taken from a per-context manager and shared by the preview load, the cache check, original
     * downloads and recycle.
     */
    protected final GalleryImageLoader mGalleryImageLoader;
    /**
     * Label text is rebuilt by setShowOriginalText and overwritten with a percentage while an
     * original downloads.
     */
    protected final TextView mTvShowOriginal;
    protected final SubsamplingImageAdapterView mSubsamplingImageContainer;
    protected final IProgressView mProgressBar;
    protected final TextView mTvError;

    /**
     * Expected to be the ViewPager; the constructor casts it without checking, while onSelect
     * checks the type first.
     */
    private final ViewGroup mContainer;
    /**
     * Currently bound image; gesture callbacks and download failure handlers read this field, so
     * they act on whatever is bound at that moment.
     */
    private T mGalleryImage;

    public OriginalImagePageHolder(View itemView, ViewGroup container) {
        super(itemView);
        mGalleryImageLoader = GalleryImageLoaderManager.getInstance(itemView.getContext())
                .getGalleryImageLoader();
        mTvShowOriginal = itemView.findViewById(R.id.tv_show_original);
        mSubsamplingImageContainer = itemView.findViewById(R.id.sample_image_container);
        mSubsamplingImageContainer.getController().enableScrollInViewPager((ViewPager) container);
        mContainer = container;
        mSubsamplingImageContainer.getController().enableScrollInViewPager((ViewPager) mContainer);
        mTvError = itemView.findViewById(R.id.tvError);

        DecorUtils.marginForNavBar(mTvShowOriginal);

        mSubsamplingImageContainer.setOrientation(-1);
        mSubsamplingImageContainer.getController().getSettings()
                .setPanEnabled(true)
                .setExitEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setFillViewport(true)
                .setGravity(Gravity.CENTER);
        // gesture-views 2.8.3 (AndroidX) takes long presses when the view is long-clickable.
        mSubsamplingImageContainer.setLongClickable(true);
        // Sets the double-tap zoom so the image fills the view along its tighter axis; e.g. a
        // 540x960 image in a 1080x1920 view gives max(2, 2) = 2.
        mSubsamplingImageContainer.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onImageLoaded() {
                super.onImageLoaded();
                float imageHeight = mSubsamplingImageContainer.sHeight();
                float imageWidth = mSubsamplingImageContainer.sWidth();
                float maxZoom = Math.max(1.0f * mSubsamplingImageContainer.getHeight() / imageHeight, 1.0f
                        * mSubsamplingImageContainer.getWidth() / imageWidth);
                // A zoom of 1 or less means the image already covers the view, so the default
                // double-tap zoom is kept.
                if (maxZoom > 1) {
                    mSubsamplingImageContainer.getController().getSettings().setDoubleTapZoom(maxZoom);
                }
            }
        });


        // The progress view is added on top of the page, which requires itemView to be a
        // FrameLayout.
        ProgressViewProvider progressViewProvider = ProgressViewManager.getInstance(itemView.getContext())
                .getProgressViewProvider();
        mProgressBar = progressViewProvider.get(itemView.getContext());

        ((FrameLayout) itemView)
                .addView((View) mProgressBar, progressViewProvider.getLayoutParams());
    }

    /**
     * Returns an empty string when the size is unknown (zero or negative); otherwise the formatted
     * size wrapped in spaced parentheses.
     */
    private CharSequence getOriginalSizeDesc(@NonNull T galleryImage) {
        long size = galleryImage.byteSize;
        if (size <= 0) {
            return "";
        }
        return " (" + getFormatSize(size) + ") ";
    }

    /**
     * Divides by 1024 per step and rounds half up at the first unit below 1024; e.g. 500 gives
     * "500B", 1536 gives 1.5 KB and so "2K", 5,500,000 gives about 5.25 MB and so "5M".
     */
    private String getFormatSize(long byteSize) {
        String byteSizeDesc = byteSize + "B";
        double kiloByte = byteSize * 1.0 / 1024;
        if (kiloByte < 1) {
            return byteSizeDesc;
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(0, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(Double.toString(megaByte));
            return result.setScale(0, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(Double.toString(gigaByte));
            return result.setScale(0, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "G";
        }
        // At 1024 G and above everything is expressed in T, however large.
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(0, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "T";
    }

    /**
     * Resets the label to the base string before appending, so repeated calls never stack size
     * suffixes or leave a download percentage behind.
     */
    private void setShowOriginalText(@NonNull T galleryImage) {
        mTvShowOriginal.setText(R.string.common_ui_gallery_show_original);
        mTvShowOriginal.append(getOriginalSizeDesc(galleryImage));
    }

    @Override
    public void bindData(@NonNull final T galleryImage) {
        // Clears the previous image's original URI in the loader before the holder is reused for
        // the new image.
        final T tempImage = mGalleryImage;
        if (tempImage != null) {
            mGalleryImageLoader.clear(tempImage.originalUri);
        }
        setShowOriginalText(galleryImage);
        // Hidden until checkCache decides, so the label never flashes for an original that is
        // already cached.
        mTvShowOriginal.setVisibility(View.GONE);
        mGalleryImage = galleryImage;
        mProgressBar.setVisibility(View.GONE);
        //设置图片的原图uri，setFileToView()会根据uri判断绑定数据是否发生变化
        mSubsamplingImageContainer.setTag(R.id.common_ui_gallery_image_download_url, galleryImage.originalUri);
        // Preview progress drives the progress view; the error text is shown on failure and hidden
        // again on finish.
        mGalleryImageLoader.loadImage(galleryImage.thumbUri, galleryImage.uri, galleryImage.invalidateCache, galleryImage.skipMemoryCache, mSubsamplingImageContainer, new GalleryImageLoader.Callback() {
            @Override
            public void onStart() {
                Log.d("OriginalImagePageHolder", "onStart");
                // Restores the label text in case an earlier download had left a percentage in it.
                setShowOriginalText(galleryImage);
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int progress) {
                mProgressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
                mTvError.setVisibility(View.GONE);
                if(!mSubsamplingImageContainer.isImageLoaded()){
                    //图片以drawable形式显示时，按drawable的尺寸重新计算缩放
                    Drawable drawable=mSubsamplingImageContainer.getDrawable();
                    // With no drawable there is nothing to measure; this path returns before
                    // onImageLoadFinish is called.
                    if(drawable==null){
                        return;
                    }
                    int height = drawable.getIntrinsicHeight();
                    int width = drawable.getIntrinsicWidth();
                    // Uses the drawable's intrinsic size as both max and double-tap zoom; e.g. a
                    // 270x480 drawable in a 1080x1920 view gives 4.
                    float maxZoom = Math.max(1.0f * mSubsamplingImageContainer.getHeight() / height, 1.0f
                            * mSubsamplingImageContainer.getWidth() / width);
                    mSubsamplingImageContainer.getController().getSettings().setMaxZoom(maxZoom);
                    mSubsamplingImageContainer.getController().getSettings().setDoubleTapZoom(maxZoom);;
                }
                // Subclass hook, reached after the progress and error views are hidden.
                onImageLoadFinish();
            }

            @Override
            public void onFail(Exception e) {
                // Error text shows and progress hides; onImageLoadFailed lets subclasses react.
                mTvError.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                onImageLoadFailed(e);
            }
        });


        final ViewPositionAnimator positionAnimator = mSubsamplingImageContainer.getPositionAnimator();
        //PositionAnimator动画结束后，再绑定数据，显示查看原图控件
        if (positionAnimator.getPosition() == positionAnimator.getToPosition() // Already in place
                || !positionAnimator.isAnimating() // Not animated anymore
                ) {
            ensureBindAfterAnimator(galleryImage);
        } else {
            // The listener removes itself the first time the animator reaches its target while
            // entering, so the deferred binding runs once per bind.
            positionAnimator.addPositionUpdateListener(new ViewPositionAnimator.PositionUpdateListener() {
                @Override
                public void onPositionUpdate(float position, boolean isLeaving) {
                    if (position == positionAnimator.getToPosition() && !isLeaving) {
                        ensureBindAfterAnimator(galleryImage);
                        positionAnimator.removePositionUpdateListener(this);
                    }
                }
            });
        }
    }

    @Override
    public void recycle() {
        // Releases the subsampled image, then clears the loader's work on this view, then drops
        // any drawable the view still holds.
        mSubsamplingImageContainer.recycle();
        mGalleryImageLoader.clear(mSubsamplingImageContainer);
        mSubsamplingImageContainer.setImageDrawable(null);
    }

    @Override
    public FrameLayout getContainer() {
        return (FrameLayout) itemView;
    }

    @Override
    public void setOnGestureListener(final OnGestureListener onGestureListener) {
        // Wraps the outer listener; each forwarded event passes the view, the bound image and the
        // adapter position.
        mSubsamplingImageContainer.getController().setOnGesturesListener(new GestureController.OnGestureListener() {
            @Override
            public void onDown(MotionEvent event) {
                // Do nothing
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // With no outer listener the tap is reported as not consumed.
                return onGestureListener != null && onGestureListener.onSingleTapConfirmed(
                        mSubsamplingImageContainer, mGalleryImage, getAdapterPosition());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                // Returning false leaves single taps to onSingleTapConfirmed, which does not fire
                // for the first tap of a double tap.
                return false;
                // Do nothing, tap confirmed used
            }

            @Override
            public void onLongPress(MotionEvent event) {
                if (onGestureListener != null) {
                    onGestureListener.onLongPress(mSubsamplingImageContainer, mGalleryImage,
                            getAdapterPosition());
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return onGestureListener != null && onGestureListener.onDoubleTap(mSubsamplingImageContainer,
                        mGalleryImage, getAdapterPosition());
            }

            @Override
            public void onUpOrCancel(MotionEvent event) {
                // Do nothing
            }

        });
    }

    @Override
    public void onSelect() {
        super.onSelect();
        // Re-enables pager scrolling for the page that has just become selected.
        if (mContainer instanceof ViewPager) {
            mSubsamplingImageContainer.getController().enableScrollInViewPager((ViewPager) mContainer);
        }
    }

    /**
     * Called when the image has finished loading
     */
    protected void onImageLoadFinish() {

    }

    protected void onImageLoadFailed(Exception e) {

    }

    /**
     * Cache check first, so a cached original is shown and the label hidden; the click handler is
     * installed in either case.
     */
    private void ensureBindAfterAnimator(OriginalImage image) {
        checkCache(image);
        setDownloadOriginListener(image);
    }

    protected void setDownloadOriginListener(final OriginalImage galleryImage) {
        // The download is keyed by originalUri. Download progress replaces the label text with a
        // percentage; a failure restores the label.
        mTvShowOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGalleryImageLoader.downloadImage(v.getContext(), galleryImage.originalUri,
                        new GalleryImageLoader.DownloadCallback() {
                            @Override
                            public void onStart() {
                                //Nothing to do
                            }

                            @Override
                            public void onCacheHit(File result) {
                                // A cached original is applied directly, with no progress shown.
                                setFileToView(galleryImage.originalUri, result);
                            }

                            @Override
                            public void onCacheMiss(File result) {
                                //Nothing to do
                            }

                            @Override
                            public void onProgress(int progress) {
                                mTvShowOriginal.setText(progress + "%");
                            }

                            @Override
                            public void onFinish() {
                                //Nothing to do
                            }

                            @Override
                            public void onSuccess(File result) {
                                setFileToView(galleryImage.originalUri, result);
                            }

                            @Override
                            public void onFail(Exception e) {
                                // Failure and cancel restore the label with the base text and size
                                // of the currently bound image.
                                setShowOriginalText(mGalleryImage);
                            }

                            @Override
                            public void onCancel() {
                                setShowOriginalText(mGalleryImage);
                            }
                        });
            }
        });
    }

    /**
     * Label visibility follows the cache result; a hit also applies the cached file through the
     * same stale-binding check as a download.
     */
    protected void checkCache(final OriginalImage galleryImage) {
        mGalleryImageLoader.checkCache(itemView.getContext(), galleryImage.originalUri,
                new GalleryImageLoader.CheckCallback() {
                    @Override
                    public void onChecked(boolean cacheExist) {
                        mTvShowOriginal.setVisibility(cacheExist ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onCacheHit(File result) {
                        setFileToView(galleryImage.originalUri, result);
                    }
                });
    }

    /**
     * The tag set in bindData holds the URI currently bound; a file for any other URI belongs to
     * an earlier binding and is ignored.
     */
    private void setFileToView(Uri uri, File file) {
        Object tag = mSubsamplingImageContainer.getTag(R.id.common_ui_gallery_image_download_url);
        if (!uri.equals(tag)) {
            //holder已绑定其他图片，不显示之前图片的原图
            return;
        }
        mSubsamplingImageContainer.setImage(ImageSource.uri(Uri.fromFile(file)));
        mTvShowOriginal.setVisibility(View.GONE);
    }

    @Override
    public View getTrackView() {
        return mSubsamplingImageContainer;
    }
}
