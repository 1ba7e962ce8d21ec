/*
 * Records per-task transfer events (start, prepared, failover, before and after, progress) in
 * CollectTable and reads them back. Static helpers build a CollectRecord with an event code, the
 * task id, optional text content and a timestamp, then write it through the one shared instance.
 * The background variants run that same write on the scheduler from
 * CSExecutor.getBackendScheduler(). Start records hold a serialized UploadEvent or DownloadEvent,
 * which the query helpers parse back with Gson and the update helpers rewrite in place. The
 * instance query methods return null when the query throws, so callers check for null as well as
 * for an empty list.
 */
package com.nd.smartcan.content.obj.ormlite;

import android.util.Log;

import com.google.gson.Gson;
import com.nd.smartcan.content.obj.collect.DownloadEvent;
import com.nd.smartcan.content.obj.collect.UploadEvent;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.OrmDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class CollectOrmDao extends OrmDao<CollectRecord, Integer> {
    private static final String TAG = "collect";
    /**
     * Created when the class loads; every static helper reads and writes through this object, and
     * getInstance returns this same object.
     */
    private static CollectOrmDao instance = new CollectOrmDao();

    /**
     * Returns the records of one task across all event types, or null if the query throws.
     */
    public List<CollectRecord> queryCollections(String taskId) {
        Map<String,Object> params = new HashMap<>();
        params.put("taskId", taskId);
        try {
            return query(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Paged lookup run as raw SQL. All values are bound as strings, e.g. taskId "t1", eventType
     * 11, offset 20, limit 10 becomes ["t1", "11", "10", "20"].
     */
    public List<CollectRecord> queryCollections(String taskId, int eventType, int offset, int limit) {
        List<String> paramValues = new ArrayList<>();

        // The values must follow the placeholder order in the SQL, which puts limit before offset,
        // not the order of the method parameters; swapping them would swap page size and start
        // row.
        for (Object obj:Arrays.asList(taskId, eventType, limit, offset)) {
            paramValues.add(String.valueOf(obj));
        }
        try {
            return query("select * from CollectTable where `taskId` = ? and `eventType` = ? limit ? offset ?"
                    ,paramValues.toArray(new String[paramValues.size()]));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Filters on both task id and event code; the static start-event helpers use it to find a
     * task's start record.
     */
    public List<CollectRecord> queryCollections(String taskId, int eventType) {
        Map<String,Object> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("eventType", eventType);
        try {
            return query(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns true when the task has no records, including when the query failed and returned
     * null, or when deletes returned without throwing. It returns false only when deletes threw.
     */
    public boolean deleteByTaskId(String taskId) {
       List<CollectRecord> list = queryCollections(taskId);
       if (list != null && list.size() > 0) {
           List<Integer> ids = new ArrayList<>();
           for (CollectRecord record:list) {
               ids.add(record.getId());
           }

           try {
                deletes(ids);
               return true;
           } catch (Exception e) {
               e.printStackTrace();
           }
       } else {
           return true;
       }
        return false;
    }


    /**
     * The caller takes the timestamp, so it marks when the event happened rather than when the
     * write ran. The insert runs later on the backend scheduler, and nothing is returned to the
     * caller.
     */
    public static void insertStartUploadBackground(final String taskId, final UploadEvent event, final long timestamp) {
        Observable.create((Subscriber<? super Object> subscriber) -> {
            insertStartUpload(taskId, event, timestamp);
            subscriber.onCompleted();
        })
                .subscribeOn(CSExecutor.getBackendScheduler())
                .subscribe()
        ;
    }

    /**
     * If serialization throws, taskContent stays unset and the record is still inserted. The event
     * is serialized a second time only to build the log text.
     */
    private static void insertStartUpload(String taskId, final UploadEvent event, long timestamp) {
        CollectRecord record = new CollectRecord();
        record.setEventType(CollectRecord.EVENT_TYPE_START_UPLOAD);
        record.setTaskId(taskId);
        try {
            // This JSON is what queryUploadEvent later parses back into an UploadEvent.
            record.setTaskContent(ClientResourceUtils.turnObjectToJsonParams(event));
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        record.setTimestamp(timestamp);
        instance.insert(record);
        String content = null;
        try {
            content = ClientResourceUtils.turnObjectToJsonParams(event);
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        Log.d(TAG, String.format("insert start upload taskId:%s, record:%s", taskId, content));
    }


    /**
     * Same flow as the upload variant, but with a DownloadEvent and the start-download code.
     */
    public static void insertStartDownloadBackground(final String taskId, final DownloadEvent event, final long timestamp) {

        Observable.create((Subscriber<? super Object> subscriber) -> {
            insertStartDownload(taskId, event, timestamp);
            subscriber.onCompleted();
        })
                .subscribeOn(CSExecutor.getBackendScheduler())
                .subscribe()
        ;
    }

    private static void insertStartDownload(String taskId, final DownloadEvent event, long timestamp) {
        CollectRecord record = new CollectRecord();
        record.setEventType(CollectRecord.EVENT_TYPE_START_DOWNLOAD);
        record.setTaskId(taskId);
        try {
            record.setTaskContent(ClientResourceUtils.turnObjectToJsonParams(event));
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        record.setTimestamp(timestamp);
        instance.insert(record);
        String content = null;
        try {
            content = ClientResourceUtils.turnObjectToJsonParams(event);
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        Log.d(TAG, String.format("insert start download taskId:%s, record:%s", taskId, content));
    }

    /**
     * Parses the taskContent of the first start-download record as a DownloadEvent. Any further
     * matching records are ignored. Returns null when none exists or the query failed.
     */
    public static DownloadEvent queryDownloadEvent(String taskId) {
        List<CollectRecord> list = instance.queryCollections(taskId, CollectRecord.EVENT_TYPE_START_DOWNLOAD);
        if (list != null && list.size() > 0) {
            Gson gson = new Gson();
            return gson.fromJson(list.get(0).getTaskContent(), DownloadEvent.class);
        }
        return null;
    }

    public static UploadEvent queryUploadEvent(String taskId) {
        List<CollectRecord> list = instance.queryCollections(taskId, CollectRecord.EVENT_TYPE_START_UPLOAD);
        if (list != null && list.size() > 0) {
            Gson gson = new Gson();
            return gson.fromJson(list.get(0).getTaskContent(), UploadEvent.class);
        }
        return null;
    }

    /**
     * Rewrites the JSON of the first start-download record. If the task has no such record,
     * nothing is written, so the start record must be inserted first. If serialization fails, the
     * row is left unchanged.
     */
    public static void updateDownloadEvent(String taskId, DownloadEvent event) {
        List<CollectRecord> list = instance.queryCollections(taskId, CollectRecord.EVENT_TYPE_START_DOWNLOAD);
        if (list != null && list.size() > 0) {
            try {
                list.get(0).setTaskContent(ClientResourceUtils.turnObjectToJsonParams(event));
                instance.update(list.get(0));
            } catch (ResourceException e) {
                e.printStackTrace();
            }
        }
    }

    public static void updateUploadEvent(String taskId, UploadEvent event) {
        List<CollectRecord> list = instance.queryCollections(taskId, CollectRecord.EVENT_TYPE_START_UPLOAD);
        if (list != null && list.size() > 0) {
            try {
                list.get(0).setTaskContent(ClientResourceUtils.turnObjectToJsonParams(event));
                instance.update(list.get(0));
            } catch (ResourceException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Progress is stored as plain text, "speed:duration"; e.g. speed 1.5 and duration 300 give
     * "1.5:300". Readers split on the colon instead of parsing JSON. The insert runs on the
     * calling thread.
     */
    public static void insertProgress(String taskId, float speed, long duration) {
        CollectRecord record = new CollectRecord();
        record.setEventType(CollectRecord.EVENT_TYPE_PROGRESS);
        record.setTaskId(taskId);
        record.setTaskContent(speed + ":" + duration);
        record.setTimestamp(System.currentTimeMillis());
        instance.insert(record);
        // The %.2f rounding applies only to the log; the stored text keeps the float's own string
        // form.
        Log.d(TAG, String.format("insert progress speed:%.2f,duration:%d,taskId:%s", speed, duration, taskId));
    }

    /**
     * Marker records like this one carry no content, only the event code, the task id and the
     * current time.
     */
    public static void insertUploadPrepared(String taskId) {
        CollectRecord record = new CollectRecord();
        record.setEventType(CollectRecord.EVENT_TYPE_UPLOAD_PREPARED);
        record.setTaskId(taskId);
        record.setTimestamp(System.currentTimeMillis());
        instance.insert(record);
        Log.d(TAG, String.format("insert download taskId:%s, prepared", taskId));
    }

    public static void insertDownloadPrepared(String taskId) {
        CollectRecord record = new CollectRecord();
        record.setEventType(CollectRecord.EVENT_TYPE_DOWNLOAD_PREPARED);
        record.setTaskId(taskId);
        record.setTimestamp(System.currentTimeMillis());
        instance.insert(record);
        Log.d(TAG, String.format("insert download taskId:%s, prepared", taskId));
    }

    public static void insertUploadFailover(String taskId) {
        CollectRecord record = new CollectRecord();
        record.setEventType(CollectRecord.EVENT_TYPE_UPLOAD_FAILOVER);
        record.setTaskId(taskId);
        record.setTimestamp(System.currentTimeMillis());
        instance.insert(record);
        Log.d(TAG, String.format("insert download taskId:%s, failover", taskId));
    }


    public static void insertDownloadFailover(String taskId) {
        CollectRecord record = new CollectRecord();
        record.setEventType(CollectRecord.EVENT_TYPE_DOWNLOAD_FAILOVER);
        record.setTaskId(taskId);
        record.setTimestamp(System.currentTimeMillis());
        instance.insert(record);
        Log.d(TAG, String.format("insert download taskId:%s, failover", taskId));
    }

    /**
     * Collects the row ids of every record of the task and passes them to deletes in one call;
     * with no records the list is empty. Runs on the caller's thread.
     */
    public static void deleteTask(final String taskId) {
        List<CollectRecord> list = instance.queryCollections(taskId);
        List<Integer> ids = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (CollectRecord record:list) {
                ids.add(record.getId());
            }
        }
        instance.deletes(ids);
        Log.d(TAG, String.format("delete taskId:%s", taskId));
    }

    private static void insertBeforeUpload(String taskId, long timestamp) {
        CollectRecord record = new CollectRecord();
        record.setEventType(CollectRecord.EVENT_TYPE_BEFORE_UPLOAD);
        record.setTaskId(taskId);
        record.setTimestamp(timestamp);
        instance.insert(record);
        Log.d(TAG, String.format("insert before upload taskId:%s", taskId));
    }

    /**
     * Unlike the other background helpers, this returns the Observable without subscribing, so
     * nothing is written until the caller subscribes. The timestamp is taken at the call, so a
     * late subscription still stores the call time. It emits one null item and then completes, so
     * callers can chain work after the insert.
     */
    public static Observable<Void> insertBeforeUploadBackground(String taskId) {
        long timestamp = System.currentTimeMillis();
        return Observable.create((Subscriber<? super Void> subscriber) -> {
            insertBeforeUpload(taskId, timestamp);
            subscriber.onNext(null);
            subscriber.onCompleted();
        }).subscribeOn(CSExecutor.getBackendScheduler());
    }

    public static void insertAfterUpload(String taskId) {
        CollectRecord record = new CollectRecord();
        record.setEventType(CollectRecord.EVENT_TYPE_AFTER_UPLOAD);
        record.setTaskId(taskId);
        record.setTimestamp(System.currentTimeMillis());
        instance.insert(record);
        Log.d(TAG, String.format("insert after upload taskId:%s", taskId));
    }


    public static void insertBeforeDownload(String taskId, long timestamp) {
        CollectRecord record = new CollectRecord();
        record.setEventType(CollectRecord.EVENT_TYPE_BEFORE_DOWNLOAD);
        record.setTaskId(taskId);
        record.setTimestamp(timestamp);
        instance.insert(record);
        Log.d(TAG, String.format("insert before download taskId:%s", taskId));
    }

    /**
     * The timestamp is fixed at the call; the insert runs later on the backend scheduler, and the
     * caller gets nothing back.
     */
    public static void insertBeforeDownloadBackEnd(String taskId) {
        final long timestamp = System.currentTimeMillis();
        Observable.create((Observable.OnSubscribe<Object>) (subscriber) -> {
            insertBeforeDownload(taskId, timestamp);
        }).subscribeOn(CSExecutor.getBackendScheduler())
                .subscribe();
    }

    public static void insertAfterDownload(String taskId) {
        CollectRecord record = new CollectRecord();
        record.setEventType(CollectRecord.EVENT_TYPE_AFTER_DOWNLOAD);
        record.setTaskId(taskId);
        record.setTimestamp(System.currentTimeMillis());
        instance.insert(record);
        Log.d(TAG, String.format("insert after download taskId:%s", taskId));
    }

    public static CollectOrmDao getInstance() {
        return instance;
    }
}
