/*
 * Keeps one process-wide RtcViewInterface in a static field. It stays null until set, each set
 * replaces the last, and because the field is public it can also be written directly.
 */
package com.torsavio.rtc;

public class RtcManage {

    public static RtcViewInterface rtcViewInterface ;

    public static RtcViewInterface getRtcViewInterface() {
        return rtcViewInterface;
    }

    public static void setRtcViewInterface(RtcViewInterface rtcViewInterface) {
        RtcManage.rtcViewInterface = rtcViewInterface;
    }
}
