package com.nd.android.coresdk.message.ext;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Packs a message's ext values into the text stored in its "ext_values" column (a JSON object of
 * key to value) and back.
 */
public final class MessageExtHelper {

    private MessageExtHelper() {
    }

    /**
     * Exts with a null value are left out.
     */
    public static String packExt(Collection<MessageExt> exts) {
        JSONObject object = new JSONObject();
        if (exts != null) {
            for (MessageExt ext : exts) {
                if (ext == null || ext.getValue() == null) {
                    continue;
                }
                try {
                    object.put(ext.getKey(), ext.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return object.toString();
    }

    /**
     * Never null; text that is not a JSON object gives no exts.
     */
    public static Map<String, MessageExt> unpackExt(String packed) {
        Map<String, MessageExt> result = new ConcurrentHashMap<>();
        if (TextUtils.isEmpty(packed)) {
            return result;
        }
        try {
            JSONObject object = new JSONObject(packed);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (TextUtils.isEmpty(key) || object.isNull(key)) {
                    continue;
                }
                result.put(key, new MessageExt(key, object.optString(key)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
