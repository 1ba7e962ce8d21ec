// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.push;

/** Records to a local file (here: writes nothing). */
public class LocalPush extends BasePush {
    private boolean mAutoWork;

    public void setAutoWork(boolean autoWork) {
        mAutoWork = autoWork;
    }

    public void startRecording(String path) {
    }
}
