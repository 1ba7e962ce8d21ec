/*
 * Builds a full download URL from the service's protection download host and a relative path, then
 * opens a stream for it. When the URL's host is one of the service's configured download hosts, it
 * tries each of those hosts in turn until one returns a stream. Each failure is logged and kept,
 * and the last one is thrown if no stream was opened. After the attempts, it records an API host
 * and the original download host against the task id.
 */
package com.nd.smartcan.content.obj.download;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.obj.collect.CollectModifier;
import com.nd.smartcan.content.obj.log.LogUtil;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.datatransfer.SelfException.SelfIOException;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 采用授权方式进行文件下载(同工程请使用)
 */
public class FileDownLoaderByProtect extends BaseFileDownLoader{
    /**
     * Status label passed to the error log for failed attempts.
     */
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failure";
    private static final String TAG = FileDownLoaderByProtect.class.getSimpleName();
    /**
     * Key used to look up the protection download hosts and API hosts of the business service.
     */
    String serviceName;
    /**
     *
     * @param taskId 任务的唯一标识id
     * @param serviceName 业务底座的唯一标识id
     */
    public FileDownLoaderByProtect(String serviceName, String taskId){
        this.serviceName = serviceName;
        this.taskId = taskId;
    }
    @SuppressWarnings("resource")
    @Override
    public ContentLengthInputStream getStream(String mUrl, Object sender, Map<String, Object> p) throws Exception {
        ContentLengthInputStream contentLengthInputStream = null;
        IOException exception = new IOException(TAG+" Exception");
        // Resolves the base host for this service. The ContentBaseUrl global argument is passed as
        // text, so a null argument becomes the string "null".
        String serviceUrl = HostUtils.getProtectionDownloadHost(serviceName, "" + GlobalHttpConfig.getArgument("ContentBaseUrl"));
        serviceUrl = serviceUrl.replace("/v0.1/","");
        if(!serviceUrl.endsWith("/") && !mUrl.startsWith("/")){
        	mUrl = serviceUrl + "/" + mUrl;
        }else{
        	mUrl = serviceUrl + mUrl;
        }
        
        if(!TextUtils.isEmpty(mUrl)){
        	List<String> hostList = new ArrayList<String>();
            URL url = new URL(mUrl);
            String downloadHost = url.getHost();
            List<String> allDownloadHostList = CsBaseManager.getProtectionDownloadHostsByServiceName(serviceName);
            // With no host list, or a host that is not in it, the URL gets exactly one attempt
            // without failover.
            if(allDownloadHostList == null || allDownloadHostList.isEmpty() || !allDownloadHostList.contains(downloadHost)){
            	try {
	    			contentLengthInputStream = getStreamFromNetwork(mUrl, p);
	    		}
	    		catch (SelfIOException e) {
	    			exception = e;
                    LogUtil.sendErrorLog("", mUrl, sender, p, null, 1, null, FAILURE, Log.getStackTraceString(e));
	    		}
	    		catch (IOException e) {
	    			exception = e;
                    LogUtil.sendErrorLog("", mUrl, sender, p, null, 1, null, FAILURE, Log.getStackTraceString(e));
	    		}
            }else{
	            // Swaps the URL's host for each configured host in list order. The first
	            // successful stream ends the loop.
	            for(String host : allDownloadHostList){
	            	hostList.add(host);
	            	String newUrl = mUrl.replace(downloadHost, host);
	            	try{
	            		contentLengthInputStream = getStreamFromNetwork(newUrl, p);
	            		break;
	            	}catch(SelfIOException e){
	            		exception = e;
	            		int code = e.getResponseCode();
	                	// A 404 ends the failover at once, so the remaining hosts are not tried.
	                	// Other errors are logged and the next host is tried.
	                	if(code == 404){
	                		break;
	                	}else{
	                		hostList.add((new URL(newUrl)).getHost());
		            		LogUtil.sendErrorLog("", newUrl, sender, p, null, 0, null, FAILURE, Log.getStackTraceString(e));
	                	}
		            }catch(IOException e){
	            		exception = e;
	                    LogUtil.sendErrorLog("", newUrl, sender, p, null, hostList.size(), null, FAILURE, Log.getStackTraceString(e));
	                }
	            }
            }
            
            // Uses the first API host of the service, so that list must be non-empty. The host
            // recorded is the URL's original host, not the one that served the stream.
            CollectModifier.modifyTempUrlHost(taskId, CsBaseManager.getProtectionApiHostsByServiceName(serviceName).get(0));
			CollectModifier.modifyDownloadHost(taskId, downloadHost);
        }
        // The thrown exception is the last one caught, or the generic TAG exception if no attempt
        // was made.
        if(contentLengthInputStream == null){
        	throw exception;
        }
        return contentLengthInputStream;
    }
}
