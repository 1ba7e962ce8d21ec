/*
 * A contract for a serializable, uploadable file that also reports its dentry id and transfer
 * type, and encodes itself as the JSON the IM interface expects.
 */
package com.nd.android.coresdk.message.file.interfaces;

import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.sdp.android.proxylayer.uploadProxy.IUploadFile;

import java.io.Serializable;

public interface IFile extends Serializable, IUploadFile
{
    /**
     * 上传
     */
    String KEY_TASKID_UPLOAD = "taskId_upload";

    /**
     * 下载
     */
    String KEY_TASKID_DOWNLOAD = "taskId_download";

    /**
     * 具体业务
     */
    String KEY_BIZ = "upload_biz";

    String getDentryId();

    TransmitFileType getFileType();

    /**
     * 将转化成IM接口对应的Json文件信息
     */
    String encode();
}
