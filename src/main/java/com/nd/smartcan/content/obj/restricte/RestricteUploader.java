package com.nd.smartcan.content.obj.restricte;

import com.nd.android.smartcan.network.mime.TypedFile;
import com.nd.smartcan.content.s3.upload.IProgressListener;
import com.nd.smartcan.content.s3.upload.UpLoaderImpl;

import java.io.File;
import java.util.Map;

/**
 * 上传文件时使用受限速的上传体（RestricteTypeFile）的上传器
 */
public class RestricteUploader extends UpLoaderImpl {

    private final String mServiceName;
    private final String mTaskId;

    /**
     * @param serviceName 服务名
     * @param taskId      任务标识
     */
    public RestricteUploader(String serviceName, String taskId) {
        mServiceName = serviceName;
        mTaskId = taskId;
    }

    @Override
    protected TypedFile getTypedFile(Map<String, Object> tokenMap, File file, IProgressListener listener) {
        return new RestricteTypeFile(mServiceName, mTaskId, file, listener);
    }
}
