/*
 * Converts objects to JSON text and back with ClientResourceUtils. Null or empty input, and any
 * ResourceException, give null after the stack trace is printed.
 */
package com.nd.module_emotion.smiley.sdk.manager.util;

import android.text.TextUtils;

import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

public final class JsonUtil {

    public static String toJson(Object value) {
        if(value == null) {
            return null;
        }

        // A String is treated as JSON already and returned unchanged.
        if(value instanceof String) {
            return (String)value;
        }

        try {
            return ClientResourceUtils.turnObjectToJsonParams(value);
        } catch (ResourceException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static <T> T parseObj(String json, Class<T> classOfT) {
        // Null or empty text gives null without calling the parser.
        if(TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return ClientResourceUtils.stringToObj(json, classOfT);
        } catch (ResourceException e) {
            e.printStackTrace();
        }

        return null;
    }
}
