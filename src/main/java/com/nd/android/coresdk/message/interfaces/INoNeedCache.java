package com.nd.android.coresdk.message.interfaces;

/**
 * Marks a body that is sent even while a one-to-one conversation has no id yet (not held back
 * until the id comes).
 */
public interface INoNeedCache {
}
