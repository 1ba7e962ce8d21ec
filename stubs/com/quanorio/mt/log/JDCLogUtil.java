// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.mt.log;

/** Where the engine sends its log records. */
public enum JDCLogUtil {
    INSTANCE;

    private ILogCallback callback;

    public ILogCallback getCallback() {
        return callback;
    }

    public void setLogCallback(ILogCallback callback) {
        this.callback = callback;
    }
}
