package com.google.archivepatcher.shared;

/**
 * Stand-in for archive-patcher's DefaultDeflateCompatibilityWindow (com.google.archivepatcher:shared, not
 * served by any registry). It reports the platform deflater as not compatible, so the updater never applies a
 * delta patch and downloads the whole package instead.
 */
public class DefaultDeflateCompatibilityWindow {

    public boolean isCompatible() {
        return false;
    }
}
