/*
 * Converts an SDK message into JSON by finding a converter keyed by the message's content type.
 * One eagerly built instance holds the map, which is filled in the private constructor and never
 * changed after that. getType and getJson make the same lookup and pass the message to the
 * converter that matches. For example, "img/xml" resolves to the image converter. A content type
 * with no entry makes both methods return null rather than throw.
 */
package com.nd.module_im.im.forward;

import com.nd.module_im.im.forward.impl.Msg2Json_Audio;
import com.nd.module_im.im.forward.impl.Msg2Json_Box;
import com.nd.module_im.im.forward.impl.Msg2Json_File;
import com.nd.module_im.im.forward.impl.Msg2Json_Img;
import com.nd.module_im.im.forward.impl.Msg2Json_Link;
import com.nd.module_im.im.forward.impl.Msg2Json_Rich;
import com.nd.module_im.im.forward.impl.Msg2Json_Smiley;
import com.nd.module_im.im.forward.impl.Msg2Json_Text;
import com.nd.module_im.im.forward.impl.Msg2Json_Video;

import java.util.HashMap;
import java.util.Map;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

/**
 * 消息类，转换为json
 */
public class Msg2JsonFactory {

    private static final Msg2JsonFactory ourInstance = new Msg2JsonFactory();
    /**
     * Keyed by the exact content-type string returned by ISDPMessage.getContentType(), so a type's
     * spelling must match its key exactly.
     */
    private Map<String, IMsg2Json> mMsg2JsonMap = new HashMap<String, IMsg2Json>();

    public static Msg2JsonFactory getInstance() {
        return ourInstance;
    }

    private Msg2JsonFactory() {

        mMsg2JsonMap.put("text/plain", new Msg2Json_Text());
        mMsg2JsonMap.put("link/xml", new Msg2Json_Link());
        mMsg2JsonMap.put("img/xml", new Msg2Json_Img());
        mMsg2JsonMap.put("audio/xml", new Msg2Json_Audio());
        mMsg2JsonMap.put("file/xml", new Msg2Json_File());
        mMsg2JsonMap.put("video/xml", new Msg2Json_Video());
        mMsg2JsonMap.put("box/xml", new Msg2Json_Box());
        mMsg2JsonMap.put("rich/xml", new Msg2Json_Rich());
        mMsg2JsonMap.put("smiley/xml", new Msg2Json_Smiley());
    }

    /**
     * 获取目标类型
     */
    public String getType(ISDPMessage msg) {
        // Unregistered content types fall through to null, so callers must null-check the result
        // before using it.
        IMsg2Json msg2Json = mMsg2JsonMap.get(msg.getContentType());

        if (msg2Json != null) {
            return msg2Json.getType();
        }
        return null;
    }

    /**
     * Same lookup as getType, but returns the converter's JSON body for this message instead of
     * its type name.
     */
    public JSONObject getJson(ISDPMessage msg) {
        IMsg2Json msg2Json = mMsg2JsonMap.get(msg.getContentType());

        if (msg2Json != null) {
            return msg2Json.getJson(msg);
        }
        return null;
    }
}
