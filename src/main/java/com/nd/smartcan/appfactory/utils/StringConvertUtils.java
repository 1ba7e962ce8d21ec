package com.nd.smartcan.appfactory.utils;

import com.nd.smartcan.appfactory.component.HandlerEventInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * ClassName: StringConvertUtils Function: 字符转换工具类
 */
public final class StringConvertUtils {
       
    /** 日志标签 */
    private static final String TAG = StringConvertUtils.class.getSimpleName();

    private StringConvertUtils() {

    }

    /**
     * 根据MapScriptable的key-value拼装生成完整的处理地址
     * @param eventInfo 待拼装的基本handler事件数据
     * @param param MapScriptable格式的参数
     * @return 返回拼装完成的至的handler url
     */
    public static String parseHandlerUrl(HandlerEventInfo eventInfo, MapScriptable param) {
        // A null event gives null rather than a URL.
        if (eventInfo == null) {
            return null;
        }
        StringBuffer urlBuffer = new StringBuffer("handler://");
        // Host部分为注册名称
        urlBuffer.append(eventInfo.getWantReristerId());
        // Path部分为事件处理方法名称
        urlBuffer.append("/").append(eventInfo.getHandlerEventDealWithMethod());
        //拼装key-value参数
        if (param != null && !param.isEmpty()) {
            Object[] ids = param.getIds();
            boolean isFirst = true;
            // Pairs follow the order of getIds and are appended as is, without URL encoding; a
            // null value leaves an empty value, e.g. {a: 1, b: null} gives "?a=1&b=".
            for (Object id : ids) {
                Object value = param.get(id);
                if (isFirst) {
                    urlBuffer.append("?");
                    isFirst = false;
                } else {
                    urlBuffer.append("&");
                }
                urlBuffer.append(id.toString());
                urlBuffer.append("=");
                urlBuffer.append(value == null ? "" : value.toString());
            }
            return  urlBuffer.toString();
        } else {
            return urlBuffer.toString();
        }
    }

}
