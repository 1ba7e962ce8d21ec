/*
 * Creates, finds and manages download tasks for course resources through the shared
 * DownloadManager. Each task is keyed by a description built from resource type and uuid, and by
 * the sTaskFilter value stored in its extraData column. Its single repository holds a JSON object
 * with the type, the Jackson-serialized course info and resource, and any extra params;
 * getExtendDataFromTask and updateTaskExtendData read and rewrite single keys of that JSON. A
 * waiting-download flag in the JSON marks tasks that are held back, and the toggle methods look
 * these up and start or pause them together on an io thread.
 */
package com.nd.hy.android.platform.course.core.download;

import android.util.Log;

import androidx.core.util.Pair;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.elearning.course.data.model.CourseCatalog;
import com.nd.hy.android.platform.course.core.model.DownloadTaskWithCalendarTime;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.service.store.CourseCatalogStore;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.MapPlatformUtil;
import com.nd.hy.android.platform.course.core.utils.NextResourceHelper;
import com.nd.sdp.ele.android.download.core.DownloadListener;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.TaskCreator;
import com.nd.sdp.ele.android.download.core.data.loader.DownloadTaskDao;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Table;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Static-only helper; every member is static, and the two doc-type fields and sTaskFilter are
 * process-wide state shared by all callers.
 */
public class DownloadHelper {
    public static final String RES_TYPE_M3U8 = "m3u8";
    public static final String RES_TYPE_M3U8_PIECE = "m3u8_piece";
    public static final String RES_TYPE_VIDEO = "video";
    public static final String RES_TYPE_VIDEO_EXERCISE = "videoExercise";
    public static final String RES_TYPE_DOCUMENT = "document";
    public static final String RES_TYPE_PANORAMA_PHOTO = "panorama_photo";
    public static final String RES_TYPE_PANORAMA_VIDEO = "panorama_video";
    public static final String RES_TYPE_EXERCISE = "exercise";
    public static final String RES_TYPE_SUBTITLE = "subtitle";
    public static final String RES_TYPE_UNSUPPORTED = "unsopport";
    /**
     * Default video document type, only stored and returned through the accessor pair below.
     */
    private static String mVideoDocType = "image";
    /**
     * Kept as the enum and turned into a string only when getDocType is called.
     */
    private static Document.Type mDocType = Document.Type.IMAGE;
    /**
     * Keys inside the repository extra-data JSON, written by createDownloadTask and the update
     * methods and read back through getExtendDataFromTask or isWaitingClockDownload.
     */
    public static final String REPO_EXTRA_DATA_TYPE = "repoExtraDataType";
    public static final String REPO_EXTRA_DATA_VIDEO = "repoExtraDataVideo";
    public static final String REPO_EXTRA_DATA_DOCUMENT = "repoExtraDataDocument";
    public static final String REPO_EXTRA_DATA_QUALITY = "repoExtraDataQuality";
    public static final String REPO_EXTRA_DATA_PLATFORM_COURSEINFO = "repoExtraDataPlatformCourseInfo";
    public static final String REPO_EXTRA_DATA_PLATFORM_RESOURCE = "repoExtraDataPlatformResource";
    public static final String REPO_EXTRA_DATA_PANORAMA = "repoExtraDataPanorama";
    public static final String REPO_EXTRA_DATA_WAITING_DOWNLOAD = "repoExtraDataWaitingDownload";
    public static final String REPO_EXTRA_DATA_CALENDAR_START_TIME = "repoExtraDataCalendarStartTime";
    public static final String REPO_EXTRA_DATA_CALENDAR_END_TIME ="repoExtraDataCalendarEndTime";
    public static final String REPO_EXTRA_DATA_CAN_DOWNLOAD = "repoExtraDataCanDownload";
    public static final String REPO_EXTRA_DATA_DOWNLOAD_TASK_ID = "repoExtraDataDownloadTaskId";
    /**
     * Filter written into every new task's extraData column and matched in every lookup, so tasks
     * created under one filter are only found while the same filter is set; it stays null until
     * setTaskFilter is called.
     */
    private static String sTaskFilter;

