/*
 * Lets Android's VideoView act as an IMediaResource, so MediaProgressView can poll position and
 * duration and seek in the milliseconds VideoView uses.
 */
package com.nd.sdp.android.common.ui.gallery.page.video.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.nd.sdp.android.common.ui.gallery.page.video.IMediaResource;

public class VideoResourceView extends VideoView implements IMediaResource {

    public VideoResourceView(Context context) {
        super(context);
    }

    public VideoResourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoResourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getMediaCurrentPosition() {
        return getCurrentPosition();
    }

    @Override
    public void seekToPosition(int pos) {
        seekTo(pos);
    }

    @Override
    public int getMediaDuration() {
        // VideoView reports -1 until the player is prepared, which is why the progress view
        // re-reads the duration after preparation.
        return getDuration();
    }

    @Override
    public void setVideoURI(Uri uri) {
        super.setVideoURI(uri);
    }
}
