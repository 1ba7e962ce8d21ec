// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.mt.log;

import java.util.Map;

/** One log record of the engine. */
public class LogData {
    private String track;
    private Map<String, Object> xdata;

    public void setTrack(String track) {
        this.track = track;
    }

    public void setXdata(Map<String, Object> xdata) {
        this.xdata = xdata;
    }
}
