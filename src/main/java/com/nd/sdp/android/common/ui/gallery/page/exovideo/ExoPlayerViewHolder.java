/*
 * Builds and drives one ExoPlayer shown in a PlayerView. The Builder collects options,
 * initializePlayer creates the player on first use, and setPlayData loads a video through a cached
 * extractor source, optionally clipped to a preview length, and prepares it. startPlay, stopPlay
 * and reset toggle playback, and releasePlayer tears down both the player and the activity
 * lifecycle callback. The holder registers itself as the player's event listener and forwards the
 * events it overrides to an optional external listener. registerActivityLifecycleCallbacks does
 * nothing until the player exists, so it must be called after setPlayData.
 */
package com.nd.sdp.android.common.ui.gallery.page.exovideo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.ViewOutlineProvider;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.EventLogger;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.bean.ExoGalleryData;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.cache.ExoDownloadCache;
import com.nd.sdp.android.gallery.logger.GalleryLogger;

public class ExoPlayerViewHolder implements PlaybackPreparer, Player.EventListener {
    private PlayerView mPlayView;
    private PlayerControlView.VisibilityListener playerControlViewVisibilityListener;
    private boolean hasController;
    private boolean repeatPlay;
    private boolean mute;
    /**
     * Used as the end position of a ClippingMediaSource, which takes microseconds; zero or below
     * means no clipping, and the Builder default is -1.
     */
    private int previewDuring;
    private ViewOutlineProvider viewOutlineProvider;

    private SimpleExoPlayer player;
    private MediaSource mediaSource;
    private DefaultTrackSelector.Parameters trackSelectorParameters;
    private DefaultTrackSelector trackSelector;
    /**
     * Compared by reference in onTracksChanged to detect a new set of track groups.
     */
    private TrackGroupArray lastSeenTrackGroupArray;

    private Player.EventListener playerEventListener;
    private ExoGalleryData data;

    private ExoActivityLifecycleCallback lifecycleCallback;
    /**
     * Joined to log messages with no separator, so a message reads like
     * "ExoPlayerViewHolderstartPlay".
     */
    private String TAG = "ExoPlayerViewHolder";
    private boolean  debug;

    /**
     * Only copies the options; the player itself is not created until initializePlayer runs.
     */
    private ExoPlayerViewHolder(Builder builder) {
        this.mPlayView = builder.mPlayView;
        this.playerEventListener = builder.playerEventListener;
        this.hasController = builder.hasController;
        this.repeatPlay =  builder.repeatPlay;
        this.mute = builder.mute;
        this.previewDuring = builder.previewDuring;
        this.playerControlViewVisibilityListener = builder.playerControlViewVisibilityListener;
        this.viewOutlineProvider = builder.viewOutlineProvider;
        this.debug = builder.debug;
    }

    public static Builder newExoPlayerViewHolder(){
        return new Builder();
    }

    /**
     * The player is built only on the first call, and later calls while it exists just log.
     * mPlayView must have been set on the Builder, since its context is read here.
     */
    protected void initializePlayer() {
        if (player == null) {
            AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(mPlayView.getContext());
            trackSelector = new DefaultTrackSelector(trackSelectionFactory);
            trackSelector.setParameters(new DefaultTrackSelector.ParametersBuilder().build());

            // A null DrmSessionManager means no DRM session is set up for protected content.
            player = ExoPlayerFactory.newSimpleInstance(mPlayView.getContext(), renderersFactory,
                    trackSelector, (DrmSessionManager) null);

            // REPEAT_MODE_ALL also switches on the near-end jump in onPlayerStateChanged.
            if (repeatPlay) {
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
            }

            if(mute){
                player.setVolume(0);
            }

            if(debug){
                player.addAnalyticsListener(new EventLogger(trackSelector));
            }

            // Lets the view's retry action reach preparePlayback on this holder.
            mPlayView.setPlaybackPreparer(this);
            if(hasController){
                mPlayView.setUseController(true);
                mPlayView.setControllerHideOnTouch(true);
                if (playerControlViewVisibilityListener != null) {
                    mPlayView.setControllerVisibilityListener(playerControlViewVisibilityListener);
                }
            }else{
                mPlayView.setUseController(false);
            }

            player.addListener(this);
            // Outline clipping needs API 21 or later, so on older devices the provider is ignored.
            if (viewOutlineProvider != null && Build.VERSION.SDK_INT >= 21) {
                mPlayView.setOutlineProvider(viewOutlineProvider);
                mPlayView.setClipToOutline(true);
            }
            // The player is attached to the view last, after the controller and outline settings
            // are in place.
            mPlayView.setPlayer(player);
        }else{
            GalleryLogger.d(TAG + "reset");
        }
    }

