/*
 * Drives one video page in the gallery pager: it shows a fixed thumbnail, fetches a playable URI
 * on demand, and plays or pauses through the control check box. A tap on the circle button, or the
 * delayed auto-start from onEnter, leads to onFetchVideo. The URI arrives in onFinishFetch, which
 * sets it on the video view and checks the box, and onCheckedChanged then plays or pauses.
 * mGalleryVideo, mSubscribe and mAutoStartCallback link these steps, so bindData must run before
 * onEnter or a click, while onScroll and recycle cancel pending work. A leaving transition and
 * activity stop both return the page to its thumbnail state.
 */
package com.nd.sdp.android.common.ui.gallery.page.video;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.android.common.ui.gallery.page.video.loader.IGalleryVideoLoader;
import com.nd.sdp.android.common.ui.gallery.page.video.view.GalleryVideoImageView;
import com.nd.sdp.android.common.ui.gallery.page.video.view.GalleryVideoView;
import com.nd.sdp.android.common.ui.gallery.page.video.view.VideoResourceView;
import com.nd.sdp.android.common.ui.gallery.pagerloader.ability.IEntranceCapability;
import com.nd.sdp.android.common.ui.gallery.pagerloader.ability.IFinishCapability;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.ExtendablePageHolder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnGestureListener;
import com.nd.sdp.android.common.ui.gallery.pagerloader.utils.DecorUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 视频的显示控制
 */
