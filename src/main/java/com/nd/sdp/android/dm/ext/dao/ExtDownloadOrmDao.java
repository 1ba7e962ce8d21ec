/*
 * Persists extra per-URL metadata for downloads (task type, the name of the string resource that
 * labels that type, serialized options and creation time) in an ORM table, and joins it with the
 * live task list of DownloadManager. syncInsert writes one row per URL: it stamps the task's
 * current state into the options' extras, settles the type and its label resource, and only saves
 * when that resource resolves to a non-empty string. syncGetPublicTypes lists the known types and
 * their labels, and syncGetDownloadInfo returns one type's tasks, newest first. Rows whose URL the
 * manager no longer reports are deleted during that lookup. Options are stored as Base64 text of
 * Java serialization, so writing and reading must use the same encoding flags.
 */
package com.nd.sdp.android.dm.ext.dao;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.collection.ArrayMap;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.state.State;
import com.nd.sdp.android.dm.ext.IExtDownloadManager;
import com.nd.sdp.android.dm.ext.utils.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.OrmDao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 扩展的下载基础数据 orm oper
 */
public class ExtDownloadOrmDao extends OrmDao<ExtDownloadInfo, String> implements IExtDownloadManager {
    /**
     * Used both as the table name in the raw query of syncGetDownloadInfo and, with the ".db"
     * suffix, as the database file name passed to OrmDao.
     */
    private static final String DB_NAME = "dm_ext_download_info";
    private static final String DB = DB_NAME + ".db";
    private static final String TAG = ExtDownloadOrmDao.class.getSimpleName();

    public ExtDownloadOrmDao(Context context) {
        super(context, DB);
    }

