/*
 * Static helpers for a content-service client. They turn Dentry and ExtendUploadData objects into
 * parameter maps that leave out unset fields, read and write whole files, zip a single file, pick
 * a cache directory that respects direct boot, and upload collected trace records. For an upload,
 * uploadCsLogTraceData or uploadPerformanceTraceData first picks a session UUID and a remote base
 * path from a configured base URL. uploadTraceData then stops tracing and reads up to 100 rows for
 * one trace name, and upLogFile writes them to a text file in the cache directory, zips it and
 * uploads the zip through Dentry.upload. The database rows are deleted only in the success
 * callback, while the local temporary files are removed on both success and failure.
 */
package com.nd.smartcan.content.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.CloseUtils;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.content.dao.EventBeanOrmDao;
import com.nd.smartcan.content.dao.GetDownHostDao;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.EventBean;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.content.model.INode;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.orm.OrmHandler;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public final class Utils {
    /**
     * Builds a map with snake_case keys that holds only the fields of dentry that are set. Unset
     * means null for object fields, empty for strings, -1 for type, scope and hits, and
     * DEFAULT_VALUE_FLAG for flag. A null dentry throws NullPointerException at the first getter.
     */
    public static Map<String, Object> toMap(Dentry dentry) {
        UUID dentryId = dentry.getDentryId();
        UUID serviceId = dentry.getServiceId();
        UUID parentId = dentry.getParentId();
        String path = dentry.getPath();
        int type = dentry.getType();
        String name = dentry.getName();
        String otherName = dentry.getOtherName();
        Map info = dentry.getInfo();
        int scope = dentry.getScope();
        Long uid = dentry.getUid();
        int hits = dentry.getHits();
        Long createAt = dentry.getCreateAt();
        Long updateAt = dentry.getUpdateAt();
        Long expireAt = dentry.getExpireAt();
        int flag = dentry.getFlag();
        INode inode = dentry.getINode();
        UUID inodeId = dentry.getINodeId();

        HashMap<String, Object> paramsMap = new HashMap<>();

        if (null != dentryId) {
            paramsMap.put(KEY_DENTRY_ID, dentryId);
        }

        if (null != serviceId) {
            paramsMap.put("service_id", serviceId);
        }

        if (null != parentId) {
            paramsMap.put(KEY_PARENT_ID, parentId);
        }

        if (!TextUtils.isEmpty(path)) {
            paramsMap.put("path", path);
        }

        // Only -1 counts as unset here, so a type of 0 is still written.
        if (type != -1) {
            paramsMap.put("type", type);
        }

        if (!TextUtils.isEmpty(name)) {
            paramsMap.put("name", name);
        }

        if (!TextUtils.isEmpty(otherName)) {
            paramsMap.put("other_name", otherName);
        }

        if (null != info) {
            paramsMap.put("info", info);
        }

        if (scope != -1) {
            paramsMap.put("scope", scope);
        }

        if (null != uid) {
            paramsMap.put("uid", uid);
        }

        if (hits != -1) {
            paramsMap.put("hits", hits);
        }

        if (null != createAt) {
            paramsMap.put("create_at", createAt);
        }

        if (null != updateAt) {
            paramsMap.put("update_at", updateAt);
        }

        if (null != expireAt) {
            paramsMap.put("expire_at", expireAt);
        }

        // flag uses the -999 sentinel instead of -1, so a flag of -1 is included in the map.
        if (flag != DEFAULT_VALUE_FLAG) {
            paramsMap.put("flag", flag);
        }

        // Inode values are flattened into the same map rather than nested. A size or link count of
        // 0 is treated as unset, so an empty file carries no "size" key, and meta is added only
        // when it has entries.
        if (null != inode) {
            String md5 = inode.getMd5();
            if (!TextUtils.isEmpty(md5)) {
                paramsMap.put("md5", md5);
            }
            long size = inode.getSize();
            if (0 != size) {
                paramsMap.put("size", size);
            }
            String mime = inode.getMIME();
            if (!TextUtils.isEmpty(mime)) {
                paramsMap.put("mime", mime);
            }
            String ext = inode.getExt();
            if (!TextUtils.isEmpty(ext)) {
                paramsMap.put("ext", ext);
            }
            Map<String, Object> meta = inode.getMeta();
            if (null != meta && meta.size() > 0) {
                paramsMap.put("meta", meta);
            }
            int links = inode.getLinks();
            if (0 != links) {
                paramsMap.put("links", links);
            }
            String ip = inode.getIP();
            if (!TextUtils.isEmpty(ip)) {
                paramsMap.put("ip", ip);
            }
        }

        // inode_id is added whether or not an inode object is attached to the dentry.
        if (null != inodeId) {
            paramsMap.put("inode_id", inodeId);
        }
        return paramsMap;
    }

    /**
     * Uses the same filter-unset approach for upload options, but with camelCase keys. Only -1
     * marks expireDays as unset, so the 0 that upLogFile sets is included.
     */
    public static Map<String, Object> toMap(ExtendUploadData extendUploadData) {
        UUID dentryId = extendUploadData.getDentryId();
        String filePath = extendUploadData.getFilePath();
        UUID parentId = extendUploadData.getParentId();
        String otherName = extendUploadData.getOtherName();
        JSONObject infoJson = extendUploadData.getInfoJson();
        int expireDays = extendUploadData.getExpireDays();
        JSONObject metaJson = extendUploadData.getMetaJson();


        HashMap<String, Object> paramsMap = new HashMap<>();

        if (null != dentryId) {
            paramsMap.put("dentryId", dentryId);
        }

        if (!TextUtils.isEmpty(filePath)) {
            paramsMap.put("filePath", filePath);
        }

        if (null != parentId) {
            paramsMap.put("parentId", parentId);
        }

        if (!TextUtils.isEmpty(otherName)) {
            paramsMap.put("otherName", otherName);
        }

        if (null != infoJson) {
            paramsMap.put("infoJson", infoJson);
        }

        if (expireDays != -1) {
            paramsMap.put("expireDays", expireDays);
        }

        if (null != metaJson) {
            paramsMap.put("metaJson", metaJson);
        }
        return paramsMap;
    }

    /**
     * Replaces any existing content at filePath with data and returns the File. Open and write
     * errors are only logged, so a non-null File can come back even when the write failed. Closing
     * bos also closes fos, and the second close on fos has no further effect.
     */
    public static File getFileFromBytes(byte[] data, String filePath) {
        FileOutputStream fos = null;
        File file = null;
        BufferedOutputStream bos = null;
        try {
            file = new File(filePath);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
        } catch (FileNotFoundException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, Log.getStackTraceString(e));
                }
            }
        }
        return file;
    }

    /**
     * Reads the whole file into memory in BUFFER-sized chunks and returns null for a null file or
     * on IOException. For example, a 2500-byte file is read as 1024, 1024 and 452 bytes, and the
     * next read returns -1.
     */
    public static byte[] getBytesFromFile(File file) {
        if (file == null) {
            return null;
        }
        byte[] res = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(BUFFER);
            byte[] bytes = new byte[BUFFER];
            int n;
            while ((n = fis.read(bytes)) != -1) {
                bos.write(bytes, 0, n);
            }
            // These closes cover the success path. The finally block also passes fis to
            // CloseUtils.closeIO, so the stream is released when a read throws.
            fis.close();
            bos.close();
            return bos.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } finally {
            CloseUtils.closeIO(fis);
        }
        return res;
    }

    public static String urlEncode(String url) throws DaoException {
        // The second argument of Uri.encode is the set of characters left unescaped in addition to
        // the unreserved ones.
        return Uri.encode(url, CHAR_SET_NAME);
    }

    public static boolean isHttpOk(final String isHttpOkUrl) {
        // Creates a new GetDownHostDao for each check and lets it decide whether the URL answers.
        return new GetDownHostDao().isHttpOk(isHttpOkUrl);
    }

    /**
     * Creates the file if it is missing and then overwrites it. Only IOException is caught, so a
     * null string throws NullPointerException at string.length(). The File is returned even when
     * writing failed.
     */
    public static File writeStringToFile(String string, String absolutePath) {
        File file = null;
        FileWriter fw = null;
        try {
            file = new File(absolutePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            fw = new FileWriter(file);
            BufferedWriter writer = new BufferedWriter(fw);
            writer.write(string, 0, string.length());
            writer.close();
            fw.close();
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } finally {
            CloseUtils.closeIO(fw);
        }
        return file;
    }

    /**
     * Returns the app-specific external cache path with a trailing separator, or an empty string
     * when getExternalCacheDir returns null, for example when external storage is unavailable.
     */
    public static String getSDCardCacheDir(Context ctx){
        if (ctx.getExternalCacheDir() == null){
            Log.i(TAG, "ctx.getExternalCacheDir() == null");
            return "";
        }
        return makesureFileSepInTheEnd(ctx.getExternalCacheDir().getPath());
    }

    /**
     * In direct boot the method first switches to the device-protected storage context. It then
     * prefers the external cache and falls back to the internal cache. Either result ends with a
     * separator, so callers such as upLogFile append file names directly.
     */
    public static String getCacheDir(Context ctx){
        if (isDirectBoot()){
            ctx = ctx.createDeviceProtectedStorageContext();
        }
        String sdCardCacheDir = getSDCardCacheDir(ctx);
        return TextUtils.isEmpty(sdCardCacheDir) ? makesureFileSepInTheEnd(ctx.getCacheDir().getPath()) : sdCardCacheDir;
    }

    public static boolean isSdCardExist(){
        // Returns true only for MEDIA_MOUNTED, so storage mounted read-only counts as absent.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Appends File.separator at most once and returns null or empty input unchanged. For example,
     * "/data/cache" becomes "/data/cache/", while "/data/cache/" is returned as is.
     */
    public static String makesureFileSepInTheEnd(String str){
        if (!TextUtils.isEmpty(str) && !str.endsWith(File.separator)){
            return str + File.separator;
        }
        return str;
    }

    /**
     * Writes a zip archive with one entry, named after the source file's simple name. An empty
     * path or a missing source file is only logged, and no archive is created.
     */
    public static void compressFile(String fileUrl, String zipFileUrl){
        if(TextUtils.isEmpty(fileUrl) || TextUtils.isEmpty(zipFileUrl)){
            Log.e(TAG, "文件路径为空！");
            return;
        }
        File fileIn = new File(fileUrl);
        if (!fileIn.exists()){
            Log.e(TAG, "源文件不存在！");
            return;
        }

        File fileOut = new File(zipFileUrl);
        // If creating the file fails, the error is logged and the code goes on; the
        // FileOutputStream below then reports the failure through the catch blocks.
        if (!fileOut.exists()){
            try {
                fileOut.createNewFile();
            } catch (IOException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(fileIn);
            fos = new FileOutputStream(fileOut);
            BufferedInputStream bis = new BufferedInputStream(fis);
            ZipOutputStream zos = new ZipOutputStream(fos);
            ZipEntry ze = new ZipEntry(fileIn.getName());
            zos.putNextEntry(ze);

            byte[] data = new byte[BUFFER];
            int count;
            // Copies at most BUFFER bytes per read, so a 3000-byte file is written as 1024, 1024
            // and 952 bytes.
            while ((count = bis.read(data, 0, BUFFER)) != -1) {
                zos.write(data, 0, count);
            }
            bis.close();
            // Closing zos finishes the entry and writes the archive's central directory, so it
            // must happen before the underlying fos is closed or the zip is incomplete.
            zos.close();
            fis.close();
            fos.close();

        } catch (FileNotFoundException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        } finally {
            CloseUtils.closeIO(fis, fos);
        }

    }

    /**
     * Picks the upload session and base path by which known host appears in the "ContentBaseUrl"
     * argument. The hosts are checked in order, the first match wins, and any other host gets the
     * product values. When the argument is empty, id and basePath are passed on as null.
     */
    public static void uploadCsLogTraceData(){
        UUID id;
        String basePath;
        String contentDownLoadBaseUrl = GlobalHttpConfig.getArgument("ContentBaseUrl");
        if (!TextUtils.isEmpty(contentDownLoadBaseUrl)) {
            if (contentDownLoadBaseUrl.contains(CsManager.CS_SDK_URL.PRE_FORMAL.toString())) {
                id = PRE_PRODUCT_UPLOAD_TRACE_DATA_SESSION;
                basePath = PRE_PRODUCT_UPLOAD_TRACE_DATA_PATH;
            } else if (contentDownLoadBaseUrl.contains("beta-storage.web,host.example")) {
                id = PRE_PRODUCT_UPLOAD_TRACE_DATA_SESSION;
                basePath = PRE_PRODUCT_UPLOAD_TRACE_DATA_PATH;
            } else if (contentDownLoadBaseUrl.contains(CsManager.CS_SDK_URL.AWS.toString())) {
                id = AWS_UPLOAD_TRACE_DATA_SESSION;
                basePath = AWS_UPLOAD_TRACE_DATA_PATH;
            } else if (contentDownLoadBaseUrl.contains(CsManager.CS_SDK_URL.PARTY_HOME.toString())) {
                id = PARTY_HOME_UPLOAD_TRACE_DATA_SESSION;
                basePath = PARTY_HOME_UPLOAD_TRACE_DATA_PATH;
            } else {
                id = PRODUCT_UPLOAD_TRACE_DATA_SESSION;
                basePath = PRODUCT_UPLOAD_TRACE_DATA_PATH;
            }
        } else {
            id = null;
            basePath = null;
        }
        // Uploads the rows tagged UPLOAD_TRACE_DATA_VALUE_FROM_DB, using "cs_log" as the local
        // file prefix.
        uploadTraceData(id, basePath, UPLOAD_TRACE_DATA_VALUE_FROM_DB, "cs_log");
    }

    /**
     * Selects the session and path the same way but from "ContentUploadBaseUrl", with no
     * party-home branch and with literal values. It uploads rows tagged "appfactoryDao" under the
     * file prefix "mafLog".
     */
    public static void uploadPerformanceTraceData() {
        UUID id;
        String basePath;
        String contentDownLoadBaseUrl = GlobalHttpConfig.getArgument("ContentUploadBaseUrl");
        if (!TextUtils.isEmpty(contentDownLoadBaseUrl)) {
            if (contentDownLoadBaseUrl.contains(CsManager.CS_SDK_URL.PRE_FORMAL.toString())) {
                id = UUID.fromString("00000000-0000-0000-0000-000000000005");
                basePath = "/preproduction_content_cscommon/maf_log/android/";
            } else if (contentDownLoadBaseUrl.contains("beta-storage.web,host.example")) {
                id = UUID.fromString("00000000-0000-0000-0000-000000000005");
                basePath = "/preproduction_content_cscommon/maf_log/android/";
            } else if (contentDownLoadBaseUrl.contains(CsManager.CS_SDK_URL.AWS.toString())) {
                id = UUID.fromString("00000000-0000-0000-0000-000000000006");
                basePath = "/test_sample/maf_log/android/";
            } else {
                id = UUID.fromString("00000000-0000-0000-0000-000000000007");
                basePath = "/cscommon/maf_log/android/";
            }
        } else {
            id = null;
            basePath = null;
        }
        uploadTraceData(id, basePath, "appfactoryDao", "mafLog");
    }

    /**
     * Handles at most 100 rows per call, so a larger backlog drains one batch per call. Any
     * exception is caught and logged as a warning, and the rows stay in the table for a later
     * call.
     */
    private static void uploadTraceData(final UUID dataPassportId,
                                        final String sd_kid,
                                        final String filterKey,
                                        final String filePre) {
        try {
            // 先停止产生数据
            DataCollection.stopAllMethodTracing();
            final EventBeanOrmDao mOrmDao = new EventBeanOrmDao();
            //从DB内获取待上传的数据
            String sql ="select * from dataCollectionTable where traceName=? limit 100" ;
            List<EventBean> eventbeans = mOrmDao.query(sql, new String[]{filterKey});
            // Returns before any file is created when no rows match filterKey.
            if (eventbeans == null || eventbeans.size() == 0) {
                Logger.d(TAG, "------------- no data to upload -------------" + filePre);
                return;
            }
            final Context context = AppContextUtils.getContext();
            // The date is formatted in the device's default time zone, so the remote day folder
            // follows local time.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            Date curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);

            final StringBuffer buf = new StringBuffer();
            // Each row becomes one line of its toString output in the text file that gets
            // uploaded.
            for (int i = 0; i < eventbeans.size(); i++) {
                buf.append(eventbeans.get(i).toString() + "\n");
            }
            // The remote path is the base path, then the date as yyyyMMdd, then "/". This relies
            // on sd_kid ending in a separator, which every base path used here does.
            String remotePath = sd_kid + str + "/";
            final List<EventBean> data = eventbeans;
            Logger.d(TAG, "path = " + remotePath);
            upLogFile(mOrmDao, data, context, remotePath, dataPassportId, filePre, buf.toString());

        } catch (Exception e) {
            Logger.w(TAG, "上传日志失败，没有影响，失败下次会再次上传" + e.getMessage());
        }
    }

    /**
     * The local text and zip files share the stem prefix_yyyyMMdd_HHmmssSSS in the cache
     * directory, so their names differ between calls made in different milliseconds. The remote
     * name is the time of day, the device's unique identification and ".zip", placed under
     * remotePath.
     */
    private static void upLogFile(final EventBeanOrmDao mOrmDao, final List<EventBean> data, Context context, String remotePath,
                                  UUID dataPassportId, String filePre, final String logString) {
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMdd");
        Date curDate1 = new Date(System.currentTimeMillis());
        String time = formatter1.format(curDate1);

        SimpleDateFormat formatter2 = new SimpleDateFormat("HHmmssSSS");
        Date curDate2 = new Date(System.currentTimeMillis());
        String time2 = formatter2.format(curDate2);

        final String upTxtLocalPath = getCacheDir(context) + filePre + "_" + time + "_" + time2 +".txt";
        final String upZipLocalPath = getCacheDir(context) + filePre + "_" + time + "_" + time2 + ".zip";
        // Both the write and the compression only log their errors, so the upload below can still
        // run against a missing or partial zip.
        writeStringToFile(logString, upTxtLocalPath);
        compressFile(upTxtLocalPath, upZipLocalPath);

        String remoteFileName = time2 + "_" + Tools.getUniqueIdentification(AppContextUtils.getContext()) + ".zip";
        Dentry upDentry = new Dentry.DentryBuilder().setName(remoteFileName).setPath(remotePath).build();
        ExtendUploadData extendUploadData = new ExtendUploadData();
        extendUploadData.setFilePath(remotePath + remoteFileName);
        // An expireDays of 0 passes the -1 filter in toMap, so it reaches the upload options.
        extendUploadData.setExpireDays(0);

        try {
            // The listener closes over data, mOrmDao and both local paths, so its callbacks can
            // clean up after the method has returned.
            upDentry.upload(upZipLocalPath, extendUploadData, context, dataPassportId, new IDataProcessListener() {
                @Override
                public void onNotifyBeginExecute(String s, String s1, boolean b) {

                }

                @Override
                public void onNotifyProgress(String s, String s1, boolean b, long l, long l1) {

                }

                @Override
                public void onNotifyPostExecute(String s, String s1, boolean b, Object o) {
                    Logger.d(TAG, "onNotifyPostExecute");
                    try {
                        // Deletes each uploaded row by its save id so the next call reads the next
                        // batch. Null entries are skipped.
                        for (int i = 0; i < data.size(); i++) {
                            EventBean eventBeanItem = data.get(i);
                            if (eventBeanItem != null) {
                                mOrmDao.delete(eventBeanItem.getSaveId());
                            }
                        }
                        File file = new File(upTxtLocalPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        file = new File(upZipLocalPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        Logger.w(TAG, "uploadTraceData:" + e.getMessage());
                    }
                }

                @Override
                public void onNotifyPostFail(String s, String s1, boolean b, Exception e) {
                    LogHandler.d(TAG, "onNotifyPostFail, e = " + e.getMessage());
                    File file = new File(upTxtLocalPath);
                    if (file.exists()) {
                        file.delete();
                    }
                    file = new File(upZipLocalPath);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            });

        } catch (DaoException e) {
            // When Dentry.upload throws DaoException, neither callback runs, so the text and zip
            // files stay in the cache directory.
            Logger.w(TAG, "uploadTraceData:" + e.getMessage());
        }
    }

    /**
     * Counts the rows whose traceName is 'appfactoryfile', the same value as
     * UPLOAD_TRACE_DATA_VALUE_FROM_DB, on the readable database. A count(*) query returns one row,
     * which moveToFirst selects before getLong(0) reads it.
     */
    public static Long getCsLogTraceDataCount() {
        Cursor cursor = PlutoSqliteInstrumentation.rawQuery(OrmHandler.getOrmDatabaseHelper().getReadableDatabase(), "select count(*) from dataCollectionTable where traceName = 'appfactoryfile'", null);
        cursor.moveToFirst();
        Long count = cursor.getLong(0);

        if (!cursor.isClosed()){
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }

        return count;
    }

    /**
     * Returns the application context, or its device-protected storage version in direct boot, so
     * callers resolve storage the same way getCacheDir does.
     */
    public static Context getContext(){
        Context context = AppContextUtils.getContext();
        if (isDirectBoot()){
            context = context.createDeviceProtectedStorageContext();
        }
        return context;
    }

    public static boolean isDirectBoot(){
        // True only when CsManager reports direct boot and the SDK is N or later, the level at
        // which createDeviceProtectedStorageContext is available.
        return CsManager.isDirectBoot() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    /**
     * Returns null instead of throwing for empty or malformed input. For example, "abc" makes
     * UUID.fromString throw IllegalArgumentException, which is caught, so null is returned.
     */
    public static UUID generateUUID(String src){
        if (TextUtils.isEmpty(src)){
            return null;
        }

        try {
            return UUID.fromString(src);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Map keys shared with the toMap output and with callers that build the same requests.
     */
    public static final String KEY_DENTRY_ID = "dentry_id";
    public static final String KEY_DENTRY_IDS = "dentry_ids";
    public static final String KEY_PARENT_ID = "parent_id";

    public static final String TAG = "CsManager Utils";
    /**
     * Chunk size for the read and copy loops, and the initial capacity in getBytesFromFile.
     */
    public static final int BUFFER = 1024;
    public static final String CHAR_SET_NAME = "UTF-8";
    public static final String UPLOAD_TRACE_DATA_FIELD_FROM_DB = "traceName";
    public static final String UPLOAD_TRACE_DATA_VALUE_FROM_DB = "appfactoryfile";
    /**
     * Sentinel meaning the flag is unset; toMap leaves out a flag with this value.
     */
    public static final int DEFAULT_VALUE_FLAG = -999;

    /**
     * Remote base folders for cs_log uploads; the product and party-home paths are identical.
     */
    private static final String PRODUCT_UPLOAD_TRACE_DATA_PATH = "/cscommon/cs_log/android/";
    private static final String PRE_PRODUCT_UPLOAD_TRACE_DATA_PATH = "/preproduction_content_cscommon/cs_log/android/";
    private static final String AWS_UPLOAD_TRACE_DATA_PATH = "/test_sample/cs_log/android/";
    private static final String PARTY_HOME_UPLOAD_TRACE_DATA_PATH = "/cscommon/cs_log/android/";

    /**
     * Session ids passed to Dentry.upload as dataPassportId, one for each upload target chosen in
     * uploadCsLogTraceData.
     */
    private static final UUID PRODUCT_UPLOAD_TRACE_DATA_SESSION = UUID.fromString("00000000-0000-0000-0000-000000000001");
    private static final UUID PRE_PRODUCT_UPLOAD_TRACE_DATA_SESSION = UUID.fromString("00000000-0000-0000-0000-000000000002");
    private static final UUID AWS_UPLOAD_TRACE_DATA_SESSION = UUID.fromString("00000000-0000-0000-0000-000000000003");
    private static final UUID PARTY_HOME_UPLOAD_TRACE_DATA_SESSION = UUID.fromString("00000000-0000-0000-0000-000000000004");
    /**
     * The private constructor keeps this holder of static helpers from being instantiated.
     */
    private Utils() {
    }
}
