/*
 * Body of content type "ntf/json" for system messages whose JSON content carries a cmd field.
 * processBusiness gets a processor for that command from SysMsgProcessorFactory and runs its
 * business logic unless the message origin is 3 or 5. It returns CONTINUE only when the processor
 * says to store the message, and FINISH otherwise.
 */
package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import android.text.TextUtils;

import com.nd.android.coresdk.common.enumConst.ProcessorResult;
import com.nd.android.coresdk.message.body.impl.BaseBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：IM nd room 会话中系统消息的消息体
 */
public class SystemMessageBody extends BaseBody {

    private static final long      serialVersionUID = 6531505285484762122L;

    /**
     * transient, so it is not serialized and is parsed again lazily by getJSONObject.
     */
    private transient JSONObject   mJSONObject      = null;
    private String                 mCommand = "";

    public SystemMessageBody() {
        mContentType = "ntf/json";
    }

    /**
     * 获取命令
     *
     * @return String
     */
    public String getCommand() {
        // A non-empty command is cached. When the content lacks cmd or fails to parse, "" is
        // returned and parsing is retried on each call.
        if (!TextUtils.isEmpty(mCommand)) {
            return mCommand;
        }
        if (TextUtils.isEmpty(mContent)) {
            return "";
        }

        try {
            // Declares a local variable, so the mJSONObject field is not filled here.
            JSONObject mJSONObject = new JSONObject(mContent);
            mCommand = mJSONObject.optString("cmd");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mCommand;
    }

    public JSONObject getJSONObject() {
        if (TextUtils.isEmpty(mContent)) {
            return null;
        }

        if (this.mJSONObject != null) {
            return this.mJSONObject;
        }

        try {
            this.mJSONObject = new JSONObject(mContent);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        // Null when the content is not valid JSON, and the next call parses again.
        return this.mJSONObject;
    }
    /**
     * 处理业务
     */
    @Override
    public ProcessorResult processBusiness(IMMessage message) {
        try {
            ISysMsgProcessor sysMsgProcessor = SysMsgProcessorFactory.getInstance().generateProcessor(message, this);
            if (sysMsgProcessor == null) {
                return ProcessorResult.FINISH;
            }

            // 来源为 3 或 5 的消息不执行业务处理
            boolean notOnline = message.getMessageOrigin() == 3 ||
                    message.getMessageOrigin() == 5;
            if (!notOnline) {
                sysMsgProcessor.procBusiness();
            }

            // needStore is still asked for origins 3 and 5, whose business step was skipped.
            boolean needStore = sysMsgProcessor.needStore();
            if (needStore) {
                return ProcessorResult.CONTINUE;
            }
        }
        catch (Exception e) {
            // Any exception from creating or running the processor ends with FINISH.
            e.printStackTrace();
            return ProcessorResult.FINISH;
        }
        return ProcessorResult.FINISH;
    }

}
