/*
 * Forwards the collector callbacks to CloudAtlas analytics. Upload and download records are
 * flattened into maps of named fields, with flags stored as 1 or 0 and float timings and speeds
 * rendered as two-decimal strings. Both records then pass through collectEvent under a fixed event
 * name. collectEvent is the single exit: it turns each non-null value into its string form and
 * hands the result to CloudAtlas.onEvent.
 */
package com.nd.sdp.cs.aop;

import android.content.Context;

import com.nd.cloudatlas.CloudAtlas;
import com.nd.smartcan.content.obj.collect.DownloadEvent;
import com.nd.smartcan.content.obj.collect.IEventCollector;
import com.nd.smartcan.content.obj.collect.UploadEvent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CollectEventTrigger implements IEventCollector {

    private static final String TAG = CollectEventTrigger.class.getSimpleName();

    /**
     * 埋点方法
     *
     * @param context   上下文
     * @param eventName 事件id
     * @param object    参数
     */
    @Override
    public void collectEvent(Context context, String eventName, Map<String, Object> object) {
        // Values are copied as strings because CloudAtlas.onEvent takes a String-to-String map.
        // Entries with a null value are left out rather than sent, so a null error message simply
        // produces no "error_message" key.
        Map<String, String> stringsMap = new HashMap<>();
        if (object != null) {
            Iterator<String> keyIterator = object.keySet().iterator();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                Object valObject = object.get(key);
                if (valObject != null) {
                    stringsMap.put(key, valObject.toString());
                }
            }
            // The event is only reported when a parameter map is given. A null map sends nothing,
            // while an empty map still sends the event with no fields.
            CloudAtlas.onEvent(eventName, stringsMap);
        }
    }

    @Override
    public void collectUploadEvent(Context context, UploadEvent uploadEvent) {
        // Flags are stored as the integers 1 and 0, which collectEvent turns into "1" and "0".
        Map<String, Object> stringStringMap = new HashMap<String, Object>();
        stringStringMap.put("service_name", uploadEvent.getServiceName());
        stringStringMap.put("host", uploadEvent.getHost());
        stringStringMap.put("upload_host", uploadEvent.getUploadHost());
        stringStringMap.put("target", uploadEvent.getTarget());
        stringStringMap.put("direct", uploadEvent.isDirect() ? 1 : 0 );
        stringStringMap.put("quick", uploadEvent.isQuick() ? 1 : 0 );
        stringStringMap.put("bucket_name", uploadEvent.getBucketName());
        stringStringMap.put("file_size", uploadEvent.getFileSize());
        stringStringMap.put("time", formatFloat(uploadEvent.getTime()));
        stringStringMap.put("success", uploadEvent.isSuccess() ? 1 : 0);
        stringStringMap.put("error_message", uploadEvent.getErrorMessage());
        stringStringMap.put("retry_count", uploadEvent.getRetryCount());
        stringStringMap.put("break_count", uploadEvent.getBreakCount());
        stringStringMap.put("speed_count", uploadEvent.getSpeedCount());
        stringStringMap.put("prepare", formatFloat(uploadEvent.getPrepare()));
        stringStringMap.put("complete", formatFloat(uploadEvent.getComplete()));
        // Speeds are divided by 1000 before formatting, so an average speed of 2048 becomes 2.048
        // and is sent as "2.05".
        stringStringMap.put("avg_speed", formatFloat(uploadEvent.getAvgSpeed() / 1000));
        stringStringMap.put("max_speed", formatFloat(uploadEvent.getMaxSpeed() / 1000));
        stringStringMap.put("min_speed", formatFloat(uploadEvent.getMinSpeed() / 1000));

        // Fields set to null above, such as a null target, are dropped by collectEvent.
        collectEvent(context, "cs_sdk_upload", stringStringMap);

    }

    @Override
    public void collectDownloadEvent(Context context, DownloadEvent downloadEvent) {
        // Carries the upload record's fields, with download_host in place of upload_host, no quick
        // or bucket_name fields, and an extra hit field.
        Map<String, Object> stringStringMap = new HashMap<String, Object>();
        stringStringMap.put("service_name", downloadEvent.getServiceName());
        stringStringMap.put("host", downloadEvent.getHost());
        stringStringMap.put("download_host", downloadEvent.getDownloadHost());
        stringStringMap.put("target", downloadEvent.getTarget());
        stringStringMap.put("direct", downloadEvent.isDirect() ? 1 : 0 );
        stringStringMap.put("file_size", downloadEvent.getFileSize());
        stringStringMap.put("time", formatFloat(downloadEvent.getTime()));
        stringStringMap.put("success", downloadEvent.isSuccess() ? 1 : 0);
        stringStringMap.put("error_message", downloadEvent.getErrorMessage());
        stringStringMap.put("retry_count", downloadEvent.getRetryCount());
        stringStringMap.put("break_count", downloadEvent.getBreakCount());
        stringStringMap.put("speed_count", downloadEvent.getSpeedCount());
        stringStringMap.put("prepare", formatFloat(downloadEvent.getPrepare()));
        stringStringMap.put("complete", formatFloat(downloadEvent.getComplete()));
        stringStringMap.put("avg_speed", formatFloat(downloadEvent.getAvgSpeed() / 1000));
        stringStringMap.put("max_speed", formatFloat(downloadEvent.getMaxSpeed() / 1000));
        stringStringMap.put("min_speed", formatFloat(downloadEvent.getMinSpeed() / 1000));
        stringStringMap.put("hit", downloadEvent.getHit());
        collectEvent(context, "cs_sdk_download", stringStringMap);
    }
    
    /**
     * Formats with two digits after the default locale's decimal separator, so 3f becomes "3.00"
     * in an English locale.
     */
    private String formatFloat(float f) {
        return String.format("%.2f", f);
    }
}
