// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.filter.audio;

import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.base.TargetPipeline;

public class AudioFilterManager {
    private final SourcePipeline mSrcPin = new SourcePipeline();
    private final TargetPipeline mSinkPin = new TargetPipeline();

    public SourcePipeline getSrcPin() {
        return mSrcPin;
    }

    public TargetPipeline getSinkPin() {
        return mSinkPin;
    }
}
