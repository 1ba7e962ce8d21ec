/*
 * Downloads one byte range of a remote object, widening it to 16-byte block boundaries so that
 * AES/ECB content can be decrypted, and hands each trimmed chunk to optional raw-byte and
 * decrypted-byte listeners. processData first validates the decryption settings and opens the
 * stream once to learn the total size. It then reopens the stream with an HTTP Range header for
 * the aligned span. It fills a 10240-byte buffer, and for each full buffer or the final partial
 * one it reports progress, applies the restrictor, trims the alignment padding off the first and
 * last chunk and forwards the bytes. A timer and background RxJava tasks share the progress fields
 * and AtomicLongs to report stalls and write speed records.
 */
package com.nd.smartcan.content.obj.download;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.CSDownLoader;
import com.nd.smartcan.content.obj.collect.CollectModifier;
import com.nd.smartcan.content.obj.decrypt.DecryptorFactory;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.listener.IBytesDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IDecryptListener;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.content.obj.restricte.UploadRestrictor;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.Subscriber;

/**
 * The range, encryption and listeners come from the constructor. taskId, the restrictor, the timer
 * and the progress fields are reassigned by every processData call.
 */
public class DownloadDataProcessorByRange implements IDataProcessor {
    private static final String TAG = DownloadDataProcessorByRange.class.getSimpleName();

    // 对文件操作的缓存
    int bytesReadMax = 10240;
    private byte[] mFileIOBuffer = new byte[bytesReadMax];
    private UploadRestrictor mRestrictor;
    private IKeyGenerator keyGenerator = new DefaultKeyGenerator();
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    /**
     * These hold the absolute end offset of the last delivered chunk and the aligned end of the
     * range. The reading loop writes them and the timer task reads them to detect stalls.
     */
    private long _haveTran = 0;
    private long _mTotalSize = 0;
    private String serviceName;
    private String encryption;
    private String secretKey;
    private long rangeBegin;
    private long rangeEnd;
    private String taskId;
    private IBytesDownLoadProcessListener downloadListener;
    private IDecryptListener decryptListener;
    /**
     * Becomes true once the first chunk is delivered, so the timer reports no zero speed before
     * any data arrives.
     */
    private boolean ifNotifySpeed = false;

    /**
     * These hold the time and absolute offset of the last database progress write. They are
     * AtomicLongs because backend-scheduler tasks update them while the reading thread reads them.
     */
    private AtomicLong lastNotifyTime = new AtomicLong(0);
    private AtomicLong lastNotifySize = new AtomicLong(0);

    /**
     * rangeBegin is inclusive and rangeEnd exclusive: the request ends at readEnd - 1, and the
     * recorded size is rangeEnd - rangeBegin.
     */
    public DownloadDataProcessorByRange(String serviceName, String encryption, String secretKey, long rangeBegin, long rangeEnd,
                                        IBytesDownLoadProcessListener downloadListener, IDecryptListener decryptListener) {
        this.serviceName = serviceName;
        this.encryption = encryption;
        this.secretKey = secretKey;
        this.rangeBegin = rangeBegin;
        this.rangeEnd = rangeEnd;
        this.downloadListener = downloadListener;
        this.decryptListener = decryptListener;

    }

