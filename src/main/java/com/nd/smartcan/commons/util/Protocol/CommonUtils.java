package com.nd.smartcan.commons.util.Protocol;

/**
 * 事件名协议前缀的解析。事件名可带 "@协议@" 前缀指定发送目标, 如 "@http@event" 只发给 h5,
 * 多个目标用逗号分开, 如 "@cmp,react@event"; 不带前缀的事件发给所有目标
 */
public final class CommonUtils {

    private static final char MARK = '@';

    private CommonUtils() {
    }

    /**
     * 取事件名前缀中的协议, 没有前缀时返回 ""
     */
    public static String getEventProtocol(String eventName) {
        if (eventName == null || eventName.length() < 2 || eventName.charAt(0) != MARK) {
            return "";
        }
        int end = eventName.indexOf(MARK, 1);
        return end < 0 ? "" : eventName.substring(1, end);
    }

    /**
     * 去掉协议前缀后的事件名
     */
    public static String getEventName(String eventName) {
        if (eventName == null || eventName.length() < 2 || eventName.charAt(0) != MARK) {
            return eventName;
        }
        int end = eventName.indexOf(MARK, 1);
        return end < 0 ? eventName : eventName.substring(end + 1);
    }

    /**
     * 协议为空(发给所有目标)或包含 destine 时返回 true
     */
    public static boolean isEventSend(String protocol, String destine) {
        if (protocol == null || protocol.trim().length() == 0) {
            return true;
        }
        for (String item : protocol.split(",")) {
            if (item.trim().equalsIgnoreCase(destine)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEventSendReact(String protocol) {
        return isEventSend(protocol, "react");
    }
}
