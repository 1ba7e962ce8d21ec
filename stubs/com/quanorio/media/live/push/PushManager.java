// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.push;

import com.quanorio.media.live.base.TargetPipeline;

import java.util.ArrayList;
import java.util.List;

/** Hands the encoded streams to each added push. */
public class PushManager {
    private final TargetPipeline mAudioSink = new TargetPipeline();
    private final TargetPipeline mVideoSink = new TargetPipeline();
    private final List<BasePush> mPushes = new ArrayList<>();
    private boolean mAudioOnly;

    public TargetPipeline getAudioSink() {
        return mAudioSink;
    }

    public TargetPipeline getVideoSink() {
        return mVideoSink;
    }

    public synchronized void addPush(BasePush push) {
        if (!mPushes.contains(push)) {
            mPushes.add(push);
        }
    }

    public synchronized void removePush(BasePush push) {
        mPushes.remove(push);
    }

    public void setAudioOnly(boolean audioOnly) {
        mAudioOnly = audioOnly;
    }

    public void setSEI(String sei) {
    }
}
