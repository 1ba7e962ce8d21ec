/*
 * Downloads one resource into a ".tmp" file next to the save path, then renames it onto the save
 * path once the copy finishes. If a temp file already exists, the download resumes from that
 * file's length using an HTTP Range header. processData gets its stream from the listener's
 * getDecodeFile() and checks the listener's stop and pause flags before, during and after the copy
 * loop. Progress is reported through onNotifyProgress. mTotalSize is instance state, either preset
 * through setmTotalSize or read from the first stream, and it decides whether a leftover temp file
 * is resumed or discarded.
 */
package com.nd.smartcan.content.download;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.utils.FileUtils;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class PlatFormDataProcessorForDownFile implements IDataProcessor {
    private static final String TEMP_IMAGE_POSTFIX = ".tmp";
    private static final String TAG = "PlatFormDataProcessorForDownFile";
    private static final int DEFAULT_SOCKET_BUFFER_SIZE = 32 * 1024;
    private static final int CHUNK_SIZE = DEFAULT_SOCKET_BUFFER_SIZE;
    /**
     * Copy buffer shared by every processData call on this instance, so each read moves at most
     * 1024 bytes.
     */
    private byte[] mFileIOBuffer = new byte[1024];
    /**
     * Expected full length of the resource; the resume check and every progress report use it.
     */
    private long mTotalSize;

    @Override
    public Object onPreExecute() {
        return null;
    }

    @Override
    public Object processData(String filePath, String savePath, IDataProcessListenerForAdapter dataProcessListenerForAdapter, Object param, Map<String, Object> headers, Object param1) throws Exception {

            // Bytes already on disk plus bytes copied so far; this is the progress value reported.
            long current = 0;
            final File xFile = new File(savePath);
            final File tmpFile = new File(xFile.getAbsolutePath() + TEMP_IMAGE_POSTFIX);

            OutputStream outputStream = null;
            ContentLengthInputStream is = null;

            // Checked before any stream is opened, so a task stopped or paused while waiting sends
            // no request and returns null.
            if(dataProcessListenerForAdapter.isStop()){
                Logger.w(TAG, "还没有开始下载检查发现，任务被终止---------------");
                return null;
            }
            if(dataProcessListenerForAdapter.isPause()){
                Logger.w(TAG, "还没有开始下载检查发现，任务被暂停---------------");
                return null;
            }
            boolean append = false;
            try {
                is = dataProcessListenerForAdapter.getDecodeFile().getStream(filePath, param,headers);
                // The size is taken only from this first request, which has no Range header, and
                // only when no positive size was preset.
                if(is != null && mTotalSize <= 0){
                    mTotalSize = is.availableLong();
                }

                // Example: with mTotalSize 1000 and a 400-byte temp file, current is 400 and the
                // range sent is "bytes=400-". A temp file of 1000 bytes or more is deleted and the
                // copy restarts from 0.
                if (tmpFile.exists() && tmpFile.isFile()) {
                    current = tmpFile.length();
                    if(current >= mTotalSize){
                        tmpFile.delete();
                        current = 0;
                    }
                    append = true;
                }

                //支持断点续传下载
                if(current > 0){
                    Logger.i(TAG, "断点续传从{" + current+ "}下载" + filePath);
                    String range = "bytes=" + current + "-";
                    Logger.i(TAG, "requesting byte range " + range);
                    if(headers == null){
                        headers = new HashMap<String, Object>();
                    }

                    headers.put("Range", range);
                    // The first stream is closed, then a second request is sent with the Range
                    // header; when the caller passed a headers map, the header is added to that
                    // same map.
                    is.close(); //先要关连接子才能再发一次请求
                    is = dataProcessListenerForAdapter.getDecodeFile().getStream(filePath, param,headers);
                }

                // With append true, new bytes follow the part already on disk instead of
                // overwriting it.
                outputStream = FileUtils.openOutput(tmpFile, append, CHUNK_SIZE);


                if (outputStream != null && is != null) {
                    // The loop ends on stop, on pause, or on a read of zero or fewer bytes.
                    while ((!dataProcessListenerForAdapter.isStop()) && (!dataProcessListenerForAdapter.isPause())) {
                        final int read = is.read(mFileIOBuffer);

                        if (read <= 0) {
                            break;
                        }

                        outputStream.write(mFileIOBuffer, 0, read);
                        current += read;
                        dataProcessListenerForAdapter.onNotifyProgress(current, mTotalSize);
                    }

                    // Any earlier file at the save path is removed so the temp file can be renamed
                    // onto it.
                    if (xFile.exists() && xFile.isFile()) {
                        xFile.delete();
                    }
                    outputStream.flush();
                    //这里涉及文件IO操作即使上面的while已经退出，文件可能还是没有IO落地
                    if(dataProcessListenerForAdapter.isPause()){
                        Logger.w(TAG, "下载检查发现，任务被暂停，不会删除临时文件---------------");
                        return  null;
                    }

                    // A stop discards the partial data, so the next attempt starts from byte 0.
                    if(dataProcessListenerForAdapter.isStop()) {
                        Logger.w(TAG, "下载检查发现，任务被终止---------------");
                        if (tmpFile.exists() && tmpFile.isFile()) {
                            tmpFile.delete();
                        }
                        return null;
                    }

                    tmpFile.renameTo(xFile);
                    return xFile;
                }

            } catch (IOException e) {
                // IOExceptions are logged and rethrown; the finally block closes both streams on
                // every path, including the early null returns.
                Logger.w(TAG, "processData:" + e.getMessage());
                throw e;
            } finally {
                IoUtils.closeSilently(outputStream);
                IoUtils.closeSilently(is);
            }

            // Reached when either the output stream or the input stream is null.
            return null;
    }

    @Override
    public Object onPostExecute(Object param) {
        return param;
    }


    public long getmTotalSize() {
        return mTotalSize;
    }

    /**
     * Returns this, so the size can be preset in a chained call; a positive preset stops
     * processData from reading the size from the stream.
     */
    public PlatFormDataProcessorForDownFile setmTotalSize(long mTotalSize) {
        this.mTotalSize = mTotalSize;
        return this;
    }
}
