/*
 * Lazily loads every IExternalSysMsgProcessor registered through ServiceLoader on the first
 * synchronized getServices call and caches them in one static list. The list is empty when none
 * are found, and it is never reloaded, so later registrations are not picked up.
 */
package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 外部消息处理器管理类
 */
public class ExternalSysMsgProcessorManager {
    private static List<IExternalSysMsgProcessor> list;

    public static final synchronized List<IExternalSysMsgProcessor> getServices() {
        if (list == null) {
            List<IExternalSysMsgProcessor> ret = ServiceLoaderUtils.getFromServiceLoader(IExternalSysMsgProcessor.class);
            if (ListUtils.isEmpty(ret)) {
                list = new ArrayList<IExternalSysMsgProcessor>();
            }
            else {
                list = new ArrayList<IExternalSysMsgProcessor>();
                list.addAll(ret);
            }

        }
        return list;
    }
}
