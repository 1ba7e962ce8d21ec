/*
 * Copies a video URL through an ExoPlayer cache data source into the target file for the download
 * manager, reporting progress and honouring cancellation through the listener. processData
 * replaces any existing file, opens the source to learn the length, then reads into the file until
 * end of input. The output stream is closed on each path, and the source once it has been opened.
 * The returned flag is true only when reading reached end of input with no error or cancel, and a
 * lazily created default logger records the failure cases.
 */
package com.nd.module_im.im.widget.chat_listitem.exvideo;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.nd.android.sdp.dm.downloader.Downloader;
import com.nd.android.sdp.dm.processor.DataProcessorListener;
import com.nd.android.sdp.dm.processor.IDMDataProcessor;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.cache.ExoDownloadCache;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.ILoggerStrategy;
import com.nd.smartcan.commons.util.logger.LoggerStrategyDefault;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

public class ExVideoDataProcessor implements IDMDataProcessor {
    private ILoggerStrategy mLogger;

    @Override
    public boolean processData(String url, File file, Class<? extends Downloader> cls, Map<String, String> customHeaders,
                               DataProcessorListener dataProcessorListener) throws Throwable {
        // Starts true and is cleared on cancel, on a read error, or when the opened length is not
        // positive.
        boolean downloadFinish = true;
        DataSpec dataSpec = new DataSpec(Uri.parse(url));
        CacheDataSource source = ExoDownloadCache.getInstance().getIMCacheDataSourceFactory(
                AppFactory.instance().getIApfApplication().getApplicationContext(), false).createDataSource();
        // The old file is removed so the stream below writes a fresh copy.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream outputStream = new FileOutputStream(file);
        long bytesRemaining;
        try {
            // open returns the byte count still to read; if it throws, the stream is closed and
            // the error reaches the caller instead of a false result.
            bytesRemaining = source.open(dataSpec);
        } catch (Throwable e) {
            try {
                outputStream.close();
            } catch (Throwable closeError) {
                closeError.printStackTrace();
            }
            throw e;
        }
        // A zero or negative length, such as ExoPlayer's unknown-length marker, skips reading and
        // returns false.
        if (bytesRemaining > 0) {
            try {
                long totalRead = 0;
                byte[] bs = new byte[1001024];
                // read until the source reports end of input
                while (true) {
                    final int readLength = source.read(bs, 0, bs.length);
                    if (readLength != C.RESULT_END_OF_INPUT) {
                        outputStream.write(bs, 0, readLength);
                        totalRead += readLength;
                        if (dataProcessorListener != null) {
                            // The length from open is used as the fixed total, e.g. reads of 2000
                            // then 1000 bytes from a 3000-byte source report (2000, 3000) then
                            // (3000, 3000).
                            dataProcessorListener.onNotifyProgress(totalRead, bytesRemaining);
                        }
                    }
                    // Cancellation is checked after every read, including the one that reaches end
                    // of input, so a cancel seen then still returns false; bytes already written
                    // stay in the file.
                    if (dataProcessorListener != null && dataProcessorListener.isCanceled()) {
                        downloadFinish = false;
                        getLogger().w("ExoDataProcessor", "processData canceled url:" + url);
                        break;
                    }
                    if (readLength == C.RESULT_END_OF_INPUT) {
                        break;
                    }
                }
            }catch (Throwable e){
                // A read or write failure ends the loop with a false result rather than throwing.
                e.printStackTrace();
                downloadFinish = false;
                getLogger().w("ExoDataProcessor", "processData error:" + e.getMessage() + " url:" + url);
            } finally {

                try {
                    source.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                try {
                    outputStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

        }else {
            downloadFinish = false;

            try {
                source.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                outputStream.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }

        return downloadFinish;
    }

    @Override
    public void setLogger(ILoggerStrategy iLoggerStrategy) {
        // A null logger is ignored, keeping the current one or the default from getLogger.
        if (iLoggerStrategy != null) {
            mLogger = iLoggerStrategy;
        }
    }

    private ILoggerStrategy getLogger() {
        if (mLogger == null) {
            mLogger = new LoggerStrategyDefault();
        }
        return mLogger;
    }

}
