package com.nostra13.universalimageloader.core.assist;

/**
 * Stand-in for the maker's build of Universal Image Loader, which keeps the empty listener under its older package
 * (core.assist) beside core.listener's; callers override only the callbacks they need.
 */
@Deprecated
public class SimpleImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener
        implements ImageLoadingListener {
}
