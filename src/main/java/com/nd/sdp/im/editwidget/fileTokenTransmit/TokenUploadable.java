package com.nd.sdp.im.editwidget.fileTokenTransmit;


import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.smartcan.content.base.authorize.IGetToken;

/**
 * 凭 token 上传到内容服务的文件
 */
public interface TokenUploadable extends Uploadable {

    String getServiceName();

    /**
     * 服务端存放的文件名
     */
    String getRemoteStoreName();

    IGetToken getTokenTaker();

    String getFileLocalPath();

    boolean isNeedUpload();

    String getTag();
}
