// Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2: exoplayer-core/-ui/extension-okhttp, not served by
// Maven Central). A folder cache; one live instance per folder.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public final class SimpleCache implements Cache {
    private static final Set<String> lockedDirs = new HashSet<>();
    private final File cacheDir;
    private boolean released;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        synchronized (lockedDirs) {
            if (!lockedDirs.add(cacheDir.getAbsolutePath())) {
                throw new IllegalStateException("Another SimpleCache instance uses the folder: " + cacheDir);
            }
        }
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    @Override
    public File getCacheDir() {
        return cacheDir;
    }

    @Override
    public synchronized void release() {
        if (!released) {
            released = true;
            synchronized (lockedDirs) {
                lockedDirs.remove(cacheDir.getAbsolutePath());
            }
        }
    }
}
