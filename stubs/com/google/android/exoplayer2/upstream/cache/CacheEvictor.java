// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). Decides which cached spans to drop.
package com.google.android.exoplayer2.upstream.cache;

public interface CacheEvictor {
}
