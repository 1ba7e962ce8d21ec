/*
 * Drives one video page of the pager, where a gesture-aware thumbnail view sits over an ExoPlayer
 * PlayerView owned by ExoPlayerViewHolder. bindData loads the thumbnail and hands the item to the
 * player holder, and then the centre button or onEnter starts playback. The inner
 * PlayerEventListener switches the thumbnail, spinner and button visibility as the player changes
 * state. Scrolling away resets the player and restores the button, the exit animation pauses
 * playback and shows the thumbnail again, and recycle releases the player. Subclasses react
 * through the empty onSingleClick, onLongClick and onPlayEnd hooks and can override isExist.
 */
package com.nd.sdp.android.common.ui.gallery.page.exovideo;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.GestureControllerForPager;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.bean.ExoGalleryData;
import com.nd.sdp.android.common.ui.gallery.page.exvideo.R;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.android.common.ui.gallery.page.video.view.GalleryVideoImageView;
import com.nd.sdp.android.common.ui.gallery.pagerloader.ability.IEntranceCapability;
import com.nd.sdp.android.common.ui.gallery.pagerloader.ability.IFinishCapability;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.gallery.logger.GalleryLogger;

/**
 * Video的ViewHolder
 */
public class BaseExoGalleryVideoHolder<T extends ExoGalleryData> extends RecyclePagerAdapter.ViewHolder
        implements View.OnClickListener, IEntranceCapability, IFinishCapability {

    protected ExoPlayerViewHolder exoPlayerViewHolder;
    protected GalleryVideoImageView mVideoThumbImage;
    protected View mPlayCenterBtn;
    /**
     * Used only as a log prefix, joined to the message with no separator.
     */
    private String TAG = "ExoDisplayLayout";
    /**
     * The last track group array seen by onTracksChanged, compared by reference to skip repeated
     * callbacks.
     */
    private TrackGroupArray lastSeenTrackGroupArray;
    /**
     * Both listeners are initialized at declaration, which runs before the constructor body, so
     * they already exist when initView passes them to the player builder.
     */
    private BaseExoGalleryVideoHolder<T>.PlayerControlViewVisibilityListener playerControlViewVisibilityListener = new PlayerControlViewVisibilityListener();
    private BaseExoGalleryVideoHolder<T>.PlayerEventListener playerEventListener = new PlayerEventListener();
    private T mExoGalleryData;
    protected ProgressBar mProgressBar;
    private GalleryImageLoader mGalleryImageLoader;
    protected Context mContext;
    /**
     * Kept so that bindData can remove the previous item's listener before adding a new one when
     * the holder is reused.
     */
    private ViewPositionAnimator.PositionUpdateListener mPositionUpdateListener;

    public BaseExoGalleryVideoHolder(ViewGroup recyclerView, View itemView) {
        super(itemView);
        initParams();
        initView(recyclerView);
    }

    private void initParams() {
        mGalleryImageLoader = GalleryImageLoaderManager.getInstance(itemView.getContext()).getGalleryImageLoader();
    }

    private void initView(ViewGroup recyclerView) {
        mContext = itemView.getContext();
        mVideoThumbImage = (GalleryVideoImageView) itemView.findViewById(R.id.iv_gallery_video_thumbnail);
        mProgressBar = (ProgressBar) itemView.findViewById(R.id.progress_loading);
        mPlayCenterBtn = itemView.findViewById(R.id.exo_play_center_icon);
        mPlayCenterBtn.setOnClickListener(this);
        // The player holder is built once per view holder, with controls, sound on and no repeat;
        // bindData later only swaps its data.
        exoPlayerViewHolder = ExoPlayerViewHolder.newExoPlayerViewHolder().playView((PlayerView)itemView.findViewById(R.id.player_view))
                .playerControlViewVisibilityListener(playerControlViewVisibilityListener)
                .playerEventListener(playerEventListener)
                .repeatPlay(false)
                .hasController(true)
                .mute(false)
                .build();

        // The thumbnail's gesture controller takes over only inside a ViewPager. It is hooked into
        // pager scrolling, has pan, zoom and double tap disabled and exit kept, and it also
        // receives the player view's touches, so taps and long presses on either view reach the
        // listener below.
        if (recyclerView instanceof ViewPager) {
            mVideoThumbImage.setLongClickable(true);
            mVideoThumbImage.getController()
                    .enableScrollInViewPager((ViewPager) recyclerView);
            mVideoThumbImage.getController().getSettings()
                    .setPanEnabled(false)
                    .setDoubleTapEnabled(false)
                    .setZoomEnabled(false)
                    .setExitEnabled(true);
            exoPlayerViewHolder.getPlayView().setOnTouchListener(mVideoThumbImage.getController());
            setOnGestureListener(mVideoThumbImage.getController());
        }
    }

    private void setOnGestureListener(GestureControllerForPager controller) {
        controller.setOnGesturesListener(new GestureController.OnGestureListener() {
            @Override
            public void onDown(MotionEvent event) {
                GalleryLogger.d(TAG + "onDown");
            }

            @Override
            public void onUpOrCancel(MotionEvent event) {
                GalleryLogger.d(TAG + "onUpOrCancel");
            }

            // Single tap and long press are forwarded with the page view to the overridable hooks;
            // the false return leaves the tap unconsumed.
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                onSingleClick(itemView);
                return false;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                GalleryLogger.d(TAG + "onLongPress");
                onLongClick(itemView);
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                GalleryLogger.d(TAG + "onDoubleTap");
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                return false;
            }
        });
    }

    protected void onSingleClick(View itemView) {
    }


    protected void onLongClick(View itemView) {
    }


    public void bindData(T galleryImage) {
        mExoGalleryData = galleryImage;
        displayThumb(mExoGalleryData, mVideoThumbImage);
        exoPlayerViewHolder.setPlayData(mExoGalleryData);
        mPlayCenterBtn.setOnClickListener(this);

        // The animator belongs to the thumbnail view, which persists across rebinds, so without
        // this removal each bind would stack another listener.
        final ViewPositionAnimator positionAnimator = mVideoThumbImage.getPositionAnimator();
        if (mPositionUpdateListener != null) {
            positionAnimator.removePositionUpdateListener(mPositionUpdateListener);
        }
        mPositionUpdateListener = new ViewPositionAnimator.PositionUpdateListener() {
            @Override
            public void onPositionUpdate(float state, boolean isLeaving) {
                // Acts when the state reaches the animator's target while leaving. It pauses
                // playback rather than releasing it, hides the spinner, button and player view,
                // and shows the thumbnail again; then the listener removes itself.
                if (state == positionAnimator.getToPosition() && isLeaving) {
                    mProgressBar.setVisibility(View.GONE);
                    mPlayCenterBtn.setVisibility(View.GONE);
                    exoPlayerViewHolder.getPlayView().setVisibility(View.GONE);
                    exoPlayerViewHolder.getPlayer().setPlayWhenReady(false);
                    mVideoThumbImage.setShown(true);
                    positionAnimator.removePositionUpdateListener(this);
                }
            }
        };
        positionAnimator.addPositionUpdateListener(mPositionUpdateListener);
    }

    public void recycle() {
        // Releases the player; BaseExoVideoViewBinder calls this and catches anything it throws.
        exoPlayerViewHolder.releasePlayer();
    }


    /**
     * Restores the idle look after a reset, with the spinner hidden and the play button shown.
     */
    protected void resetView() {
        if (null != mProgressBar) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (mPlayCenterBtn != null) {
            mPlayCenterBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScroll() {
        super.onScroll();
        // Swiping the page resets the player and shows the play button, so the page comes back in
        // its idle state.
        exoPlayerViewHolder.reset();
        resetView();

    }

    @Override
    public View getTrackView() {
        return mVideoThumbImage;
    }

    @Override
    public void onClick(View v) {
        // Only the centre play button is registered with this listener, so only its id is handled.
        if (v.getId() == R.id.exo_play_center_icon) {
            exoPlayerViewHolder.startPlay();
        }
    }

    @Override
    public void onEnter() {
        // On entry the button and player are hidden at once; after 300 ms the player view is shown
        // and playback starts without a tap.
        mPlayCenterBtn.setVisibility(View.GONE);
        exoPlayerViewHolder.getPlayView().setVisibility(View.GONE);
        getTrackView().postDelayed(new Runnable() {
            @Override
            public void run() {
                exoPlayerViewHolder.getPlayView().setVisibility(View.VISIBLE);
                exoPlayerViewHolder.startPlay();
            }
        },300);
    }

    @Override
    public void prepairBeforeFinishTransition() {
        if (mVideoThumbImage.isShown()) {
            mVideoThumbImage.setVisibility(View.GONE);
        }
    }

    protected void onPlayEnd() {
    }

    private void viewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    protected void displayThumb(ExoGalleryData data, GalleryVideoImageView ivThumbnail) {
        // The thumbnail URI is passed for both source arguments. The callback only logs, so
        // nothing here retries or changes views when loading fails.
        mGalleryImageLoader.loadImage(data.thumbnailUri, data.thumbnailUri
                , true, false, ivThumbnail,
                new GalleryImageLoader.Callback() {
                    @Override
                    public void onStart() {
                        GalleryLogger.d("displayThumb onStart");
                    }

                    @Override
                    public void onProgress(int progress) {
                        GalleryLogger.d("displayThumb  onProgress" + progress);
                    }

                    @Override
                    public void onFinish() {
                        GalleryLogger.d("displayThumb onFinish");
                    }

                    @Override
                    public void onFail(Exception e) {
                        GalleryLogger.d("displayThumb " + e.getMessage());
                    }
                });
    }

    /**
     * Returns false here, so a ready but paused player shows the play button; a subclass returning
     * true keeps the button hidden.
     */
    public boolean isExist() {
        return false;
    }

    private class PlayerControlViewVisibilityListener implements PlayerControlView.VisibilityListener {
        @Override
        public void onVisibilityChange(int visibility) {
        }
    }

    private class PlayerEventListener implements Player.EventListener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            GalleryLogger.d(TAG + "onPlayerStateChanged playWhenReady=" + playWhenReady + ",playbackState=" + playbackState + ", postion=" + exoPlayerViewHolder.getPlayer().getContentPosition() + ", duration=" + exoPlayerViewHolder.getPlayer().getContentDuration());
            // Idle shows the thumbnail and spinner, and buffering shows only the spinner. Ready
            // hides both and shows the button only when paused and isExist is false; ended resets
            // the player, shows the button and calls onPlayEnd. Example: ready with playWhenReady
            // false and isExist false leaves the button visible.
            if (playbackState == Player.STATE_IDLE) {
                viewVisibility(mVideoThumbImage, View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
            } else if (playbackState == Player.STATE_BUFFERING) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else if (playbackState == Player.STATE_READY) {
                viewVisibility(mVideoThumbImage, View.GONE);
                mProgressBar.setVisibility(View.GONE);
                if (playWhenReady) {
                    mPlayCenterBtn.setVisibility(View.GONE);
                } else {
                    if (!isExist()) {
                        mPlayCenterBtn.setVisibility(View.VISIBLE);
                    }
                }
            } else if (playbackState == Player.STATE_ENDED) {
                exoPlayerViewHolder.reset();
                mPlayCenterBtn.setVisibility(View.VISIBLE);
                onPlayEnd();
            }
        }


        @Override
        public void onPlayerError(ExoPlaybackException e) {
            GalleryLogger.d(TAG + "onPlayerError = " + e.getMessage());
            // A source error whose cause chain contains BehindLiveWindowException rebuilds the
            // player through initializePlayer; FROYO is API level 8. Every error hides the
            // spinner.
            if (isBehindLiveWindow(e) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                exoPlayerViewHolder.initializePlayer();
            }
            mProgressBar.setVisibility(View.GONE);
        }

        /**
         * Only TYPE_SOURCE errors are inspected, walking getCause until it returns null.
         */
        private boolean isBehindLiveWindow(ExoPlaybackException e) {
            if (e.type != ExoPlaybackException.TYPE_SOURCE) {
                return false;
            }
            Throwable cause = e.getSourceException();
            while (cause != null) {
                if (cause instanceof BehindLiveWindowException) {
                    return true;
                }
                cause = cause.getCause();
            }
            return false;
        }


        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            GalleryLogger.d(TAG + " onTracksChanged");
            // The mapped track info is looked up only when a different array instance arrives, and
            // that array is then remembered.
            if (trackGroups != lastSeenTrackGroupArray) {
                MappingTrackSelector.MappedTrackInfo mappedTrackInfo =
                        exoPlayerViewHolder.getTrackSelector().getCurrentMappedTrackInfo();
                if (mappedTrackInfo != null) {
                    mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO);
                    mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO);
                }
                lastSeenTrackGroupArray = trackGroups;
            }
        }
    }
}
