// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). Builds the stand-in SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.trackselection.TrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory,
                                                    TrackSelector trackSelector, DrmSessionManager<?> drmSessionManager) {
        return new SimpleExoPlayer() {
        };
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, TrackSelector trackSelector) {
        return newSimpleInstance(context, new DefaultRenderersFactory(context), trackSelector, null);
    }
}
