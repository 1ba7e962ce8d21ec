/*
 * Turns the records collected for one task into a finished DownloadEvent or UploadEvent. The
 * task's start record supplies the event as JSON. Further record types, queried by task id, then
 * fill in the retry count, file size, preparation time, speed statistics and total time, and the
 * service configuration supplies the direct flag. The error variants run the same analysis and
 * then mark the event failed with a message. isHitCache separately inspects an HTTP response for
 * cache headers.
 */
package com.nd.smartcan.content.obj.collect;

import android.util.Log;

import com.google.gson.Gson;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.content.obj.ormlite.CollectRecord;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;

import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * 指标解析器
 */
public class CollectEventAnalyser {

    private final static String TAG = "collect";

    /**
     * Returns null when no start record exists; otherwise it overwrites with false the success
     * flag that analyseDownload sets to true.
     */
    public static DownloadEvent getDownloadErrorEvent(String gcid,String errorMessage) {
        Log.d(TAG,String.format("analyse download error taskId:%s",gcid));
        DownloadEvent downloadEvent = analyseDownload(gcid);
        if (downloadEvent == null) {
            return null;
        }
        downloadEvent.setErrorMessage(errorMessage);
        downloadEvent.setSuccess(false);

        return downloadEvent;
    }

    public static UploadEvent getUploadErrorEvent(String gcid, String errorMessage) {
        Log.d(TAG,String.format("analyse upload error taskId:%s",gcid));
        UploadEvent uploadEvent = analyseUpload(gcid);
        if (uploadEvent == null) {
            return null;
        }
        uploadEvent.setErrorMessage(errorMessage);
        uploadEvent.setSuccess(false);

        return uploadEvent;
    }

    /**
     * Returns null without a start record. Every later step depends on that record: its timestamp
     * is the base for preparation and total time, and its content must be DownloadEvent JSON.
     */
    public static DownloadEvent analyseDownload(String gcid) {
        Log.d(TAG,String.format("analyse download taskId:%s",gcid));

        // 1. 生成成功事件（记录类型 1：开始）
        List<CollectRecord> collectRecordList = CollectOrmDao.getInstance().queryCollections(gcid, 1);

        if (collectRecordList == null || collectRecordList.size() == 0) {
            return null;
        }

        CollectRecord startCollectRecord = collectRecordList.get(0);
        DownloadEvent downloadEvent = new Gson().fromJson(startCollectRecord.getTaskContent(), DownloadEvent.class);

        // 2. 重试次数（记录类型 6）
        List<CollectRecord> retryCollectRecordList = CollectOrmDao.getInstance().queryCollections(gcid, 6);
        int retry = (retryCollectRecordList == null || retryCollectRecordList.size() == 0) ? 0 : retryCollectRecordList.size();

        // 3. 文件大小
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(gcid);
        //优先使用事件中的文件大小，缺省时使用任务记录的总长度
        if (downloadEvent.getFileSize() <= 0 && taskRecord != null) {
            downloadEvent.setFileSize(taskRecord.getTotalLength());
        }

        // 4. 准备阶段（记录类型 7）
        collectRecordList = CollectOrmDao.getInstance().queryCollections(gcid, 7);

        if (collectRecordList != null && collectRecordList.size() > 0) {
            // Preparation time is the first type-7 timestamp minus the start timestamp, narrowed
            // to int; for example, 1500 and 1200 give 300.
            int prepare = (int) (collectRecordList.get(0).getTimestamp() - startCollectRecord.getTimestamp());
            downloadEvent.setPrepare(prepare);
        } else {
            downloadEvent.setPrepare(0);
        }

        // 5. 网速（记录类型 21，内容格式为 "速度:数值"）
        long totalTime = 0L;
        long totalSize = 0L;
        long weightedSpeed = 0L;
        // Float.MIN_VALUE and Float.MAX_VALUE act as "no sample yet" markers; after the loop they
        // are turned back into 0 if no record replaced them.
        float maxSpeed = Float.MIN_VALUE;
        float minSpeed = Float.MAX_VALUE;
        float tempMaxSpeed;
        float avgSpeed;
        int speedCount = 0;

        // Speed records are read in pages of 100 rows, with the offset advancing by 100 each pass,
        // until a page comes back null or empty.
        int size = 100;
        int offset = 0;
        //分页查询
        while (true){
            collectRecordList = CollectOrmDao.getInstance().queryCollections(gcid, 21,
                    offset,
                    size);

            offset += size;
            if (collectRecordList == null || collectRecordList.isEmpty()){
                break;
            }

            for (int i = 0; collectRecordList != null && i < collectRecordList.size(); i++) {
                // Each record's content must be a float and a long joined by ':'. Content without
                // a ':' or with non-numeric parts throws out of this method.
                String []tempStr = collectRecordList.get(i).getTaskContent().split(":");
                tempMaxSpeed = Float.valueOf(tempStr[0]);
                totalTime += Long.valueOf(tempStr[1]);

                if (!(maxSpeed > tempMaxSpeed)) {
                    maxSpeed = tempMaxSpeed;
                }
                if (!(minSpeed < tempMaxSpeed)) {
                    minSpeed = tempMaxSpeed;
                }

                // totalTime is a running sum, and it is that running sum, not the current record's
                // value, that is added to totalSize and multiplied into weightedSpeed. With
                // records "2:10" and "4:20", totalTime goes 10 then 30, totalSize 10 then 40, and
                // weightedSpeed 20 then 140.
                totalSize += totalTime;
                weightedSpeed = (long) (weightedSpeed + tempMaxSpeed * totalTime);
                speedCount++;
            }
        }


        if (speedCount > 0 && totalSize > 0) {
            // Both operands are long, so the division truncates before the float assignment: 140 /
            // 40 gives 3.0, not 3.5.
            avgSpeed = weightedSpeed / totalSize;
        } else {
            avgSpeed = 0;
        }

        if (maxSpeed == Float.MIN_VALUE) {
            maxSpeed = 0;
        }
        if (minSpeed == Float.MAX_VALUE) {
            minSpeed = 0;
        }
        downloadEvent.setAvgSpeed(avgSpeed);
        downloadEvent.setMaxSpeed(maxSpeed);
        downloadEvent.setMinSpeed(minSpeed);

        downloadEvent.setRetryCount(retry);
        // Break count and completion are always reported as 0 and success as true;
        // getDownloadErrorEvent flips success afterwards.
        downloadEvent.setBreakCount(0);
        downloadEvent.setSpeedCount(speedCount);
        downloadEvent.setSuccess(true);
        downloadEvent.setComplete(0);

        // 6. 直连
        downloadEvent.setDirect(getDownloadDirect(downloadEvent.getServiceName()));

        // 7. 下载时间（记录类型 8：完成）
        collectRecordList = CollectOrmDao.getInstance().queryCollections(gcid, 8);

        // Total time is the first completion timestamp minus the start timestamp. Without a
        // completion record, the totalSize accumulated in the speed loop is used instead.
        if (collectRecordList.size() > 0) {
            downloadEvent.setTime(collectRecordList.get(0).getTimestamp() - startCollectRecord.getTimestamp());
        } else {
            downloadEvent.setTime(totalSize);
        }

        Log.d(TAG, "download result:" + new Gson().toJson(downloadEvent));

        return downloadEvent;
    }

