// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). Playback speed and pitch.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
