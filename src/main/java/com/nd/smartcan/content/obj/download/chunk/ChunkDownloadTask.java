/*
 * Downloads one byte range of a file directly into its position in the save file. call reports the
 * start to the progress callback, runs execute, and reports completion only if execute returns
 * normally. execute works out the range from the chunk number, the chunk size and the bytes
 * already fetched, and sends it as an HTTP Range header. It writes each received block through a
 * RandomAccessFile while passing the chunk's running total to the callback.
 */
package com.nd.smartcan.content.obj.download.chunk;

import com.nd.smartcan.content.obj.download.BaseFailoverFileDownloader;
import com.nd.smartcan.content.obj.download.IFileDownload;
import com.nd.smartcan.content.obj.listener.IFileDownloaderListener;
import com.nd.smartcan.content.obj.parallel.IChunkProgressChange;
import com.nd.smartcan.content.obj.parallel.IChunkTask;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class ChunkDownloadTask implements Callable {

    private static final String TAG = ChunkDownloadTask.class.getSimpleName();
    
    /** 服务ID */
    private final String mServiceName;
    /** 下载地址 */
    private final String mDownloadUrl;
    /** 保存地址 */
    private final File mSaveFile;
    /** 分块编号, 从1开始 */
    private final int mChunkNum;
    /** 分块大小 */
    private final long mChunkSize;
    /** 文件总大小 */
    private final long mFileTotalLength;
    /** 当前分块已下载大小 */
    private long mChunkUploaded;
    /** Http请求头 **/
    private final Map mRequestPropertyHashMap;

    /** 下载工具 **/
    private final IFileDownload mFileDownloader;

    private final IChunkProgressChange mIProgressChange;
    private final IChunkTask mNextTask;

    public ChunkDownloadTask(String serviceName, String downloadUrl, File saveFile,
            long fileTotalLength, int chunkNum, long chunkSize, 
            long chunkUploaded, Map requestPropertyHashMap, IFileDownload iFileDownload,
            IChunkProgressChange iProgressChange, IChunkTask nextTask) {
        mDownloadUrl = downloadUrl;
        mFileTotalLength = fileTotalLength;
        mSaveFile = saveFile;
        mChunkNum = chunkNum;
        mChunkSize = chunkSize;
        // A stored count at or beyond the chunk size restarts the chunk from its first byte.
        mChunkUploaded = chunkUploaded >= chunkSize ? 0 : chunkUploaded;
        mIProgressChange = iProgressChange;
        // The header map is copied so the Range header added below belongs to this task alone and
        // isn't shared with other chunks.
        mRequestPropertyHashMap = requestPropertyHashMap == null ? new HashMap()
                                            : new HashMap(requestPropertyHashMap);
        mFileDownloader = iFileDownload;
        mNextTask = nextTask;
        mServiceName = serviceName;
    }

    @Override
    public Object call() throws Exception {
        if (null != mIProgressChange) {
            mIProgressChange.onChunkStart(mChunkNum);
        }

        execute();

        if (null != mIProgressChange) {
            mIProgressChange.onChunkComplete(mChunkNum, null);
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    private void execute() throws Exception {
        final long realChunkSize = getRealChunkSize();
        
        // 下载区间
        long startOffest = (mChunkNum - 1) * mChunkSize + mChunkUploaded; /* 下载起始位置 */
        // Example with a 12 MB file and 5 MB chunks: chunk 2 with 1000 bytes done starts at
        // 5,242,880 + 1000 = 5,243,880 and ends at 10,485,760, which gives Range
        // bytes=5243880-10485759.
        long endOffest;        /* 下载截止位置 */
        
        // 计算下载截止位置
        if (realChunkSize != mChunkSize) { /* 最后一个分块，结束位置是最后一个字节 */
            // Only the last chunk can be shorter; its range runs to the end of the file, which
            // here is 10,485,760 to 12,582,912.
            endOffest = mFileTotalLength;
        } else { /* 非最后一个分块,结束位置是分块最后一个字节 */
            endOffest = mChunkSize * mChunkNum;
        }
        
        // 判断下载区间是否还有未下载的内容
        if (startOffest < endOffest) {
            // 添加Range头信息
            mRequestPropertyHashMap.put("Range","bytes=" + startOffest + "-" + (endOffest - 1));
            // When the start offset has already reached the end, no request is sent. The file is
            // opened read-write so bytes outside this range are kept, and the seek places the
            // first received byte at the range start.
            final RandomAccessFile raf = new RandomAccessFile(mSaveFile,"rw");
            try {
                raf.seek(startOffest);
                ((BaseFailoverFileDownloader)mFileDownloader).download(mDownloadUrl, mRequestPropertyHashMap, new IFileDownloaderListener() {
                    
                    // Holds the previous progress value, which is passed to the progress callback
                    // together with each new value.
                    private long lastProgress = 0;
                    
                    @Override
                    public void onDownload(byte[] data, long progress, long totalLength) {
                        try {
                            // The listener method can't throw IOException, so write failures are
                            // rethrown unchecked to get out of the callback.
                            raf.write(data);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }

                        if (null != mIProgressChange) {
                            // The reported count adds the bytes fetched in earlier runs to this
                            // request's progress.
                            mIProgressChange.onChunkProgressChange(mChunkNum, data, mChunkUploaded + progress, lastProgress, realChunkSize);
                        }
                        
                        lastProgress = progress;
                    }
                });
            } finally {
                raf.close();
            }
        }
    }
    
    /**
     * 获取实际块大小
     *
     * @return 实际块大小
     */
    private long getRealChunkSize() {
        long blockSize = mChunkSize;
        // Ceiling division gives the part count: (12,582,912 + 5,242,879) / 5,242,880 = 3, so
        // chunk 3 is the last, and its size is 12,582,912 - 2 * 5,242,880 = 2,097,152 bytes.
        int totalPartNum = (int)((mFileTotalLength + mChunkSize - 1) / mChunkSize);
        
        if (totalPartNum == mChunkNum) { //最后一块
            blockSize = mFileTotalLength - ((totalPartNum - 1) * mChunkSize);
        }
        
        return blockSize;
    }
}
