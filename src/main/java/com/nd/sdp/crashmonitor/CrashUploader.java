/*
 * Uploads saved crash folders to the collection service. onUpload queues an UploadRunnable on an
 * executor; the runnable walks the pending crash folders, drops duplicates, zips any extends and
 * native files, and pushes each zip to content storage under a freshly fetched token. It then
 * posts a report built from the folder's run and static data plus the zip URLs. A folder is
 * deleted after its report is posted or when it is a duplicate, while a folder whose processing
 * throws stays on disk; the token, upload and collect DAOs are created lazily and reused across
 * folders.
 */
package com.nd.sdp.crashmonitor;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.cs.CSHelper;
import com.nd.apm.utils.SHA1;
import com.nd.apm.utils.Schedulers;
import com.nd.sdp.crashmonitor.bean.CsPairEntity;
import com.nd.sdp.crashmonitor.bean.ZipEntity;
import com.nd.sdp.crashmonitor.collect.resp.CollectionResp;
import com.nd.sdp.crashmonitor.cs.CSFileUploadDao;
import com.nd.sdp.crashmonitor.cs.GetCSTokenDao;
import com.nd.sdp.crashmonitor.cs.bean.Dentry;
import com.nd.sdp.crashmonitor.cs.bean.GetTokenEntity;
import com.nd.sdp.crashmonitor.filebean.CrashFileManager;
import com.nd.sdp.crashmonitor.filebean.CrashRunningData;
import com.nd.sdp.crashmonitor.filebean.CrashStaticData;
import com.nd.sdp.crashmonitor.net.CrashCollectDao;
import com.nd.sdp.crashmonitor.net.CrashReportBean;
import com.nd.sdp.crashmonitor.net.CrashReportReq;
import com.nd.sdp.crashmonitor.net.GetCrashCSTokenDao;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CrashUploader {

    private PlutoApmConfig config;
    private ILoaderBridge bridge;
    private CrashCollectDao crashCollectDao = null;
    private GetCSTokenDao getCSTokenDao = null;
    private CSFileUploadDao mCSFileUploadDao;
    private Gson gson = new Gson();

    public CrashUploader(PlutoApmConfig config) {
        this.config = config;
    }

    public CrashUploader(ILoaderBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * Prefers the bridge's config, read again on each call, over the config given to the other
     * constructor; the result is null when neither is set.
     */
    private PlutoApmConfig getPlutoApmConfig(){
        return bridge != null ? bridge.getPlutoApmConfig(): config;
    }

    private CrashCollectDao getCrashSendDao(Context context){
        if(crashCollectDao == null){
            crashCollectDao = new CrashCollectDao(context, getPlutoApmConfig());
        }
        return crashCollectDao;
    }

    private CSFileUploadDao getCSFileUploadDao(){
        if(mCSFileUploadDao == null){
            mCSFileUploadDao = new CSFileUploadDao();
        }
        return mCSFileUploadDao;
    }

    /**
     * One token DAO is shared, and each call retargets it at fileName, so the returned DAO has to
     * be used before the next call; run does this by calling get right away.
     */
    private GetCSTokenDao getCSTokenDao(Context context, PlutoApmConfig config, String fileFullName){

        if (getCSTokenDao == null) {
            getCSTokenDao = new GetCrashCSTokenDao(context, config);
        }

        getCSTokenDao.setFileFullName(fileFullName);
        return getCSTokenDao;
    }

    public void onUpload(final Context context, final String passFolder, final IWork iWork){

        // Without a config nothing is queued, and iWork gets neither onStart nor onFinish.
        if (getPlutoApmConfig() == null) {
            MafLog.log("CrashUploader on onUpload bridge is null");
            //TODO 多次拉起是否需要处理，在此后退出拉起，不执行后面逻辑
            return;
        }

        //获得文件存储路径（可以在这获得比如mockUid等参数），准备要上传的文件
        //上传cs务必放在异步线程里面
        Schedulers.getSingleExecutorService().execute(new UploadRunnable(context, passFolder, iWork));
    }

    /**
     * run calls onStart before it reads the folder list and onFinish after the loop, even when no
     * folder was uploaded.
     */
    public interface IWork {
        void onStart();
        void onFinish();
    }

    public class UploadRunnable implements Runnable {

        private Context ctx;
        private String passFolder;
        private IWork iWork;
        /**
         * Keys seen during this run only, so duplicates are caught within one pass; each new
         * runnable starts empty.
         */
        private Map<String, Long> reportUniques = new HashMap<>();

        public UploadRunnable(Context context, String passFolder, IWork iWork) {
            this.ctx = context;
            this.passFolder = passFolder;
            this.iWork = iWork;
        }

        /**
         * Keys a native crash by the MD5 of its dump file and a Java crash by the SHA1.stringToMD5
         * hash of its stack. The first folder with a key is recorded and returns false; a later
         * folder with the same key returns true and is deleted unuploaded. An empty hash records
         * nothing and returns false.
         */
        private boolean ignore(File uploadFile){
            File targetFile = CrashFileManager.getInstance().getNativeDmp(uploadFile);
            if(targetFile != null){
                String md5 = CrashFileManager.getInstance().getFileMD5(targetFile);
                if(!TextUtils.isEmpty(md5)){
                    if(reportUniques.containsKey(md5)){
                        return true;
                    }
                    else {
                        reportUniques.put(md5, targetFile.lastModified());
                    }
                }
            }
            else{
                // When the core content can't be read or parsed, the exception is swallowed and
                // the folder counts as new, so it is still uploaded.
                try {
                    String runningData = CrashFileManager.getInstance().readCoreContent(uploadFile);
                    CrashRunningData crashRunningData = gson.fromJson(runningData, CrashRunningData.class);
                    String token = SHA1.stringToMD5(crashRunningData.getStack());
                    if (!TextUtils.isEmpty(token)) {
                        if (reportUniques.containsKey(token)) {
                            return true;
                        } else {
                            reportUniques.put(token, System.currentTimeMillis());
                        }
                    }

                } catch (Exception e) {
                }
            }

            return false;
        }

        @Override
        public void run() {
            ArrayList<File> filesToUpload = null;
            if (iWork != null) {
                iWork.onStart();
            }
            filesToUpload = CrashFileManager.getInstance().getUploadIssueArray(ctx, passFolder);
            // One ZipEntity serves every folder; both paths are reassigned for each folder before
            // they are read.
            ZipEntity zipEntity = new ZipEntity();
            if (filesToUpload != null && filesToUpload.size() >= 0) {
                for (File uploadFile : filesToUpload) {
                    MafLog.log("UploadRunnable start" + uploadFile.getName());
                    try {
                        //判断是否是无效上传对象
                        if(ignore(uploadFile)){
                            MafLog.log("UploadRunnable is ignore upload" + uploadFile.getName());
                            CrashFileManager.getInstance().deleteFile(uploadFile);
                            continue; //忽略
                        }

                        // An empty path means no file of that kind was zipped, and its upload
                        // below is skipped.
                        zipEntity.extendsPath = CrashFileManager.getInstance().zipExtends(uploadFile);
                        zipEntity.nativePath = CrashFileManager.getInstance().zipNative(uploadFile);
                        CsPairEntity pairEntity = new CsPairEntity();
                        PlutoApmConfig config = getPlutoApmConfig();

                        if (!TextUtils.isEmpty(zipEntity.extendsPath)) {
                            File extendFile = CrashFileManager.getInstance().getExtendsZip(uploadFile);
                            String fileName = CrashFileManager.getInstance().getExtendsZipX(extendFile, config.getUid());
                            // The token is fetched for this exact file name before the upload that
                            // uses it.
                            GetTokenEntity getTokenEntity = getCSTokenDao(ctx, config, fileName).get();
                            Dentry extendDentry = getCSFileUploadDao().build(getTokenEntity,
                                    extendFile, fileName).request(null);
                            pairEntity.extendsBody.dentry = extendDentry;
                            pairEntity.extendsBody.token = getTokenEntity;
                        }

                        if (!TextUtils.isEmpty(zipEntity.nativePath)) {
                            File nativeFile = CrashFileManager.getInstance().getNativeZip(uploadFile);
                            String fileName = CrashFileManager.getInstance().getNativeZipX(nativeFile, config.getUid());
                            GetTokenEntity getTokenEntity = getCSTokenDao(ctx, config, fileName).get();
                            Dentry nativeDentry = getCSFileUploadDao().build(
                                    getTokenEntity, nativeFile,fileName).request(null);
                            pairEntity.nativeBody.dentry = nativeDentry;
                            pairEntity.nativeBody.token = getTokenEntity;
                        }

                        CrashReportBean crashReportBean = integrationCrashReportBean(pairEntity, uploadFile);
                        CrashReportReq crashReportReq = new CrashReportReq(ctx, getPlutoApmConfig(), crashReportBean);
                        // The response code is only logged; the folder is deleted next whatever
                        // that code is.
                        CollectionResp resp = getCrashSendDao(ctx).post(crashReportReq);
                        MafLog.log("upload resp code" + resp.getCode());
                        //上传成功后删除文件
                        CrashFileManager.getInstance().deleteFile(uploadFile);
                    } catch (Throwable e) {
                        // A throw skips the delete and leaves the folder for a later pass; the
                        // loop goes on with the next folder.
                        MafLog.error("upload error " + e.getMessage());
                    }
                }

            }

            if (iWork != null) {
                iWork.onFinish();
            }
        }
    }

    /**
     * Reading and parsing the run data and the static data fail independently, so a bean can hold
     * one part without the other. File times only fill values the Java data left at zero or below,
     * and zip URLs are added only for bodies that run filled in.
     */
    private CrashReportBean integrationCrashReportBean(CsPairEntity pairEntity, File folder){

        CrashReportBean bean = new CrashReportBean();
        try{
            String runDataContent = CrashFileManager.getInstance().readCoreContent(folder);
            CrashRunningData runningData = gson.fromJson(runDataContent, CrashRunningData.class);
            bean.initRunningData(runningData);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        try{
            String staticDataContent = CrashFileManager.getInstance().readStaticContent(folder);
            CrashStaticData crashStaticData = gson.fromJson(staticDataContent, CrashStaticData.class);
            bean.initStaticData(crashStaticData);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        long staticStartTime = CrashFileManager.getInstance().getStaticCreateMillis(folder);
        long crashHappenTime = CrashFileManager.getInstance().getCrashCreateMillis(folder);

        //数据以java世界为主，如果存在则保留
        if(bean.getOccur_time() <= 0){
            bean.setOccur_time(crashHappenTime);
        }

        if(bean.getRun_duration() <= 0){
            bean.setRun_duration(crashHappenTime - staticStartTime);
        }

        if(!pairEntity.extendsBody.isEmpty()){
            Dentry dentry = pairEntity.extendsBody.dentry;
            GetTokenEntity tokenEntity = pairEntity.extendsBody.token;
            // An empty token host becomes an empty string before the URL is built from it and the
            // dentry id.
            String host = TextUtils.isEmpty(tokenEntity.getData().getHost()) ? "":tokenEntity.getData().getHost();
            String zipPathUrl = CSHelper.getUrlByDentryID(host, dentry.getDentry_id());
            bean.setExtra_zip_path(zipPathUrl);
        }

        if(!pairEntity.nativeBody.isEmpty()){
            Dentry dentry = pairEntity.nativeBody.dentry;
            GetTokenEntity tokenEntity = pairEntity.nativeBody.token;
            String host = TextUtils.isEmpty(tokenEntity.getData().getHost()) ? "":tokenEntity.getData().getHost();

            String zipPathUrl = CSHelper.getUrlByDentryID(host, dentry.getDentry_id());
            bean.setNative_zip_path(zipPathUrl);
        }

        return bean;

    }

}
