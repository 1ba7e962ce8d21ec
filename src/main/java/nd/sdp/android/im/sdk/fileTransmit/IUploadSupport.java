package nd.sdp.android.im.sdk.fileTransmit;

import com.nd.smartcan.content.base.authorize.IGetSession;

/**
 * 一个要上传的文件：本地路径、内容服务的服务名和上传路径、快传用的md5及取session的方式
 */
public interface IUploadSupport {
    String getLocalPath();

    String getServiceName();

    String getMd5();

    String getRemotePath();

    IGetSession getSessionGetter();
}
