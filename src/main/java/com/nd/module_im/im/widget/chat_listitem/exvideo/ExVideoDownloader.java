/*
 * Manages the download of a chat item's video file on top of BaseItemFileManager. initDownloadUrl
 * turns the file's URL into a conversation download URL. download picks the local target file,
 * optionally renamed, and passes it with mDownloadUrl and the file's MD5 to startDownload.
 * startDownload builds DownloadOptions that route data through ExVideoDataProcessor, saves the URL
 * into the message extras and starts DownloadManager, while a failure restores the prepare layout
 * and shows a toast when the file is gone.
 */
package com.nd.module_im.im.widget.chat_listitem.exvideo;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.CSDownloadLogger;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemFileManager;
import com.nd.module_im.viewInterface.chat.chatListItem.IDownloadDisplay;
import com.nd.module_im.viewInterface.chat.chatListItem.IUploadDisplay;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class ExVideoDownloader extends BaseItemFileManager {
    private static final String TAG = "ExVideoDownloader";

    public ExVideoDownloader(Context context, IDownloadDisplay downloadDisplay, IUploadDisplay uploadDisplay, boolean isActiveUpload) {
        super(context, downloadDisplay, uploadDisplay, isActiveUpload);
    }

    @Override
    public void setData(ISDPMessage message, ISDPFile inOriginFile) {
        super.setData(message, inOriginFile);
    }


    @Override
    protected String initDownloadUrl() {
        // The result is an empty string when the file or its URL is missing, or when building the
        // URL throws.
        String fileUrl = "";

        if (mISDPFile == null || TextUtils.isEmpty(mISDPFile.getUrl())) {
            return fileUrl;
        }

        try {
            // The conversation id, the file type and the raw URL together form the download URL.
            fileUrl = IMStringUtils.getConversationFileDownloadUrl(mMessage.getConversationId(),
                    mISDPFile.getFileType(), mISDPFile.getUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileUrl;
    }

    private static Observable<DownloadOptions> buildDownloadOptions(final Context context,
                                            final File file, final boolean syncPublic) {

        // The options are built when the observable is subscribed to, not when this method runs.
        return Observable.create(new Observable.OnSubscribe<DownloadOptions>() {
            @Override
            public void call(Subscriber<? super DownloadOptions> subscriber) {
                DownloadOptions options = new DownloadOptionsBuilder()
                        .fileName(file.getName())
                        .parentDirPath(file.getParent())
                        .downloadLogger(CSDownloadLogger.INSTANCE)
                        .dataProcessor(new ExVideoDataProcessor())
                        .syncPublicFolder(syncPublic)
                        .build();
                subscriber.onNext(options);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    protected void startDownload(final File file, final String url, final String md5, final boolean syncPublic) {
        // Held in the base class's composite subscription, so unsubscribing that composite also
        // stops this chain.
        mCompositeSubscription.add(buildDownloadOptions(mContext, file, syncPublic)
                .doOnNext(saveUrlToMsgExtra(mMessage, url))
                .compose(RxJavaUtils.applyDefaultSchedulers())
                .subscribe(new Action1<DownloadOptions>() {
                    @Override
                    public void call(DownloadOptions downloadOptions) {
                        DownloadManager.INSTANCE.start(mContext, url, md5, downloadOptions);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e(TAG, "download file failed. " + throwable.getMessage());
                        // Any error returns the item to its pre-download layout; the toast appears
                        // only when the error message contains FILE_NOT_EXIST.
                        showDownloadPrepareLayout();
                        String msg = throwable.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            return;
                        }
                        if (msg.contains("FILE_NOT_EXIST")) {
                            ToastUtils.display(mContext, R.string.im_chat_file_deleted_or_recalled);
                        }
                    }
                }));
    }

    @Override
    public void download(boolean checkInOut, boolean syncPublic, String fileName) {
        try {
            // The transmit file is the default target, and without it nothing is downloaded.
            File downloadFile = mISDPFile.getTransmitFile();
            if (downloadFile == null) {
                Logger.w(TAG, "mISDPFile.getTransmitFile() return null");
                return;
            }

            // A non-empty fileName replaces the base name and keeps the old extension, e.g.
            // /dir/a1b2.mp4 with fileName clip becomes /dir/clip.mp4.
            if (!TextUtils.isEmpty(fileName)) {
                String extension = IMFileUtils.getExtensionName(downloadFile.getName());
                downloadFile = new File(downloadFile.getParentFile(), fileName + "." + extension);
            }

            startDownload(downloadFile, mDownloadUrl, mISDPFile.getMd5(), syncPublic);
        } catch (Exception e) {
            // Errors while preparing, including a null mISDPFile, are only printed.
            e.printStackTrace();
        }
    }
}
