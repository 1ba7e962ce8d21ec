/*
 * Shows one gallery page in a gesture-enabled subsampling view. bindData first loads the thumbnail
 * through the shared loader, with a progress view and an error label. Once the view's opening
 * animation has reached its end, it downloads the full image and hands the file to the view. The
 * view's tag holds the uri of the current item, and the download callback checks it, so a late
 * download cannot replace a newer page. Gesture callbacks report mGalleryImage, so they carry
 * whatever item was last bound.
 */
package com.nd.sdp.android.common.ui.gallery.page.ximage;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtendablePageHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnGestureListener;
import com.nd.sdp.android.gallery.logger.GalleryLogger;
import com.nd.sdp.common.ui.gallery.widget.image.subscaleview.ImageSource;
import com.nd.sdp.common.ui.gallery.widget.image.subscaleview.SubsamplingScaleImageView;
import com.nd.sdp.common.ui.gallery.widget.progress.IProgressView;
import com.nd.sdp.common.ui.gallery.widget.progress.ProgressViewManager;
import com.nd.sdp.common.ui.gallery.widget.progress.ProgressViewProvider;

import java.io.File;

public class XGalleryImagePageHolder extends ExtendablePageHolder<XGalleryImage> {
    /**
     * The item currently bound to this holder, null until the first bindData. It is used to clear
     * that item's load on rebind and is passed to the gesture listener.
     */
    private XGalleryImage mGalleryImage;

    private final SubsamplingImageAdapterView mSubsamplingImageContainer;
    private final GalleryImageLoader mGalleryImageLoader;
    private final TextView mTvError;
    private final IProgressView mProgressBar;
    private final ViewGroup mContainer;


    public XGalleryImagePageHolder(View itemView, ViewGroup pagerLayout) {
        super(itemView);
        mGalleryImageLoader = GalleryImageLoaderManager.getInstance(itemView.getContext())
                .getGalleryImageLoader();
        // The inflated layout must hold a SubsamplingImageAdapterView with this id, or the cast
        // throws.
        mSubsamplingImageContainer = (SubsamplingImageAdapterView) itemView.findViewById(R.id.ximage_container);
        mContainer = pagerLayout;
        // The pager parent is cast unconditionally here, so the holder must be created with a
        // ViewPager as pagerLayout.
        mSubsamplingImageContainer.getController().enableScrollInViewPager((ViewPager) mContainer);
        mTvError = (TextView) itemView.findViewById(R.id.tvError);
        mSubsamplingImageContainer.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

        mSubsamplingImageContainer
                .getController()
                .getSettings()
                .setPanEnabled(true)
                .setExitEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setFillViewport(true)
                .setGravity(Gravity.CENTER);
        // gesture-views 2.8.3 (AndroidX) takes long presses when the view is long-clickable.
        mSubsamplingImageContainer.setLongClickable(true);
        // Once the full image is decoded, the double-tap zoom is set so a double tap can fill the
        // view along its tighter side.
        mSubsamplingImageContainer.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener(){
            @Override
            public void onImageLoaded() {
                super.onImageLoaded();
                float heightCoffc;
                float widthCoffc;
                float sHeight = mSubsamplingImageContainer.sHeight();
                float sWidth = mSubsamplingImageContainer.sWidth();

                // Example: a 1080x1920 view showing a 540x480 source gives heightCoffc 4.0 and
                // widthCoffc 2.0, so maxZoom is 4. A source larger than the view gives a maxZoom
                // of 1 or less, and the existing double-tap zoom is kept.
                heightCoffc = (mSubsamplingImageContainer.getHeight()*1.0f)/ sHeight;
                widthCoffc = (mSubsamplingImageContainer.getWidth()*1.0f)/ sWidth;
                float maxZoom = Math.max(heightCoffc, widthCoffc);

                if(maxZoom>1) {
                    mSubsamplingImageContainer.getController().getSettings().setDoubleTapZoom(maxZoom);
                }
            }
        });

