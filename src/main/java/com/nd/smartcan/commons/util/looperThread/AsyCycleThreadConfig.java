package com.nd.smartcan.commons.util.looperThread;

import android.content.Context;
import android.text.TextUtils;

/**
 * AsyCycleThread 的配置, 通过 Builder 构造
 */
public class AsyCycleThreadConfig<T> {

    private final Context mContext;
    private final int mCacheSize;
    private final String mStoragePath;
    private final String mStorageName;
    private final int mSingleStorageNumber;
    private final long mSingleStorageSize;
    private final IPendingPost<T> mPendingPost;
    private final IPendingPost<T> mPendingPostBuff;
    private final IDataSave<T> mDataSave;
    private final String mThreadName;

    private AsyCycleThreadConfig(Builder<T> builder) {
        mContext = builder.mContext;
        mCacheSize = builder.mCacheSize;
        mStoragePath = builder.mStoragePath;
        mStorageName = builder.mStorageName;
        mSingleStorageNumber = builder.mSingleStorageNumber;
        mSingleStorageSize = builder.mSingleStorageSize;
        mPendingPost = builder.mPendingPost;
        mPendingPostBuff = builder.mPendingPostBuff;
        mDataSave = builder.mDataSave;
        mThreadName = builder.mThreadName;
    }

    public Context getContext() {
        return mContext;
    }

    public int getCacheSize() {
        return mCacheSize;
    }

    public String getStoragePath() {
        return mStoragePath;
    }

    public String getStorageName() {
        return mStorageName;
    }

    public int getSingleStorageNumber() {
        return mSingleStorageNumber;
    }

    public long getSingleStorageSize() {
        return mSingleStorageSize;
    }

    public IPendingPost<T> getPendingPost() {
        return mPendingPost;
    }

    public IPendingPost<T> getPendingPostBuff() {
        return mPendingPostBuff;
    }

    public IDataSave<T> getDataSave() {
        return mDataSave;
    }

    public String getThreadName() {
        return mThreadName;
    }

    public static class Builder<T> {
        private final Context mContext;
        private int mCacheSize = 10 * 1024;
        private String mStoragePath;
        private String mStorageName;
        private int mSingleStorageNumber = 1;
        private long mSingleStorageSize = 2 * 1024 * 1024;
        private IPendingPost<T> mPendingPost;
        private IPendingPost<T> mPendingPostBuff;
        private IDataSave<T> mDataSave;
        private String mThreadName = "AsyCycleThread";

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 缓冲区达到该大小时写入文件
         */
        public Builder<T> cacheSize(int cacheSize) {
            mCacheSize = cacheSize;
            return this;
        }

        public Builder<T> storagePath(String storagePath) {
            mStoragePath = storagePath;
            return this;
        }

        /**
         * 文件名前缀, 文件为 storageName.0 ... storageName.(singleStorageNumber-1), .0 为最新
         */
        public Builder<T> storageName(String storageName) {
            mStorageName = storageName;
            return this;
        }

        public Builder<T> singleStorageNumber(int singleStorageNumber) {
            mSingleStorageNumber = singleStorageNumber;
            return this;
        }

        public Builder<T> singleStorageSize(long singleStorageSize) {
            mSingleStorageSize = singleStorageSize;
            return this;
        }

        public Builder<T> pendingPost(IPendingPost<T> pendingPost) {
            mPendingPost = pendingPost;
            return this;
        }

        public Builder<T> pendingPostBuff(IPendingPost<T> pendingPostBuff) {
            mPendingPostBuff = pendingPostBuff;
            return this;
        }

        public Builder<T> dataSave(IDataSave<T> dataSave) {
            mDataSave = dataSave;
            return this;
        }

        public Builder<T> threadName(String threadName) {
            mThreadName = threadName;
            return this;
        }

        /**
         * @throws IllegalArgumentException 缺少存储路径、文件名、缓冲区或保存实现, 或大小参数不大于0
         */
        public AsyCycleThreadConfig<T> build() {
            if (TextUtils.isEmpty(mStoragePath) || TextUtils.isEmpty(mStorageName)
                    || mPendingPost == null || mPendingPostBuff == null || mDataSave == null
                    || mCacheSize <= 0 || mSingleStorageNumber <= 0 || mSingleStorageSize <= 0) {
                throw new IllegalArgumentException("AsyCycleThreadConfig 参数不完整");
            }
            return new AsyCycleThreadConfig<T>(this);
        }
    }
}
