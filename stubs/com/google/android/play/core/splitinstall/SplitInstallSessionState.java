// Stand-in for Play Core's com.google.android.play.core.splitinstall.SplitInstallSessionState (Play
// Core is not served by Maven Central): the state of one install session.
package com.google.android.play.core.splitinstall;

import java.util.List;

public final class SplitInstallSessionState {

    private final int status;
    private final int errorCode;
    private final List<String> moduleNames;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;

    SplitInstallSessionState(int status, int errorCode, List<String> moduleNames,
                             long bytesDownloaded, long totalBytesToDownload) {
        this.status = status;
        this.errorCode = errorCode;
        this.moduleNames = moduleNames;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
    }

    public int status() {
        return status;
    }

    public int errorCode() {
        return errorCode;
    }

    public List<String> moduleNames() {
        return moduleNames;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }
}
