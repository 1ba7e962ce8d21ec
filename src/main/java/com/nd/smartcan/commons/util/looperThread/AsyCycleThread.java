package com.nd.smartcan.commons.util.looperThread;

import android.util.Log;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 异步循环写文件线程: 消息先放入缓冲区, 缓冲区满、refreshBuffer 或 destroy 时在本线程写入文件。
 * 文件 storageName.0 写满 singleStorageSize 后依次改名为 .1 .2 ..., 最多保留 singleStorageNumber 个
 */
public class AsyCycleThread<T> {

    private static final String TAG = "AsyCycleThread";

    private static final Object FLUSH = new Object();
    private static final Object QUIT = new Object();

    private final AsyCycleThreadConfig<T> mConfig;
    private final LinkedBlockingQueue<Object> mQueue = new LinkedBlockingQueue<Object>();
    private IPendingPost<T> mPendingPost;
    private IPendingPost<T> mPendingPostBuff;
    private volatile boolean mDestroyed = false;

    public AsyCycleThread(AsyCycleThreadConfig<T> config) {
        if (config == null) {
            throw new IllegalArgumentException("config is null");
        }
        mConfig = config;
        mPendingPost = config.getPendingPost();
        mPendingPostBuff = config.getPendingPostBuff();
        new File(config.getStoragePath()).mkdirs();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, config.getThreadName());
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * 发送一条数据, 线程已销毁时丢弃
     */
    public void sentMessage(T data) {
        if (data != null && !mDestroyed) {
            mQueue.offer(data);
        }
    }

    /**
     * 把缓冲区中的数据写入文件
     */
    public void refreshBuffer() {
        if (!mDestroyed) {
            mQueue.offer(FLUSH);
        }
    }

    /**
     * 写入剩余数据后结束线程
     */
    public void destroy() {
        if (!mDestroyed) {
            mDestroyed = true;
            mQueue.offer(QUIT);
        }
    }

    @SuppressWarnings("unchecked")
    private void loop() {
        while (true) {
            Object message;
            try {
                message = mQueue.take();
            } catch (InterruptedException e) {
                flush();
                return;
            }
            if (message == QUIT) {
                flush();
                return;
            }
            if (message == FLUSH) {
                flush();
                continue;
            }
            mPendingPost.put((T) message);
            if (mPendingPost.size() >= mConfig.getCacheSize()) {
                flush();
            }
        }
    }

    /**
     * 交换两个缓冲区, 把写满的一个保存到文件后清空
     */
    private void flush() {
        if (mPendingPost.size() == 0) {
            return;
        }
        IPendingPost<T> full = mPendingPost;
        mPendingPost = mPendingPostBuff;
        mPendingPostBuff = full;
        try {
            File file = currentFile();
            if (!mConfig.getDataSave().save(full, file)) {
                Log.w(TAG, "save failed: " + file.getPath());
            }
        } catch (Exception e) {
            Log.w(TAG, "save error: " + e.getMessage());
        } finally {
            full.clear();
        }
    }

    private File currentFile() {
        String prefix = mConfig.getStoragePath() + File.separator + mConfig.getStorageName() + ".";
        File file = new File(prefix + 0);
        if (file.exists() && file.length() >= mConfig.getSingleStorageSize()) {
            int number = mConfig.getSingleStorageNumber();
            new File(prefix + (number - 1)).delete();
            for (int i = number - 2; i >= 0; i--) {
                new File(prefix + i).renameTo(new File(prefix + (i + 1)));
            }
            file = new File(prefix + 0);
        }
        return file;
    }
}
