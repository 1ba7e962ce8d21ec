package com.nd.android.sdp.im.common.emotion.library.utils;

/**
 * 表情组类型：配置里的类型名与整数值（按位，可与 {@link EmotionGlobalParams#getEmotionTypes()} 组合）
 */
public final class EmotionTypeUtils {

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_EMOJI = 1;
    public static final int TYPE_TEXT_PIC = 2;
    public static final int TYPE_PIC = 4;
    public static final int TYPE_COLLECTION = 8;

    private EmotionTypeUtils() {
    }

    /**
     * 例如 "TEXT_PIC" 得 2；不认识或为 null 时得 0
     */
    public static int strToInt(String type) {
        if (type == null) {
            return TYPE_UNKNOWN;
        }
        switch (type.trim().toUpperCase()) {
            case "EMOJI":
                return TYPE_EMOJI;
            case "TEXT_PIC":
                return TYPE_TEXT_PIC;
            case "PIC":
                return TYPE_PIC;
            case "COLLECTION":
                return TYPE_COLLECTION;
            default:
                return TYPE_UNKNOWN;
        }
    }

    public static String intToStr(int type) {
        switch (type) {
            case TYPE_EMOJI:
                return "EMOJI";
            case TYPE_TEXT_PIC:
                return "TEXT_PIC";
            case TYPE_PIC:
                return "PIC";
            case TYPE_COLLECTION:
                return "COLLECTION";
            default:
                return "";
        }
    }
}
