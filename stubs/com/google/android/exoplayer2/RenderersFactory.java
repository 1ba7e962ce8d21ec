// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). Renderer factory marker.
package com.google.android.exoplayer2;

public interface RenderersFactory {
}
