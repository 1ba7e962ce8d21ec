package com.nd.android.social.audiorecorder.mpThree;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 录音编码线程：取出录音线程放入的 PCM 数据写入结果文件。
 * 这个构建没有带 LAME 编码库，数据按 16 位小端 PCM 原样写出。
 */
public class Mp3EncodeThread extends Thread {

    private static final String TAG = Mp3EncodeThread.class.getSimpleName();

    private final List<ChangeBuffer> cacheBufferList = Collections.synchronizedList(new ArrayList<ChangeBuffer>());
    private final FileOutputStream os;
    private final File file;
    private volatile boolean start = true;
    private EncordFinishListener encordFinishListener;

    public Mp3EncodeThread(File file, int bufferSize) throws FileNotFoundException {
        this.file = file;
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        // Appends, so a resumed session keeps writing the same file.
        this.os = new FileOutputStream(file, true);
    }

    @Override
    public void run() {
        while (start || !cacheBufferList.isEmpty()) {
            ChangeBuffer next = cacheBufferList.isEmpty() ? null : cacheBufferList.remove(0);
            if (next == null) {
                synchronized (this) {
                    if (start && cacheBufferList.isEmpty()) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            Logger.e(TAG, e.getMessage());
                        }
                    }
                }
                continue;
            }
            write(next);
        }
        finish();
    }

    private void write(ChangeBuffer buffer) {
        int size = Math.max(0, Math.min(buffer.getReadSize(), buffer.getRawData().length));
        short[] data = new short[size];
        System.arraycopy(buffer.getRawData(), 0, data, 0, size);
        try {
            os.write(ByteUtils.toBytes(data));
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    private void finish() {
        try {
            os.flush();
            os.close();
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        }
        Logger.d(TAG, "encode finished: " + file.getAbsolutePath());
        if (encordFinishListener != null) {
            encordFinishListener.onFinish();
        }
    }

    public synchronized void addChangeBuffer(ChangeBuffer changeBuffer) {
        if (changeBuffer != null) {
            cacheBufferList.add(changeBuffer);
            notify();
        }
    }

    /**
     * 写完已放入的数据后结束线程，然后回调 listener
     */
    public synchronized void stopSafe(EncordFinishListener encordFinishListener) {
        this.encordFinishListener = encordFinishListener;
        start = false;
        notify();
    }

    public static class ChangeBuffer {
        private final short[] rawData;
        private final int readSize;

        public ChangeBuffer(short[] rawData, int readSize) {
            this.rawData = rawData.clone();
            this.readSize = readSize;
        }

        short[] getRawData() {
            return rawData;
        }

        int getReadSize() {
            return readSize;
        }
    }

    public interface EncordFinishListener {
        void onFinish();
    }
}
