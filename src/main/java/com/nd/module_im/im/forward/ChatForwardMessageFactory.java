/*
 * Turns a forwarded-message JSON object into an SDK message. The single enum instance builds a
 * table of creator classes, keyed by content type, when it is initialised. create checks the
 * object, reads the type, and makes a fresh creator for that type. The creator builds the message
 * from the content object, and any header object is then passed to AddMessageHeaderFactory to
 * apply to the message. Every rejection or exception is logged and returns null instead of
 * propagating.
 */
package com.nd.module_im.im.forward;

import android.text.TextUtils;

import com.nd.module_im.im.forward.impl.ForwardMsgCreator_Audio;
import com.nd.module_im.im.forward.impl.ForwardMsgCreator_Box;
import com.nd.module_im.im.forward.impl.ForwardMsgCreator_Event;
import com.nd.module_im.im.forward.impl.ForwardMsgCreator_File;
import com.nd.module_im.im.forward.impl.ForwardMsgCreator_Link;
import com.nd.module_im.im.forward.impl.ForwardMsgCreator_Picture;
import com.nd.module_im.im.forward.impl.ForwardMsgCreator_Rich;
import com.nd.module_im.im.forward.impl.ForwardMsgCreator_Smiley;
import com.nd.module_im.im.forward.impl.ForwardMsgCreator_Text;
import com.nd.module_im.im.forward.impl.ForwardMsgCreator_Video;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

/**
 * IM消息转发工厂类
 * 不同消息类型转发，产生具体消息实体工厂类
 */
public enum ChatForwardMessageFactory {
    INSTANCE;
    /**
     * Content-type string to creator class; filled only in the constructor and read only in
     * create, so a newly forwardable type needs one entry here.
     */
    private Map<String, Class<? extends IForwardMsgCreator>> mCreateMap;

    ChatForwardMessageFactory() {
        mCreateMap = new HashMap<>();
        mCreateMap.put(ForwardMsgConst.TYPE_TEXT, ForwardMsgCreator_Text.class);
        mCreateMap.put(ForwardMsgConst.TYPE_FILE, ForwardMsgCreator_File.class);
        mCreateMap.put(ForwardMsgConst.TYPE_AUDIO, ForwardMsgCreator_Audio.class);
        mCreateMap.put(ForwardMsgConst.TYPE_LINK, ForwardMsgCreator_Link.class);
        mCreateMap.put(ForwardMsgConst.TYPE_IMAGE, ForwardMsgCreator_Picture.class);
        mCreateMap.put(ForwardMsgConst.TYPE_BOX, ForwardMsgCreator_Box.class);
        mCreateMap.put(ForwardMsgConst.TYPE_EVENT, ForwardMsgCreator_Event.class);
        mCreateMap.put(ForwardMsgConst.TYPE_VIDEO, ForwardMsgCreator_Video.class);
        mCreateMap.put(ForwardMsgConst.TYPE_SMILEY, ForwardMsgCreator_Smiley.class);
        mCreateMap.put(ForwardMsgConst.TYPE_RICH, ForwardMsgCreator_Rich.class);
    }

    public ISDPMessage create(JSONObject object) {
        if (object == null) {
            Logger.w("ChatForwardMessageFactory", "object is empty");
            return null;
        }
        // optString gives an empty string when the key is absent, so a missing type is caught by
        // the empty check below.
        String contentType = object.optString(ForwardMsgConst.KEY_CONTENT_TYPE);
        if (TextUtils.isEmpty(contentType)) {
            Logger.w("ChatForwardMessageFactory", "createMessageByForward content_type is empty");
            return null;
        }
        // Only the key's presence is checked; if the value is not a JSON object, optJSONObject
        // hands the creator null.
        if (!object.has(ForwardMsgConst.KEY_CONTENT)) {
            Logger.w("ChatForwardMessageFactory", "createMessageByForward content is empty");
            return null;
        }

        Class<? extends IForwardMsgCreator> forwardImClass = mCreateMap.get(contentType);

        if (forwardImClass != null) {
            try {
                // A new creator per call through the no-argument constructor, so each creator
                // class needs one; reflection errors end in the catch below as a null result.
                IForwardMsgCreator iForwardIm = forwardImClass.newInstance();
                ISDPMessage message = iForwardIm.createMessage(object.optJSONObject(ForwardMsgConst.KEY_CONTENT));
                JSONObject header = object.optJSONObject(ForwardMsgConst.KEY_HEADER);

                // The header is optional; without it the message is returned as the creator built
                // it.
                if (header != null) {
                    AddMessageHeaderFactory.INSTANCE.addHeader(message, header);
                }

                return message;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.w("ChatForwardMessageFactory", "createMessageByForward fail : " + e.toString());
                return null;
            }
        }
        Logger.w("ChatForwardMessageFactory", "createMessageByForward fail : unkonw message type");
        return null;
    }
}
