/*
 * Callback interface that hands a snapshot result to the listener as a Bitmap.
 */
package com.nd.sdp.livepush.common.core.event;

import android.graphics.Bitmap;

public interface ISnapshotListener {
    void onSnapshot(Bitmap bitmap);
}
