/*
 * Resolves the on-disk file behind a file or video chat message, and the thumbnail location of a
 * video message. getDiskFile first tries the attachment's local path. Failing that, it asks
 * DownloadManager for the download record keyed by the conversation download URL, then retries
 * with a URL stored earlier in the message extras. A usable record's md5 is then mapped to a
 * downloaded file. Results are a Pair of a found flag and a Uri, and each unmet check yields
 * (false, null).
 */
package com.nd.module_im.im.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.android.coresdk.common.environmentConfig.TransmitConfig;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.IMConst;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.im.util.PictureKeyMessageUtil;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import rx.Observable;
import rx.functions.Func1;

public final class SplitMenuHelper {

    /**
     * Returns "" when the attachment is null or has no URL. If building the conversation URL
     * throws, the exception is printed and swallowed, so callers also get "" rather than an
     * exception.
     */
    private static String getDownloadUrl(String conversationId, ISDPFile attach) {
        String downloadUrl = "";
        if (null != attach && !TextUtils.isEmpty(attach.getUrl())) {
            try {
                downloadUrl = IMStringUtils.getConversationFileDownloadUrl(conversationId, attach.getFileType(), attach.getUrl());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return downloadUrl;
    }

    /**
     * A download record counts as usable only when it exists, has a non-null state and has a
     * non-empty file path; which state it is does not matter here.
     */
    private static boolean isDownloadInfoValid(IDownloadInfo downloadInfo) {
        return (null != downloadInfo) && (null != downloadInfo.getState())
                && !TextUtils.isEmpty(downloadInfo.getFilePath());
    }

    public static String getVideoThumb(IVideoMessage message) {
        String thumbPath = "";
        IPictureFile pictureFile = message.getThumb();
        if (null != pictureFile) {
            ISDPFile sdpFile = message.getThumb();
            String thumbFilePath = sdpFile.getLocalPath();
            if (!TextUtils.isEmpty(thumbFilePath)) {
                File thumbFile = new File(thumbFilePath);
                if (thumbFile.exists()) {
                    thumbPath = "file://" + thumbFilePath;
                } else {
                    // A local path whose file is missing falls back to the remote URL, the same as
                    // the empty-path branch below.
                    ISDPFile file = message.getThumb();
                    String thumbUrl = file.getUrl();
                    thumbPath = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), thumbUrl, IMConst.DEFAULT_BIG_SIZE);
                }
            } else {
                ISDPFile file = message.getThumb();
                String thumbUrl = file.getUrl();
                thumbPath = IMStringUtils.getFullImageUrl(TransmitConfig.getServiceName(), thumbUrl, IMConst.DEFAULT_BIG_SIZE);
            }
        }
        return thumbPath;
    }

    /**
     * 文件项对应的文件
     * 通过message获取附件，先取本地路径，否则根据附件的url查询下载信息获取已下载的文件
     *
     * @param context
     * @param message
     * @return <Pair<b.1, b.2>} b.1:是否获取到文件, b.2:文件的Uri
     */
    public static Observable<Pair<Boolean, Uri>> getDiskFile(Context context, final ISDPMessage message) {
        // A null context short-circuits to (false, null), since the download lookups below need
        // one.
        if (context == null) {
            return Observable.just(Pair.create(false, (Uri) null));
        }

        final String conversationId = message.getConversationId();

        ISDPFile sdpFile = null;
        final String downloadUrl;
        // Only file and video messages carry an attachment; for any other type sdpFile stays null
        // and the method returns (false, null) below.
        if (message instanceof IFileMessage) {
            sdpFile = ((IFileMessage) message).getFile();
            downloadUrl = getDownloadUrl(conversationId,sdpFile);

        } else if (message instanceof IVideoMessage) {
            sdpFile = ((IVideoMessage) message).getVideoFile();
            downloadUrl = getDownloadUrl(conversationId,sdpFile);
        } else {
            downloadUrl = "";
        }


        if (sdpFile == null) {
            return Observable.just(Pair.create(false, (Uri) null));
        }

        // A local path that PictureKeyMessageUtil turns into a Uri wins outright, without
        // consulting the download manager.
        Uri tempLocalPathUri = PictureKeyMessageUtil.getLocalPathUri(sdpFile.getLocalPath());
        if (tempLocalPathUri != null) {
            return Observable.just(Pair.create(true, tempLocalPathUri));
        }

        final Context applicationContext = context.getApplicationContext();

        // The first lookup is keyed by the same conversation URL that was computed into
        // downloadUrl.
        return DownloadManager.INSTANCE
                .getDownloadInfoObs(context, BaseDownloadInfo.class, getDownloadUrl(conversationId,sdpFile))
                .flatMap(new Func1<Pair<Boolean, IDownloadInfo>, Observable<Pair<Boolean, IDownloadInfo>>>() {
                    @Override
                    public Observable<Pair<Boolean, IDownloadInfo>> call(Pair<Boolean, IDownloadInfo> pair) {
                        // When the first lookup gives nothing usable, it retries with the URL
                        // saved in the message extras. If that saved URL equals the current one
                        // (ignoring case), the retry would repeat the same query, so it gives up
                        // with (false, null).
                        if (!pair.first || !SplitMenuHelper.isDownloadInfoValid(pair.second)) {
                            String oldDownloadUrl = message.getExtraValue("BaseItemFileManager_downloadUrl");
                            if (downloadUrl.equalsIgnoreCase(oldDownloadUrl)) {
                                return Observable.just(Pair.create(false, (IDownloadInfo) null));
                            }

                            if (applicationContext == null) {
                                return Observable.just(Pair.create(false, (IDownloadInfo) null));
                            }
                            return DownloadManager.INSTANCE.getDownloadInfoObs(applicationContext, BaseDownloadInfo.class, oldDownloadUrl);
                        }
                        // A usable first result passes through unchanged.
                        return Observable.just(pair);
                    }
                })
                .map(new Func1<Pair<Boolean, IDownloadInfo>, Pair<Boolean, IDownloadInfo>>() {
                    @Override
                    public Pair<Boolean, IDownloadInfo> call(Pair<Boolean, IDownloadInfo> pair) {
                        // Validates again because the fallback lookup's result has not been
                        // checked yet; anything unusable collapses to (false, null).
                        if (pair.first && SplitMenuHelper.isDownloadInfoValid(pair.second)) {
                            return pair;
                        }
                        return Pair.create(false, (IDownloadInfo) null);
                    }
                })
                .map(new Func1<Pair<Boolean, IDownloadInfo>, Pair<Boolean, Uri>>() {
                    @Override
                    public Pair<Boolean, Uri> call(Pair<Boolean, IDownloadInfo> pair) {
                        if (applicationContext == null) {
                            return Pair.create(false, (Uri) null);
                        }

                        // 成功获取到文件下载信息
                        if (pair.first && !TextUtils.isEmpty(pair.second.getMd5())) {
                            // The file is located through the record's md5 rather than its
                            // recorded path, and it must still exist on disk, otherwise the result
                            // is (false, null).
                            File diskFile = DownloadManager.INSTANCE.getDownloadedFile(applicationContext, pair.second.getMd5());
                            if (null != diskFile && diskFile.exists()) {
                                return Pair.create(true, Uri.fromFile(diskFile));
                            }
                        }
                        return Pair.create(false, (Uri) null);
                    }
                });

    }

}