    /**
     * One mapper for all serialization here; its features are set once in the static block before
     * any use.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    static {
        // Lets stored JSON that carries fields the target class lacks still deserialize instead of
        // throwing.
        OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Accepts raw control characters such as newlines inside JSON string values rather than
        // failing the parse.
        OBJECT_MAPPER.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS,true);
    }

    public static ObjectMapper getMapperInstance() {
        return OBJECT_MAPPER;
    }

    public static String getVideoDocType() {
        return mVideoDocType;
    }

    public static void setVideoDocType(String videoDocType) {
        mVideoDocType = videoDocType;
    }

    /**
     * Any type other than IMAGE, PDF or HTML is reported as "unknown".
     */
    public static String getDocType() {
        if(mDocType == Document.Type.IMAGE)
            return "image";
        else if(mDocType == Document.Type.PDF)
            return "pdf";
        else if (mDocType == Document.Type.HTML)
            return "html";
        return "unknown";
    }

    public static void setDocType(Document.Type docType) {
        mDocType = docType;
    }

    public static void setTaskFilter(String filter) {
        // Null becomes "" so the stored and queried filter is always a concrete string.
        sTaskFilter = filter == null ? "" : filter;
    }

    public static boolean isSupportExercise() {
        // Exercise downloads count as supported only when a repository handler is registered under
        // the EXERCISE type name.
        return DownloadManager.getInstance().hasRepositoryHandler(ResourceType.EXERCISE.name());
    }

    /**
     * Returns null for a null type or uuid; otherwise at most one task matching both the
     * duplicate-rule description and the current filter.
     */
    public static DownloadTask getDownloadTask(ResourceType type, String uuid) {
        if (type == null || uuid == null) return null;
        final String description = genResourceDuplicateRule(type, uuid);
        return SQLite.select().from(DownloadTask.class)
                .where(DownloadTask_Table.description.eq(description),
                        DownloadTask_Table.extraData.eq(sTaskFilter))
                .querySingle();
    }

    /**
     * Returns null, not an empty list, for null or empty input; the result holds only tasks that
     * exist, so it may be shorter than the input.
     */
    public static List<DownloadTask> getDownloadTask(List<Pair<ResourceType, String>> infos) {
        if (infos == null || infos.isEmpty()) return null;

        final String[] descriptions = new String[infos.size()];

        for (int i = 0; i < infos.size(); i++) {
            descriptions[i] = genResourceDuplicateRule(infos.get(i).first, infos.get(i).second);
        }

        // DBFlow's in() takes a first value plus varargs, so descriptions[0] is passed both alone
        // and again inside the array; a repeated value in an IN list does not change which rows
        // match.
        return SQLite.select().from(DownloadTask.class)
                .where(DownloadTask_Table.description.in(descriptions[0], descriptions),
                        DownloadTask_Table.extraData.eq(sTaskFilter))
                .queryList();
    }

    /**
     * Wraps one pair in a list so single and batch downloads share the same path and start
     * immediately.
     */
    public static void download(PlatformCourseInfo courseInfo, PlatformResource resource, DownloadListener downloadListener) {
        List<Pair<PlatformCourseInfo, PlatformResource>> resources = new ArrayList<>();
        resources.add(new Pair<>(courseInfo, resource));
        download(resources, downloadListener);

    }

    /**
     * The listener is added to the manager before any task is created, so it is already registered
     * when tasks start.
     */
    public static void download(List<Pair<PlatformCourseInfo, PlatformResource>> resources, DownloadListener downloadListener) {

        if (downloadListener != null) {
            DownloadManager.getInstance().addDownloadListener(downloadListener);
        }

        for (Pair<PlatformCourseInfo, PlatformResource> res : resources) {

            HashMap<String, Serializable> params = new HashMap<>();
            // Course data goes in first and resource data second, so on a shared key the
            // resource's value wins.
            params.putAll(res.first.getExData().getPersistentData());
            params.putAll(res.second.getExData().getPersistentData());

            createDownloadTask(res.first,res.second,params,true);
        }
    }