        //progress view
        ProgressViewProvider viewProvider = ProgressViewManager.getInstance(itemView.getContext()).
                getProgressViewProvider();
        mProgressBar = viewProvider.get(itemView.getContext());
        // The progress view is added as a child of the item view, so the item view must be a
        // FrameLayout and the provided view must be a View.
        FrameLayout layout = (FrameLayout) itemView;
        layout.addView((View)mProgressBar, viewProvider.getLayoutParams());
    }
    @Override
    public void bindData(XGalleryImage xGalleryImage) {

        //回收前Data的资源
        if(mGalleryImage!=null) {
            // The holder is reused across items, so the previous item's load is cleared before the
            // new item is bound.
            mGalleryImageLoader.clear(mGalleryImage.uri);
        }
        mGalleryImage = xGalleryImage;
        // Progress starts hidden; the thumbnail callback's onStart shows it.
        mProgressBar.setVisibility(View.GONE);
        // The tag records the full-image uri that setFileToView compares against later.
        mSubsamplingImageContainer.setTag(R.id.common_ui_gallery_image_download_url, xGalleryImage.uri);

        // The view is passed as the target because it implements ViewAdapter. Only the thumbnail
        // is loaded here; the full image comes from ensureBindAfterAnimator.
        mGalleryImageLoader.loadImage(null, mGalleryImage.thumbUri, mGalleryImage.invalidateCache
                , mGalleryImage.skipMemoryCache, mSubsamplingImageContainer, new GalleryImageLoader.Callback(){
                    @Override
                    public void onStart() {
                        GalleryLogger.d("XGalleryImagePageHolder onStart");
                        mProgressBar.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onProgress(int progress) {
                        mProgressBar.setProgress(progress);
                    }

                    @Override
                    public void onFinish() {
                        mTvError.setVisibility(View.GONE);
                        //此placeholder不为空，说明本地存在占位图，那么就设置占位图为最大fitCenter倍放大倍数
                        if(!mSubsamplingImageContainer.isImageLoaded()) {
                            Drawable drawable = mSubsamplingImageContainer.getDrawable();
                            if(drawable == null) {
                                // With no drawable there are no intrinsic sizes to derive a zoom
                                // from, so the zoom settings are left unchanged.
                                return;
                            }
                            int drawableHeight = drawable.getIntrinsicHeight();
                            int drawableWidth = drawable.getIntrinsicWidth();
                            float heightCoffc = (mSubsamplingImageContainer.getHeight()*1.0f)/ drawableHeight;
                            float widthCoffc = (mSubsamplingImageContainer.getWidth()*1.0f)/ drawableWidth;
                            float maxZoom = Math.max(heightCoffc, widthCoffc);
                            mSubsamplingImageContainer
                                    .getController()
                                    .getSettings()
                                    .setMaxZoom(maxZoom)
                                    .setDoubleTapZoom(maxZoom);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        mTvError.setVisibility(View.VISIBLE);
                        // A failed thumbnail load shows the error label and hides the progress
                        // view.
                        mProgressBar.setVisibility(View.GONE);
                    }

                }
        );


        //确保在动画执行完毕后才进行加载
        final ViewPositionAnimator positionAnimator = mSubsamplingImageContainer.getPositionAnimator();
        // The download starts at once when the animator is idle or already at its target position;
        // otherwise it waits for the opening animation to finish.
        if(positionAnimator.getPosition() == positionAnimator.getToPosition() ||
                !positionAnimator.isAnimating()) {
            ensureBindAfterAnimator(xGalleryImage);

        } else {
            // The listener fires only when the opening animation reaches its target position, not
            // while leaving. It then removes itself, so the download starts once per bind.
            positionAnimator.addPositionUpdateListener(new ViewPositionAnimator.PositionUpdateListener() {
                @Override
                public void onPositionUpdate(float state, boolean isLeaving) {
                    // Only for opening animation
                    if (state == positionAnimator.getToPosition() && !isLeaving) {
                        ensureBindAfterAnimator(xGalleryImage);
                        positionAnimator.removePositionUpdateListener(this);
                    }
                }
            });
        }
    }


    /**
     * 下载原图，并在完成后设置到视图
     */
    private void ensureBindAfterAnimator(final XGalleryImage xGalleryImage) {
        // The container's context is used for the download. A cache hit or a success hands the
        // file to the view, and a success also hides the progress view. A failure logs the message
        // and shows the error label; the other callbacks do nothing.
        mGalleryImageLoader.downloadImage(getContainer().getContext(), xGalleryImage.uri
                , new GalleryImageLoader.DownloadCallback(){
                    @Override
                    public void onStart() {
                        mTvError.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCacheMiss(File file) {

                    }

                    @Override
                    public void onCacheHit(File file) {
                        setFileToView(xGalleryImage.uri, file);
                    }

                    @Override
                    public void onSuccess(File file) {
                        mProgressBar.setVisibility(View.GONE);
                        setFileToView(xGalleryImage.uri, file);
                    }

                    @Override
                    public void onFail(Exception e) {
                        GalleryLogger.e(e.getMessage());
                        mTvError.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onProgress(int progress) {

                    }
                }
        );
    }

    private void setFileToView(Uri uri, File file) {
        //检查Tag是否一致
        if(!uri.equals(mSubsamplingImageContainer.getTag(R.id.common_ui_gallery_image_download_url))) {
            return;
        }

        // The file is passed as a file uri source so the subsampling view can decode it from disk.
        mSubsamplingImageContainer.setImage(ImageSource.uri(Uri.fromFile(file)));
    }

    @Override
    public void onSelect() {
        super.onSelect();
        // The view's scroll is linked to the pager again each time this page is selected, but only
        // when the parent really is a ViewPager.
        if(mContainer instanceof ViewPager) {
            mSubsamplingImageContainer.getController().enableScrollInViewPager((ViewPager) mContainer);
        }
    }

    @Override
    public void recycle() {
        // Recycling releases the subsampling view, clears loader work tied to this view, and
        // removes the displayed drawable.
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
        // Single-tap-confirmed, long-press and double-tap events are forwarded with the view, the
        // current item and the adapter position. The boolean results tell the controller whether
        // the event was consumed, and they are false when no listener is set.
        mSubsamplingImageContainer.getController().setOnGesturesListener(new GestureController.OnGestureListener() {
            @Override
            public void onDown(MotionEvent event) {

            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return  onGestureListener != null && onGestureListener.onSingleTapConfirmed(mSubsamplingImageContainer
                        , mGalleryImage, getAdapterPosition());
            }

            @Override
            public void onLongPress(MotionEvent event) {
                if(onGestureListener!=null) {
                    onGestureListener.onLongPress(mSubsamplingImageContainer, mGalleryImage, getAdapterPosition());
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return onGestureListener != null && onGestureListener.onDoubleTap(mSubsamplingImageContainer
                        , mGalleryImage, getAdapterPosition());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return false;
            }

            @Override
            public void onUpOrCancel(MotionEvent event) {

            }
        });
    }

    @Override
    public View getTrackView() {
        // The image view itself is returned for tracking.
        return mSubsamplingImageContainer;
    }
}
