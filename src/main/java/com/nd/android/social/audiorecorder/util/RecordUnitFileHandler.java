/*
 * Appends finished temporary recording units of one record group onto the group's main AMR file on
 * a dedicated HandlerThread, deletes each merged temp file, and reports completion on the main
 * thread. setRecordInfo must run first to set the group id, main path and lock object;
 * sendMergeUnit validates a unit and queues it to FileHandler, which calls mergeAMRUnit with the
 * header size for the output format. The object returned by getMainFileLock is shared with the
 * recorder so that appended chunks and recording into the main file do not overlap. release marks
 * the handler released at once, so a queued or running merge stops at its next checkMergeUnit, and
 * then quits the thread.
 */
package com.nd.android.social.audiorecorder.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * AudioRecordUnit的文件处理器，可以用来清理文件，合并主文件等
 */
public class RecordUnitFileHandler {
    // 合并临时文件时跳过其开头的时长
    public static int SKIP_TIME = 500;
    /**
     * Message code FileHandler acts on; messages with any other what value are ignored.
     */
    private static final int MSG_WHAT_MERGE = 101;
    /**
     * Maps output format to the number of header bytes skipped at the start of each temp file;
     * format 3 gives 6, so mergeAMRUnit seeks to offset 6. A format missing from this map makes
     * isSupportMerge return false.
     */
    private static SparseArray<Integer> sHeadSizeMap;

    static {
        sHeadSizeMap = new SparseArray<>();
        // 注意：这里是文件头长度，key为输出文件格式
        sHeadSizeMap.put(3, 6);
        sHeadSizeMap.put(3, 6);
        sHeadSizeMap.put(4, 9);
    }

    // 每帧20ms，需要跳过的帧数
    private static int SKIP_FRAME_SIZE = SKIP_TIME / 20;
    // 帧类型（0-7）对应的帧长度（字节）
    private static SparseArray<Byte> sFrameSizeMap;

    static {
        // Keys are the frame type read from the first frame header of a temp file and values are
        // bytes per frame, used to turn SKIP_FRAME_SIZE frames into a byte count. SKIP_FRAME_SIZE
        // is 500 / 20 = 25, computed once during class initialization, so later assignments to
        // SKIP_TIME do not change it.
        sFrameSizeMap = new SparseArray<>();
        sFrameSizeMap.put(0, (byte) 13);
        sFrameSizeMap.put(1, (byte) 14);
        sFrameSizeMap.put(2, (byte) 16);
        sFrameSizeMap.put(3, (byte) 18);
        sFrameSizeMap.put(4, (byte) 20);
        sFrameSizeMap.put(5, (byte) 21);
        sFrameSizeMap.put(6, (byte) 27);
        sFrameSizeMap.put(7, (byte) 32);
    }

    // 为-1的话，则表示为无效
    private volatile int mRecordGroupId = -1;
    private String mMainPath;
    private int mOutputFormat;// 输出文件格式
    /**
     * Replaced by the boxed hash code of the main path whenever setRecordInfo sees a new path;
     * mergeAMRUnit fetches it through getMainFileLock for every chunk.
     */
    private Object mMainFileLock = -1;// 文件锁
    /**
     * Set on the caller's thread and read by checkMergeUnit on the worker thread; nothing sets it
     * back to false.
     */
    private boolean isRelease;
    private Handler mFileHandler;// 子线程处理
    private HandlerThread mHandlerThread;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * One slot shared by all merges: each sendMergeUnit overwrites it, and doFileMergeCallBack
     * reads it when its Runnable runs, so the listener notified is the one most recently passed
     * in.
     */
    private RecorderManager.FileMergeListener fileMergeListener;

    /**
     * The worker thread starts immediately and each instance owns one thread until release quits
     * it.
     */
    public RecordUnitFileHandler() {
        mHandlerThread = new HandlerThread("RecordUnitFileHandler");
        mHandlerThread.start();
        mFileHandler = new FileHandler(mHandlerThread.getLooper());
    }

    /**
     * isRelease is set before the Runnable is posted, so merges still queued ahead of it exit at
     * checkMergeUnit without copying; the Runnable runs after them, deletes the two paths when
     * canceling, then quits the looper.
     */
    public void release(final boolean isCancel, final String mainPath, final String tempPath) {
        this.isRelease = true;
        mFileHandler.post(new Runnable() {
            @Override
            public void run() {
                // 如果被取消了，则删除主文件和临时文件
                if (isCancel) {
                    List<String> list = new ArrayList<>();
                    list.add(mainPath);
                    list.add(tempPath);
                    FileHandlerUtil.deleteFiles(list);
                }
                mHandlerThread.quit();
                mHandlerThread = null;
                mFileHandler = null;
            }
        });
    }

    /**
     * 设置录制信息
     *
     * @param recordGroupId
     * @param mainPath
     */
    public void setRecordInfo(int recordGroupId, String mainPath) {
        this.mRecordGroupId = recordGroupId;
        // The lock object changes only when the path changes, so setting the same path again keeps
        // both threads synchronizing on the same object.
        if (this.mMainPath == null || !this.mMainPath.equals(mainPath)) {
            this.mMainPath = mainPath;
            mMainFileLock = mainPath.hashCode();
        }
        // Format is fixed to 3, which has a header size in sHeadSizeMap, so isSupportMerge returns
        // true after this call.
        this.mOutputFormat = 3;
    }

    public boolean isSupportMerge() {
        return sHeadSizeMap.get(mOutputFormat) != null;
    }

