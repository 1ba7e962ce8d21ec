package com.nd.sdp.ele.android.download.core.message;

import android.os.Bundle;

/**
 * Receives the download events that {@link DownloadEventReceiver} groups by task, on the main
 * thread. The bundle is read with EventDispatcher (task id, status, progress ...).
 */
public interface OnDownloadEventCallback {

    void onDownloadEvent(Bundle bundle);
}
