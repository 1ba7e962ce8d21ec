package com.nd.android.coresdk.common.enumConst;

/**
 * Which way to page from a message: towards newer or older ones.
 */
public enum Direction {
    NEWER,
    OLDER
}
