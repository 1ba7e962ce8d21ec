// Stand-in for the AliVC live pusher SDK (com.alivc.live.pusher, not served by Maven Central).
// Nothing is uploaded, so the counters stay 0.
package com.alivc.live.pusher;

public class AlivcLivePushStatsInfo {
    public int getVideoPacketsInUploadBuffer() {
        return 0;
    }

    public long getTotalSizeOfUploadedPackets() {
        return 0;
    }
}