    /**
     * Same shape as analyseDownload but with upload record types. The differences are that the
     * file size always comes from the task record when one exists, and each speed record is logged
     * at verbose level.
     */
    public static UploadEvent analyseUpload(String gcid) {
        Log.d(TAG,String.format("analyse upload taskId:%s",gcid));

        // 1. 生成成功事件（记录类型 11：开始）
        List<CollectRecord> collectRecordList = CollectOrmDao.getInstance().queryCollections(gcid, 11);

        if (collectRecordList == null || collectRecordList.size() == 0) {
            return null;
        }

        CollectRecord startCollectRecord = collectRecordList.get(0);
        UploadEvent uploadEvent = new Gson().fromJson(startCollectRecord.getTaskContent(), UploadEvent.class);

        // 2. 重试次数（记录类型 16）
        List<CollectRecord> retryCollectRecordList = CollectOrmDao.getInstance().queryCollections(gcid, 16);
        int retry = (retryCollectRecordList == null || retryCollectRecordList.size() == 0) ? 0 : retryCollectRecordList.size();

        // 3. 文件大小
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(gcid);
        // Unlike the download path, a stored task length replaces any file size already in the
        // event JSON, even a positive one.
        if (taskRecord != null) {
            uploadEvent.setFileSize(taskRecord.getTotalLength());
        }

        // 4. 准备阶段（记录类型 17）
        collectRecordList = CollectOrmDao.getInstance().queryCollections(gcid, 17);

        if (collectRecordList != null && collectRecordList.size() > 0) {
            int prepare = (int) (collectRecordList.get(0).getTimestamp() - startCollectRecord.getTimestamp());
            uploadEvent.setPrepare(prepare);
        } else {
            uploadEvent.setPrepare(0);
        }

        // 5. 网速（记录类型 21，内容格式为 "速度:数值"）
        long totalTime = 0L;
        long totalSize = 0L;
        long weightedSpeed = 0L;
        long perSize = 0;
        float maxSpeed = Float.MIN_VALUE;
        float minSpeed = Float.MAX_VALUE;
        float tempMaxSpeed;
        int speedCount = 0;

        int size = 100;
        int offset = 0;
        //分页查询
        while (true){
            collectRecordList = CollectOrmDao.getInstance().queryCollections(gcid, 21,
                    offset,
                    size);

            offset += size;
            if (collectRecordList == null || collectRecordList.isEmpty()){
                break;
            }

            for (int i = 0; collectRecordList != null && i < collectRecordList.size(); i++) {
                String []tempStr = collectRecordList.get(i).getTaskContent().split(":");
                tempMaxSpeed = Float.valueOf(tempStr[0]);
                // Same running-sum accumulation as the download loop, except that weightedSpeed is
                // updated before totalSize. The order does not change the result, since both use
                // the already-updated totalTime.
                perSize = Long.valueOf(tempStr[1]);
                totalTime += perSize;
                weightedSpeed = (long)(weightedSpeed + totalTime * tempMaxSpeed);
                totalSize += totalTime;
                Log.v("collect",collectRecordList.get(i).getTaskContent());
                if (!(maxSpeed > tempMaxSpeed)) {
                    maxSpeed = tempMaxSpeed;
                }
                if (!(minSpeed < tempMaxSpeed)) {
                    minSpeed = tempMaxSpeed;
                }
                speedCount++;
            }
        }
        float avgSpeed;
        if (speedCount > 0 && totalSize > 0) {
            // Integer division again, so the average is a whole number stored as a float.
            avgSpeed = weightedSpeed / totalSize;
        } else {
            avgSpeed = 0;
        }

        if (maxSpeed == Float.MIN_VALUE) {
            maxSpeed = 0;
        }
        if (minSpeed == Float.MAX_VALUE) {
            minSpeed = 0;
        }
        uploadEvent.setAvgSpeed(avgSpeed);
        uploadEvent.setMaxSpeed(maxSpeed);
        uploadEvent.setMinSpeed(minSpeed);

        uploadEvent.setRetryCount(retry);
        uploadEvent.setBreakCount(0);
        uploadEvent.setSpeedCount(speedCount);
        uploadEvent.setSuccess(true);
        uploadEvent.setComplete(0);

        // 6. 直连
        uploadEvent.setDirect(getUploadDirect(uploadEvent.getServiceName()));

        // 7. 上传时间（记录类型 18：成功）
        collectRecordList = CollectOrmDao.getInstance().queryCollections(gcid, 18);

        if (collectRecordList.size() > 0) {
            uploadEvent.setTime(collectRecordList.get(0).getTimestamp() - startCollectRecord.getTimestamp());
        } else {
            uploadEvent.setTime(totalSize);
        }


        Log.d(TAG, "upload result:" + new Gson().toJson(uploadEvent));

        return uploadEvent;
    }

