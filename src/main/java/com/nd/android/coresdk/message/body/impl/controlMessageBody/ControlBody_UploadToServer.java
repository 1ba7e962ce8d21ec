package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import com.nd.android.coresdk.message.messageSender.impl.UploadToServerMessageSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the user's PC client to upload a file to the server (the answer is an
 * UPLOAD_TO_SERVER_RESPOND control message). Sent only when a PC client is online.
 */
public class ControlBody_UploadToServer extends ControlBody {
    private static final long serialVersionUID = 1L;

    private String mFileName;
    private String mFilePath;

    public ControlBody_UploadToServer() {
        mControlType = "UPLOAD_TO_SERVER";
        mIsNeedFeedback = true;
        mSender = new UploadToServerMessageSender();
    }

    public void setFile(String fileName, String filePath) {
        mFileName = fileName;
        mFilePath = filePath;
    }

    public String getFileName() {
        return mFileName != null ? mFileName : optString("name");
    }

    public String getFilePath() {
        return mFilePath != null ? mFilePath : optString("path");
    }

    @Override
    public void putValue(JSONObject jsonObject) throws JSONException {
        super.putValue(jsonObject);
        jsonObject.put("name", mFileName);
        jsonObject.put("path", mFilePath);
    }
}
