package com.nd.sdp.ele.android.download.core.service;

/**
 * Where the download service runs: LOCAL in the app's process, REMOTE in its own process
 * (RemoteDownloadService). Stored by name in ServicePrefCache.
 */
public enum ServiceType {
    LOCAL,
    REMOTE
}
