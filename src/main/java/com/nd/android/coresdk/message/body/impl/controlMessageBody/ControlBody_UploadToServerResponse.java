/*
 * Control body of type UPLOAD_TO_SERVER_RESPOND, sent through an UploadToServerMessageSender.
 * Whenever its content is set, it parses the server's JSON reply into file name, error
 * description, error code and upload status, which callers then read through the getters.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.message.messageSender.impl.UploadToServerMessageSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传时服务端返回数据
 */
public class ControlBody_UploadToServerResponse extends ControlBody {

    private static final long serialVersionUID = 2571836858825012406L;

    @SerializedName("name")
    private String            mFileName;

    @SerializedName("errordesc")
    private String            mErrorDesc;

    @SerializedName("errorcode")
    private int               mErrorCode;

    @SerializedName("status")
    private int               mUploadStatus;

    public ControlBody_UploadToServerResponse() {
        mControlType = "UPLOAD_TO_SERVER_RESPOND";
        mSender = new UploadToServerMessageSender();
    }

    public String getFileName() {
        return mFileName;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getUploadStatus() {
        return mUploadStatus;
    }

    @Override
    public void setContent(String content) {
        // super.setContent runs first so that mContent holds the new text before it is parsed.
        super.setContent(content);
        try {
            JSONObject jsonObject = new JSONObject(mContent);
            // Missing keys become "" or 0 through the opt calls. If the content is not JSON, the
            // catch keeps whatever values the fields had before.
            this.mFileName = jsonObject.optString("name");
            this.mErrorDesc = jsonObject.optString("errordesc");
            this.mErrorCode = jsonObject.optInt("errorcode");
            this.mUploadStatus = jsonObject.optInt("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overrides the parsed error code, and a later setContent call replaces it again.
     */
    public void setErrorCode(int mErrorCode)
    {
        this.mErrorCode = mErrorCode;
    }
}
