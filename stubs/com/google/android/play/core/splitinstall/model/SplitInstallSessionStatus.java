// Stand-in for Play Core's com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
// (Play Core is not served by Maven Central): the session states the callers switch on, with Play
// Core's values.
package com.google.android.play.core.splitinstall.model;

public final class SplitInstallSessionStatus {
    public static final int DOWNLOADING = 2;
    public static final int INSTALLING = 4;
    public static final int INSTALLED = 5;
    public static final int FAILED = 6;
    public static final int REQUIRES_USER_CONFIRMATION = 8;

    private SplitInstallSessionStatus() {
    }
}
