// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). A cache of whole resources by key, one file each.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

public interface Cache {
    File getCacheDir();

    void release();
}
