/*
 * Turns a JSON message-box command into a request object that callers read through getters.
 * createFromJsonObject reads "item": "close" yields a request with only isOpen false, while "open"
 * reads html, text and img from "value". By "type" it then fills either dialog buttons through
 * parseDialogInfo ("common", the default) or toast placement and timeout through parseToastInfo
 * ("gray"). A null input, an unknown item, type or button style, or any JSONException yields null.
 */
package com.nd.sdp.module.bridge.model;

import android.util.Log;

import com.nd.sdp.module.bridge.Constants;
import com.nd.sdp.module.bridge.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageBoxRequest {

    private boolean isOpen; // true为open，false为close

    // 公共参数
    private String html;
    private String text;
    private String imageUrl;

    // common
    private boolean isToastStyle;
    private ButtonDescription[] buttons;

    // gray
    private boolean isLeft = false;
    private boolean isRight = false;
    private boolean isTop = false;
    private boolean isBottom = false;
    /**
     * Stays -1 for dialogs and for toasts whose value has no "timeout" key.
     */
    private long autoDisappearTime = -1;

    private MessageBoxRequest() {
    }

    public static MessageBoxRequest createFromJsonObject(JSONObject jo) {
        if (jo != null) {
            try {
                MessageBoxRequest request = new MessageBoxRequest();
                // getString throws when "item" is missing, and the catch below turns that into a
                // null result.
                String item = jo.getString("item");
                if ("close".equals(item)) {
                    request.isOpen = false;
                    return request;
                } else if ("open".equals(item)) {
                    request.isOpen = true;
                    JSONObject valueJO = jo.getJSONObject("value");
                    // optString gives an empty string for a missing html or text, while a missing
                    // img leaves imageUrl null.
                    request.html = valueJO.optString("html");
                    request.text = valueJO.optString("text");
                    request.imageUrl = valueJO.optString("img", null);

                    String type = valueJO.optString("type", "common");
                    if ("common".equals(type)) {
                        return parseDialogInfo(valueJO, request);
                    } else if ("gray".equals(type)) {
                        parseToastInfo(valueJO, request);
                        return request;
                    } else {
                        // An unknown type falls through to the final return null.
                        LogUtils.w(Constants.TAG, "Invalid type " + type);
                    }
                } else {
                    LogUtils.w(Constants.TAG, "Invalid item " + item);
                }
            } catch (JSONException e) {
                LogUtils.e(Constants.TAG, Log.getStackTraceString(e));
            }
        }
        return null;
    }

    /**
     * Keeps at most the first two entries of "button": three entries, for example, give an array
     * of two. An absent or empty array leaves buttons null.
     */
    private static MessageBoxRequest parseDialogInfo(JSONObject valueJO, MessageBoxRequest request) throws JSONException {
        request.isToastStyle = false;
        JSONArray buttonsJA = valueJO.optJSONArray("button");
        if (buttonsJA != null) {
            // 最多只有两个按钮，左右两个
            final int MAX_BUTTON_COUNT = 2;

            int jaLength = buttonsJA.length();
            if (jaLength > MAX_BUTTON_COUNT) {
                jaLength = MAX_BUTTON_COUNT;
            }

            if (jaLength > 0) {
                request.buttons = new ButtonDescription[jaLength];
                for (int i = 0; i < jaLength; i++) {
                    ButtonDescription buttonDescription = new ButtonDescription();

                    JSONObject buttonJO = buttonsJA.getJSONObject(i);
                    // A missing style counts as "default"; any style other than "default" or
                    // "primary" rejects the whole request.
                    String style = buttonJO.optString("style", "default");
                    if ("default".equals(style)) {
                        buttonDescription.isConfirm = false;
                    } else if ("primary".equals(style)) {
                        buttonDescription.isConfirm = true;
                    } else {
                        LogUtils.w(Constants.TAG, "Invalid style " + style);
                        return null;
                    }

                    buttonDescription.html = buttonJO.optString("html");
                    buttonDescription.text = buttonJO.optString("text");

                    // Only a target of exactly "native" sets sendToNative; a missing or different
                    // target leaves it false.
                    buttonDescription.sendToNative = "native".equals(buttonJO.optString("target"));

                    JSONObject callbackJO = buttonJO.optJSONObject("callback");
                    // A callback that is present must hold both eventName and an eventData object,
                    // or else the JSONException makes the factory return null; eventData is kept
                    // as JSON text.
                    if (callbackJO != null) {
                        buttonDescription.eventName = callbackJO.getString("eventName");
                        buttonDescription.eventData = callbackJO.getJSONObject("eventData").toString();
                    }

                    request.buttons[i] = buttonDescription;
                }
            }
        } else {
            // 没有按钮时只记录警告
            LogUtils.w(Constants.TAG, "No button found, is it true?");
        }
        return request;
    }

    /**
     * Needs a "layout" array with at least two entries, or else the JSONException leads to null.
     * Left beats right and top beats bottom, so ["bottom","right"] sets isRight and isBottom,
     * while ["left","right"] sets only isLeft. If neither word of an axis matches, both flags for
     * that axis stay false.
     */
    private static void parseToastInfo(JSONObject valueJO, MessageBoxRequest request) throws JSONException {
        request.isToastStyle = true;
        request.autoDisappearTime = valueJO.optLong("timeout", -1);
        JSONArray layoutJA = valueJO.getJSONArray("layout");
        String first = layoutJA.getString(0);
        String second = layoutJA.getString(1);

        if ("left".equals(first) || "left".equals(second)) {
            request.isLeft = true;
        } else if ("right".equals(first) || "right".equals(second)) {
            request.isRight = true;
        }

        if ("top".equals(first) || "top".equals(second)) {
            request.isTop = true;
        } else if ("bottom".equals(first) || "bottom".equals(second)) {
            request.isBottom = true;
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public String getHtml() {
        return html;
    }

    public String getText() {
        return text;
    }

    public boolean isToastStyle() {
        return isToastStyle;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public boolean isRight() {
        return isRight;
    }

    public boolean isTop() {
        return isTop;
    }

    public boolean isBottom() {
        return isBottom;
    }

    public long getAutoDisappearTime() {
        return autoDisappearTime;
    }

    public ButtonDescription[] getButtons() {
        return buttons;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Filled only by parseDialogInfo; isConfirm is true for the "primary" style, and eventName and
     * eventData stay null when the button has no callback.
     */
    public static class ButtonDescription {
        private String html;
        private String text;
        private String eventName;
        private String eventData;
        private boolean isConfirm;
        private boolean sendToNative;

        public String getHtml() {
            return html;
        }

        public String getText() {
            return text;
        }

        public String getEventName() {
            return eventName;
        }

        public String getEventData() {
            return eventData;
        }

        public boolean isConfirm() {
            return isConfirm;
        }

        public boolean isSendToNative() {
            return sendToNative;
        }
    }

}
