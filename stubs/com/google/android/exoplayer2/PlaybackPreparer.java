// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). Called when a controller asks an idle player to prepare.
package com.google.android.exoplayer2;

public interface PlaybackPreparer {
    void preparePlayback();
}