    /**
     * A new UploadRestDAO is created for every lookup; each analysis reaches this through exactly
     * one of the two direct checks below.
     */
    private static ServiceConfig getServiceConfig(String serviceName) {
        return new UploadRestDAO().getServiceConfig(serviceName);
    }
    /**
     * Returns true only when the strategies map holds a "direct" map whose "uploadDirect" value,
     * converted by toString and Integer.parseInt, equals 1, so the string "1" and the Integer 1
     * both count.
     */
    private static boolean getUploadDirect(String serviceName) {
        Map strategies = getServiceConfig(serviceName).getStrategies();
        if (strategies != null && strategies.containsKey("direct")) {
            Map direct = (Map) strategies.get("direct");
            if (direct != null && Integer.parseInt(direct.get("uploadDirect").toString()) == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as getUploadDirect, but it reads the "downloadDirect" key.
     */
    private static boolean getDownloadDirect(String serviceName) {
        Map strategies = getServiceConfig(serviceName).getStrategies();
        if (strategies != null && strategies.containsKey("direct")) {
            Map direct = (Map) strategies.get("direct");
            if (direct != null && Integer.parseInt(direct.get("downloadDirect").toString()) == 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Treats the response as served from cache when it carries any Age header, whatever its value,
     * or when its first Nginx-Cache header is exactly "HIT" (case-sensitive). A null response
     * counts as a miss.
     */
    public static boolean isHitCache(HttpResponse httpResponse) {
        if (httpResponse == null) {
            return false;
        }

        Header[] ageHeaders = httpResponse.getHeaders("Age");
        Header[] nginxHeaders = httpResponse.getHeaders("Nginx-Cache");

        boolean hitCache = false;

        if (ageHeaders != null && ageHeaders.length > 0) {
            hitCache = true;
        }

        if (nginxHeaders != null && nginxHeaders.length > 0 &&
                "HIT".equals(nginxHeaders[0].getValue())) {
            hitCache = true;
        }

        return hitCache;
    }

}
