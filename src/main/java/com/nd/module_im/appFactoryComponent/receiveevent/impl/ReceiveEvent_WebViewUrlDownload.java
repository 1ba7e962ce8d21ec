package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.collection.ArrayMap;

import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.options.OpenAction;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.state.State;
import com.nd.module_im.chatfilelist.bean.DownloadInfo;
import com.nd.module_im.chatfilelist.utils.FileInfoUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.activity.ChatShortCutActivity;
import com.nd.module_im.im.util.IMDownloadManagerHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.io.File;

/**
 * 下载指定url
 */
public class ReceiveEvent_WebViewUrlDownload extends ReceiveEvent_Base {

    private static final String KEY_DOWN_START_URL = "key_down_start_url";
    private static final String KEY_DOWN_START_CONTENT_DISPOSITION = "key_down_start_content_disposition";
    private static final String KEY_DOWN_START_MIMETYPE = "key_down_start_mimetype";

    public ReceiveEvent_WebViewUrlDownload() {
        super("im_web_url_download_event_name", "dealWithUrlDownload", true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        if (context == null || params == null){
            Logger.w("imComponent", "ReceiveEvent_WebViewUrlDownload onRecieveEvent context==null?:" + (context==null)+" or param==null?:" + (params==null));
            return null;
        }
        String url = null;
        if (params.containsKey(KEY_DOWN_START_URL)){
            url = (String) params.get(KEY_DOWN_START_URL);
        }
        if (TextUtils.isEmpty(url)){
            return null;
        }

        String contentDisposition = null;
        if (params.containsKey(KEY_DOWN_START_CONTENT_DISPOSITION)){
            contentDisposition = (String) params.get(KEY_DOWN_START_CONTENT_DISPOSITION);
        }
        String mimeType = null;
        if (params.containsKey(KEY_DOWN_START_MIMETYPE)){
            mimeType = (String) params.get(KEY_DOWN_START_MIMETYPE);
        }
        // 查询参数中含有会话和令牌，日志中不输出
        Logger.w("imComponent", "ReceiveEvent_WebViewUrlDownload url="+Uri.parse(url).buildUpon().clearQuery().build()+",contentDisposition="+contentDisposition+",mimetype="+mimeType);

        try {
            String fileName = null;
            if (!TextUtils.isEmpty(contentDisposition)
                    && contentDisposition.contains("filename=")){
                try {
                    String[] items = contentDisposition.split(";");
                    for (String item: items){
                        if (TextUtils.isEmpty(item) || !item.contains("filename=")){
                            continue;
                        }
                        fileName = item.replace("filename=", "").replace("\"", "");
                        break;
                    }
                } catch (Exception e){
                    e.printStackTrace();
                    Logger.w("imComponent", "ReceiveEvent_WebViewUrlDownload get file from contentDisposition error="+e.getMessage());
                }
            }
            if (TextUtils.isEmpty(fileName)){
                fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                Logger.w("imComponent", "ReceiveEvent_WebViewUrlDownload get file from URLUtil.guessFileName name="+fileName);
                if (fileName.contains(".bin")){
                    String name = new File(url).getName();
                    if (!TextUtils.isEmpty(name) && name.indexOf('.') > 0){
                        fileName = name;
                        Logger.w("imComponent", "ReceiveEvent_WebViewUrlDownload get file from new File(url).getName() name="+fileName);
                    }
                }
            }
            fileName = filterFileName(fileName);
            Logger.w("imComponent", "ReceiveEvent_WebViewUrlDownload filterFileName(fileName) name="+fileName);

            //start download
            Uri uri = Uri.parse(url);
            String session = uri.getQueryParameter("session");
            String token = uri.getQueryParameter("token");
            String policy = uri.getQueryParameter("policy");
            String expireAt = uri.getQueryParameter("expireAt");
            String baseUrl = getBaseUrl(url, session, token, policy, expireAt);
            startDownload(context, baseUrl, fileName, session, genTokenInfo(token, policy, expireAt));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private TokenInfo genTokenInfo(String token, String policy, String expireAt) {
        TokenInfo tokenInfo=new TokenInfo();
        tokenInfo.token=token;
        tokenInfo.policy=policy;
        tokenInfo.expireAt=expireAt;
        return tokenInfo;
    }

    private String getBaseUrl(String url, String session, String token, String policy, String expireAt) {
        if (!TextUtils.isEmpty(session)){
            url = url.replace("&session="+session, "");
        }
        if (!TextUtils.isEmpty(token)){
            url = url.replace("&token="+token, "");
        }
        if (!TextUtils.isEmpty(policy)){
            url = url.replace("&policy="+policy, "");
        }
        if (!TextUtils.isEmpty(expireAt)){
            url = url.replace("&expireAt="+expireAt, "");
        }
        return url;
    }

    private String filterFileName(String name) {
        int start = 0;
        if (name.startsWith("\"")){
            start = 1;
        }
        int end = name.length();
        if (name.endsWith("\"")){
            end = name.length() - 1;
        }
        String filterName = name.substring(start, end);
        if (TextUtils.isEmpty(filterName)){
            filterName = "unknowfile";
        }
        return filterName;
    }

    private void startDownload(Context context, String url, String fileName, String session, TokenInfo tokenInfo) {
        try {
            ArrayMap<String, IDownloadInfo> downloadInfos = DownloadManager.INSTANCE.getDownloadInfos(context, DownloadInfo.class, url);
            if (downloadInfos.containsKey(url)) {
                IDownloadInfo downloadInfo = downloadInfos.get(url);
                String targetPath = downloadInfo.getFilePath();
                if (downloadInfo.getState() == State.FINISHED && !TextUtils.isEmpty(targetPath) && new File(targetPath).exists()) {
                    FileInfoUtil.openFile(context, targetPath);
                    return;
                } else if (downloadInfo.getState() == State.DOWNLOADING) {
                    ToastUtils.display(context, "Downloading...");
                    return;
                }
            }
            File downloadFile = FilePathManager.getDownloadFile(context, fileName, false);
            String parentDirPath = downloadFile.getParent();
            DownloadOptions options = buildDownloadOptions(session, tokenInfo, parentDirPath, fileName, url);
            DownloadManager.INSTANCE.start(context, url, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private DownloadOptions buildDownloadOptions(String session, TokenInfo tokenInfo, String parentDirPath, String fileName, String url) {
        DownloadOptionsBuilder builder = new DownloadOptionsBuilder()
                .fileName(fileName)
                .needNotificationBar(true)
                .parentDirPath(parentDirPath)
                .detectNetworkType(true)
                .openAction(OpenFileAction.class);
        if (!TextUtils.isEmpty(session)){
            builder.urlParam("session", session);
        } else {
            builder = IMDownloadManagerHelper.buildTokenInfo(builder,tokenInfo);
        }
        builder.needNotificationBar(true);
        builder.openAction(OpenFileAction.class);
        Intent failIntent = ChatShortCutActivity.getCmpShortCutAction(AppFactory.instance().getApplicationContext(), url);
        builder.failIntentURI(failIntent.toUri(Intent.URI_INTENT_SCHEME));
        return builder.build();
    }

    public static class OpenFileAction implements OpenAction {

        @Override
        public void open(Context context, String path) {
            if (!TextUtils.isEmpty(path) && context != null) {
                FileInfoUtil.openFile(context, path);
            }
        }
    }
}
