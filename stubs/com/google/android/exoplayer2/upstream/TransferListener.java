// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). Listener of transfers (bandwidth metering).
package com.google.android.exoplayer2.upstream;

public interface TransferListener {
}
