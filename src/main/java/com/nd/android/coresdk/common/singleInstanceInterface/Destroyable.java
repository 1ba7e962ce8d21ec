package com.nd.android.coresdk.common.singleInstanceInterface;

/**
 * A single instance holding resources: Instance.clear calls onDestroy() and forgets it.
 */
public interface Destroyable {
    void onDestroy();
}
