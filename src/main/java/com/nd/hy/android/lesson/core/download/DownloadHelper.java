/*
 * Creates and looks up download tasks for course resources through the download manager and its
 * DBFlow task table. Each task is identified by a description of the form type_id together with an
 * extraData field holding a static filter string, so lookups, the duplicate check and new tasks
 * all depend on the filter set through setTaskFilter. Course and resource objects are turned into
 * JSON by one shared Jackson mapper and stored on the task's repository, which
 * getExtendDataFromTask and updateTaskExtendData later read back and rewrite by key.
 */
package com.nd.hy.android.lesson.core.download;

import androidx.core.util.Pair;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.PlatformResourceVo;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.sdp.ele.android.download.core.DownloadListener;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.TaskCreator;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Table;
import com.nd.sdp.ele.android.download.core.data.model.ResourceRepository;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadHelper {

    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    static {
        // Unknown JSON properties are ignored, so stored records with extra fields still
        // deserialize, and raw control characters inside JSON strings are accepted rather than
        // rejected.
        OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        OBJECT_MAPPER.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    public static ObjectMapper getMapperInstance() {
        return OBJECT_MAPPER;
    }

    //视频课件的文档类型
    private static String mVideoDocType = "image";

    public static String getVideoDocType() {
        return mVideoDocType;
    }

    public static void setVideoDocType(String videoDocType) {
        mVideoDocType = videoDocType;
    }

    //文档的类型
    private static Document.Type mDocType = Document.Type.IMAGE;

    /**
     * Maps the static Document.Type to a lowercase name; any type other than IMAGE, PDF and HTML,
     * or a null setting, yields "unknown".
     */
    public static String getDocType() {
        String docType = "unknown";
        if (mDocType == Document.Type.IMAGE) {
            docType = "image";
        } else if (mDocType == Document.Type.PDF) {
            docType = "pdf";
        } else if (mDocType == Document.Type.HTML) {
            docType = "html";
        }

        return docType;
    }

    public static void setDocType(Document.Type documentType) {
        mDocType = documentType;
    }

    //下载资源扩展类型
    public static final String REPO_EXTRA_DATA_TYPE = "repoExtraDataType";

    //下载任务ID
    public static final String REPO_EXTRA_DATA_DOWNLOAD_TASK_ID = "repoExtraDataDownloadTaskId";

    //资源类型

    /**
     * 视频资源
     */
    public static final String RES_TYPE_VIDEO = "video";
    /**
     * 视频课件资源
     */
    public static final String RES_TYPE_VIDEO_EXERCISE = "videoExercise";
    /**
     * 字幕资源
     */
    public static final String RES_TYPE_SUBTITLE = "subtitle";

    /**
     * 习题资源
     */
    public static final String RES_TYPE_EXERCISE = "exercise";

    /**
     * 课件资源
     */
    public static final String RES_TYPE_DOCUMENT = "document";
    /**
     * 全景图片
     */
    public static final String RES_TYPE_PANORAMA_PHOTO = "panorama_photo";
    /**
     * 全景视频
     */
    public static final String RES_TYPE_PANORAMA_VIDEO = "panorama_video";

    //下载资源扩展内容, CourseInfo
    public static final String REPO_EXTRA_DATA_PLATFORM_COURSEINFO = "repoExtraDataPlatformCourseInfo";

    //下载资源扩展内容, PlatformResource
    public static final String REPO_EXTRA_DATA_PLATFORM_RESOURCE = "repoExtraDataPlatformResource";

    //下载资源扩展内容, Document
    public static final String REPO_EXTRA_DATA_DOCUMENT = "repoExtraDataDocument";

    //下载资源扩展内容, Video
    public static final String REPO_EXTRA_DATA_VIDEO = "repoExtraDataVideo";

    //下载资源扩展内容, SecretKey
    public static final String REPO_EXTRA_DATA_SECRET_KEY = "repoExtraDataSecretKey";

    public static final String REPO_EXTRA_DATA_ORIGINAL_SIZE = "repoExtraDataOriginalSize";

    public static final String REPO_EXTRA_DATA_PANORAMA = "repoExtraDataPanorama";

    /**
     * 判断当前云课堂是否支持习题下载
     */
    public static boolean isSupportExercise() {
        // True only when the manager has a repository handler registered under the name of
        // ResourceType.LESSON_EXERCISE.
        return DownloadManager.getInstance().hasRepositoryHandler(ResourceType.LESSON_EXERCISE.name());
    }

    /**
     * 下载任务过滤参数
     */
    private static String sTaskFilter;

    /**
     * 设置下载任务过滤条件
     */
    public static void setTaskFilter(String taskFilter) {
        // After this call the filter is never null, since null input becomes an empty string. The
        // filter is written into each new task's extraData and matched by every lookup, so tasks
        // created under one filter are not found under another.
        sTaskFilter = (taskFilter == null) ? "" : taskFilter;
    }

    /**
     * 查询指定资源（类型+资源ID）的下载任务
     *
     * @param resourceType 类型，请使用{@link #RES_TYPE_VIDEO} {@link #RES_TYPE_VIDEO_EXERCISE}
     *                     {@link #RES_TYPE_SUBTITLE} {@link #RES_TYPE_EXERCISE} {@link #RES_TYPE_DOCUMENT}系列
     */
    public static DownloadTask getDownloadTask(String resourceType, String resourceId) {
        // A null type or id returns null before any query, the same result as finding no matching
        // task.
        if (resourceType == null || resourceId == null) {
            return null;
        }
        // For example, type "video" with id "42" gives the description "video_42"; querySingle
        // returns one matching row or null.
        String duplicateRule = genResourceDuplicateRule(resourceType, resourceId);
        DownloadTask tasks = SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table.description.eq(duplicateRule))
                .and(DownloadTask_Table.extraData.eq(sTaskFilter)).querySingle();
        return tasks;
    }

    /**
     * 查询指定资源（类型+资源ID）的下载任务
     *
     * @param resInfos 资源类型和IDs, first:类型，请使用{@link #RES_TYPE_VIDEO} {@link #RES_TYPE_VIDEO_EXERCISE}
     *                 {@link #RES_TYPE_SUBTITLE} {@link #RES_TYPE_EXERCISE} {@link #RES_TYPE_DOCUMENT}系列;second:资源ID
     */
    public static List<DownloadTask> getDownloadTask(List<Pair<String, String>> resInfos) {
        // Returns null, not an empty list, when the input is null or empty.
        if (resInfos == null || resInfos.isEmpty()) {
            return null;
        }
        String[] duplicateRules = new String[resInfos.size()];

        for (int i = 0; i < resInfos.size(); i++) {
            duplicateRules[i] = genResourceDuplicateRule(resInfos.get(i).first, resInfos.get(i).second);
        }

        // in() takes a first value plus varargs, so the first rule is passed twice; listing it
        // twice does not change which rows match.
        List<DownloadTask> tasks = SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table.description.in(duplicateRules[0], duplicateRules))
                .and(DownloadTask_Table.extraData.eq(sTaskFilter)).queryList();

        return tasks;
    }

    /**
     * 开始下载，每次只能传入一个，如需要下载多个资源请使用{@link #download(List, DownloadListener)}
     *
     * @param courseInfo 课程对象
     * @param resource   资源对象
     */
    public static void download(PlatformCourseInfo courseInfo, PlatformResourceVo resource, DownloadListener listener) {
        List<Pair<PlatformCourseInfo, PlatformResourceVo>> resourceList = new ArrayList<>();
        resourceList.add(new Pair<>(courseInfo, resource));
        download(resourceList, listener);
    }

    /**
     * 根据课程+资源创建下载任务
     */
    public static void download(List<Pair<PlatformCourseInfo, PlatformResourceVo>> resourceList, DownloadListener listener) {
        // A non-null listener is registered with the manager on every call, and nothing here
        // removes it again.
        if (listener != null) {
            DownloadManager.getInstance().addDownloadListener(listener);
        }
        // Each pair's course is dereferenced directly, so a null course throws before that pair's
        // task, or any later pair's task, is created.
        for (Pair<PlatformCourseInfo, PlatformResourceVo> pair : resourceList) {
            HashMap<String, Serializable> resourceExData = new HashMap<>();
            resourceExData.putAll(pair.first.getExData().getPersistentData());
            createDownloadTask(pair.first, pair.second, resourceExData);
        }
    }

    /**
     * 创建下载任务
     */
    private static void createDownloadTask(PlatformCourseInfo platformCourse, PlatformResourceVo courseResource,
                                           final HashMap<String, Serializable> resourceExData) {
        PlatformResource platformResource = null;

        final String duplicateRule = genResourceDuplicateRule(courseResource.getTypeStr(),
                courseResource.getResourceId());
        JSONObject jsonObject = new JSONObject();
        // If either JSON step fails, the error is only printed, and the task is still added with
        // whatever keys were put before the failure.
        try {

            jsonObject.put(DownloadHelper.REPO_EXTRA_DATA_TYPE, courseResource.getTypeStr());
            jsonObject.put(DownloadHelper.REPO_EXTRA_DATA_PLATFORM_COURSEINFO, getMapperInstance().writeValueAsString(platformCourse));

            platformResource = ResTransformUtil.mapToResource(courseResource);
            // Duration and file size are zeroed on the mapped resource before it is serialized
            // into the repository data.
            platformResource.setDuration(0);
            platformResource.setFileSize(0);

            jsonObject.put(DownloadHelper.REPO_EXTRA_DATA_PLATFORM_RESOURCE, getMapperInstance().writeValueAsString(platformResource));

            //资源对应的其他相关信息
            if (resourceExData != null) {
                // Extra entries are put after the type, course and resource keys, so an extra key
                // with one of those names overwrites them.
                for (String key : resourceExData.keySet()) {
                    Serializable value = resourceExData.get(key);
                    // Strings and boxed primitives go into the JSON as they are; every other
                    // value, including null, is written as its Jackson JSON text, so null becomes
                    // the string "null".
                    if (value != null
                            && (value instanceof String
                            || isWrapClass(value.getClass()))) {
                        jsonObject.put(key, value);
                    } else {
                        jsonObject.put(key, getMapperInstance().writeValueAsString(value));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        // The duplicate checker selects existing tasks that have both the same filter and the same
        // description, which ties duplicate detection to the same rule used by getDownloadTask.
        DownloadTask downloadTask = DownloadManager
                .getInstance()
                .add(TaskCreator.creator()
                        .setTitle(courseResource.getName())
                        .setDescription(duplicateRule)
                        .setExtraData(sTaskFilter)
                        .setDuplicateChecker(
                                new TaskCreator.DuplicateChecker() {
                                    @Override
                                    public List<SQLCondition> getConditions() {
                                        List<SQLCondition> conditionList = new ArrayList<>();
                                        conditionList.add(DownloadTask_Table.extraData.eq(sTaskFilter));
                                        conditionList.add(DownloadTask_Table.description.eq(duplicateRule));

                                        return conditionList;
                                    }

                                    @Override
                                    public boolean isDuplicated(DownloadTask existsTask, DownloadTask newTask) {
                                        // Any task found by getConditions counts as a duplicate,
                                        // whatever its status.
                                        return true;
                                    }
                                })
                        .addRepository(
                                courseResource.getTypeStr(),
                                platformCourse.getCourseId() + "," + courseResource.getResourceId(),
                                jsonObject.toString()));

        // Only a task that is not already completed is started; a null result from add starts
        // nothing.
        if (downloadTask != null && downloadTask.getStatus() != DownloadStatus.STATUS_COMPLETED) {
            DownloadManager.getInstance().start(downloadTask.getTaskId());
        }

    }

    /**
     * 生成资源重名/重复判断规则
     *
     * @param resourceType 资源类型
     * @param resourceId   资源ID
     */
    public static String genResourceDuplicateRule(String resourceType, String resourceId) {
        // A null part becomes the text "null", so ("video", null) gives "video_null".
        return resourceType + "_" + resourceId;
    }

    private static boolean isWrapClass(Class clz) {
        try {
            // Wrapper classes such as Integer expose a public static TYPE field holding a
            // primitive class; any class without that field ends in the catch and returns false.
            return ((Class) clz.getField("TYPE").get(null)).isPrimitive();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取任务关联扩展数据
     */
    public static <T> T getExtendDataFromTask(DownloadTask downloadTask, String extKey, Class paramsClass) {
        // Repositories are scanned in order, and the first one whose JSON holds the key wins. A
        // repository whose data or value fails to parse is skipped after its error is printed, and
        // null means no repository supplied the key. The task itself must be non-null.
        List<ResourceRepository> repositories = downloadTask.getRepositories();
        if (repositories == null || repositories.isEmpty()) {
            return null;
        }
        for (ResourceRepository repository : repositories) {
            String extraData = repository.getExtraData();
            JSONObject jsonExtra;
            try {
                jsonExtra = new JSONObject(extraData);
                if (jsonExtra.has(extKey)) {
                    String jsonValue = jsonExtra.getString(extKey);
                    // The value is parsed as JSON text, which suits entries written as Jackson
                    // output, such as the course and resource JSON. The cast is unchecked, so
                    // paramsClass has to match the type the caller expects.
                    return (T) DownloadHelper.getMapperInstance().readValue(jsonValue, paramsClass);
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
     * 修改本地任务数据
     */
    public static boolean updateTaskExtendData(DownloadTask downloadTask, String extKey, Object extValue) {
        // Only the first repository whose extra data parses is updated and saved, and later ones
        // are left as they were. The method returns false when there are no repositories or when
        // every one of them fails.
        List<ResourceRepository> repositories = downloadTask.getRepositories();
        if (repositories == null || repositories.isEmpty()) {
            return false;
        }
        for (ResourceRepository repository : repositories) {
            String extraData = repository.getExtraData();
            JSONObject jsonExtra;
            try {
                jsonExtra = new JSONObject(extraData);
                // The value is stored as Jackson JSON text, matching what getExtendDataFromTask
                // reads back, and any existing value under the same key is replaced.
                jsonExtra.put(extKey, DownloadHelper.getMapperInstance().writeValueAsString(extValue));
                repository.setExtraData(jsonExtra.toString());
                repository.save();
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

}
