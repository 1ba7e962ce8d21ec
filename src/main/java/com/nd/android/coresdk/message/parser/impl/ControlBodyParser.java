package com.nd.android.coresdk.message.parser.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_Burn;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_ForceOffline;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_Recall;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_Shaking;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_Typing;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_UpdateAttrs;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_UploadToServer;
import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody_UploadToServerResponse;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads control messages ("ctl/json"): the body class is chosen by the "cmd" of the JSON, from
 * the core commands and those modules add through IControlBodyCreator; an unknown command gives
 * a plain ControlBody.
 */
public class ControlBodyParser extends BaseBodyParser<ControlBody> {
    private static final String TAG = "ControlBodyParser";
    private final Map<String, Class<? extends ControlBody>> mBodyClasses = new ConcurrentHashMap<>();

    public ControlBodyParser() {
        super("ctl/json");
        mBodyClasses.put("TYPING", ControlBody_Typing.class);
        mBodyClasses.put("SHAKE_WINDOW", ControlBody_Shaking.class);
        mBodyClasses.put("BURN_AFTER_READ", ControlBody_Burn.class);
        mBodyClasses.put("RECALL_MESSAGE", ControlBody_Recall.class);
        mBodyClasses.put("UPDATE_MSG_ATTRS", ControlBody_UpdateAttrs.class);
        mBodyClasses.put("UPLOAD_TO_SERVER", ControlBody_UploadToServer.class);
        mBodyClasses.put("UPLOAD_TO_SERVER_RESPOND", ControlBody_UploadToServerResponse.class);
        mBodyClasses.put("FORCE_OFF_LINE", ControlBody_ForceOffline.class);
        for (IControlBodyCreator creator : ServiceLoaderUtils.getFromServiceLoader(IControlBodyCreator.class)) {
            if (!TextUtils.isEmpty(creator.getControlType()) && creator.getControlBodyClass() != null) {
                mBodyClasses.put(creator.getControlType(), creator.getControlBodyClass());
            }
        }
    }

    /**
     * Null when the content is not a JSON object.
     */
    @Override
    public ControlBody parseBody(String body) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        String cmd;
        try {
            cmd = new JSONObject(body).optString("cmd");
        } catch (JSONException e) {
            ChatLog.w(TAG, "not a control message: " + body);
            return null;
        }
        ControlBody controlBody = null;
        Class<? extends ControlBody> bodyClass = mBodyClasses.get(cmd);
        if (bodyClass != null) {
            try {
                controlBody = bodyClass.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                ChatLog.w(TAG, "can not create " + bodyClass.getName() + ": " + e);
            }
        }
        if (controlBody == null) {
            controlBody = new ControlBody();
        }
        controlBody.setContent(body);
        controlBody.setContentType(mContentType);
        return controlBody;
    }
}
