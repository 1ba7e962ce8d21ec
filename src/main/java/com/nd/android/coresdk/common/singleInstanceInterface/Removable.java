package com.nd.android.coresdk.common.singleInstanceInterface;

/**
 * A single instance that belongs to the signed-in user: Instance.clear calls logout() and forgets
 * it, so the next Instance.get makes a new one.
 */
public interface Removable {
    default void logout() {
    }
}
