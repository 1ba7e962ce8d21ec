/*
 * Shows one GalleryImage as a pager page in a zoomable, pannable gesture view. It loads the image
 * through the shared loader, driving a progress view and an error label, and reports taps, double
 * taps and long presses to an outside listener with the bound item and adapter position. The
 * constructor wires the views and appends the progress view to the item's FrameLayout. After that,
 * bindData starts a load and recycle clears the view before reuse. Subclasses can react to the
 * outcome through onImageLoadFinish and onImageLoadFailed.
 */
package com.nd.sdp.android.common.ui.gallery.page.image;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.GestureController;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtendablePageHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnGestureListener;
import com.nd.sdp.android.gallery.logger.GalleryLogger;
import com.nd.sdp.common.ui.gallery.widget.progress.IProgressView;
import com.nd.sdp.common.ui.gallery.widget.progress.ProgressViewManager;
import com.nd.sdp.common.ui.gallery.widget.progress.ProgressViewProvider;

public class GalleryImagePageHolder<T extends GalleryImage> extends ExtendablePageHolder<T> {
    protected final GalleryImageLoader mGalleryImageLoader;
    protected final GestureImageAdapterView mGestureImageView;
    protected final TextView mTvError;
    protected final ViewGroup mContainer;
    protected final IProgressView mProgressBar;

    /**
     * Remembers the last bound item so gesture callbacks can report it; it is null until bindData
     * runs.
     */
    protected T mGalleryImage;

    public GalleryImagePageHolder(View itemView, ViewGroup container) {
        super(itemView);

        mGalleryImageLoader = GalleryImageLoaderManager.getInstance(itemView.getContext())
                .getGalleryImageLoader();
        mGestureImageView = itemView.findViewById(R.id.gesture_image_view);
        mTvError = itemView.findViewById(R.id.tvError);
        mContainer = container;

        // The container must be a ViewPager here; any other ViewGroup makes this cast throw.
        mGestureImageView.getController().enableScrollInViewPager((ViewPager) mContainer);
        // gesture-views 2.8.3 (AndroidX) takes long presses when the view is long-clickable.
        mGestureImageView.setLongClickable(true);
        // Enables panning, zoom, double-tap zoom and the exit gesture, and fills the viewport with
        // the image centered.
        mGestureImageView.getController().getSettings()
                .setPanEnabled(true)
                .setExitEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setFillViewport(true)
                .setGravity(Gravity.CENTER);

        //添加加载进度条
        ProgressViewProvider progressViewProvider = ProgressViewManager.getInstance(
                itemView.getContext()).getProgressViewProvider();
        mProgressBar = progressViewProvider.get(itemView.getContext());
        // The progress view is added as a child of itemView. That requires itemView to be a
        // FrameLayout and the provider's IProgressView to be a View.
        FrameLayout frameLayout = (FrameLayout) itemView;
        frameLayout.addView((View)mProgressBar, progressViewProvider.getLayoutParams());

        // Stays hidden until the loader reports onStart.
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void bindData(T galleryImage) {
        // Stored before the load begins, so gestures made while the image is still loading report
        // this item.
        mGalleryImage = galleryImage;
        GalleryLogger.i("Bind Data : " + galleryImage.uri);
        mGalleryImageLoader.loadImage(galleryImage.thumbUri, galleryImage.uri, galleryImage.invalidateCache,
                galleryImage.skipMemoryCache, mGestureImageView, new GalleryImageLoader.Callback() {
            @Override
            public void onStart() {
                mProgressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(int progress) {
                mProgressBar.setProgress(progress);
            }

            @Override
            public void onFinish() {
                mProgressBar.setVisibility(View.GONE);
                // Also hides error text left over from an earlier failed bind on this reused
                // holder.
                mTvError.setVisibility(View.GONE);
                onImageLoadFinish();
            }

            @Override
            public void onFail(Exception e) {
                // Shows the error and hides the progress view before calling the subclass hook, so
                // the hook runs with the failure state already on screen.
                mTvError.setText(R.string.common_ui_gallery_load_error);
                mTvError.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
                onImageLoadFailed(e);
            }
        });
    }

    /**
     * Both hooks do nothing here; subclasses override them to act after the loader callback has
     * updated the progress and error views.
     */
    protected void onImageLoadFinish(){}

    protected void onImageLoadFailed(Exception e){}

    @Override
    public View getTrackView() {
        return mGestureImageView;
    }

    @Override
    public void setOnGestureListener(final OnGestureListener onGestureListener) {
        // Replaces any gesture listener set earlier. With a null onGestureListener, taps and
        // double taps return false and long presses are ignored. onSingleTapUp always returns
        // false.
        mGestureImageView.getController().setOnGesturesListener(new GestureController.OnGestureListener() {
            @Override
            public void onDown(MotionEvent event) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // The returned value tells the gesture controller whether the tap was consumed.
                return onGestureListener != null && onGestureListener.onSingleTapConfirmed(mGestureImageView, mGalleryImage, getAdapterPosition());
            }

            @Override
            public void onUpOrCancel(MotionEvent event) {
            }

            @Override
            public void onLongPress(MotionEvent event) {
                if (onGestureListener != null){
                    onGestureListener.onLongPress(mGestureImageView, mGalleryImage, getAdapterPosition());
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return onGestureListener != null && onGestureListener.onDoubleTap(mGestureImageView, mGalleryImage, getAdapterPosition());
            }
        });
    }

    @Override
    public void onSelect() {
        super.onSelect();

        // Enables ViewPager scrolling on the controller again each time this page is selected. It
        // is skipped when the container is not a ViewPager.
        if (mContainer instanceof ViewPager){
            mGestureImageView.getController().enableScrollInViewPager((ViewPager) mContainer);
        }
    }

    @Override
    public void recycle() {
        // Calls the loader's clear for this view and then empties it, so a reused holder does not
        // show the previous image.
        mGalleryImageLoader.clear(mGestureImageView);
        mGestureImageView.setImageDrawable(null);
    }

    @Override
    public FrameLayout getContainer() {
        // Casts itemView, which the constructor already requires to be a FrameLayout.
        return (FrameLayout) itemView;
    }
}
