/*
 * Wraps the download library's singleton manager for course downloads: one-time setup, creating
 * tasks for (set, resource) pairs, and DBFlow queries over stored DownloadTask rows. Each task
 * carries two comma-joined keys. Its extraData is "userId,setType,setUuid" from getTaskFilter, and
 * its description is "resourceType,itemId" from getResourceDuplicateRule. Every query, the
 * duplicate checker and the course counts rely on that layout, so changing either builder stops
 * queries matching rows already stored. init must run before any call that reaches
 * DownloadManager.getInstance(); initDownload runs it itself.
 */
package com.nd.hy.android.course.download.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.hy.android.course.download.model.DownloadCourseInfo;
import com.nd.hy.android.course.download.model.DownloadSetConfig;
import com.nd.hy.android.course.download.model.DownloadSetInfo;
import com.nd.hy.android.course.download.model.IResourceItem;
import com.nd.hy.android.course.download.util.DownloadLog;
import com.nd.hy.android.course.download.util.WifiSetCache;
import com.nd.hy.ele.common.widget.util.CommonPermissionUtil;
import com.nd.sdp.android.common.permission.outinterface.OnPermissionSuccessCallBack;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.download.core.DownloadListener;
import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.TaskCreator;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.data.model.DownloadStatus;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask_Table;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.core.service.repository.AbsRepositoryHandler;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadManagerHelper {

    public static final String PLACE_HOLDER = "%";
    public static final String SEPARATOR = ",";
    /**
     * Shared by every caller of getMapperInstance and by createDownloadTask; it is configured once
     * in the static block below.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
    public static final String RES_TYPE_UNSUPPORTED = "unsopport";

    public static final String REPO_EXTRA_DATA_TYPE = "repoExtraDataType";
    public static final String REPO_EXTRA_DATA_DOWNLOAD_SET_INFO = "repoExtraDataDownloadSetInfo";
    public static final String REPO_EXTRA_DATA_DOWNLOAD_RESOURCE = "repoExtraDataDownloadResource";

    static {
        // Unknown JSON fields are skipped instead of failing deserialization, and raw control
        // characters inside string values are accepted.
        OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        OBJECT_MAPPER.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);
    }

    public static ObjectMapper getMapperInstance() {
        return OBJECT_MAPPER;
    }


    public static String getUserId() {
        // Users who are not logged in all share the id "0", so their tasks sit under one prefix
        // and are not seen after a login with a real id.
        return UCManagerUtil.isUserLogin() ? UCManagerUtil.getUserId() : "0";
    }

    /**
     * Set only after setup finishes, so a second init call returns at once.
     */
    private static boolean isInit;

    public static void init(Context context) {
        if (isInit){
            return;
        }

        DownloadManager.init(context, ServiceType.LOCAL);
        // Downloads go into a "course" folder inside the app-specific external files directory.
        String root = context.getExternalFilesDir(null) + File.separator + "course";
        DownloadManager.getInstance().setRootDownloadDirectory(root);
        // The same cached Wi-Fi setting drives both the Wi-Fi-only rule and pausing on network
        // change.
        DownloadManager.getInstance().setDownloadOnlyWifi(WifiSetCache.get());
        DownloadManager.getInstance().setPauseOnNetworkChange(WifiSetCache.get());
        isInit = true;
    }

    public static void initDownload(Context context, DownloadSetConfig config) {
        // init runs first so the manager instance exists before anything is attached; this method
        // has no guard of its own, so each call registers the config's thread factory and handlers
        // again.
        init(context);
        if (config.getDownloadThreadFactory() != null) {
            DownloadManager.getInstance().addDownloadThreadFactory(config.getDownloadThreadFactory());
        }

        Map<String, AbsRepositoryHandler> map = config.getRepositoryHandlerMap();
        if (map != null) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                DownloadManager.getInstance().setRepositoryHandler(key, map.get(key));
            }
        }
    }

    public static List<DownloadTask> getUserTasks() {
        // The pattern is "userId,%", so LIKE matches every task of the current user; the separator
        // keeps user "5" from matching rows of user "55".
        String like = getCondition();
        if (TextUtils.isEmpty(like)) {
            return Collections.emptyList();
        }
        List<DownloadTask> queryList = SQLite.select().from(DownloadTask.class)
                .where(DownloadTask_Table.extraData.like(like))
                .queryList();
        return queryList;
    }

    /**
     * Counts distinct sets (distinct extraData values), not tasks, so a set with both finished and
     * unfinished tasks counts as both downloading and complete. For example, tasks (set A done),
     * (set A pending) and (set B done) give total 2, downloading 1 and complete 2. A null or empty
     * types list keeps every business type.
     */
    public static DownloadCourseInfo getDownloadCourseInfo(List<String> types) {
        List<DownloadTask> tasks = getUserTasks();
        List<String> totalIds = new ArrayList<>();
        List<String> uncompletedIds = new ArrayList<>();
        List<String> completeIds = new ArrayList<>();


        for (DownloadTask task : tasks) {
            String extraData = task.getExtraData();
            // Takes the middle field of "userId,type,uuid", which is the set type; it is empty
            // when the string does not split into exactly three parts.
            String businessType = getBusinessType(extraData);
            if (types != null && !types.isEmpty() && !types.contains(businessType)) {
                continue;
            }

            if (TextUtils.isEmpty(extraData)) {
                continue;
            }

            // List.contains keeps each set only once, at a cost that grows with the square of the
            // task count.
            if (!totalIds.contains(task.getExtraData())) {
                totalIds.add(task.getExtraData());
            }

            if (!task.isCompleted() && !uncompletedIds.contains(task.getExtraData())) {
                uncompletedIds.add(task.getExtraData());
            }

            if (task.isCompleted() && !completeIds.contains(task.getExtraData())) {
                completeIds.add(task.getExtraData());
            }
        }

        DownloadCourseInfo info = new DownloadCourseInfo();
        info.total = totalIds.size();
        info.downloading = uncompletedIds.size();
        info.complete = completeIds.size();
        DownloadLog.d("getDownloadCourseInfo total:" + info.total + " downloading:" + info.downloading + " complete:" + info.complete);
        return info;
    }

    public static List<DownloadTask> getUserCompleteTasks() {
        String like = getCondition();
        if (TextUtils.isEmpty(like)) {
            return Collections.emptyList();
        }
        List<DownloadTask> queryList = SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table.extraData.like(like), DownloadTask_Table.status.eq(DownloadStatus.STATUS_COMPLETED))
                .queryList();
        return queryList;
    }

    public static List<DownloadTask> getUserNotCompleteTasks() {
        String like = getCondition();
        if (TextUtils.isEmpty(like)) {
            return Collections.emptyList();
        }
        List<DownloadTask> queryList = SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table.extraData.like(like), DownloadTask_Table.status.notEq(DownloadStatus.STATUS_COMPLETED))
                .queryList();
        return queryList;
    }

    /**
     * setId is compared with eq against the whole extraData, so it only matches when it has the
     * form "type,uuid" as written by getTaskFilter; results are newest first because _id is
     * ordered descending.
     */
    public static List<DownloadTask> getUserSetCompleteTasks(String setId) {
        String like = getCondition(setId);
        if (TextUtils.isEmpty(like)) {
            return Collections.emptyList();
        }
        List<DownloadTask> queryList = SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table.extraData.eq(like), DownloadTask_Table.status.eq(DownloadStatus.STATUS_COMPLETED))
                .orderBy(DownloadTask_Table._id, false)
                .queryList();
        return queryList;
    }

    /**
     * Same key rule as getUserSetCompleteTasks, but it keeps every status other than completed,
     * newest first.
     */
    public static List<DownloadTask> getUserSetNotCompleteTasks(String setId) {
        String like = getCondition(setId);
        if (TextUtils.isEmpty(like)) {
            return Collections.emptyList();
        }
        List<DownloadTask> queryList = SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table.extraData.eq(like), DownloadTask_Table.status.notEq(DownloadStatus.STATUS_COMPLETED))
                .orderBy(DownloadTask_Table._id, false)
                .queryList();
        return queryList;
    }


    /**
     * Runs one LIKE query per set type with the pattern "userId,type,%" and joins the results in
     * the order of setTypeList. A null or empty list falls back to all of the user's completed
     * tasks, and a type listed twice returns its tasks twice.
     */
    public static List<DownloadTask> getUserSetCompleteTasksBySetTypes(List<String> setTypeList) {
        if (setTypeList == null || setTypeList.isEmpty()) {
            return getUserCompleteTasks();
        }

        List<DownloadTask> sumResult = new ArrayList<>();
        for (String type : setTypeList) {
            String like = getConditionBySetType(type);
            if (TextUtils.isEmpty(like)) {
                continue;
            }

            List<DownloadTask> tasks = SQLite.select()
                    .from(DownloadTask.class)
                    .where(DownloadTask_Table.extraData.like(like), DownloadTask_Table.status.eq(DownloadStatus.STATUS_COMPLETED))
                    .queryList();
            if (tasks != null) {
                sumResult.addAll(tasks);
            }
        }
        return sumResult;
    }


    /**
     * Mirror of getUserSetCompleteTasksBySetTypes for every status other than completed, with the
     * same fallback and ordering.
     */
    public static List<DownloadTask> getUserSetNotCompleteTasksBySetTypes(List<String> setTypeList) {
        if (setTypeList == null || setTypeList.isEmpty()) {
            return getUserNotCompleteTasks();
        }

        List<DownloadTask> sumResult = new ArrayList<>();
        for (String type : setTypeList) {
            String like = getConditionBySetType(type);
            if (TextUtils.isEmpty(like)) {
                continue;
            }

            List<DownloadTask> tasks = SQLite.select()
                    .from(DownloadTask.class)
                    .where(DownloadTask_Table.extraData.like(like), DownloadTask_Table.status.notEq(DownloadStatus.STATUS_COMPLETED))
                    .queryList();
            if (tasks != null) {
                sumResult.addAll(tasks);
            }
        }
        return sumResult;
    }


    /**
     * Finds the task for one resource in one set using the same two keys the duplicate checker
     * uses; querySingle gives the first match or null, and null arguments also give null.
     */
    public static DownloadTask getDownloadTask(DownloadSetInfo downloadSetInfo, IResourceItem resource) {

        if (downloadSetInfo == null || resource == null) {
            return null;
        }
        String description = getResourceDuplicateRule(resource);
        return SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table.description.eq(description),
                        DownloadTask_Table.extraData.eq(getTaskFilter(downloadSetInfo))
                )
                .querySingle();
    }

    /**
     * Same lookup, but the caller passes an already built extraData string instead of the set
     * info.
     */
    public static DownloadTask getDownloadTask(String taskFilter, IResourceItem resource) {

        if (taskFilter == null || resource == null) {
            return null;
        }
        String description = getResourceDuplicateRule(resource);
        return SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table.description.eq(description),
                        DownloadTask_Table.extraData.eq(taskFilter)
                )
                .querySingle();
    }

    public static DownloadTask getDownloadTask(String taskFilter, String description) {

        if (taskFilter == null || description == null) {
            return null;
        }
        return SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table.description.eq(description),
                        DownloadTask_Table.extraData.eq(taskFilter)
                )
                .querySingle();
    }

    /**
     * Batch form that runs a single IN query over the descriptions of all resources in the set. It
     * returns null, not an empty list, when there is nothing to look up, and resources without a
     * task are simply absent from the result.
     */
    public static List<DownloadTask> getDownloadTask(DownloadSetInfo downloadSetInfo, List<IResourceItem> resources) {
        if (downloadSetInfo == null || resources == null || resources.isEmpty()) {
            return null;
        }
        List<String> descriptions = new ArrayList<>();
        for (IResourceItem item : resources) {
            descriptions.add(getResourceDuplicateRule(item));
        }
        List<DownloadTask> downloadTask = SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table.description.in(descriptions),
                        DownloadTask_Table.extraData.eq(getTaskFilter(downloadSetInfo))
                )
                .queryList();
        return downloadTask;
    }

    /**
     * Batch lookup with a prebuilt extraData string; the null and empty rules match the
     * DownloadSetInfo overload.
     */
    public static List<DownloadTask> getDownloadTask(String taskFilter, ArrayList<IResourceItem> resources) {
        if (taskFilter == null || resources == null || resources.isEmpty()) {
            return null;
        }
        List<String> descriptions = new ArrayList<>();
        for (IResourceItem item : resources) {
            descriptions.add(getResourceDuplicateRule(item));
        }
        List<DownloadTask> downloadTask = SQLite.select()
                .from(DownloadTask.class)
                .where(DownloadTask_Table.description.in(descriptions),
                        DownloadTask_Table.extraData.eq(taskFilter)
                )
                .queryList();
        return downloadTask;
    }

    /**
     * Returns false only for a completed task that has a resource file missing from disk; null
     * tasks, unfinished tasks and tasks without resources all return true.
     */
    public static boolean checkDownloadFileExist(DownloadTask task) {
        if (task != null && task.getStatus() == DownloadStatus.STATUS_COMPLETED) {
            List<DownloadResource> resource = task.getResources();
            if (resource != null && !resource.isEmpty()) {
                for (DownloadResource res : resource) {
                    File file = new File(res.getLocalPath());
                    if (!file.exists()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Ends the shared manager, but isInit stays true, so a later init call will not set it up
     * again.
     */
    public static void destroy() {
        DownloadManager.getInstance().finish();
    }

    /**
     * The listener is registered straight away, while tasks are only created inside the callback
     * after storage permission is granted; the pairs list is read at that moment.
     */
    public static void download(Activity activity, List<Pair<DownloadSetInfo, IResourceItem>> courseResourcePairs, DownloadListener listener, final boolean startDirectly) {
        if (listener != null) {
            DownloadManager.getInstance().addDownloadListener(listener);
        }
        CommonPermissionUtil.check(activity, CommonPermissionUtil.STORAGE_PERMISSION, new OnPermissionSuccessCallBack() {
            @Override
            public void onSuccess() {
                for (Pair<DownloadSetInfo, IResourceItem> pair : courseResourcePairs) {
                    createDownloadTask(pair.first, pair.second, startDirectly);
                }
            }
        });
    }

    /**
     * Builds one task. The title comes from the resource, and the description and extraData serve
     * as lookup keys. It also adds a repository entry keyed "setType,resourceType" with path
     * "setUuid,resourceId" and a JSON payload holding the resource type and the Jackson-serialized
     * set info and resource.
     */
    private static void createDownloadTask(final DownloadSetInfo info, IResourceItem resource, boolean startDirectly) {
        JSONObject object = new JSONObject();
        final String description = getResourceDuplicateRule(resource);
        final String taskFilter = getTaskFilter(info);
        // If serialization throws, the exception is dropped and the payload keeps only the fields
        // put before the failure.
        try {
            object.put(REPO_EXTRA_DATA_TYPE, resource.getResourceType());
            object.put(REPO_EXTRA_DATA_DOWNLOAD_SET_INFO, getMapperInstance().writeValueAsString(info));
            object.put(REPO_EXTRA_DATA_DOWNLOAD_RESOURCE, getMapperInstance().writeValueAsString(resource));
        } catch (JSONException e) {
        } catch (JsonProcessingException e) {
        }

        DownloadManager.getInstance().add(
                TaskCreator.creator()
                        .setTitle(resource.getTitle())
                        .setDescription(description)
                        .setExtraData(taskFilter)
                        .setStartDirectly(startDirectly)
                        .addRepository(info.getType() + SEPARATOR + resource.getResourceType(), info.getUuid() + SEPARATOR + resource.getResourceId(), object.toString())
                        .setDuplicateChecker(new TaskCreator.DuplicateChecker() {
                            @Override
                            public List<SQLCondition> getConditions() {
                                List<SQLCondition> conditions = new ArrayList<>();
                                // The manager looks for existing rows with the same set key and
                                // resource description.
                                conditions.add(DownloadTask_Table.extraData.eq(taskFilter));
                                conditions.add(DownloadTask_Table.description.eq(description));
                                return conditions;
                            }

                            @Override
                            public boolean isDuplicated(DownloadTask task, DownloadTask newTask) {
                                // Any row found by those conditions counts as a duplicate, with no
                                // further field comparison.
                                return true;
                            }
                        })
        );
    }


    /**
     * For example, user "42", type "t" and uuid "u1" give "42,t,u1".
     */
    public static String getTaskFilter(DownloadSetInfo info) {
        return new StringBuilder().append(getUserId()).append(SEPARATOR).append(info.getType()).append(SEPARATOR).append(info.getUuid()).toString();
    }

    /**
     * For example, resource type 3 and item id "i9" give "3,i9", which is stored as the task
     * description.
     */
    public static String getResourceDuplicateRule(IResourceItem resource) {
        return new StringBuilder().append(resource.getResourceType()).append(SEPARATOR).append(resource.getItemId()).toString();
    }

    /**
     * Splits "a,b" and returns "b"; any other number of comma parts, such as a uuid that contains
     * a comma, gives "".
     */
    public static String getResourceUUID(String repoPath) {
        if (TextUtils.isEmpty(repoPath)) {
            return "";
        }

        String[] array = repoPath.split(SEPARATOR);
        if (array.length == 2) {
            return array[1];
        } else {
            return "";
        }
    }

    /**
     * Returns the first part of a two-part string as an int, so "2,x" gives 2. A non-numeric first
     * part throws NumberFormatException, and any other shape gives 0.
     */
    public static int getResourceType(String repoPath) {
        if (TextUtils.isEmpty(repoPath)) {
            return 0;
        }

        String[] array = repoPath.split(SEPARATOR);
        if (array.length == 2) {
            String s = array[0];
            return Integer.parseInt(s);
        } else {
            return 0;
        }
    }

    public static String getBusinessType(String repoPath) {
        if (TextUtils.isEmpty(repoPath)) {
            return "";
        }

        String[] array = repoPath.split(SEPARATOR);
        if (array.length == 3) {
            return array[1];
        } else {
            return "";
        }
    }

    private static String getCondition() {
        return getCondition(null);
    }

    /**
     * With a setId the result is an exact key, "userId,setId", for eq; without one it is the LIKE
     * pattern "userId,%". An empty userId gives "", which callers treat as no results.
     */
    private static String getCondition(String setId) {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return "";
        }

        if (!TextUtils.isEmpty(setId)) {
            return userId + SEPARATOR + setId;
        }

        if (!TextUtils.isEmpty(userId)) {
            return userId + SEPARATOR + PLACE_HOLDER;
        }

        return userId;
    }

    /**
     * For example, user "42" and type "t" give "42,t,%", which matches every set of that type for
     * the user.
     */
    private static String getConditionBySetType(String setType) {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return "";
        }

        return userId + SEPARATOR + setType + SEPARATOR + PLACE_HOLDER;
    }


}
