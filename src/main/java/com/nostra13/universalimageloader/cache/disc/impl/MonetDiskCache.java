/*
 * Presents Monet's disk cache through the universal-image-loader disk cache interface. Lookups,
 * removals and clearing go to the Monet instance obtained for the loader's app context. The
 * directory passed in is reported by getDirectory and used to build fallback file paths.
 */
package com.nostra13.universalimageloader.cache.disc.impl;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velsavan.android.monet.wrapper.Monet;

import java.io.File;

public class MonetDiskCache extends BaseDiskCache {

    private File mCacheDir;
    private final FileNameGenerator mFileNameGenerator;

    public MonetDiskCache(File cacheDir) {
        super(cacheDir);
        mCacheDir = cacheDir;
        mFileNameGenerator = DefaultConfigurationFactory.createFileNameGenerator();
    }

    @Override
    public File getDirectory() {
        return mCacheDir;
    }

    @Override
    public File get(String key) {
        Monet monet = Monet.get(ImageLoader.getInstance().getAppContext());
        File cache = monet.disk().findSource(key);
        // On a Monet miss, this returns a File in the cache directory, named by the default file
        // name generator, instead of null. That file need not exist, so callers must check
        // exists().
        return cache == null ? new File(mCacheDir, mFileNameGenerator.generate(key)) : cache;
    }

    @Override
    public boolean remove(String key) {
        Monet monet = Monet.get(ImageLoader.getInstance().getAppContext());
        monet.disk().remove(key);
        // Reports success whether or not Monet held the key.
        return true;
    }

    @Override
    public void close() {

    }

    @Override
    public void clear() {
        Monet monet = Monet.get(ImageLoader.getInstance().getAppContext());
        monet.disk().clear();
    }
}
