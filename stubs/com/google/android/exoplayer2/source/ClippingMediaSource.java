// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). Plays a span (microseconds) of another source.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public final class ClippingMediaSource implements MediaSource {
    private final MediaSource mediaSource;
    public final long startPositionUs;
    public final long endPositionUs;

    public ClippingMediaSource(MediaSource mediaSource, long startPositionUs, long endPositionUs) {
        this.mediaSource = mediaSource;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
    }

    @Override
    public Uri getUri() {
        return mediaSource.getUri();
    }
}
