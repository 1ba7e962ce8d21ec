/*
 * Static entry points for collection: wraps an IDataProcessor in a download or upload decorator
 * tied to a service name, task id and target path, extracts the host part of a URL, and hands
 * finished download or upload events to the first IEventCollector that service discovery finds.
 */
package com.nd.smartcan.content.obj.collect;

import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.download.CollectDownloadDataProcessor;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CollectDecorator {

    private static Map<String, ServiceConfig> uploadConfigMap = new HashMap<>();

    public static IDataProcessor getDownloadDataProcessor(String serviceName, String gcid, String targetPath, IDataProcessor processor) {
        return new CollectDownloadDataProcessor(serviceName, gcid, targetPath, processor);
    }

    public static CollectUploadDecorator getUploadDataProcessor(String serviceName, String gcid, String targetPath, IDataProcessor processor) {
        return new CollectUploadDecorator(serviceName, gcid, targetPath, processor);
    }

    public static String getHost(String urlString) {
        Matcher matcher = Pattern.compile("https?://([^\\?^/]+)").matcher(urlString);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Both overloads repeat service discovery on every call and send the event only to the first
     * collector. A null event or an empty collector list means nothing is sent.
     */
    public static void postEvent(final DownloadEvent downloadEvent) {
        List<IEventCollector> collectorList = EventCollector.getInstance().getFromServiceLoader();
        if (downloadEvent != null && collectorList != null && collectorList.size() > 0) {
            collectorList.get(0).collectDownloadEvent(AppContextUtils.getContext(), downloadEvent);
        }
    }

    public static void postEvent(final UploadEvent uploadEvent) {
        List<IEventCollector> collectorList = EventCollector.getInstance().getFromServiceLoader();
        if (uploadEvent != null && collectorList != null && collectorList.size() > 0) {
            collectorList.get(0).collectUploadEvent(AppContextUtils.getContext(), uploadEvent);
        }
    }
}
