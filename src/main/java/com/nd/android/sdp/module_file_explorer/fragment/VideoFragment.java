/*
 * Shows a local video, given as a URI plus an optional thumbnail URI, inside a fragment, or a
 * centred error text when no video can be built from its arguments. The factory methods store both
 * URIs as strings in the argument bundle, and onViewCreated reads them back into a
 * LocalGalleryVideo. When that succeeds, it posts the creation of a gallery video page holder into
 * the container and binds the video to it. The holder's checkbox drives playback: a single tap
 * toggles it, checking it clicks the play image, and onPause unchecks it. onDestroy hands the
 * holder back to the binder to be recycled.
 */
package com.nd.android.sdp.module_file_explorer.fragment;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nd.android.sdp.module_file_explorer.R;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoPageHolder;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoViewBinder;
import com.nd.sdp.android.common.ui.gallery.page.video.IMediaResource;
import com.nd.sdp.android.common.ui.gallery.page.video.LocalGalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.view.MediaProgressView;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.OnGestureListener;

import java.io.File;
import java.util.HashMap;

public class VideoFragment extends Fragment {

    private static final String KEY_URI = "KEY_URI";
    private static final String KEY_THUMB_URI = "KEY_THUMB_URI";
    /**
     * Lookup keys are compared exactly as given, so only lowercase "3gp" and "mp4" are accepted.
     */
    private static HashMap<String, Boolean> SUPPORT_TYPES = new HashMap<>();

    static {
        SUPPORT_TYPES.put("3gp", true);
        SUPPORT_TYPES.put("mp4", true);
    }

    private String mUri;
    private LocalGalleryVideo mGalleryVideo;
    private FrameLayout mFlContainer;
    private VideoViewBinder mViewBinder;
    private VideoHolder mViewHolder;

    /**
     * Returns false for null or empty input and for unknown keys; "mp4" gives true but "MP4" gives
     * false. Checking containsKey first keeps a missing key from unboxing a null Boolean.
     */
    public static boolean isSupport(String extFile) {
        if (TextUtils.isEmpty(extFile)) {
            return false;
        }
        return SUPPORT_TYPES.containsKey(extFile) && SUPPORT_TYPES.get(extFile);
    }

    /**
     * The thumbnail string is parsed as-is; a null thumb means no thumbnail entry is stored in the
     * arguments.
     */
    public static VideoFragment createFragment(File file, String thumb) {
        Uri thumbUri = null;
        if (thumb != null) {
            thumbUri = Uri.parse(thumb);
        }
        return createFragment(Uri.fromFile(file), thumbUri);
    }

