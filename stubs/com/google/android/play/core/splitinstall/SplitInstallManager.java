// Stand-in for Play Core's com.google.android.play.core.splitinstall.SplitInstallManager (Play Core
// is not served by Maven Central). Nothing is downloaded: the installed modules are the split APKs
// the package already has, an install of those reports INSTALLED, and an install of any other
// module fails with Play Core's MODULE_UNAVAILABLE (-2). States reach the listeners on the main
// thread, after startInstall has returned.
package com.google.android.play.core.splitinstall;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SplitInstallManager {

    private static final int MODULE_UNAVAILABLE = -2;

    private static int sLastSessionId = 0;

    private final Context context;
    private final List<SplitInstallStateUpdatedListener> listeners = new ArrayList<>();

    SplitInstallManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerListener(SplitInstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(SplitInstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public Set<String> getInstalledModules() {
        String[] splitNames = context.getApplicationInfo().splitNames;
        return splitNames != null ? new HashSet<>(Arrays.asList(splitNames)) : new HashSet<String>();
    }

    public Task<Integer> startInstall(SplitInstallRequest request) {
        List<String> modules = request.getModuleNames();
        int sessionId = ++sLastSessionId;
        if (getInstalledModules().containsAll(modules)) {
            notifyListeners(new SplitInstallSessionState(SplitInstallSessionStatus.INSTALLED, 0, modules, 0, 0));
            return Task.forResult(sessionId);
        }
        notifyListeners(new SplitInstallSessionState(SplitInstallSessionStatus.FAILED, MODULE_UNAVAILABLE, modules, 0, 0));
        return Task.forException(new Exception("Module unavailable: " + modules));
    }

    /**
     * Modules that are not installed stay so; there is nothing to download them from.
     */
    public Task<Void> deferredInstall(List<String> moduleNames) {
        if (getInstalledModules().containsAll(moduleNames)) {
            return Task.forResult(null);
        }
        return Task.forException(new Exception("Module unavailable: " + moduleNames));
    }

    /**
     * No session of the stand-in asks for confirmation, so there is no dialog to start.
     */
    public boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity,
                                                    int requestCode) throws IntentSender.SendIntentException {
        return false;
    }

    private void notifyListeners(final SplitInstallSessionState state) {
        final List<SplitInstallStateUpdatedListener> current = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (SplitInstallStateUpdatedListener listener : current) {
                    listener.onStateUpdate(state);
                }
            }
        });
    }
}
