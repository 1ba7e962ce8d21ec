/*
 * Combines a video view, a progress bar and an optional thumbnail into one layout and drives them
 * together. start, pause and complete act on both the video and the progress bar so the timer
 * follows playback. When the player reports its first rendered frame, the thumbnail is hidden.
 * Callers can also watch lifecycle events of the hosting Activity: a filtering wrapper is
 * registered with the Application while the view is attached to a window, and it is unregistered
 * on detach or when it is replaced.
 */
package com.nd.sdp.android.common.ui.gallery.page.video.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.nd.sdp.android.common.ui.gallery.page.video.R;

public class GalleryVideoView extends RelativeLayout implements MediaPlayer.OnPreparedListener {
    private VideoResourceView mVideoView;
    private MediaProgressView mProgressBar;
    private GalleryVideoImageView mThumbView;
    /**
     * Null until setVideoActivityLifecycleCallback is called; this is the object that attach and
     * detach register and unregister.
     */
    private GalleryActivityLifecycleCallback mVideoActivityLifecycleCallback;
    private Uri mVideoUri;
    /**
     * Resolved once in the constructor. When null, no lifecycle callback is ever registered.
     */
    private final Activity mActivity;

    public GalleryVideoView(Context context) {
        this(context, null);
    }

    public GalleryVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = contextWrapperToActivity(context);
        initViews();
        initEvents();
    }

    /**
     * Walks the ContextWrapper chain through base contexts until it reaches an Activity. It
     * returns null for a null context or a chain that ends in a non-wrapper context, such as an
     * application context.
     */
    public static Activity contextWrapperToActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return contextWrapperToActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_ui_gallery_video_view, this, true);
        mVideoView = (VideoResourceView) findViewById(R.id.view_gallery_video_res);
        mProgressBar = (MediaProgressView) findViewById(R.id.view_gallery_progress);
        // Called before any video is prepared, so the duration is not yet meaningful. onPrepared
        // calls it again once the player is ready.
        mProgressBar.initData(mVideoView);
        mVideoView.setFocusableInTouchMode(false);
        mVideoView.setFocusable(false);
    }

    private void initEvents() {
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks every playback error as handled, so VideoView skips its own
                // error dialog and completion callback.
                return true;
            }
        });
    }

    public void setVideoURI(Uri videoUri) {
        // Compares references, so an equal Uri held in a different instance still reloads the
        // video.
        if (mVideoUri == null || mVideoUri != videoUri) {
            mVideoUri = videoUri;
            mVideoView.setVideoURI(videoUri);
        }
    }

    public Uri getVideoURI() {
        return mVideoUri;
    }

    public void start() {
        // The guard keeps a second start from restarting the progress timer while the video is
        // already playing.
        if (!mVideoView.isPlaying()) {
            mVideoView.setVisibility(VISIBLE);
            mVideoView.start();
            mProgressBar.start();
        }
    }

    public void pause() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
            mProgressBar.pause();
        }
    }

    public void complete() {
        // Posted so the rewind and progress reset run on the UI thread after the callback
        // currently running.
        mVideoView.post(new Runnable() {
            @Override
            public void run() {
                mVideoView.seekTo(0);
                mProgressBar.complete();
            }
        });
    }

    public void goneVideoView() {
        mVideoView.setVisibility(GONE);
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Re-reads duration and position now that the player is prepared, so the seek bar's max is
        // the real length in milliseconds.
        mProgressBar.initData(mVideoView);
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        // The thumbnail covers the video until the first frame is drawn, which
                        // avoids a black gap between the thumbnail and playback.
                        if (mThumbView != null) {
                            mThumbView.setShown(false);
                        }
                        break;
                }

                return true;
            }
        });
    }

    public GalleryVideoView setThumbView(GalleryVideoImageView thumbView) {
        mThumbView = thumbView;
        return this;
    }

    public GalleryVideoView setVideoActivityLifecycleCallback(VideoActivityLifecycleCallback videoActivityLifecycleCallback) {
        // The previous wrapper is unregistered first so two wrappers never forward events at once.
        if (mActivity != null && mVideoActivityLifecycleCallback != null) {
            mActivity.getApplication().unregisterActivityLifecycleCallbacks(mVideoActivityLifecycleCallback);
        }
        mVideoActivityLifecycleCallback = new GalleryActivityLifecycleCallback(videoActivityLifecycleCallback);
        if (mActivity != null) {
            mVideoActivityLifecycleCallback.setActivity(mActivity);
            Application application = mActivity.getApplication();
            // Registers immediately only when already attached to a window. Otherwise
            // onAttachedToWindow registers it, so registration always matches the attached state.
            if (getWindowToken() != null) {
                application.registerActivityLifecycleCallbacks(mVideoActivityLifecycleCallback);
            }
        }
        return this;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mActivity != null && mVideoActivityLifecycleCallback != null) {
            mActivity.getApplication().registerActivityLifecycleCallbacks(mVideoActivityLifecycleCallback);
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mActivity != null && mVideoActivityLifecycleCallback != null) {
            mActivity.getApplication().unregisterActivityLifecycleCallbacks(mVideoActivityLifecycleCallback);
        }
    }

    /**
     * Implements every lifecycle method as a no-op so callers override only the events they need.
     */
    public static abstract class VideoActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
        protected VideoActivityLifecycleCallback() {
        }
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }
        @Override
        public void onActivityStarted(Activity activity) {
        }
        @Override
        public void onActivityResumed(Activity activity) {
        }
        @Override
        public void onActivityPaused(Activity activity) {
        }
        @Override
        public void onActivityStopped(Activity activity) {
        }
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    /**
     * Forwards lifecycle events only for activities of the host's class, and on a matching destroy
     * it unregisters itself from the Application.
     */
    private static class GalleryActivityLifecycleCallback extends VideoActivityLifecycleCallback {
        private final VideoActivityLifecycleCallback mCallback;
        private Activity mActivity;

        GalleryActivityLifecycleCallback(VideoActivityLifecycleCallback callback) {
            this.mCallback = callback;
        }

        public GalleryActivityLifecycleCallback setActivity(Activity activity) {
            this.mActivity = activity;
            return this;
        }

        private boolean isVideoActivity(Activity activity) {
            // Matches by class rather than instance, so another instance of the same Activity
            // class also passes the filter.
            return mActivity != null && activity != null && mActivity.getClass().equals(activity.getClass());
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            super.onActivityCreated(activity, savedInstanceState);
            if (!isVideoActivity(activity)) {
                return;
            }
            if (mCallback != null) {
                mCallback.onActivityCreated(activity, savedInstanceState);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            super.onActivityStarted(activity);
            if (!isVideoActivity(activity)) {
                return;
            }
            if (mCallback != null) {
                mCallback.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            super.onActivityResumed(activity);
            if (!isVideoActivity(activity)) {
                return;
            }
            if (mCallback != null) {
                mCallback.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            super.onActivityPaused(activity);
            if (!isVideoActivity(activity)) {
                return;
            }
            if (mCallback != null) {
                mCallback.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            super.onActivityStopped(activity);
            if (!isVideoActivity(activity)) {
                return;
            }
            if (mCallback != null) {
                mCallback.onActivityStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            super.onActivitySaveInstanceState(activity, outState);
            if (!isVideoActivity(activity)) {
                return;
            }
            if (mCallback != null) {
                mCallback.onActivitySaveInstanceState(activity, outState);
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // A matching destroy is not forwarded to the wrapped callback. It only removes this
            // wrapper from the Application.
            if (!isVideoActivity(activity)) {
                return;
            }
            if (mActivity != null) {
                mActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    }
}