    /**
     * Upserts the row for pUrl and always returns the options it worked with: the caller's, or the
     * ones restored from the stored row when the caller passed null. No row is written if the
     * context or URL is missing, no options can be found, or the type's label resource does not
     * resolve.
     */
    public DownloadOptions syncInsert(Context pContext, String pUrl, DownloadOptions pDownloadOptions) {
        long timeNow = System.currentTimeMillis();
        if (pContext == null || TextUtils.isEmpty(pUrl)) {
            Logger.w(TAG, "参数不能为空！");
            return pDownloadOptions;
        }

        //查询当前记录
        ExtDownloadInfo oldInfo = queryForId(pUrl);
        //若 DownloadOption 为空，尝试从本地数据库取
        if (pDownloadOptions == null) {
            Logger.d(TAG, pUrl + "的pDownloadOptions 为空，可能是被管理器暂停的任务，尝试去数据库取");
            pDownloadOptions = turnStrToDownloadOption(oldInfo);
        }

        if (pDownloadOptions == null) {
            Logger.w(TAG, "pDownloadOptions 不能为空！");
            return pDownloadOptions;
        }

        IDownloadInfo info = null;
        State state = null;
        try {
            //这里为了获取下载的状态
            Logger.d(TAG, "获取下载状态!");
            // Any failure here leaves state null, which ExtState.fromState maps to START, so the
            // stored state becomes "start".
            info = DownloadManager.INSTANCE.getDownloadInfo(pContext, BaseDownloadInfo.class, pUrl);
            if (info != null) {
                state = info.getState();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

        //把下载的状态存在扩展数据中
        HashMap<String, String> extOptions = pDownloadOptions.getExtraForDownloader();
        if (extOptions != null) {
            // This mutates the caller's extras map, and it happens before serialization so the
            // stored options carry the state. Without an extras map neither state nor type can be
            // recorded, and the type falls back to private.
            extOptions.put("_dm_task_state", ExtState.fromState(state).getValue());
        }

        //取出任务类型
        String taskType = "dm_task_type_private";
        if (extOptions != null && extOptions.containsKey("_dm_task_type")) {
            taskType = extOptions.get("_dm_task_type");
        }
        if (TextUtils.isEmpty(taskType)) {
            taskType = "dm_task_type_private";
            Logger.i(TAG, "pDownloadOptions extraOptions 下载任务类型为空，默认为内部下载，当前不可见.");
            //加上当前不可见的内部使用
        }

        //取出字符串的资源定义
        String typeStringName = null;
        if (extOptions != null && extOptions.containsKey("_dm_task_type_string_name")) {
            typeStringName = extOptions.get("_dm_task_type_string_name");
        }
        //获取名称资源
        typeStringName = getTypeStringName(taskType, typeStringName);

        //检查字符串资源是否存在
        if (!isStringValid(pContext, typeStringName)) {
            return pDownloadOptions;
        }

        try {
            //以下为更新数据库
            ExtDownloadInfo downloadInfo = new ExtDownloadInfo();
            downloadInfo.setUrl(pUrl);
            downloadInfo.setTask_type(taskType);
            downloadInfo.setType_string_name(typeStringName);
            downloadInfo.setDownload_option(turnDownloadOptionToStr(pDownloadOptions));

            if (oldInfo != null) {
                // Keeping the first creation time means re-inserting a URL does not move it in the
                // newest-first order of syncGetDownloadInfo.
                downloadInfo.setCreate_time(oldInfo.getCreate_time());
                update(downloadInfo);
            } else {
                downloadInfo.setCreate_time(System.currentTimeMillis());
                insert(downloadInfo);
            }
            Logger.d(TAG, "syncInsert cost time:" + (System.currentTimeMillis() - timeNow));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
        return pDownloadOptions;
    }

    /**
     * 获取公开的任务类型及其名称资源，不包括内部下载
     */
    @Override
    public ArrayMap<String, String> syncGetPublicTypes(Context pContext) {
        // Seeded with web and other so these two always appear, even with an empty table. For the
        // remaining types, the first row seen for a type supplies its label, and later rows of the
        // same type are ignored; private rows are never included.
        long timeNow = System.currentTimeMillis();
        ArrayMap<String, String> resultMap = new ArrayMap<>();
        //先初始化 web 和 other
        resultMap.put("dm_task_type_web", "ext_downloadmanager_task_type_web");
        resultMap.put("dm_task_type_other", "ext_downloadmanager_task_type_other");
        //查询所有已经存在的任务
        List<ExtDownloadInfo> resultList = queryForAll();
        if (resultList == null || resultList.isEmpty()) {
            Logger.i(TAG, "数据为空！");
            return resultMap;
        }

        for (ExtDownloadInfo downloadInfo : resultList) {
            String type = downloadInfo.getTask_type();
            //逐个取出，对不存在的记录
            if (!TextUtils.equals(type, "dm_task_type_private") && !resultMap.containsKey(type)) {
                resultMap.put(type, downloadInfo.getType_string_name());
            }
        }

        Logger.d(TAG, "syncGetPublicTypes cost time:" + (System.currentTimeMillis() - timeNow));
        return resultMap;
    }

    @Override
    public LinkedHashMap<String, IDownloadInfo> syncGetDownloadInfo(Context pContext, String pTaskType) {
        long timeNow = System.currentTimeMillis();
        if (pContext == null || pTaskType == null) {
            Logger.w(TAG, "参数不能为空！");
            return null;
        }

        //查询所有类型为pTaskType的任务，单引号转义后拼入
        List<ExtDownloadInfo> resultList = query("select * from " + DB_NAME + " where " +
                "task_type" + "=\'" + pTaskType.replace("'", "''") + "\' order by " + "create_time" + " desc");
        if (resultList == null || resultList.isEmpty()) {
            Logger.w(TAG, pTaskType + " 类型的数据为空！");
            return null;
        }

        ArrayMap<String, IDownloadInfo> downloadInfos = null;
        List<String> urls = new ArrayList<>();
        for (ExtDownloadInfo info : resultList) {
            urls.add(info.getUrl());
        }

        try {
            // If either reflective exception occurs, downloadInfos stays null and the branch below
            // treats every URL as gone, deleting all rows of this type.
            downloadInfos = DownloadManager.INSTANCE.getDownloadInfos(pContext, ExtBaseDownloadInfo.class, urls.toArray(new String[urls.size()]));
        } catch (IllegalAccessException e) {
            Logger.e(TAG, e.getMessage());
        } catch (InstantiationException e) {
            Logger.e(TAG, e.getMessage());
        }

        if (downloadInfos == null || downloadInfos.isEmpty()) {
            //如果downloadInfos为空，说明这部分下载不存在，需要删除
            Logger.d(TAG, "任务全部，同步删除");
            deletes(urls);
            return null;
        }

        LinkedHashMap<String, IDownloadInfo> resultMap = new LinkedHashMap<>();
        List<String> unExistInfos = new ArrayList<>();
        ExtBaseDownloadInfo info;
        for (ExtDownloadInfo extDownloadInfo : resultList) {
            String url = extDownloadInfo.getUrl();
            if (!downloadInfos.containsKey(url)) {
                //如果管理器中，不存在当前任务了，说明已经不需要这个下载了
                unExistInfos.add(url);
                continue;
            }
            // The cast relies on the manager building instances of the class requested above. Each
            // entry is enriched with the stored options and a formatted creation time.
            info = (ExtBaseDownloadInfo) downloadInfos.get(url);
            info.setDownloadOptions(turnStrToDownloadOption(extDownloadInfo));
            info.setCreateTime(Tools.longToStringDate(extDownloadInfo.getCreate_time()));
            resultMap.put(url, info);
        }

        //存在部分任务失效，更新数据
        if (!unExistInfos.isEmpty()) {
            Logger.d(TAG, "存在部分任务失效，同步删除");
            //同步删除
            deletes(unExistInfos);
        }

        Logger.d(TAG, "syncGetDownloadInfo cost time:" + (System.currentTimeMillis() - timeNow));
        return resultMap;
    }

    /**
     * 根据任务类型，获取对应的 name 的资源字符串
     */
    private String getTypeStringName(String pTaskType, String pTypeStringName) {
        //获取名称资源
        Logger.d(TAG, "获取类型名称的字符串资源名");
        switch (pTaskType) {
            case "dm_task_type_private":
                pTypeStringName = "ext_downloadmanager_task_type_private";
                break;
            case "dm_task_type_web":
                pTypeStringName = "ext_downloadmanager_task_type_web";
                break;
            case "dm_task_type_other":
                pTypeStringName = "ext_downloadmanager_task_type_other";
                break;
            default:
                break;
        }

        return pTypeStringName;
    }

    /**
     * 检查字符串资源是否存在
     */
    private boolean isStringValid(Context pContext, String pTypeStringName) {
        Logger.d(TAG, "检查字符串资源是否存在");
        String typeString;
        try {
            if (TextUtils.isEmpty(pTypeStringName)) {
                Logger.w(TAG, "没有定义资源名，请检查！");
                return false;
            }
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws a
            // NotFoundException, which the catch turns into false.
            int typeStringId = pContext.getResources().getIdentifier(pTypeStringName, "string", pContext.getPackageName());
            typeString = pContext.getString(typeStringId);
            if (TextUtils.isEmpty(typeString)) {
                //如果资源字符串不存在
                Logger.w(TAG, pTypeStringName + "对应资源不存在，请检查！");
                return false;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * 封装转换，从String 到 DownloadOption 对象
     */
    private DownloadOptions turnStrToDownloadOption(ExtDownloadInfo pInfo) {
        Logger.d(TAG, "转字符串为DownloadOptions对象");
        if (pInfo == null) {
            return null;
        }

        DownloadOptions downloadOptions = null;
        ByteArrayInputStream byteInputStream = null;
        ObjectInputStream objInputStream = null;
        try {
            byteInputStream = new ByteArrayInputStream(Base64.decode(pInfo.getDownload_option(), Base64.DEFAULT));
            objInputStream = new ObjectInputStream(byteInputStream);
            downloadOptions = (DownloadOptions) objInputStream.readObject();

        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        } finally {
            try {
                if (byteInputStream != null) {
                    byteInputStream.close();
                }
                if (objInputStream != null) {
                    objInputStream.close();
                }
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            }
        }
        return downloadOptions;
    }

    /**
     * 封装转换，从 DownloadOption 到 String 对象
     */
    private String turnDownloadOptionToStr(DownloadOptions pDownloadOptions) {
        Logger.d(TAG, "转DownloadOptions对象为字符串");
        if (pDownloadOptions == null) {
            return null;
        }

        ByteArrayOutputStream byteOutputStream = null;
        ObjectOutputStream objOutputStream = null;
        String result;
        try {
            byteOutputStream = new ByteArrayOutputStream();
            objOutputStream = new ObjectOutputStream(byteOutputStream);
            objOutputStream.writeObject(pDownloadOptions);

            result = Base64.encodeToString(byteOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            return null;
        } finally {
            try {
                if (byteOutputStream != null) {
                    byteOutputStream.close();
                }
                if (objOutputStream != null) {
                    objOutputStream.close();
                }
            } catch (Exception e) {
                Logger.w(TAG, e.getMessage());
            }
        }

        return result;
    }
}
