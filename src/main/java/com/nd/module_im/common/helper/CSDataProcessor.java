/*
 * Adapts a download request from the download-manager interface onto a
 * DefaultDataProcessorForDownFile and turns its result into a boolean. Headers are copied into the
 * processor's parameter map, and progress and cancel state are relayed through an adapter
 * listener. The result is true only when a File that exists and is non-empty comes back.
 * Exceptions are logged; a SelfIOException carrying a non-zero response code is rethrown as
 * DownloadHttpException with that code, and any other exception propagates unchanged.
 */
package com.nd.module_im.common.helper;

import com.nd.android.sdp.dm.downloader.Downloader;
import com.nd.android.sdp.dm.exception.DownloadHttpException;
import com.nd.android.sdp.dm.processor.DataProcessorListener;
import com.nd.android.sdp.dm.processor.IDMDataProcessor;
import com.nd.smartcan.commons.util.logger.ILoggerStrategy;
import com.nd.smartcan.commons.util.logger.LoggerStrategyDefault;
import com.nd.smartcan.datatransfer.SelfException.SelfIOException;
import com.nd.smartcan.datatransfer.download.BaseFileDownLoader;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.DefaultDataProcessorForDownFile;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.upload.IFileUpLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CSDataProcessor implements IDMDataProcessor{
	
	/**
	 * Created lazily by getLogger when setLogger has never been given a non-null value.
	 */
	private ILoggerStrategy mLogger;

	@Override
	public boolean processData(String url, File file,
			Class<? extends Downloader> decoder,
			Map<String, String> header, final DataProcessorListener dataProcessorListener) throws Throwable {
		IDataProcessor dataProcessor = new DefaultDataProcessorForDownFile();
		// Header values become Object entries; a null header map leaves the params empty.
		Map<String,Object> params = new HashMap<>();
		if(header != null){
			params.putAll(header);
		}
		try{

			Object resultFile = dataProcessor.processData(
					url,
					file.getAbsolutePath(),
					new IDataProcessListenerForAdapter() {
						
						@Override
						public void onNotifyProgress(long cur, long all) {
							dataProcessorListener.onNotifyProgress(cur, all);
						}
						
						@Override
						public IFileUpLoader getEnCodeFile() {
							return null;
						}
						
						// Only a download decoder is supplied; the upload encoder above is null.
						@Override
						public IFileDownloader getDecodeFile() {
							return new BaseFileDownLoader();
						}
						
						@Override
						public boolean isStop() {
							return dataProcessorListener.isCanceled();
						}
						
						@Override
						public boolean isPause() {
							return dataProcessorListener.isCanceled();//pause same cancel
						}
					}, null, params, null);

			if(resultFile == null ){
				this.getLogger().w("downloadmanager",
						"CSDataProcessor processData url="+url+",resultfile==null");
				return false;

			}else{
				if(resultFile instanceof File){
					// A file that exists but has length 0 still counts as a failed download.
					boolean breturn = (((File)resultFile).exists() && ((File)resultFile).length() > 0);
					this.getLogger().w("downloadmanager",
							"CSDataProcessor processData url="+url+",breturn="+breturn);
					return breturn;
				}else{
					this.getLogger().w("downloadmanager",
							"CSDataProcessor processData url="+url+
						",resultFile is not file class="+resultFile.getClass());
					return false;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			this.getLogger().w("downloadmanager",
					"CSDataProcessor processData url="+url+",Exception="+e.getClass().getSimpleName()+
					",msg="+e.getMessage()+",cause="+e.getCause());
			if(e instanceof SelfIOException){
				int code = ((SelfIOException)e).getResponseCode();
				// Only a non-zero response code is turned into DownloadHttpException; with code 0
				// the original exception falls through to the rethrow below.
				if(code != 0 ){
					this.getLogger().w("downloadmanager","CSDataProcessor processData url="+url+
							", httpcode="+code);

					throw new DownloadHttpException(code);
				}
			}

			
			throw e;
		}
	}
	
	@Override
	public void setLogger(ILoggerStrategy logger) {
		// A null argument is ignored, keeping whatever logger was set before.
		if(logger != null){
			this.mLogger = logger;
		}
		
	}
	
	private ILoggerStrategy getLogger(){
		if(this.mLogger == null){
			this.mLogger = new LoggerStrategyDefault();
		}
		return this.mLogger;
		
	}

}
