// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.base;

import java.util.ArrayList;
import java.util.List;

/** A module's output: the inputs it is connected to. */
public class SourcePipeline {
    private final List<TargetPipeline> mTargets = new ArrayList<>();

    public synchronized void connect(TargetPipeline target) {
        if (!mTargets.contains(target)) {
            mTargets.add(target);
        }
    }

    public synchronized void disconnect(TargetPipeline target, boolean release) {
        mTargets.remove(target);
    }

    public synchronized void disconnect(boolean release) {
        mTargets.clear();
    }

    public synchronized boolean isConnected() {
        return !mTargets.isEmpty();
    }
}
