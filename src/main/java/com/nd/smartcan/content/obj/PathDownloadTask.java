/*
 * Captures a download-by-remote-path request from a CSDownloadBuilder and passes it to the
 * CSDownLoader singleton. start runs asynchronously and returns a task id, syncStart blocks and
 * returns the File. The nested builder allows only a path as the source: its dentryId and tempUrl
 * setters throw. The constructor copies the builder's values once, storing the builder's path as
 * remotePath.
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
 * 要下载的文件任务 根据路径
 *
 */
public class PathDownloadTask implements IDownloadTask {
	
	private String remotePath;
	private String serviceName;
	private String tag;
	private String localPath;
	private IGetToken iGetToken;
	private IGetSession iGetSession;
	private IDownLoadProcessListener downLoadProcessListener;
	private boolean latest;
	private int size;

	
	/**
	 * builder.path becomes remotePath, the server-side location handed to downloadByPath and
	 * downloadByPathSync.
	 */
	public PathDownloadTask(CSDownloadBuilder builder){
		super();
		this.serviceName = builder.serviceName;
		this.remotePath = builder.path;
		this.localPath = builder.localPath;
		this.tag = builder.tag;
		this.size=builder.size;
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
		// Only the asynchronous call receives the progress listener; the returned id identifies
		// the task for later lookups.
		return CSDownLoader.getInstance().downloadByPath(this.serviceName,this.remotePath,this.localPath, this.tag,this.size, this.downLoadProcessListener, 
				this.iGetToken, this.iGetSession,this.latest);
	}

	/** 同步下载文件
	 * @return file 下载好的文件
	 * @throws Exception
	 */
	@Override
	public File syncStart() throws Exception {
		// Blocks until the file is downloaded; any failure surfaces as the thrown Exception.
		return CSDownLoader.getInstance().downloadByPathSync(this.serviceName,this.remotePath,this.localPath, this.tag, this.size,this.iGetToken, this.iGetSession,this.latest);
	}
	
	/**
	 * 构造器类
	 */
	public static class CSPathDownloadBuilder extends CSDownloadBuilder{
		public CSPathDownloadBuilder(CSDownloadBuilder csDownloadBuilder) {
			super(csDownloadBuilder);
		}

		@Override
		public CSPathDownloadBuilder serviceName(String serviceName) {
			this.serviceName = serviceName;
			return this;
		}
		@Override
		public CSPathDownloadBuilder localPath(String localPath){
			this.localPath = localPath;
			return this;
		}
		
		/**
		 * sdk需要token 进行其他资源操作
		 * @param iGetToken
		 * @return CSPathDownloadBuilder 
		 */
		@Override
		public CSPathDownloadBuilder token(IGetToken iGetToken) {
			this.iGetToken = iGetToken;
			return this;
		}
		
		/**
		 * sdk需要session 进行其他资源操作
		 * @param iGetSession
		 * @return CSPathDownloadBuilder 
		 */
		@Override
		public CSPathDownloadBuilder session(IGetSession iGetSession) {
			this.iGetSession = iGetSession;
			return this;
		}
		
		@Override
		public CSPathDownloadBuilder quickDownload(boolean quickDownload) {
			this.quickDownload = quickDownload;
			return this;
		}
		
		/**
		 * Rejects a dentry id because this builder's source is the path; mixing both would leave
		 * the task with two sources.
		 */
		@Override
		public CSPathDownloadBuilder dentryId(UUID dentryId) {
			throw new IllegalArgumentException("path,tempUrl,dentryId could choose only one");
		}
		
		/**
		 * The one source setter that is accepted here; its value ends up in
		 * PathDownloadTask.remotePath.
		 */
		@Override
		public CSPathDownloadBuilder path(String path){
			this.path = path;
			return this;
		}

		/**
		 * Return type is the base builder, unlike the other overrides, but the method never
		 * returns because it always throws.
		 */
		@Override
		public CSDownloadBuilder tempUrl(String tempUrl) {
			throw new IllegalArgumentException("path,tempUrl,dentryId could choose only one");	
		}
		 
		@Override
		public CSPathDownloadBuilder tag(String tag) {
			this.tag = tag;
			return this;
		}
		 
		@Override
		public CSPathDownloadBuilder size(int size) {
			this.size = size;
			return this;
		}
		
		@Override
		public CSPathDownloadBuilder smallFile(boolean smallFile) {
			this.smallFile = smallFile;
			return this;
		}
		
		@Override
		public CSPathDownloadBuilder mode(String mode){
			this.mode = mode;
			return this;
		}
		
		@Override
		public CSPathDownloadBuilder latest(boolean latest) {
			this.latest = latest;
			return this;
		}
		
	}


}
