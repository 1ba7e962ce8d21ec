/*
 * Names of the two cache subdirectories EngineCompat places under the app cache directory.
 */
package com.velsavan.android.monet.glide;

class Constants {
    static final String MONET_DISK_CACHE_DIR = "monet_disk_cache";
    static final String MONET_SOURCE_DISK_CACHE_DIR = "monet_source_disk_cache";
}
