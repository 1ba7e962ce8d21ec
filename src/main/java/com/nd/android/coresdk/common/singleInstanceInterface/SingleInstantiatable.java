package com.nd.android.coresdk.common.singleInstanceInterface;

/**
 * Marks a class whose single instance, once made by Instance.get, lives as long as the process:
 * Instance.clear leaves it alone.
 */
public interface SingleInstantiatable {
}
