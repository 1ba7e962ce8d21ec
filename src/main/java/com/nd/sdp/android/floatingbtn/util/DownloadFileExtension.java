package com.nd.sdp.android.floatingbtn.util;

/**
 * The kinds of animation files the floating button downloads, with their cache file extension.
 */
public enum DownloadFileExtension {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    DownloadFileExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        return extension;
    }
}