    /**
     * Returns null after a normal finish. It throws TaskStopException or TaskPauseException when
     * the listener reports stop or pause before or after reading, so the caller can tell an
     * interrupted download from a finished one.
     */
    @Override
    public Object processData(String downloadKey, String accessKey, IDataProcessListenerForAdapter listener, Object transferPool, Map<String, Object> httpHeader,
                              Object proxy) throws Exception {

        // The decryption settings are checked only when a decrypt listener is present. The
        // encryption must be one the factory lists, and any value other than "none" also needs a
        // secret key.
        if (decryptListener != null) {
            if (TextUtils.isEmpty(encryption)) {
                throw new Exception("encryption isEmpty");
            }
            if (!DecryptorFactory.getInstance().getEncryptions().contains(encryption)) {
                throw new Exception("encryption has to be one of '" + DecryptorFactory.getInstance()
                        .getEncryptions() + "'");
            }
            if (!encryption.equals("none") && TextUtils.isEmpty(secretKey)) {
                throw new Exception("encryption and secretKey mismatching");
            }
        }

        // The generated key becomes taskId, which keys the restrictor, the collected statistics
        // and the timer's listener lookup.
        String taskKey = keyGenerator.generate(downloadKey, accessKey, true);
        taskId = taskKey;
        mRestrictor = new UploadRestrictor(serviceName, taskId);
        ContentLengthInputStream ais = null;

        // Records the requested length on the backend scheduler, so the download does not wait for
        // the write.
        Observable.create(subscriber -> {
            CollectModifier.modifyDownloadSize(taskId, rangeEnd - rangeBegin);
            subscriber.onCompleted();
        }).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
        try {
            if (listener != null && listener.isStop()) {
                Logger.w(TAG, "还没有开始下载检查发现任务被终止---------------");
                throw new TaskStopException("download task is stop");
            }
            if (listener != null && listener.isPause()) {
                Logger.w(TAG, "还没有开始下载检查发现任务被暂停---------------");
                throw new TaskPauseException("download task is pause");
            }

            // This first stream carries no Range header and is used only to learn the object's
            // total size; it is closed before the ranged request is made.
            ais = listener.getDecodeFile().getStream(downloadKey, transferPool, httpHeader);

            // 任务总数值
            long mTotalSize = 0;
            if (ais != null) {
                mTotalSize = ais.availableLong();
            }

            // 双向偏移量（向左偏移量与向右偏移量）
            int offsetLeft = 0;
            int offsetRight = 0;
            // 按16字节块对齐后的实际请求范围，readBegin 在读取过程中记录当前块的起始位置
            long readBegin = rangeBegin;
            long readEnd = rangeEnd;

            // 根据枚举情况重新调整范围参数
            if (rangeBegin % 16 == 0) {//刚好分到块边界处
                //--------------------------------左边不需要偏移-------------------------------
                offsetLeft = 0;
            } else {
                //--------------------------------向左偏移-------------------------------
                offsetLeft = new Long(rangeBegin % 16).intValue();
                readBegin = rangeBegin - rangeBegin % 16;
            }

            // An end at or past the total size is clamped to that size with offsetRight 0.
            // Otherwise the end is rounded up to the next block, and if that passes the object's
            // end, the request stops at the total size and offsetRight becomes the gap from
            // rangeEnd. Example: with a total of 100, rangeEnd 50 gives offsetRight 14 and readEnd
            // 64. rangeEnd 98 rounds to 112, which is clamped to 100 with offsetRight 2.
            if (rangeEnd < mTotalSize) {
                if (rangeEnd % 16 == 0) {//刚好分到块边界处
                    //--------------------------------右边不需要偏移-------------------------------
                    offsetRight = 0;
                } else {///--------------------------------向右偏移-------------------------------
                    offsetRight = 16 - new Long(rangeEnd % 16).intValue();//向右偏移量
                    readEnd = rangeEnd + (16 - rangeEnd % 16);//右边界重置
                    if (readEnd >= mTotalSize) {//如果已经超出
                        offsetRight = new Long(mTotalSize - rangeEnd).intValue();
                        readEnd = mTotalSize;
                    }
                }
            } else {
                readEnd = mTotalSize;
            }

            Logger.i(TAG, "文件总大小mTotalSize：" + mTotalSize);
            Logger.i(TAG, "缓冲区大小mFileIOBuffer.length：" + mFileIOBuffer.length);
            Logger.i(TAG, "参数rangeBegin：" + rangeBegin);
            Logger.i(TAG, "参数rangeEnd：" + rangeEnd);
            Logger.i(TAG, "向左偏移大小：" + offsetLeft);
            Logger.i(TAG, "向右偏移大小：" + offsetRight);

            Logger.i(TAG, "断点续传从{" + readBegin + "-" + (readEnd - 1) + "}下载");

            // HTTP byte ranges are inclusive, hence readEnd - 1; the example above yields
            // bytes=16-63.
            String rangeStr = "bytes=" + readBegin + "-" + (readEnd - 1);
            // A null header map is replaced with a new one so the Range entry can be added; a
            // caller-supplied map gets the entry put into it directly.
            if (httpHeader == null) {
                httpHeader = new HashMap<String, Object>();
            }
            httpHeader.put("Range", rangeStr);

            // 重新连接续传
            if (ais != null) {
                ais.close();
            }
            ais = listener.getDecodeFile().getStream(downloadKey, transferPool, httpHeader);

            if (ais != null) {
                // 设置定时器上报进度
                mTimer = new Timer();
                // Runs every second after a two-second delay. If the delivered offset has not
                // grown since the previous tick, it tells each listener registered for this task
                // in CSDownLoader that the speed is 0. tmpHaveTran keeps the offset seen at the
                // previous tick.
                mTimerTask = new TimerTask() {
                    long tmpHaveTran = 0;

                    @Override
                    public void run() {
                        try {
                            Logger.v(TAG, "mTimerTask run ------------------");
                            if (_haveTran > 0 && _mTotalSize > 0) {
                                // 进度没有增长时，上报速度为0的进度
                                if (_haveTran <= tmpHaveTran && ifNotifySpeed) {
                                    if (CSDownLoader.mDataProcessListenerMap != null && CSDownLoader.mDataProcessListenerMap.containsKey(taskId)) {
                                        if (CSDownLoader.mDataProcessListenerMap.get(taskId).listenerList != null) {
                                            for (int i = 0; i < CSDownLoader.mDataProcessListenerMap.get(taskId).listenerList.size(); i++) {
                                                CSDownLoader.mDataProcessListenerMap.get(taskId).listenerList.get(i)
                                                        .onNotifyProgress(taskId, _haveTran, _mTotalSize, 0);
                                            }
                                        }
                                    }
                                }
                                tmpHaveTran = _haveTran;
                            }
                        } catch (Exception exception) {
                            // Exceptions are caught here so they do not end the Timer's thread and
                            // stop later ticks.
                            Logger.e(TAG, "TimerTask:" + exception.getMessage());
                        }

                    }
                };

                mTimer.schedule(mTimerTask, 2000, 1000);

                // The start record and restrictor registration happen only once a ranged stream is
                // open. The finally block below always unregisters and writes the end record.
                CollectOrmDao.insertBeforeDownloadBackEnd(taskId);
                mRestrictor.register();
                try {
                lastNotifyTime.set(System.currentTimeMillis());
                lastNotifySize.set(readBegin);
                byte[] tmpByte = null;
                int bytesReadTemp;
                int bytesReadBefore = 0;
                Long haveReadTemp = readBegin;
                int size = 0;
                while (!(listener.isStop() || listener.isPause())) {
                    // Reads into the unused tail of the buffer, so several short reads build up
                    // one chunk. A result of 0 or less ends the loop.
                    size = ais.read(mFileIOBuffer, bytesReadBefore, bytesReadMax - bytesReadBefore);
                    if (size <= 0) {
                        break;
                    }
                    Logger.v(TAG, "本次读取:" + size);
                    bytesReadTemp = size;
                    bytesReadBefore += bytesReadTemp;
                    Logger.v(TAG, "累计读取:" + bytesReadBefore);
                    // The absolute offset just past the bytes buffered so far.
                    haveReadTemp = readBegin + bytesReadBefore;
                    Logger.v(TAG, "剩余未读取:" + (readEnd - haveReadTemp));
                    // A chunk is processed when the buffer is full or the aligned end is reached.
                    // Every chunk before the last is therefore exactly 10240 bytes.
                    if (bytesReadBefore == bytesReadMax || readEnd - haveReadTemp == 0) {
                        Logger.v(TAG, "总共读取:" + haveReadTemp);
                        _haveTran = haveReadTemp;
                        // The total reported here and by the timer is the aligned end of the
                        // request, not the object's size.
                        _mTotalSize = readEnd;
                        ifNotifySpeed = true;

                        // 通知进度
                        listener.onNotifyProgress(haveReadTemp, readEnd);

                        // 当前块数据
                        tmpByte = Arrays.copyOf(mFileIOBuffer, bytesReadBefore);

                        long currentTime = System.currentTimeMillis();
                        final long beforeTime = lastNotifyTime.get();
                        // Progress rows are written only when at least 500 ms have passed since
                        // the last write's timestamp. Each write records this chunk's size and
                        // speed, then moves lastNotifySize to the chunk's end offset.
                        if (currentTime - beforeTime < 500) {
                            // pass
                        } else {
                            final int readSize = bytesReadBefore;
                            final long haveRead = haveReadTemp;
                            Observable.create(subscriber -> {
                                insertProgress(taskId, readSize);
                                lastNotifySize.set(haveRead);
                                subscriber.onCompleted();
                            }).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
                        }

                        // 限速检查
                        mRestrictor.restricte(tmpByte.length);


                        // lengthRead is the absolute start of this chunk. Only the first chunk
                        // starts at or before rangeBegin, because later ones start at least 10240
                        // bytes past the aligned start, and only the last ends at readEnd. The
                        // first loses offsetLeft bytes at the front and the last loses offsetRight
                        // at the back. The offset passed is the position of the first byte handed
                        // over. Example: one 48-byte chunk from 16 to 64, with offsets 4 and 14,
                        // yields 30 bytes at offset 20.
                        if (downloadListener != null) {
                            long lengthRead = haveReadTemp - bytesReadBefore;
                            if (lengthRead <= rangeBegin && (readEnd - haveReadTemp) == 0) {
                                //--------------------------既是第一块也是最后一块------------------------------------//
                                byte[] resultoffsetBytes = Arrays.copyOfRange(tmpByte, offsetLeft, tmpByte.length - offsetRight);
                                downloadListener.onNotifyBytes(taskId, resultoffsetBytes, resultoffsetBytes.length, lengthRead + offsetLeft);
                            } else {
                                if (lengthRead <= rangeBegin) {
                                    //---------------------------第一块------------------------------------------//
                                    byte[] resultoffsetBytes = Arrays.copyOfRange(tmpByte, offsetLeft, tmpByte.length);
                                    downloadListener.onNotifyBytes(taskId, resultoffsetBytes, resultoffsetBytes.length, lengthRead + offsetLeft);
                                } else {
                                    if ((readEnd - haveReadTemp) == 0) {
                                        //---------------------------最后一块------------------------------------------//
                                        byte[] resultoffsetBytes = Arrays.copyOfRange(tmpByte, 0, tmpByte.length - offsetRight);
                                        downloadListener.onNotifyBytes(taskId, resultoffsetBytes, resultoffsetBytes.length, lengthRead);
                                    } else {
                                        //---------------------------不是开头也不是结尾------------------------------------------//
                                        byte[] resultoffsetBytes = Arrays.copyOfRange(tmpByte, 0, tmpByte.length);
                                        downloadListener.onNotifyBytes(taskId, resultoffsetBytes, resultoffsetBytes.length, lengthRead);
                                    }
                                }

                            }
                        }

                        // Middle chunks are whole blocks and use NoPadding. Only the chunk ending
                        // at the object's end uses PKCS5Padding, whose padding the cipher strips.
                        // The decrypted bytes are then trimmed by the same first and last chunk
                        // rules as the raw bytes.
                        if (decryptListener != null) {
                            byte[] decryBytes = null;
                            byte[] resultdecryBytes = null;
                            String tmpTrnsformation = "AES/ECB/NoPadding";
                            if ((readEnd - haveReadTemp) == 0 && readEnd == mTotalSize) {
                                tmpTrnsformation = "AES/ECB/PKCS5Padding";
                            }
                            Logger.v(TAG, "解密开始tmpByte.length：" + tmpByte.length);
                            Logger.v(TAG, "解密开始encryption：" + encryption);
                            Logger.v(TAG, "解密开始transformation：" + tmpTrnsformation);
                            decryBytes = DecryptorFactory.getInstance().getDecryptor(encryption).decrypt(secretKey, tmpByte, tmpTrnsformation);
                            Logger.v(TAG, "解密结束decryBytes.length：" + decryBytes.length);
                            long lengthRead = haveReadTemp - bytesReadBefore;
                            if (lengthRead <= rangeBegin && (readEnd - haveReadTemp) == 0) {
                                //--------------------------既是第一块也是最后一块------------------------------------//
                                resultdecryBytes = Arrays.copyOfRange(decryBytes, offsetLeft, decryBytes.length - offsetRight);
                                Logger.v(TAG, "判断是第一块也是最后一块，返回resultdecryBytes.length：" + resultdecryBytes.length);
                                decryptListener.onNotifyBytes(resultdecryBytes, resultdecryBytes.length, lengthRead + offsetLeft);
                            } else {
                                if (lengthRead <= rangeBegin) {
                                    //-----------------------------------------第一块------------------------------------------//
                                    resultdecryBytes = Arrays.copyOfRange(decryBytes, offsetLeft, decryBytes.length);
                                    Logger.v(TAG, "判断是第一块，返回resultdecryBytes.length：" + resultdecryBytes.length);
                                    decryptListener.onNotifyBytes(resultdecryBytes, resultdecryBytes.length, lengthRead + offsetLeft);
                                } else {
                                    if ((readEnd - haveReadTemp) == 0) {
                                        //----------------------------最后一块------------------------------------------//
                                        resultdecryBytes = Arrays.copyOfRange(decryBytes, 0, decryBytes.length - offsetRight);
                                        Logger.v(TAG, "判断是最后一块，返回resultdecryBytes.length：" + resultdecryBytes.length);
                                        decryptListener.onNotifyBytes(resultdecryBytes, resultdecryBytes.length, lengthRead);
                                    } else {
                                        //---------------------------不是开头也不是结尾------------------------------------------//
                                        resultdecryBytes = Arrays.copyOfRange(decryBytes, 0, decryBytes.length);
                                        decryptListener.onNotifyBytes(resultdecryBytes, resultdecryBytes.length, lengthRead);
                                    }
                                }
                            }
                        }

                        // 下一块从当前位置开始，清空缓存
                        readBegin = haveReadTemp;
                        bytesReadBefore = 0;
                    }
                }

                } finally {
                // 如果暂停的时候,还没有存储到数据库,则需要继续执行进度上报和任务状态的修改
                final long unreportedSize = readBegin - lastNotifySize.get();
                mRestrictor.unregister();

                // readBegin is the end of the last processed chunk, so this difference covers
                // bytes delivered since the last progress write. Those bytes are written as one
                // more progress record before the end record, and both writes run on the backend
                // scheduler.
                if (unreportedSize > 0) {
                    Observable.create(new Observable.OnSubscribe<Object>() {

                        @Override
                        public void call(Subscriber<? super Object> subscriber) {

                            insertProgress(taskId, unreportedSize);
                            CollectOrmDao.insertAfterDownload(taskId);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
                } else {
                    Observable.create(new Observable.OnSubscribe<Object>() {

                        @Override
                        public void call(Subscriber<? super Object> subscriber) {
                            CollectOrmDao.insertAfterDownload(taskId);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
                }
                }
            }

            // Pause is checked before stop, so a task flagged both ways ends with
            // TaskPauseException.
            if (listener != null && listener.isPause()) {
                Logger.w(TAG, "下载检查发现，任务被暂停---------------");
                throw new TaskPauseException("download task is pause");
            }

            if (listener != null && listener.isStop()) {
                Logger.w(TAG, "下载检查发现，任务被终止---------------");
                throw new TaskStopException("download task is stop");
            }

        } finally {
            // Runs on every exit path, including the exceptions thrown above, so the stream is
            // closed and the timer stops ticking.
            IoUtils.closeSilently(ais);
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
        }

        // Data leaves only through the listeners; the return value is always null.
        return null;
    }

    /**
     * No preparation is needed before a transfer.
     */
    @Override
    public Object onPreExecute() {
        return null;
    }

    /**
     * Passes the result through unchanged.
     */
    @Override
    public Object onPostExecute(Object t) {
        return t;
    }

    /**
     * Records bytes per second since the last write, computed as bytes * 1000 / elapsed ms: 10240
     * bytes after 512 ms gives 20000. A zero or negative elapsed time skips the write, which
     * avoids dividing by zero, but the timestamp still moves forward.
     */
    private void insertProgress(String taskId, final long bytes) {
        final long curTimeTem = System.currentTimeMillis();
        final long deltaTime = curTimeTem - lastNotifyTime.get();
        if (deltaTime > 0) {
            CollectOrmDao.insertProgress(taskId, bytes * 1000 / deltaTime, deltaTime);
        }
        lastNotifyTime.set(curTimeTem);
    }

}
