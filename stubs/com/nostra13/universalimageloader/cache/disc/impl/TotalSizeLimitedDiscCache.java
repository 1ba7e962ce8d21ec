package com.nostra13.universalimageloader.cache.disc.impl;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Stand-in for the maker's build of Universal Image Loader, which keeps the older disk cache limited by the total
 * size of its files (the callers hand it to DisplayImageOptions.Builder.discCache): after each save the oldest files
 * are deleted until the folder fits the limit again.
 */
@Deprecated
public class TotalSizeLimitedDiscCache extends BaseDiskCache {

    private final long maxCacheSize;

    public TotalSizeLimitedDiscCache(File cacheDir, int maxCacheSize) {
        super(cacheDir);
        this.maxCacheSize = maxCacheSize;
    }

    @Override
    public boolean save(String imageUri, InputStream imageStream, IoUtils.CopyListener listener) throws IOException {
        boolean saved = super.save(imageUri, imageStream, listener);
        trim();
        return saved;
    }

    @Override
    public boolean save(String imageUri, Bitmap bitmap) throws IOException {
        boolean saved = super.save(imageUri, bitmap);
        trim();
        return saved;
    }

    private synchronized void trim() {
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && size > maxCacheSize; i++) {
            long length = files[i].length();
            if (files[i].delete()) {
                size -= length;
            }
        }
    }
}
