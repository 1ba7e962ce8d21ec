package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.message.upload.DefaultUploader;
import com.nd.android.coresdk.message.upload.IUploadListener;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.zip.ZipTools;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.File;
import java.io.IOException;

import nd.sdp.android.im.core.im.conversation.ConversationTransfer;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action0;

/**
 * 压缩并上传本地调试数据（日志、数据库、配置）
 */
public class ReceiveEvent_UploadData extends ReceiveEvent_Base{

    private static final String TAG = "ReceiveEvent_UploadData";
    public static final String UPLOAD_DATA_EVENT = "im_upload_data_event";

    public ReceiveEvent_UploadData() {
        super(UPLOAD_DATA_EVENT, UPLOAD_DATA_EVENT, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        Object obj = params.get("content");

        Log.d(TAG, "onRecieveEvent:" + obj);
        if (obj == null){
            return null;
        }

        try {
            JSONObject data =  new JSONObject(obj.toString());
            String type = data.optString("type");
            File zipFile = null;
            if ("log".equals(type)){
                //log
                zipFile = getLogFile();
            } else if ("db".equals(type)){
                //db
                zipFile = getDbFile();
            } else if ("file".equals(type)){
                //file
                zipFile = getTargetFile(data.optString("name"));
            } else if ("config".equals(type)){
                zipFile = getConfigFile();
            }
            if (zipFile == null || !zipFile.exists()){
                return null;
            }
            final File uploadFile = zipFile;
            RxJavaUtils.startActionWithExcutor(new Action0() {
                @Override
                public void call() {
                    try {
                        zipAndUpload(uploadFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, ImComExecutor.getInstance().getBackThreadExector());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private File getTargetFile(String name) {
        Context context = IMSDKGlobalVariable.getContext();
        File dbFile = context.getDatabasePath(name);
        if (!isInDatabaseDir(context, dbFile)){
            reportError("file not exists:" + dbFile);
            return null;
        }
        if (!dbFile.exists()){
            reportError("file not exists:" + dbFile);
        }
        return dbFile;
    }

    private boolean isInDatabaseDir(Context context, File file) {
        try {
            File baseDir = context.getDatabasePath("db").getParentFile();
            if (baseDir == null) {
                return false;
            }
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private File getConfigFile() {
        Context context = IMSDKGlobalVariable.getContext();
        File cacheDir = context.getCacheDir().getParentFile();

        //shared_prefs
        File configFile = new File(cacheDir, "shared_prefs");
        if (!configFile.exists()){
            reportError("config file not exists");
        }
        return configFile;

    }

    private File getLogFile() {
        Context context = IMSDKGlobalVariable.getContext();
        File cacheDir = context.getCacheDir();

        //imLog
        File imLogFile = new File(cacheDir, "imLog");
        if (!imLogFile.exists()){
            reportError("log file not exists");
        }
        return imLogFile;
    }

    private File getDbFile() {
        String dbName = IMSDKGlobalVariable.getDefaultDbName();
        Context context = IMSDKGlobalVariable.getContext();

        File dbFile = context.getDatabasePath(dbName);
        if (!dbFile.exists()){
            String currentUri = IMSDKGlobalVariable.getCurrentUri();
            dbFile = context.getDatabasePath(currentUri);
        }
        if (!dbFile.exists()){
            reportError("db file not exists");
        }
        return dbFile;
    }


    private void zipAndUpload(File file){
        long s = System.currentTimeMillis();
        String zipFilePath = ZipTools.zip(file.getAbsolutePath(), "ZIP_PASSWORD_PLACEHOLDER");
        if (zipFilePath ==null ){
            return;
        }
        final File zipFile =new File(zipFilePath);
        Log.d(TAG, "zip file used:" + (System.currentTimeMillis()-s) +",src size = " + file.length() +",zip size = " + new File(zipFilePath).length() + ",zip file in:" + zipFilePath);

        UploadBody body = new UploadBody();
        body.setName(new File(zipFilePath).getName());
        body.setPath(zipFilePath);
        body.setMime("jpg");
        body.setFileSize(zipFile.length());

        IConversation conversation = getUploadConversation();
        if (conversation ==null){
            return;
        }
        DefaultUploader uploader = new DefaultUploader(conversation.getConversationId());
        uploader.registerUploadListener(new IUploadListener() {
            @Override
            public void onStart(IFile iFile) {
                Log.d(TAG, "onStart: " + iFile);
            }
            @Override
            public void onProgress(IFile iFile, long uploadedSize, long totalSize, float percent) {
                Log.d(TAG, "onProgress: " + uploadedSize +"/"+totalSize);
            }
            @Override
            public void onSuccess(IFile iFile) {
                String dentryId = iFile.getDentryId();
                Log.d(TAG, "onSuccess: " + dentryId);

                //移除压缩包
                zipFile.delete();

                //上报监控
                reportError(dentryId);
            }
            @Override
            public void onFail(IFile iFile, Throwable throwable) {
                throwable.printStackTrace();
                //移除压缩包
                zipFile.delete();
            }
        });
        uploader.upload(body);
    }


    private IConversation getUploadConversation() {
        ConversationManager manager = ConversationManager.getInstance();
        String contact = "100000000000001";
        IIMConversation iimConversation = manager.getConversationByUriFromCache(contact, EntityGroupType.P2P.getValue());
        if (iimConversation != null
                && !TextUtils.isEmpty(((IMConversationImpl) iimConversation).getBean().getConversationId())){
            return ConversationTransfer.translate(iimConversation);
        }
        for (IIMConversation conversation: manager.getAllRecentConversations()){
            if (conversation.getEntityGroupTypeValue()!= EntityGroupType.P2P.getValue()){
                continue;
            }
            if (!TextUtils.isEmpty(((IMConversationImpl) conversation).getBean().getConversationId())){
                return ConversationTransfer.translate(conversation);
            }
        }
        return null;
    }

    private void reportError(String dentryId){
        ErrorUtils.uploadFatalError("im-component", UPLOAD_DATA_EVENT, dentryId);
    }

    private class UploadBody extends FileBody{
        public UploadBody(){
            super();
        }
        @Override
        public TransmitFileType getFileType() {
            return TransmitFileType.AUDIO;
        }
    }
}
