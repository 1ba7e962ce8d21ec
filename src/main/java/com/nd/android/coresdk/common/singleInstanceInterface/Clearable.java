package com.nd.android.coresdk.common.singleInstanceInterface;

/**
 * A single instance that is kept across users: Instance.clear calls clear() to drop the user's
 * data.
 */
public interface Clearable {
    void clear();
}
