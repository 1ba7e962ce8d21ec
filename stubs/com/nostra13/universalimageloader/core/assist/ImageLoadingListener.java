package com.nostra13.universalimageloader.core.assist;

/**
 * Stand-in for the maker's build of Universal Image Loader, which keeps the listener under its older package
 * (core.assist) beside core.listener's; the callers implement it and hand it to the loader, so it is the same
 * listener.
 */
@Deprecated
public interface ImageLoadingListener extends com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
}
