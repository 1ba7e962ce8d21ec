/*
 * Control body for the SHAKE_WINDOW command, flagged to be saved, acknowledged, shown in the
 * conversation and counted toward unread messages. Its JSON carries only the cmd key.
 */
package com.nd.android.coresdk.message.body.impl.controlMessageBody;

import com.nd.android.coresdk.message.messageSender.impl.DefaultMessageSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：窗口抖动消息
 */
public class ControlBody_Shaking extends ControlBody {

    private static final long serialVersionUID = -6621083146787297049L;

    public ControlBody_Shaking() {
        mIsNeedSaveDb = true;
        mIsNeedFeedback = true;
        mIsNeedShowInConversation = true;
        mControlType = "SHAKE_WINDOW";
        mSender = new DefaultMessageSender();
    }

    /**
     * 内容
     */
    @Override
    public void putValue(JSONObject jsonObject) throws JSONException {
        jsonObject.put("cmd", "SHAKE_WINDOW");
    }

    /**
     * 推送内容
     */
    @Override
    public String getPushContent(String... args) {
        // The first argument is used as a prefix before the [localizable:shake_window] marker, and
        // a call with no arguments throws ArrayIndexOutOfBoundsException.
        return args[0] + "[localizable:shake_window]";
    }

    /**
     * 是否计入会话未读数
     */
    @Override
    public boolean shouldBeCounted() {
        return true;
    }

}
