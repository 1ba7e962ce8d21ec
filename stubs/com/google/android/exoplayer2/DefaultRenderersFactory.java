// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). Default renderers (none in the stand-in).
package com.google.android.exoplayer2;

import android.content.Context;

public class DefaultRenderersFactory implements RenderersFactory {
    public DefaultRenderersFactory(Context context) {
    }
}
