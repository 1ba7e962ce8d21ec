package com.nd.smartcan.content.obj.download;

import com.nd.smartcan.content.obj.listener.IFileDownloaderListener;

import java.util.Map;

/**
 * 
 * 业务层用该接口下载文件
 *
 */
public interface IFileDownload {
	
	/**
	 * 
	 * 设置文件下载地址url的授权参数(加上session或者token)
	 */
	public String addUrlAuth(String mUrl) throws Exception;
	
	/**
	 * 获取文件长度
	 */
	public long getDownloadFileLength(String mUrl, Map<String, Object> params) throws Exception;
	
	/**
	 * 根据mUrl开始下载，并调用外部传入的lister回调
	 * @param mListener 下载进度回调
	 */
	public void download(String mUrl, Map<String, Object> params, IFileDownloaderListener mListener) throws Exception;
}