    /**
     * videoUri must be non-null because toString is called on it; thumbUri is optional and only
     * stored when present.
     */
    public static VideoFragment createFragment(Uri videoUri, Uri thumbUri) {
        VideoFragment fragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URI, videoUri.toString());
        if (thumbUri != null) {
            bundle.putString(KEY_THUMB_URI, thumbUri.toString());
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_explorer_fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFlContainer = (FrameLayout) view.findViewById(R.id.fl_container);
        // Leaves mGalleryVideo null on any failure, which selects the error view below.
        initVideoByArgs();
        if (mGalleryVideo == null) {
            initUnsupported();
            return;
        }
        mFlContainer.setBackgroundColor(0xFF000000);
        // The holder is built in a posted runnable, so mViewHolder and mViewBinder stay null until
        // it runs; onPause and onDestroy check for that.
        mFlContainer.post(new Runnable() {
            @Override
            public void run() {
                mViewBinder = new VideoViewBinder();
                mViewHolder = mViewBinder.onCreateViewHolder(mFlContainer);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                mFlContainer.addView(mViewHolder.itemView, params);
                mViewBinder.onBindViewHolder(mViewHolder, mGalleryVideo);
                // Starts the holder with its play control unchecked, so playback waits for a tap.
                mViewHolder.setChecked(false);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mViewHolder != null) {
            mViewHolder.pauseVideoAndUI();
        }
    }

    /**
     * Any exception here is caught and leaves mGalleryVideo null. Examples are missing arguments
     * (getArguments returns null) or a missing video URI. With an empty thumbnail the single-URI
     * factory is used; otherwise the thumbnail URI is passed first and the video URI second.
     */
    private void initVideoByArgs() {
        try {
            Bundle bundle = getArguments();
            mUri = bundle.getString(KEY_URI);
            String thumb = bundle.getString(KEY_THUMB_URI);
            if (TextUtils.isEmpty(thumb)) {
                mGalleryVideo = LocalGalleryVideo.newLocalVideo(Uri.parse(mUri));
            } else {
                mGalleryVideo = LocalGalleryVideo.newLocalVideo(Uri.parse(thumb), Uri.parse(mUri));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initUnsupported() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(R.string.file_explorer_file_ext_error);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // White background here versus black in the playback path, so the error text stands on a
        // light page.
        mFlContainer.setBackgroundColor(0xFFFFFFFF);
        mFlContainer.addView(tv, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binder is set before the holder in the posted runnable, so both being non-null means
        // the runnable has completed.
        if (mViewBinder != null && mViewHolder != null) {
            mViewBinder.onRecycleViewHolder(mViewHolder);
        }
    }

    @SuppressWarnings("unchecked")
    private static class VideoViewBinder extends GalleryVideoViewBinder<LocalGalleryVideo> {

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                    com.nd.sdp.android.common.ui.gallery.page.video.R.layout.common_ui_gallery_page_video,
                    parent, false);
            return new VideoHolder(itemView, parent);
        }

        @Override
        public void onBindViewHolder(GalleryVideoPageHolder<LocalGalleryVideo> holder,
                LocalGalleryVideo item) {
            super.onBindViewHolder(holder, item);
        }

        @Override
        public void onRecycleViewHolder(GalleryVideoPageHolder<LocalGalleryVideo> holder) {
            super.onRecycleViewHolder(holder);
        }
    }

    /**
     * Adds a play/pause checkbox and a progress view to the gallery video page. Single taps toggle
     * the checkbox; long presses do nothing; double taps return false so they are not consumed
     * here.
     */
    private static class VideoHolder extends GalleryVideoPageHolder<LocalGalleryVideo> {

        private final CheckBox mCheckBox;
        private final MediaProgressView mMediaProgressView;

        VideoHolder(View itemView, ViewGroup container) {
            super(itemView, container);
            mCheckBox = (CheckBox) itemView.findViewById(
                    com.nd.sdp.android.common.ui.gallery.page.video.R.id.cb_media_control);
            mMediaProgressView = (MediaProgressView) itemView.findViewById(
                    com.nd.sdp.android.common.ui.gallery.page.video.R.id.view_gallery_progress);
            setOnGestureListener(new OnGestureListener() {

                @Override
                public void onLongPress(View view, Object item, int position) {

                }

                @Override
                public boolean onSingleTapConfirmed(View view, Object item, int position) {
                    if (mCheckBox != null) {
                        mCheckBox.setChecked(!isChecked());
                    }
                    return true;
                }

                @Override
                public boolean onDoubleTap(View view, Object item, int position) {
                    return false;
                }
            });
        }

        public boolean isChecked() {
            // Reports false when the layout has no checkbox, so a tap then sets an existing box to
            // checked.
            return mCheckBox != null && mCheckBox.isChecked();
        }

        public void setChecked(boolean checked) {
            if (mCheckBox != null) {
                mCheckBox.setChecked(checked);
            }
        }

        void startVideoAndUI() {
            mCirclePlayImage.performClick();
        }

        @Override
        public void bindData(final LocalGalleryVideo galleryVideo) {
            super.bindData(galleryVideo);
            mControlPlayLayout.setVisibility(View.VISIBLE);
            mMediaProgressView.initData(new IMediaResource() {
                @Override
                public int getMediaCurrentPosition() {
                    return mVideoView.getMediaCurrentPosition();
                }

                @Override
                public void seekToPosition(int i) {
                    mVideoView.seekToPosition(i);
                }

                @Override
                public int getMediaDuration() {
                    // Duration is first taken from the video view. If that throws or gives a value
                    // of 0 or less, it is read from the original video URI's metadata instead.
                    int duration = 0;
                    try {
                        duration = mVideoView.getMediaDuration();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (duration <= 0) {
                        MediaMetadataRetriever retr = null;
                        try {
                            retr = new MediaMetadataRetriever();
                            retr.setDataSource(mCheckBox.getContext(), galleryVideo.originVideoUri);
                            String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            // If the metadata has no duration, parseInt throws, the exception is
                            // caught, and the earlier value (0 or less) is returned.
                            duration = Integer.parseInt(time);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The retriever is released in finally, whether or not reading the
                            // metadata succeeded.
                            if (retr != null) {
                                try {
                                    retr.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    return duration;
                }
            });
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // When checked, the play image is clicked before the superclass handles the change.
            if (isChecked) {
                mCirclePlayImage.performClick();
            }
            super.onCheckedChanged(compoundButton, isChecked);
            // The play image is hidden while checked (playing) and shown again when unchecked.
            if (isChecked) {
                mCirclePlayImage.setVisibility(View.GONE);
            } else {
                mCirclePlayImage.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Unchecks the play control and sets the thumbnail image back to full opacity (alpha 255).
         */
        void pauseVideoAndUI() {
            if (mCheckBox != null) {
                mCheckBox.setChecked(false);
            }
            if (mVideoThumbImage != null) {
                mVideoThumbImage.setImageAlpha(255);
            }
        }
    }
}