    private static void createDownloadTask(final PlatformCourseInfo courseInfo,final PlatformResource resource,final HashMap<String, Serializable> params,boolean startNow){
        // Example: type VIDEO and uuid "42" give "VIDEO_42", the same string lookups and the
        // duplicate checker match on.
        String resourceDuplicateRule = genResourceDuplicateRule(resource.getType(), resource.getUuid());
        JSONObject jo = new JSONObject();
        try {
            jo.put(REPO_EXTRA_DATA_TYPE, resource.getType().name());
            jo.put(REPO_EXTRA_DATA_PLATFORM_COURSEINFO, DownloadHelper.getMapperInstance().writeValueAsString(courseInfo));
            jo.put(REPO_EXTRA_DATA_PLATFORM_RESOURCE, DownloadHelper.getMapperInstance().writeValueAsString(resource));
            if (params != null) {
                for (String key : params.keySet()) {
                    Serializable value = params.get(key);
                    // Strings and boxed primitives go into the JSON as they are; anything else,
                    // including a null value, is stored as Jackson JSON text, so null becomes the
                    // string "null".
                    if (value != null && (value instanceof String || DownloadHelper.isWrapClass(value.getClass()))) {
                        jo.put(key, value);
                    }else {
                        jo.put(key, DownloadHelper.getMapperInstance().writeValueAsString(value));
                    }
                }
            }

        } catch (JSONException e) {
            // On a JSON or Jackson error the partly filled object is still used, so the task is
            // created with whatever keys were added before the failure.
            e.printStackTrace();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        // The repository is keyed by the resource type name, identified as "courseId,resourceId",
        // and carries the JSON as its extra data.
        DownloadTask downloadTask = DownloadManager.getInstance().add(TaskCreator
                .creator()
                .setTitle(resource.getTitle())
                .setDescription(resourceDuplicateRule)
                .setExtraData(sTaskFilter)
                .setStartDirectly(startNow)
                .addRepository(resource.getType().name()
                        , courseInfo.getCourseId() + "," + resource.getResourceId()
                        , jo.toString())
                .setDuplicateChecker(new TaskCreator.DuplicateChecker() {
                    // Existing tasks are looked up by the same filter and description; because
                    // isDuplicated returns true, any such row counts as a duplicate of the new
                    // task.
                    @Override
                    public List<SQLCondition> getConditions() {
                        List<SQLCondition> conditions = new ArrayList<>();
                        conditions.add(DownloadTask_Table.extraData.eq(sTaskFilter));
                        conditions.add(DownloadTask_Table.description.eq(resourceDuplicateRule));
                        return conditions;
                    }

                    @Override
                    public boolean isDuplicated(DownloadTask task1, DownloadTask task2) {
                        return true;
                    }
                }));

        // A completed task is never restarted, and a task is only started when startNow is set.
        if (downloadTask != null) {
            if (downloadTask.getStatus() != DownloadStatus.STATUS_COMPLETED) {
                if (startNow) {
                    DownloadManager.getInstance().start(downloadTask.getTaskId());
                }
            }
        }
    }

    /**
     * Same task creation as download, but each task gets the waiting flag and is created without
     * being started.
     */
    public static void downloadWaitingList(List<Pair<PlatformCourseInfo, PlatformResource>> resources, DownloadListener downloadListener) {
        if (downloadListener != null) {
            DownloadManager.getInstance().addDownloadListener(downloadListener);
        }

        for (Pair<PlatformCourseInfo, PlatformResource> res : resources) {

            HashMap<String, Serializable> params = new HashMap<>();
            params.putAll(res.first.getExData().getPersistentData());
            params.putAll(res.second.getExData().getPersistentData());
            // Stored as a raw Boolean, which isWaitingClockDownload later reads with getBoolean.
            params.put(DownloadHelper.REPO_EXTRA_DATA_WAITING_DOWNLOAD,true);

            createDownloadTask(res.first,res.second,params,false);
        }
    }

    /**
     * Throws on a null type; callers such as getDownloadTask check for null before calling.
     */
    public static String genResourceDuplicateRule(ResourceType type, String uuid) {
        return type.name() + "_" + uuid;
    }

    /**
     * Wrapper classes expose a static TYPE field holding their primitive class, so Integer gives
     * int.class and true; String has no such field, the lookup throws, and the result is false.
     */
    private static boolean isWrapClass(Class clz) {
        try {
            return ((Class) clz.getField("TYPE").get(null)).isPrimitive();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the value from the first repository whose JSON has the key, parsed by Jackson into
     * clz. The stored text must itself be valid JSON: a Boolean stored raw as "true" parses, but a
     * raw String such as abc fails, is printed, and the loop moves on, ending with null.
     */
    public static <T> T getExtendDataFromTask(DownloadTask task, String key, Class clz){
        List<ResourceRepository> repos = task.getRepositories();
        if(repos == null || repos.isEmpty()) return null;
        for (ResourceRepository repo : repos) {
            String extraData = repo.getExtraData();
            try {
                JSONObject jo = new JSONObject(extraData);
                if(jo.has(key)){
                    String str = jo.getString(key);
                    // A value written by updateTaskExtendData, such as "500" stored as "\"500\"",
                    // reads back as the string 500.
                    return (T) getMapperInstance().readValue(str, clz);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Writes only into the first repository whose extra data parses, saves it at once and returns
     * true; false means no repository or every one failed.
     */
    public static boolean updateTaskExtendData(DownloadTask task, String key, Object value){
        List<ResourceRepository> repos = task.getRepositories();
        if(repos == null || repos.isEmpty()) return false;
        for (ResourceRepository repo : repos) {
            String extraData = repo.getExtraData();
            try {
                JSONObject jo = new JSONObject(extraData);
                // The value is always stored as Jackson JSON text, so the string 500 is stored as
                // "\"500\"" and true as "true", which getExtendDataFromTask can parse back.
                jo.put(key,getMapperInstance().writeValueAsString(value));
                repo.setExtraData(jo.toString());
                repo.save();
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (JsonMappingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns false only for a completed task with a resource whose local file is missing; null,
     * unfinished and resource-less tasks all give true.
     */
    public static boolean checkDownloadFileExist(DownloadTask task) {
        if (task != null && task.getStatus() == DownloadStatus.STATUS_COMPLETED) {
            List<DownloadResource> downloadResources = task.getResources();
            boolean flag = downloadResources == null || downloadResources.isEmpty();
            if (!flag) {
                for (DownloadResource res : downloadResources) {
                    File resFile = new File(res.getLocalPath());
                    if (!resFile.exists()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Expects at least one repository and reads only the first. When the flag is true, the result
     * is true for a null or paused status and false for any other status; a missing flag or a
     * parse failure gives false.
     */
    public static boolean isWaitingClockDownload(DownloadTask task, DownloadStatus downloadStatus) {
        if (task == null) {
            return false;
        }

        String extraData = task.getRepositories().get(0).getExtraData();

        JSONObject jo = null;
        if (extraData != null) {
            try {
                jo = new JSONObject(extraData);
            } catch(JSONException e){}
        }
        try {


            // getBoolean accepts both a raw Boolean and the string "true", so flags from
            // downloadWaitingList and from updateTaskExtendData both pass.
            if (jo != null && jo.getBoolean(REPO_EXTRA_DATA_WAITING_DOWNLOAD) ) {

                if(downloadStatus != null && downloadStatus != DownloadStatus.STATUS_PAUSE){
                    return false;
                }
                return true;
            }
        }catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Each time is saved in its own repository write, so a failure can leave the start time
     * changed and the end time not.
     */
    public static void changeWaitingListCalendarTime(DownloadTask downloadTask, String startTime, String endTime){
        if(downloadTask != null){
            DownloadHelper.updateTaskExtendData(downloadTask,DownloadHelper.REPO_EXTRA_DATA_CALENDAR_START_TIME,startTime);
            DownloadHelper.updateTaskExtendData(downloadTask,DownloadHelper.REPO_EXTRA_DATA_CALENDAR_END_TIME,endTime);
        }
    }

    /**
     * Stored as "true" or "false" JSON text under the can-download key.
     */
    public static void changeWaitingListDownloadable(DownloadTask downloadTask, boolean downloadable){
        if(downloadTask != null){
            DownloadHelper.updateTaskExtendData(downloadTask,DownloadHelper.REPO_EXTRA_DATA_CAN_DOWNLOAD,downloadable);
        }
    }

    /**
     * Completed tasks are left alone; others get the waiting flag and times saved first and are
     * then paused.
     */
    public static void changgeToWaitingList(DownloadTask downloadTask, String startTime, String endTime) {
        if(downloadTask != null && !downloadTask.isCompleted()){
            DownloadHelper.updateTaskExtendData(downloadTask,DownloadHelper.REPO_EXTRA_DATA_WAITING_DOWNLOAD,true);
            DownloadHelper.updateTaskExtendData(downloadTask,DownloadHelper.REPO_EXTRA_DATA_CALENDAR_START_TIME,startTime);
            DownloadHelper.updateTaskExtendData(downloadTask,DownloadHelper.REPO_EXTRA_DATA_CALENDAR_END_TIME,endTime);
            DownloadManager.getInstance().pause(downloadTask.getTaskId());
        }
    }


    /**
     * Loads the catalog for the course and current user, flattens it into resources, and collects
     * the tasks that carry the waiting flag. Passing a null status means the flag alone decides.
     * Start or pause runs inside doOnNext on the io thread, and the subscriber only logs the
     * result.
     */
    public static void toggleCourseWaitingList(final String courseId,final boolean start){
        CourseCatalogStore.get(courseId,CourseUCManager.getUserId())
                .query()
                .doOnNext(new Action1<CourseCatalog>() {
                    @Override
                    public void call(CourseCatalog aCourseCatalog) {
                        if(aCourseCatalog != null){
                            ArrayList<Long> taskIds = new ArrayList<Long>();
                            List<PlatformResource> platformResources = NextResourceHelper.convertToResourceItems(MapPlatformUtil.mapPlatformCatalog(aCourseCatalog));
                            for(PlatformResource resource : platformResources){
                                DownloadTask downloadTask = DownloadHelper.getDownloadTask(resource.getType(), resource.getUuid());
                                if(downloadTask != null && DownloadHelper.isWaitingClockDownload(downloadTask,null)){
                                    taskIds.add(downloadTask.getTaskId());
                                }
                            }

                            // Start or pause is skipped when no flagged task was found, so the
                            // manager is not called with an empty list.
                            if(!taskIds.isEmpty()){
                                if(start){
                                    DownloadManager.getInstance().start(taskIds);
                                }else {
                                    DownloadManager.getInstance().pause(taskIds);
                                }
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseCatalog>() {
                    @Override
                    public void call(CourseCatalog aCourseCatalog) {
                        Log.i("toggleCourseWaitingList","success:"+courseId);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("toggleCourseWaitingList",String.valueOf(throwable.getMessage()));
                    }
                });

    }


    /**
     * Always false, so the forbid check in toggerDownloadWaitingList never excludes a task.
     */
    public static boolean isForbidDownload(DownloadTask task){
        return false;
    }

    /**
     * defer runs the DAO query at subscription, on the io thread, not at call time. Start picks
     * incomplete flagged tasks that have both times; pause picks every flagged task, including
     * completed ones. The chosen ids are started or paused on the main thread.
     */
    public static void toggerDownloadWaitingList(final boolean start){

        Observable.defer(new Func0<Observable<List<DownloadTask>>>() {
            @Override
            public Observable<List<DownloadTask>> call() {
                return Observable.just(DownloadTaskDao.getTasks(sTaskFilter));
            }
        })
        .map(new Func1<List<DownloadTask>, List<Long>>() {
            @Override
            public List<Long> call(List<DownloadTask> downloadTasks) {
                ArrayList<DownloadTaskWithCalendarTime> inAdvanceListTime = new ArrayList<DownloadTaskWithCalendarTime>();
                ArrayList<Long> taskIds = new ArrayList<Long>();
                if(downloadTasks != null){
                    if (start) {
                        for (DownloadTask downloadTask : downloadTasks) {
                            if (isWaitingClockDownload(downloadTask, null) && !downloadTask.isCompleted() && !isForbidDownload(downloadTask)) {
                                String startTime = DownloadHelper.getExtendDataFromTask(downloadTask, DownloadHelper.REPO_EXTRA_DATA_CALENDAR_START_TIME, String.class);
                                String endTime = DownloadHelper.getExtendDataFromTask(downloadTask, DownloadHelper.REPO_EXTRA_DATA_CALENDAR_END_TIME, String.class);
                                if(startTime != null && endTime != null){
                                    // Times are parsed as longs; text that is not a number throws,
                                    // ends the chain in the error handler, and nothing is started.
                                    inAdvanceListTime.add(new DownloadTaskWithCalendarTime(downloadTask, Long.valueOf(startTime).longValue(), Long.valueOf(endTime).longValue()));
                                }
                            }
                        }

                        // Uses the wrapper's natural ordering, and ids are added and started in
                        // that order.
                        Collections.sort(inAdvanceListTime);

                        for (DownloadTaskWithCalendarTime inAdvanceTimeDownloadTask : inAdvanceListTime) {
                            taskIds.add(inAdvanceTimeDownloadTask.getDownloadTask().getTaskId());
                        }

                    }else {
                        for (DownloadTask downloadTask : downloadTasks) {
                            if (isWaitingClockDownload(downloadTask, null)) {
                                taskIds.add(downloadTask.getTaskId());
                            }
                        }
                    }
                }

                return taskIds;
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<List<Long>>() {
            @Override
            public void call(List<Long> taskIds) {
                if(taskIds != null && !taskIds.isEmpty()){
                    if(start){
                        DownloadManager.getInstance().start(taskIds);
                    }else {
                        DownloadManager.getInstance().pause(taskIds);
                    }
                }
            }
        }, new Action1<Throwable>() {
            // Errors are dropped, so a failed query or parse leaves all tasks as they were, with
            // no log.
            @Override
            public void call(Throwable throwable) {
                //Nothing
            }
        });
    }

}