    /**
     * 同步检查发送Unit
     *
     * @param unit
     * @param fileMergeListener
     */
    public void sendMergeUnit(AudioRecordUnit unit, RecorderManager.FileMergeListener fileMergeListener) {
        this.fileMergeListener = fileMergeListener;
        // A rejected unit gets its listener called synchronously on the caller's thread instead of
        // being posted to the main thread.
        if (!checkMergeUnit(unit)) {
            if (fileMergeListener != null) {
                fileMergeListener.onMergeComplete();
            }
            return;
        }

        // The unit is checked again on the worker thread, because release or a new record group
        // may arrive before the message is handled.
        Message msg = new Message();
        msg.what = MSG_WHAT_MERGE;
        msg.obj = unit;
        mFileHandler.sendMessage(msg);
    }

    /**
     * 获取文件锁
     *
     * @return
     */
    public Object getMainFileLock() {
        return mMainFileLock;
    }

    /**
     * 合并AMR录音unit
     *
     * @param unit
     */
    private void mergeAMRUnit(AudioRecordUnit unit, int headerSize) {
        if (!checkMergeUnit(unit)) {
            doFileMergeCallBack();
            return;
        }
        boolean isSuccess = true;
        byte[] buf = new byte[1024];
        RandomAccessFile mainFile = null;
        RandomAccessFile unitFile = null;
        try {
            // Mode "rws" writes content and metadata synchronously; seeking to the current length
            // makes every write an append.
            mainFile = new RandomAccessFile(mMainPath, "rws");
            mainFile.seek(mainFile.length());
            unitFile = new RandomAccessFile(unit.getPath(), "r");
            unitFile.seek(headerSize);
            int num = -1;
            // 已读取的字节数
            int readSize = 0;
            // 需要跳过的字节数
            Integer skipSize = null;
            while ((num = unitFile.read(buf)) != -1) {
                // Each chunk of up to 1024 bytes is written under the main-file lock after a fresh
                // check; a failed check ends the copy with isSuccess false, which keeps the temp
                // file and skips setMerge.
                synchronized (getMainFileLock()) {
                    if (!checkMergeUnit(unit)) {
                        isSuccess = false;
                        break;
                    }
                    if (skipSize == null) {
                        // Bits 3 to 6 of the first byte after the header select the frame type;
                        // only 0 to 7 are mapped, so a larger value gives null and skipSize -1,
                        // and then every chunk is written whole.
                        Byte b = sFrameSizeMap.get((byte) ((buf[0] & 0x78) >> 3));
                        if (b == null) {
                            skipSize = -1;
                        } else {
                            skipSize = b.byteValue() * SKIP_FRAME_SIZE;
                        }
                    }
                    // Example: type 7 frames of 32 bytes give skipSize 32 * 25 = 800. First chunk:
                    // readSize 0, cacheFrameSize 0 + 1024 - 800 = 224, so bytes 800 to 1023 are
                    // written; later chunks have readSize above 800 and are copied whole.
                    if (readSize > skipSize) {
                        mainFile.write(buf, 0, num);
                    } else {
                        int cacheFrameSize = readSize + num - skipSize;
                        if (cacheFrameSize > 0) {
                            mainFile.write(buf, num - cacheFrameSize, cacheFrameSize);
                        }
                    }
                    readSize += num;
                }
            }
            unitFile.close();
            mainFile.close();
            // The temporary file is deleted once both files are closed, only when the loop
            // copied the whole unit.
            if (isSuccess) {
                new File(unit.getPath()).delete();
            }
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        } finally {
            closeQuietly(unitFile);
            closeQuietly(mainFile);
        }
        // Posted on failure as well, so a stop callback waiting on this merge still fires.
        doFileMergeCallBack();
        // Marked merged only while the unit still passes checkMergeUnit and the whole copy
        // succeeded.
        if (checkMergeUnit(unit) && isSuccess) {
            unit.setMerge();
        }
    }

    private static void closeQuietly(RandomAccessFile file) {
        if (file != null) {
            try {
                file.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void doFileMergeCallBack() {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (fileMergeListener != null) {
                    fileMergeListener.onMergeComplete();
                }
            }
        });

    }

    /**
     * Evaluated before queuing, before copying and before every chunk; it fails once release is
     * called, the group id changes, or the unit is the main file, already merged or still
     * recording.
     */
    private boolean checkMergeUnit(AudioRecordUnit unit) {
        return unit != null
                // 调用了release，子线程将被结束
                && !isRelease
                // 支持的格式才需要merge
                && isSupportMerge()
                // 必须先设置录制信息，才能进行合并
                && mRecordGroupId != -1
                // mMainPath已经设置了
                && !TextUtils.isEmpty(mMainPath)
                // 录制组一致的时候，才能进行合并
                && unit.getRecordGroupId() == mRecordGroupId
                // 主文件不需要合并
                && !unit.isMain()
                // 合并过的不需要二次合并
                && !unit.isMerge()
                // 正在录制也不需要合并
                && !unit.isRecording();
    }

    /**
     * 文件处理线程
     */
    private class FileHandler extends Handler {

        private FileHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with another code or payload are dropped without calling the listener.
            if (msg != null && msg.what == MSG_WHAT_MERGE && msg.obj instanceof AudioRecordUnit) {
                // 一般headerSize为6
                Integer headerSize = sHeadSizeMap.get(mOutputFormat);
                if (headerSize != null) {
                    mergeAMRUnit((AudioRecordUnit) msg.obj, headerSize);
                }
            }
        }
    }

}
