/*
 * Downloads a URL into a local file, resuming from the existing file's length when the file is
 * already there. A Range header is added for that offset, and a downloader is created from the
 * given class or from the default. Its stream is handed to IoUtils.copyStreamToFile together with
 * a copy listener. The listener relays progress and checks the caller's cancel flag on each copied
 * chunk.
 */
package com.nd.android.sdp.dm.processor;

import com.nd.android.sdp.dm.downloader.BaseDownloader;
import com.nd.android.sdp.dm.downloader.Downloader;
import com.nd.android.sdp.dm.log.DMLogger;
import com.nd.android.sdp.dm.utils.IoUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Class: DefaultDataProcessor
 * </p>
 * <p>
 * Description: 默认的数据处理类
 * </p>
 */

public class DefaultDataProcessor implements DataProcessor{

	/**
	 * 默认的Buffer size
	 */
	public static final int DEFAULT_BUFFER_SIZE = 500*1024;

	/**
	 * Public and non-final, so callers can replace the class used when processData gets a null
	 * class.
	 */
	public static Class<? extends Downloader> DEFAULT_DOWNLOADER = BaseDownloader.class;

	@Override
	public boolean processData(String url, final File file, Class<? extends Downloader> cls
	    , Map<String, String> headers, final DataProcessorListener dataProcessorListener) throws Throwable {

		// Starts at zero for a fresh download. Otherwise it becomes the existing file's length; a
		// 1024-byte partial file yields "bytes=1024-".
		long currentBytes = 0;

		if (file.exists()) {

			currentBytes = file.length();

			if(headers == null) {
				// The Range header is added to the caller's map when one is given; a new map is
				// made only for null.
				headers = new HashMap<String, String>();
			}

			headers.put("Range", "bytes=" + currentBytes + "-");
		}

		// newInstance needs an accessible no-argument constructor, and any failure propagates
		// through the declared Throwable.
		final Downloader downloader = (cls == null ? DEFAULT_DOWNLOADER : cls).newInstance();

		// Java evaluates arguments left to right, so getStream runs before getContentLength.
		return IoUtils.copyStreamToFile(downloader.getStream(url, headers), file, DEFAULT_BUFFER_SIZE, currentBytes
		    , downloader.getContentLength(), new IoUtils.CopyListener() {
			@Override
			public boolean onBytesCopied(long current, long total) {
				// The flag is read once per callback, so the progress and log branches agree on
				// the same value.
				boolean isCanceled = dataProcessorListener.isCanceled();

                if(!isCanceled) {
					dataProcessorListener.onNotifyProgress(current, total);
				}
                if(isCanceled) {
	                DMLogger.w("downloadmanager", "processData isCanceled=true");
                }
				// Returns false to signal cancellation to the copy loop.
				return !isCanceled;
			}
		});
	}
}
