/*
 * Captures a download-by-dentry-id request from a CSDownloadBuilder and hands it to the
 * CSDownLoader singleton. start runs it asynchronously and returns a task id for later progress
 * queries, while syncStart blocks and returns the downloaded File. The nested builder pins the
 * source to a dentry id: its path and tempUrl setters throw, so a dentry task can never also carry
 * a path or temporary URL. Values are copied into the task's own fields once, at construction.
 */
package com.nd.smartcan.content.obj;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.task.IDownloadTask;

import java.io.File;
import java.util.UUID;

/**
 * 
 * 要下载的文件任务
 *
 */
public class DentryDownloadTask implements IDownloadTask {
	private String serviceName;
	private UUID dentryId;
	private String tag;
	private String localPath;
	private boolean smallFile;
	private int size;
	private IDownLoadProcessListener downLoadProcessListener;
	private IGetToken iGetToken;
	private IGetSession iGetSession;
	private boolean latest;

	/**
	 * Reassigns each value into a task field, so setting builder fields after this constructor
	 * runs does not change an existing task.
	 */
	public DentryDownloadTask(CSDownloadBuilder builder){
		super();
		this.serviceName = builder.serviceName;
		this.dentryId = builder.dentryId;
		this.tag = builder.tag;
		this.localPath = builder.localPath;
		this.smallFile = builder.smallFile;
		this.size = builder.size;
		this.downLoadProcessListener = builder.downLoadProcessListener;
		this.iGetToken = builder.iGetToken;
		this.iGetSession = builder.iGetSession;
		this.latest=builder.latest;
	}
	
	
	/**开始下载  
	 * @return 含带该任务的UUID
	 */
	@Override
	public String start() {
		// The only call that passes the progress listener; the returned string is the id used to
		// look up or control the task afterwards.
		return CSDownLoader.getInstance().downloadById(this.serviceName,this.dentryId,this.localPath, this.tag,this.size, this.downLoadProcessListener, 
				this.iGetToken, this.iGetSession, this.latest);
	}
	
	/** 同步下载文件
	 * @return file 下载好的文件
	 * @throws Exception
	 */
	@Override
	public File syncStart() throws Exception {
		// Same arguments as start minus the listener; exceptions from the download propagate to
		// the caller.
		return CSDownLoader.getInstance().downloadByIdSync(this.serviceName,this.dentryId,this.localPath, this.tag,this.size, this.iGetToken, this.iGetSession, this.latest);
	}
	
	/**
	 * 构造器类
	 */
	public static class CSDentryDownloadBuilder extends CSDownloadBuilder{
		public CSDentryDownloadBuilder(CSDownloadBuilder csDownloadBuilder) {
			super(csDownloadBuilder);
		}

		/**
		 * Each override narrows the return type to CSDentryDownloadBuilder so chained calls keep
		 * the dentry-only rules below.
		 */
		@Override
		public CSDentryDownloadBuilder serviceName(String serviceName) {
			this.serviceName = serviceName;
			return this;
		}

		@Override
		public CSDentryDownloadBuilder localPath(String localPath){
			this.localPath = localPath;
			return this;
		}

		/**
		 * sdk需要token 进行其他资源操作
		 * @param iGetToken
		 * @return CSDentryDownloadBuilder
		 */
		@Override
		public CSDentryDownloadBuilder token(IGetToken iGetToken) {
			this.iGetToken = iGetToken;
			return this;
		}
		
		/**
		 * sdk需要session 进行其他资源操作
		 * @param iGetSession
		 * @return CSDentryDownloadBuilder 
		 */
		@Override
		public CSDentryDownloadBuilder session(IGetSession iGetSession) {
			this.iGetSession = iGetSession;
			return this;
		}
		
		@Override
		public CSDentryDownloadBuilder quickDownload(boolean quickDownload) {
			this.quickDownload = quickDownload;
			return this;
		}
		 
		@Override
		public CSDentryDownloadBuilder dentryId(UUID dentryId) {
			this.dentryId = dentryId;
			return this;
		}
		
		/**
		 * Throws on any call, because this builder's source is the dentry id and a second source
		 * would be ambiguous; callers wanting a path download need CSPathDownloadBuilder.
		 */
		@Override
		public CSDentryDownloadBuilder path(String path) {
			throw new IllegalArgumentException("path,tempUrl,dentryId could choose only one");	
		}

		/**
		 * Declared as returning CSDownloadBuilder rather than the subclass, which makes no
		 * difference since it always throws.
		 */
		@Override
		public CSDownloadBuilder tempUrl(String tempUrl) {
			throw new IllegalArgumentException("path,tempUrl,dentryId could choose only one");	
		}
		 
		@Override
		public CSDentryDownloadBuilder tag(String tag) {
			this.tag = tag;
			return this;
		} 
		
		@Override
		public CSDentryDownloadBuilder size(int size) {
			this.size = size;
			return this;
		}
		 
		@Override
		public CSDentryDownloadBuilder smallFile(boolean smallFile) {
			this.smallFile = smallFile;
			return this;
		}
		
		/**
		 * mode参数作用在具体的服务当中体现
		 */
		@Override
		public CSDentryDownloadBuilder mode(String mode){
			this.mode = mode;
			return this;
		}
		
		/**
		 * Forwarded unchanged to both downloadById and downloadByIdSync.
		 */
		@Override
		public CSDentryDownloadBuilder latest(boolean latest) {
			this.latest = latest;
			return this;
		}
	}


}
