/*
 * Turns encoded course data into model objects: Base64 text into a list of AssistTypeItem, a JSON
 * array into BreakpointExercise items, or a map into one BreakpointExercise. Each method catches
 * decoding failures and returns null instead of throwing.
 */
package com.nd.sdp.android.efv.utils;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.sdp.android.efv.model.AssistTypeItem;
import com.nd.sdp.android.efv.model.BreakpointExercise;

import java.util.HashMap;
import java.util.List;

public class DecodeUtil {
    /**
     * base64解码
     *
     * @param assistType assistType
     * @return assistType
     */
    public static List<AssistTypeItem> decodeAssistType(String assistType) {
        try {
            // The decoded bytes become text in the platform's default charset, which on Android is
            // UTF-8.
            byte[] assist = Base64.decode(assistType, Base64.DEFAULT);
            return dataToList(new String(assist));
        } catch (Exception e) {
            Log.d("DecodeUtil", e.getMessage());
            return null;
        }
    }

    /**
     * 数据转换为列表
     */
    private static List<AssistTypeItem> dataToList(String data) {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AssistTypeItem objects rather than untyped maps.
        return new Gson().fromJson(data, (new TypeToken<List<AssistTypeItem>>() {
        }).getType());
    }

    /**
     * 解码断点
     * eg:[{"id": "245523111111", "second": 10, "complete": 0, "allowSkip": 0, "url": "", "title": "哈哈哈", "content": "哈哈哈"}]
     */
    public static List<BreakpointExercise> getBreakpoints(String breakPoints) {
        if (TextUtils.isEmpty(breakPoints)) {
            return null;
        }
        try {
            return new Gson().fromJson(breakPoints, (new TypeToken<List<BreakpointExercise>>() {
            }).getType());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Missing keys give null text fields and 0 for the three counters; a value of another type,
     * such as a Double where an Integer is cast, throws, and the whole result is then null.
     */
    public static BreakpointExercise getBreakpoint(HashMap map) {
        try {
            BreakpointExercise exercise = new BreakpointExercise();
            exercise.setId((String) map.get("id"));
            exercise.setTitle((String) map.get("title"));
            exercise.setContent((String) map.get("content"));
            exercise.setSecond(map.containsKey("second") ? ((Integer) map.get("second")) : 0);
            exercise.setComplete(map.containsKey("complete") ? ((Integer) map.get("complete")) : 0);
            exercise.setAllowSkip(map.containsKey("allowSkip") ? ((Integer) map.get("allowSkip")) : 0);
            exercise.setUrl((String) map.get("url"));
            return exercise;
        } catch (Exception e) {
            Log.d("DecodeUtil", e.getMessage());
            return null;
        }
    }
}