public class GalleryVideoPageHolder<T extends GalleryVideo> extends ExtendablePageHolder<T>
        implements IEntranceCapability, View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        MediaPlayer.OnCompletionListener, IGalleryVideoLoader.Callback, IFinishCapability {

    protected ImageView mCirclePlayImage;
    private CheckBox mControlPlayBtn;
    protected LinearLayout mControlPlayLayout;
    protected GalleryVideoView mGalleryVideoView;
    protected VideoResourceView mVideoView;
    protected GalleryVideoImageView mVideoThumbImage;
    protected ProgressBar mDownloadProgressBar;
    protected T mGalleryVideo;

    /**
     * Obtained once from the shared manager in the constructor and used only for thumbnails.
     */
    private GalleryImageLoader mGalleryImageLoader;
    /**
     * 自动播放控制
     */
    private Runnable mAutoStartCallback;
    /**
     * Subscription from the latest startFetch; onScroll and recycle unsubscribe it.
     */
    private Subscription mSubscribe;
    /**
     * Listener from the latest bindData, kept so the next bind can detach it from the thumbnail's
     * position animator.
     */
    private ViewPositionAnimator.PositionUpdateListener mPositionUpdateListener;

    /**
     * initEvents attaches listeners to views found in initViews, so the three steps must stay in
     * this order.
     */
    public GalleryVideoPageHolder(View itemView, ViewGroup container) {
        super(itemView);
        initParams();
        initViews(container);
        initEvents();
    }

    private void initParams() {
        mGalleryImageLoader = GalleryImageLoaderManager.getInstance(itemView.getContext()).getGalleryImageLoader();
    }

    private void initViews(final ViewGroup container) {
        mGalleryVideoView = (GalleryVideoView) itemView.findViewById(R.id.view_gallery_video);
        mVideoView = (VideoResourceView) itemView.findViewById(R.id.view_gallery_video_res);
        mVideoThumbImage = (GalleryVideoImageView) itemView.findViewById(R.id.iv_gallery_video_thumbnail);
        mGalleryVideoView.setThumbView(mVideoThumbImage);
        mCirclePlayImage = (ImageView) itemView.findViewById(R.id.iv_gallery_video_circle);
        mDownloadProgressBar = (ProgressBar) itemView.findViewById(R.id.pb_gallery_video_progress);
        mControlPlayLayout = (LinearLayout) itemView.findViewById(R.id.layout_media_control);
        mControlPlayBtn = (CheckBox) itemView.findViewById(R.id.cb_media_control);

        // The thumbnail's gesture controller is told about the pager only when the container is a
        // ViewPager.
        if (container instanceof ViewPager) {
            mVideoThumbImage.getController().enableScrollInViewPager((ViewPager) container);
        }
        // Pan, double-tap zoom and zoom are switched off so the thumbnail stays fixed, leaving
        // exit gestures and the tap and long-press events forwarded in setOnGestureListener.
        mVideoThumbImage.getController().getSettings()
                .setPanEnabled(false)
                .setDoubleTapEnabled(false)
                .setZoomEnabled(false)
                .setExitEnabled(true);

        // Waits for the first pre-draw pass in which the container has been measured. If the
        // container then fills the root view's height, the controls and progress bar are adjusted
        // for the navigation bar. The listener removes itself after that pass. Returning false
        // cancels the draw of each pass it sees.
        container.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (container.getHeight() != 0) {
                    if (container.getHeight() == container.getRootView().getHeight()) {
                        DecorUtils.marginForNavBar(mControlPlayLayout);
                        DecorUtils.marginForNavBar(mDownloadProgressBar);
                    }
                    container.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return false;
            }
        });
    }

    private void initEvents() {
        mControlPlayBtn.setOnCheckedChangeListener(this);
        mCirclePlayImage.setOnClickListener(this);
        mVideoView.setOnCompletionListener(this);
        // On activity stop the page goes back to its idle state. resetViews unchecks the box, and
        // that pauses playback through onCheckedChanged if the box was checked.
        mGalleryVideoView.setVideoActivityLifecycleCallback(new GalleryVideoView.VideoActivityLifecycleCallback() {
            @Override
            public void onActivityStopped(Activity activity) {
                super.onActivityStopped(activity);
                resetViews();
            }
        });
    }

    @Override
    public View getTrackView() {
        // Transitions track the thumbnail view, not the video surface.
        return mVideoThumbImage;
    }

    /**
     * Forwards single tap, long press and double tap on the thumbnail to the pager listener, along
     * with the current item and adapter position. With a null listener, taps report false (not
     * handled).
     */
    @Override
    public void setOnGestureListener(final OnGestureListener onGestureListener) {
        mVideoThumbImage.getController().setOnGesturesListener(new GestureController.OnGestureListener() {

            @Override
            public void onDown(MotionEvent event) {

            }

            @Override
            public void onUpOrCancel(MotionEvent event) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return onGestureListener != null && onGestureListener.onSingleTapConfirmed(mVideoThumbImage, mGalleryVideo, getAdapterPosition());
            }

            @Override
            public void onLongPress(MotionEvent event) {
                if (onGestureListener != null) {
                    onGestureListener.onLongPress(mVideoThumbImage, mGalleryVideo, getAdapterPosition());
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                return onGestureListener != null && onGestureListener.onDoubleTap(mVideoThumbImage, mGalleryVideo, getAdapterPosition());
            }
        });
    }

    /**
     * Cancels a pending fetch and unchecks the box, which pauses through onCheckedChanged only if
     * the box was checked. The direct pauseVideo call covers the case where it was already
     * unchecked. The page then shows the circle button without the progress bar.
     */
    @Override
    public void onScroll() {
        super.onScroll();
        if (mSubscribe != null) {
            mSubscribe.unsubscribe();
        }
        mControlPlayBtn.setChecked(false);
        pauseVideo();
        setViewVisibility(mDownloadProgressBar, View.GONE);
        setViewVisibility(mCirclePlayImage, View.VISIBLE);
    }

    @Override
    public void onSelect() {
        super.onSelect();
    }

    /**
     * Resets the UI first, so a reused holder shows nothing of its previous item. It then clears
     * the video URI, so the next circle tap fetches the new item rather than playing the old one.
     * The thumbnail loads only when its URI has a non-empty path.
     */
    @Override
    public void bindData(final T galleryVideo) {
        resetViews();
        this.mGalleryVideo = galleryVideo;
        mGalleryVideoView.setVideoURI(null);

        // 加载视频缩略图
        if (!TextUtils.isEmpty(
                (mGalleryVideo.thumbnailUri != null ? mGalleryVideo.thumbnailUri.getPath() : null))) {
            loadVideoThumbnail(mGalleryVideo.thumbnailUri);
        }

        // 添加转场动画监听器
        final ViewPositionAnimator positionAnimator = mVideoThumbImage.getPositionAnimator();
        // The previous bind's listener is replaced. It acts once, when a leaving animation reaches
        // the target position, then removes itself.
        if (mPositionUpdateListener != null) {
            positionAnimator.removePositionUpdateListener(mPositionUpdateListener);
        }
        mPositionUpdateListener = new ViewPositionAnimator.PositionUpdateListener() {

            @Override
            public void onPositionUpdate(float state, boolean isLeaving) {
                // Acts only at the end of a leaving transition, when the state equals the target
                // position. Entering updates and intermediate states are ignored.
                if (state == positionAnimator.getToPosition() && isLeaving) {
                    // 退出状态，暂停视频播放，并恢复至缩略图状态
                    mGalleryVideoView.pause();
                    mVideoThumbImage.setShown(true);
                    mGalleryVideoView.goneVideoView();

                    setViewVisibility(mCirclePlayImage, View.GONE);
                    setViewVisibility(mDownloadProgressBar, View.GONE);
                    setViewVisibility(mControlPlayLayout, View.INVISIBLE);

                    positionAnimator.removePositionUpdateListener(this);
                }
            }
        };
        positionAnimator.addPositionUpdateListener(mPositionUpdateListener);

    }

    protected void autoStart() {
        autoStart(null);
    }

    /**
     * Posts a simulated circle click to the button's queue, reusing a pending runnable if one
     * exists. The runnable clears the field when it runs, so recycle sees nothing pending. For
     * example, onEnter passes 200 ms, so the click fires 200 ms later unless recycle removes it
     * first.
     */
    private void autoStart(Long delay) {
        if (mAutoStartCallback == null) {
            mAutoStartCallback = new Runnable() {
                @Override
                public void run() {
                    mCirclePlayImage.performClick();
                    mAutoStartCallback = null;
                }
            };
        }
        if (delay != null) {
            mCirclePlayImage.postDelayed(mAutoStartCallback, delay);
        } else {
            mCirclePlayImage.post(mAutoStartCallback);
        }
    }

    /**
     * 重置 UI 显示
     */
    private void resetViews() {
        mDownloadProgressBar.setProgress(0);
        mVideoThumbImage.setShown(true);
        setViewVisibility(mCirclePlayImage, View.VISIBLE);
        setViewVisibility(mDownloadProgressBar, View.GONE);
        setViewVisibility(mControlPlayLayout, View.INVISIBLE);
        mControlPlayBtn.setChecked(false);
    }

    /**
     * Only cancels the fetch and the queued auto-start. Views and the video URI are left for the
     * next bindData to reset.
     */
    @Override
    public void recycle() {
        if (mSubscribe != null) {
            mSubscribe.unsubscribe();
        }
        if (mAutoStartCallback != null) {
            mCirclePlayImage.removeCallbacks(mAutoStartCallback);
            mAutoStartCallback = null;
        }
    }

    @Override
    public FrameLayout getContainer() {
        return ((FrameLayout) itemView);
    }

    /**
     * 加载视频缩略图
     *
     * @param videoThumbnailUri uri
     */
    private void loadVideoThumbnail(Uri videoThumbnailUri) {
        // The same URI is passed as both thumb and main URI, so the loader adds no separate
        // thumbnail request. The memory cache is used, and every callback event is ignored.
        mGalleryImageLoader.loadImage(videoThumbnailUri, videoThumbnailUri, true, false, mVideoThumbImage, new GalleryImageLoader.Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int max) {

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * Once a URI is set, the circle only resumes playback by checking the box and does nothing
     * while the video plays. Without a URI, it starts a fetch.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_gallery_video_circle) {
            if (mGalleryVideoView.getVideoURI() != null) {
                if (!mGalleryVideoView.isPlaying()) {
                    mControlPlayBtn.setChecked(true);
                }
            } else {
                onFetchVideo(v);
            }
        }
    }

    /**
     * Hides the circle so it cannot be tapped again while the fetch runs; subclasses can override
     * this to change how fetching starts.
     */
    protected void onFetchVideo(View v) {
        setViewVisibility(mCirclePlayImage, View.GONE);
        startFetch(v);
    }

    /**
     * subscribeOn applies wherever it sits in the chain, so getPlayUri is subscribed on io and
     * results arrive on the main thread. Errors are printed and the play button is shown again.
     */
    protected void startFetch(View v) {
        mSubscribe = mGalleryVideo.getPlayUri(v.getContext(), this)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Uri>() {
                    @Override
                    public void call(Uri uri) {
                        onFinishFetch(uri);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        setViewVisibility(mDownloadProgressBar, View.GONE);
                        setViewVisibility(mCirclePlayImage, View.VISIBLE);
                    }
                });
    }

    /**
     * The check box is the single play/pause switch. onFinishFetch, onClick, onScroll, resetViews
     * and onCompletion all act through setChecked, which calls this only when the state actually
     * changes.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (checked) {
            playVideo();
        } else {
            pauseVideo();
        }
    }

    /**
     * The circle reappears so a tap can resume playback, through onClick checking the box again.
     */
    protected void pauseVideo() {
        mCirclePlayImage.setVisibility(View.VISIBLE);
        mGalleryVideoView.pause();
    }

    protected void playVideo() {
        setViewVisibility(mCirclePlayImage, View.GONE);
        setViewVisibility(mControlPlayLayout, View.VISIBLE);
        setViewVisibility(mDownloadProgressBar, View.GONE);
        // 开始播放
        mGalleryVideoView.start();
    }

    /**
     * Returns to the thumbnail with the circle shown; unchecking the box also runs pauseVideo. The
     * URI stays set, so a later circle tap replays without fetching again.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mGalleryVideoView.complete();
        mGalleryVideoView.goneVideoView();
        mControlPlayBtn.setChecked(false);
        mVideoThumbImage.setShown(true);

        setViewVisibility(mCirclePlayImage, View.VISIBLE);
    }

    /**
     * Skips setVisibility when the visibility is unchanged.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * The loader's byte counts are cast to int for the bar. For example, 1048576 of 4194304 shows
     * the bar a quarter full.
     */
    @Override
    public void onProgress(long maxSize, long currentSize) {
        setViewVisibility(mDownloadProgressBar, View.VISIBLE);
        mDownloadProgressBar.setMax((int) maxSize);
        mDownloadProgressBar.setProgress((int) currentSize);
    }

    /**
     * 下载完成
     *
     * @param parse uri
     */
    public void onFinishFetch(Uri parse) {
        // The URI must be set first, because checking the box runs playVideo, which starts the
        // view with that URI.
        mGalleryVideoView.setVideoURI(parse);
        mControlPlayBtn.setChecked(true);
    }

    /**
     * mGalleryVideo must already be bound here. When auto-start is on, the click is simulated 200
     * ms after entry.
     */
    @Override
    public void onEnter() {
        // 进入时根据设置自动播放视频
        if (this.mGalleryVideo.isAutoStart()) {
            autoStart(200L);
        }
    }

    @Override
    public void prepairBeforeFinishTransition() {
        // When isShown() reports false because the video is on screen, the thumbnail is removed
        // from layout entirely before the finish transition runs.
        if (!mVideoThumbImage.isShown()) {
            mVideoThumbImage.setVisibility(View.GONE);
        }
    }
}
