/*
 * Chooses and builds the transfer object that carries out one file upload. It fetches the
 * service's configuration, or uses a default one if none comes back, and asks it for the chunk
 * size for this file's length. Files longer than that chunk size get a multi-part transfer, and
 * all others get a single-request transfer. Within each size branch, a target that parses as a
 * UUID selects a dentry-addressed transfer. Any other target falls back to a path-addressed
 * transfer, with the overwrite variant used when isCover is set.
 */
package com.nd.smartcan.content.obj.upload.transfer;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.obj.TaskType;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.util.Map;
import java.util.UUID;

/**
 * 上传工厂类.
 */
public class UploadTransferFactory {

    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, which getMaxUploadLength returns unchanged.
     */
    private  static int DEFAULT_MAX_UPLOAD_LENGTH = 5 * 1024 * 1024;

    public static int getMaxUploadLength() {
        return DEFAULT_MAX_UPLOAD_LENGTH;
    }


    public static AbstractUploadTransfer createTransfer(String serviceName, String mRemoteNameOrDentry,String tag,String remote,  Authorization authorization,
                                                        File file, INotify listener,
                                                        IDataProcessListenerForAdapter dataProcessListener, String taskId, Map<String, Object> requestPropertyMap, boolean isCover) {
        AbstractUploadTransfer abstractUploadTransfer;
        UploadRestDAO uploadRestDAO = new UploadRestDAO();
        ServiceConfig config = uploadRestDAO.getServiceConfig(serviceName);
        // A null configuration is replaced by a default instance, so getChunkSize below always has
        // an object to call.
        if (null == config) {
            config = new ServiceConfig();
        }
        int limitLength;
        long fileSize = file.length();
        limitLength = config.getChunkSize(TaskType.UPLOAD, fileSize);
        // The comparison is strict. If getChunkSize returned 1,048,576, a file of exactly
        // 1,048,576 bytes goes single-request and one of 1,048,577 bytes goes multi-part, with the
        // limit passed on as the part size.
        if (fileSize > limitLength) {
            try {
                // UUID.fromString throws IllegalArgumentException for a non-UUID string, which
                // sends control to the path-based branch in the catch. Because the catch takes any
                // Exception, a failure inside the dentry transfer's constructor also ends up
                // there.
                UUID dentryId = UUID.fromString(mRemoteNameOrDentry);
                abstractUploadTransfer = new MultiDentryUploadTransfer(serviceName, dentryId,config,tag, remote,   file,  authorization, listener,
                        dataProcessListener, taskId, requestPropertyMap,limitLength);
            } catch (Exception e) {
                if (isCover) {
                    abstractUploadTransfer = new MultiPathCoverUploadTransfer(serviceName, mRemoteNameOrDentry,config,tag, remote,   file,  authorization, listener,
                            dataProcessListener, taskId, requestPropertyMap,limitLength );
                } else {
                    abstractUploadTransfer = new MultiPathUploadTransfer(serviceName,mRemoteNameOrDentry,config,tag, remote,   file,  authorization, listener,
                            dataProcessListener, taskId, requestPropertyMap,limitLength);
                }
            }

        } else {
            try {
                UUID dentryId = UUID.fromString(mRemoteNameOrDentry);
                // This single-request dentry transfer receives the original string, while the
                // multi-part one above receives the parsed UUID.
                abstractUploadTransfer = new SingleDentryUploadTransfer(serviceName, mRemoteNameOrDentry,config,tag, remote,   file,  authorization, listener,
                        dataProcessListener, taskId, requestPropertyMap);
            } catch (Exception e) {
                if (isCover) {
                    abstractUploadTransfer = new SinglePathCoverUploadTransfer(serviceName, mRemoteNameOrDentry,config,tag, remote,   file,  authorization, listener,
                            dataProcessListener, taskId, requestPropertyMap );
                } else {
                    abstractUploadTransfer = new SinglePathUploadTransfer(serviceName, mRemoteNameOrDentry,config,tag, remote,   file,  authorization, listener,
                            dataProcessListener, taskId, requestPropertyMap );
                }
            }
        }
        return abstractUploadTransfer;
    }


}
