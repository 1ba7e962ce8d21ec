// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). Base track selector.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {
}
