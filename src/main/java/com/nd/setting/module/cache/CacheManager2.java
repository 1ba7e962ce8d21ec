package com.nd.setting.module.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 应用缓存: 内部与外部缓存目录下的文件; 统计大小并清除
 */
public final class CacheManager2 {

    private static final CacheManager2 sInstance = new CacheManager2();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Set<String> mPathsSet = new LinkedHashSet<>();
    private volatile long mCacheSize;

    private CacheManager2() {
    }

    public static CacheManager2 getInstance() {
        return sInstance;
    }

    /**
     * 重新统计缓存大小(字节), 结果由 getCacheSize 读取
     */
    public synchronized void calculateCacheSize(Context context) {
        mPathsSet.clear();
        long size = 0;
        for (File dir : cacheDirs(context)) {
            mPathsSet.add(dir.getAbsolutePath());
            size += sizeOf(dir);
        }
        mCacheSize = size;
    }

    /**
     * 上次统计的缓存大小(字节)
     */
    public long getCacheSize() {
        return mCacheSize;
    }

    /**
     * 上次统计的缓存目录
     */
    public synchronized Set<String> getPathsSet() {
        return new LinkedHashSet<>(mPathsSet);
    }

    /**
     * 删除缓存目录下的所有文件(保留目录本身)
     */
    public synchronized void clearCache(Context context) {
        for (File dir : cacheDirs(context)) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        calculateCacheSize(context);
    }

    /**
     * 在后台清除, 完成后在主线程回调
     */
    public void clearCacheAsync(final Context context, final OnClearCompletedListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                clearCache(context);
                if (listener != null) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onClearCompleted();
                        }
                    });
                }
            }
        }, "setting-clear-cache").start();
    }

    private static Set<File> cacheDirs(Context context) {
        Set<File> dirs = new LinkedHashSet<>();
        if (context.getCacheDir() != null) {
            dirs.add(context.getCacheDir());
        }
        if (context.getExternalCacheDir() != null) {
            dirs.add(context.getExternalCacheDir());
        }
        return dirs;
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * 清除完成
     */
    public interface OnClearCompletedListener {
        void onClearCompleted();
    }
}
