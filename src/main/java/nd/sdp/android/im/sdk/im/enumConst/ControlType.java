/*
 * Names the control signals carried in a message's content JSON and resolves a received key back
 * to its signal.
 */
package nd.sdp.android.im.sdk.im.enumConst;

public enum ControlType {
    TYPING("TYPING"),
    SHAKING("SHAKE_WINDOW"),
    BURN("BURN_AFTER_READ"),
    RECALL_MESSAGE("RECALL_MESSAGE"),
    UPLOAD_TO_SERVER("UPLOAD_TO_SERVER"), // 要求使用者上传文件
    UPLOAD_TO_SERVER_RESPOND("UPLOAD_TO_SERVER_RESPOND"), // 要求使用者上传文件时使用者的返回
    FORCE_OFF_LINE("FORCE_OFF_LINE"); //强制下线

    private String mKey;    //ChatBaseMessage.content中的JSON节点的key

    ControlType(String key) {
        mKey = key;
    }

    /**
     * Key match ignores case, e.g. "shake_window" gives SHAKING; unknown or null keys return null.
     */
    public static ControlType getControlType(String key) {
        for (ControlType type : ControlType.values()) {
            if (type.mKey.equalsIgnoreCase(key)) {
                return type;
            }
        }

        return null;
    }

    public String getString() {
        return mKey;
    }
}
