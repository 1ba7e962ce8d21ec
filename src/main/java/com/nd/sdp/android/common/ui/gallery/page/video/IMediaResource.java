package com.nd.sdp.android.common.ui.gallery.page.video;


/**
 * A playable video the gallery's progress bar follows and seeks; times are in milliseconds.
 */
public interface IMediaResource {

    int getMediaCurrentPosition();

    void seekToPosition(int pos);

    int getMediaDuration();
}
