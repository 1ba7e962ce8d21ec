// Stand-in for Play Core's com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
// (Play Core is not served by Maven Central): told each state of an install session.
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener {
    void onStateUpdate(SplitInstallSessionState state);
}
