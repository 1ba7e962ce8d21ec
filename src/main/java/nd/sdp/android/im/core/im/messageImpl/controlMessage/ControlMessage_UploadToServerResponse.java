/*
 * Wraps an upload-to-server response control message and exposes its file name, error description,
 * error code and upload status through IControlMessage_UploadToServerResponse, each read from the
 * inherited typed body mBody.
 */
package nd.sdp.android.im.core.im.messageImpl.controlMessage;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_UploadToServerResponse;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.messageImpl.ControlMessageImpl;
import nd.sdp.android.im.sdk.im.message.IControlMessage_UploadToServerResponse;

public class ControlMessage_UploadToServerResponse extends ControlMessageImpl<ControlBody_UploadToServerResponse> implements IControlMessage_UploadToServerResponse {

    /**
     * 构造函数
     *
     * @param message IMMessage对象
     */
    public ControlMessage_UploadToServerResponse(IMMessage message) {
        super(message);
    }

    @Override
    public String getFileName() {
        // Every getter reads mBody with no null check, so the body must already be set when any of
        // them is called.
        return mBody.getFileName();
    }

    @Override
    public String getErrorDesc() {
        return mBody.getErrorDesc();
    }

    @Override
    public int getErrorCode() {
        return mBody.getErrorCode();
    }

    @Override
    public int getUploadStatus() {
        return mBody.getUploadStatus();
    }
}