    /**
     * Does nothing if the player is not built yet or a callback is already registered. The
     * activity's hashCode becomes the id that ExoActivityLifecycleCallback matches against.
     */
    public void registerActivityLifecycleCallbacks(Activity activity){
        if(player != null && lifecycleCallback == null){
            lifecycleCallback = new ExoActivityLifecycleCallback(activity.hashCode(),player);
            Application application = (Application) activity.getApplicationContext();
            application.registerActivityLifecycleCallbacks(lifecycleCallback);
        }
    }

    /**
     * The context is used only to reach the Application, and the field is cleared so a repeated
     * call does nothing.
     */
    public void unregisterActivityLifecycleCallbacks(Context context){
        if(lifecycleCallback != null){
            Application application = (Application) context.getApplicationContext();
            application.unregisterActivityLifecycleCallbacks(lifecycleCallback);
            lifecycleCallback = null;
        }
    }

    public PlayerView getPlayView() {
        return mPlayView;
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    /**
     * data must be non-null because its local flag and URI are read. Each call reuses the existing
     * player, builds a new source and prepares it, replacing any previous source.
     */
    public void setPlayData(ExoGalleryData data) {
        this.data = data;
        initializePlayer();

        CacheDataSourceFactory cacheDataSourceFactory = ExoDownloadCache.getInstance().getIMCacheDataSourceFactory(mPlayView.getContext(),data.isLocal());
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(cacheDataSourceFactory).
                createMediaSource(this.data.originVideoUri);
        //预览时间有效
        if(previewDuring>0){
            // For example, previewDuring = 5000000 plays only the first five seconds of the video.
            this.mediaSource = new ClippingMediaSource(mediaSource,0,previewDuring);
        }else{
            this.mediaSource = mediaSource;
        }
        // Preparing does not start playback on its own; startPlay sets playWhenReady for that.
        player.prepare(this.mediaSource);
    }

    /**
     * Stops first, then unregisters the callback, releases the player and clears the fields, so a
     * later setPlayData builds a fresh player.
     */
    public void releasePlayer() {
        stopPlay();
        if (player != null) {
            unregisterActivityLifecycleCallbacks(mPlayView.getContext());
            player.release();
            player = null;
            mediaSource = null;
            trackSelector = null;
        }
    }

    public void startPlay(){
        GalleryLogger.d(TAG + "startPlay");
        if(player != null){
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Unlike reset, this also calls stop(), which ends playback instead of only pausing it.
     */
    public void stopPlay(){
        GalleryLogger.d(TAG + "stopPlay");
        if(player != null){
            player.setPlayWhenReady(false);
            player.stop();
        }
    }

    /**
     * Pauses and rewinds to the start, keeping the prepared source.
     */
    public void reset(){
        if(player != null) {
            player.setPlayWhenReady(false);
            player.seekTo(0);
        }
    }

    // PlaybackPreparer implementation
    @Override
    public void preparePlayback() {
        // Called by the PlayerView after an error; retry() prepares the current source again.
        if(player != null){
            player.retry();
        }
    }

    // Player.EventListener implementation
    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Only a new array instance is recorded as last seen; the external listener is notified on
        // every call, whether or not the tracks changed.
        if (trackGroups != lastSeenTrackGroupArray) {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            if (mappedTrackInfo != null) {
                mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_VIDEO);
                mappedTrackInfo.getTypeSupport(C.TRACK_TYPE_AUDIO);
            }
            lastSeenTrackGroupArray = trackGroups;
        }
        if(playerEventListener != null){
            playerEventListener.onTracksChanged(trackGroups,trackSelections);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        GalleryLogger.d(TAG + "onLoadingChanged isLoading" + isLoading);
        if(playerEventListener != null){
            playerEventListener.onLoadingChanged(isLoading);
        }
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        //单片循环：缓冲时已接近结尾则直接回到开头
        if(playbackState == Player.STATE_BUFFERING){
            long pos = player.getContentPosition();
            long duration = player.getContentDuration();
            if(player.getRepeatMode() == Player.REPEAT_MODE_ALL &&  pos >0 && duration > 0){
                if((duration - pos) < 1000){
                    player.previous();
                    return;
                }
            }
        }

        if(playerEventListener != null){
            playerEventListener.onPlayerStateChanged(playWhenReady,playbackState);
        }
    }

    @Override
    public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {
        if(playerEventListener != null){
            playerEventListener.onRepeatModeChanged(repeatMode);
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        if(playerEventListener != null){
            playerEventListener.onShuffleModeEnabledChanged(shuffleModeEnabled);
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The error is forwarded to the external listener whether or not it is a
        // behind-live-window error.
        if (isBehindLiveWindow(error)) {
            initializePlayer();
        }

        if(playerEventListener != null){
            playerEventListener.onPlayerError(error);
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        if(playerEventListener != null){
            playerEventListener.onPositionDiscontinuity(reason);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        if(playerEventListener != null){
            playerEventListener.onPlaybackParametersChanged(playbackParameters);
        }
    }

    @Override
    public void onSeekProcessed() {
        if(playerEventListener != null){
            playerEventListener.onSeekProcessed();
        }
    }

    /**
     * getSourceException() is only valid for TYPE_SOURCE errors, hence the type check first. The
     * loop then walks the cause chain, so a BehindLiveWindowException wrapped at any depth is
     * found.
     */
    private static boolean isBehindLiveWindow(ExoPlaybackException e) {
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


    /**
     * Defaults: no controller, no repeat, sound on, no preview clipping (-1) and no debug logging.
     * build() does no checks, so playView must be set before the holder is used.
     */
    public static final class Builder{
         private PlayerView mPlayView;
         private boolean hasController;
         private Player.EventListener playerEventListener;
         private boolean repeatPlay;
         private boolean mute = false;
         private int previewDuring = -1;
         private PlayerControlView.VisibilityListener playerControlViewVisibilityListener;
         private ViewOutlineProvider viewOutlineProvider;
         private boolean  debug = false;

        private Builder() {
        }

        public ExoPlayerViewHolder  build(){
            return new ExoPlayerViewHolder(this);
        }



        /**
         * Required; both the player and the media source read this view's context.
         */
        public Builder playView(PlayerView playView){
            this.mPlayView = playView;
            return this;
        }


        public Builder hasController(boolean hasController){
            this.hasController = hasController;
            return this;
        }

        public Builder repeatPlay(boolean repeatPlay){
            this.repeatPlay = repeatPlay;
            return this;
        }

        /**
         * Receives the player events the holder overrides, after its own handling.
         */
        public Builder playerEventListener(Player.EventListener playerEventListener){
            this.playerEventListener = playerEventListener;
            return this;
        }

        public Builder viewOutlineProvider(ViewOutlineProvider viewOutlineProvider){
            this.viewOutlineProvider = viewOutlineProvider;
            return this;
        }

        public Builder playerControlViewVisibilityListener(PlayerControlView.VisibilityListener listener){
            this.playerControlViewVisibilityListener = listener;
            return this;
        }

        /**
         * When true, an EventLogger is attached to the player as an analytics listener.
         */
        public Builder debug(boolean debug){
            this.debug = debug;
            return this;
        }

        /**
         * The value is in microseconds because it becomes the ClippingMediaSource end position;
         * zero or below turns clipping off.
         */
        public Builder previewDuring(int during){
            this.previewDuring = during;
            return this;
        }

        /**
         * When true, the player's volume is set to 0 once it is built.
         */
        public Builder mute(boolean mute){
            this.mute = mute;
            return this;
        }
    }


}
