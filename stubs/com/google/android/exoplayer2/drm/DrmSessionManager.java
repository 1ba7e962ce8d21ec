// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). DRM session manager marker.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager<T> {
}
