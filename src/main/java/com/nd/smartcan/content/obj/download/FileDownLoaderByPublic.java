/*
 * Downloads files publicly through the failover base class, leaving URLs without any authorization
 * parameters.
 */
package com.nd.smartcan.content.obj.download;

/**
 * 采用PUBLIC方式进行文件下载(同工程请使用)
 */
public class FileDownLoaderByPublic extends BaseFailoverFileDownloader {

    public FileDownLoaderByPublic(String serviceName, String taskId){
		super(serviceName,taskId);
    }
    

    @Override
    boolean isPrivate() {
        return false;
    }
    
    @Override
	public String addUrlAuth(String mUrl) throws Exception {
		return mUrl;
	}
}
