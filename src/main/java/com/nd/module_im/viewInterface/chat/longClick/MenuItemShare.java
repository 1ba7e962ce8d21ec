/*
 * Long-press menu action that shares a chat message through the system share sheet. Text and rich
 * messages are decoded into plain text and shared at once; pictures, videos and files are resolved
 * on the IO scheduler into a shareable Uri and handed to ShareSubscriber on the main thread. Below
 * API 24 the storage write permission is requested first and private files are copied to the
 * public Pictures directory, while from API 24 a FileProvider uri is used. Smiley messages are
 * first validated by the presenter, and sharing continues from onGetCheckResult.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.nd.android.file.IMFileUtils;
import com.nd.android.file.provider.NdFileProvider;
import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_im.IMConst;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ImMaterialDialogUtil;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.presenter.ICheckEmotionMsgValidPresenter;
import com.nd.module_im.im.presenter.impl.CheckEmotionMsgValidPresenter;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.module_im.im.widget.ChatImageLoader;
import com.nd.module_im.im.widget.chat_listitem.exvideo.ExVideoDataProcessor;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.ui.gallery.page.exovideo.cache.ExoDownloadCache;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoader;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.GalleryImageLoaderManager;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MenuItemShare extends MenuItemFileForwardBase implements ICheckEmotionMsgValidPresenter.IView {

    /**
     * Set by getLabel and reused as the share title by shareText and each ShareSubscriber, so it
     * stays null until getLabel has run.
     */
    private String mLabel;
    private ProgressDialog mProgressDialog;

    private static final String ND_IM_TEXT = "content";
    private ICheckEmotionMsgValidPresenter mPresenter;

    public MenuItemShare() {
        // Built once per menu item with this instance as its view; doOnAllowClick hands smiley
        // messages to it.
        mPresenter = new CheckEmotionMsgValidPresenter(this);
    }

    @Override
    public String getLabel(Context ctx) {
        mLabel = ctx.getString(R.string.im_chat_share);
        return mLabel;
    }

    private void shareText(String text, Context ctx) {
        // Emotion codes in the text are decoded into readable text before sharing; the label
        // serves as both title arguments.
        String msg = EmotionManager.getInstance().decodeToText(ctx, text);
        CommonUtils.shareContent(ctx, msg, mLabel, mLabel);
    }

    private void shareVideo(final Context ctx, final IVideoMessage message) {
        // Nothing is shared and no message is shown when the context, message or video file is
        // missing.
        if (message == null || ctx == null || message.getVideoFile() == null) {
            return;
        }

        final Context applicationContext = ctx.getApplicationContext();
        Activity activity = StyleUtils.contextWrapperToActivity(ctx);
        // Work runs on the IO scheduler and results arrive on the main thread; the chain is
        // composed with the activity's on-destroy lifecycle helper. The wildcard video MIME type
        // goes to the share intent.
        getVideoFileUriObservable(applicationContext, message)
                .compose(RxUtils.getActivityLifeCycleComposerOnDestory(activity))
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ShareSubscriber(ctx, mLabel, "video/*"));
    }

    private void shareFile(final Context ctx, final IFileMessage message) {
        if (message == null || ctx == null || message.getFile() == null) {
            return;
        }

        final ISDPFile isdpFile = message.getFile();
        final Context applicationContext = ctx.getApplicationContext();
        Activity activity = StyleUtils.contextWrapperToActivity(ctx);
        // Same pipeline as shareVideo with a catch-all MIME type; a null emitted Uri becomes the
        // download-first toast.
        getFileUriObservable(applicationContext, isdpFile)
                .compose(RxUtils.getActivityLifeCycleComposerOnDestory(activity))
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ShareSubscriber(ctx, mLabel, "*/*"));
    }

    private Observable<Uri> getVideoFileUriObservable(final Context ctx, final IVideoMessage message) {
        return Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                ISDPFile videoFile = message.getVideoFile();
                if (videoFile == null) {
                    subscriber.onError(new Exception("getVideoFileUriObservable isdpFile==null"));
                    return;
                }
                // The converted video is cached under its MD5 plus the MIME type value, so a
                // second share of the same video reuses the file without downloading.
                String path = ExoDownloadCache.getInstance().getExTransCache(ctx).getAbsolutePath();
                String name = videoFile.getMd5() + "." + videoFile.getMimeType();
                File outputFile = new File(path, name);
                if (!outputFile.exists()) {
                    // The download lands in a UUID-named temporary file and only gets the final
                    // name by rename, so a half-written file never passes the exists check above.
                    String tmpFileName = UUID.randomUUID() + "." + videoFile.getMimeType();
                    File tmpFile = new File(path, tmpFileName);
                    try {
                        if (!tmpFile.getParentFile().exists()) {
                            tmpFile.mkdirs();
                        }
                        if (tmpFile.exists()) {
                            tmpFile.delete();
                        }
                        tmpFile.createNewFile();

                        ExVideoDataProcessor processor = new ExVideoDataProcessor();
                        String conversationFileDownloadUrl = IMStringUtils.getConversationFileDownloadUrl(
                                message.getConversationId(),
                                videoFile.getFileType(),
                                videoFile.getUrl());
                        // Downloads and processes the stream from the conversation URL into the
                        // temporary file.
                        processor.processData(conversationFileDownloadUrl, tmpFile, null, null, null);
                        tmpFile.renameTo(outputFile);
                    } catch (Throwable e) {
                        // Any failure ends the stream with onError, which ShareSubscriber only
                        // logs, and removes the partial temp file.
                        subscriber.onError(e);
                        tmpFile.delete();
                        return;
                    }
                }
                // Emits null when the output file is still absent, for example after a failed
                // rename, which ShareSubscriber turns into a toast.
                subscriber.onNext(outputFile.exists() ? localPathToUri(ctx, outputFile.getPath()) : null);
                subscriber.onCompleted();
            }
        });
    }

    private Observable<Uri> getFileUriObservable(final Context ctx, final ISDPFile isdpFile) {
        return Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                String localPath = isdpFile.getLocalPath();
                String md5 = isdpFile.getMd5();

                // The local path is used only if it maps to a Uri that still exists; otherwise the
                // file is looked up by MD5 among finished downloads.
                Uri uri = localPathToUri(ctx, localPath);
                if (TextUtils.isEmpty(localPath) || uri == null || !IMFileUtils.uriExists(ctx, uri.toString())) {
                    uri = null;
                    if (!TextUtils.isEmpty(md5)) {
                        File downloadedFile = DownloadManager.INSTANCE.getDownloadedFile(ctx, md5);
                        if (downloadedFile != null && downloadedFile.exists()) {
                            // Below API 24 a file Uri is shared, so the file is copied out of
                            // private storage; from 24 a FileProvider content Uri grants access
                            // instead.
                            if (Build.VERSION.SDK_INT < 24) {
                                uri = MenuItemShare.copyFileToPublicDirectory(ctx, Uri.fromFile(downloadedFile));
                            } else {
                                uri = NdFileProvider.getProviderUriForFile(ctx, downloadedFile);
                            }
                            String uriLog = uri.toString();
                            Logger.i(MenuItemShare.class, "DownloadManager.INSTANCE.getDownloadedFile exists uri="
                                    + uriLog);
                        } else {
                            Logger.w(MenuItemShare.class, "DownloadManager.INSTANCE.getDownloadedFile not exists md5="
                                    + md5);

                        }
                    } else {
                        Logger.w(MenuItemShare.class, "getFileUriObservable md5 is empty localpath=" + localPath);
                    }
                }
                // Emits null when neither the local path nor the download cache has the file.
                subscriber.onNext(uri);
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Copies a file out of app storage into the public Pictures directory and returns a file Uri
     * for the copy. Only paths under the parent of the external or internal cache dir are copied;
     * any other path, or a copy that fails with IO or MD5 errors, returns the input Uri unchanged.
     */
    private static Uri copyFileToPublicDirectory(Context context, Uri uri) {
        String path = uri.getPath();
        File externalCacheDir = context.getExternalCacheDir();
        String canShareDir = null;
        if (externalCacheDir != null) {
            canShareDir = externalCacheDir.getParent();
        }
        if ((canShareDir != null && path.contains(canShareDir)) || path.contains(context.getCacheDir().getParent())) {
            File picDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            try {
                // Naming the copy by content MD5 and suffix means the same content is copied once
                // and later shares reuse it; a GIF, for example, becomes its MD5 followed by .gif.
                String fileName = IMFileUtils.getFileMD5byUri(context, uri) + "." + getFileSuffix(context, uri);
                File copyFile = new File(picDirectory, fileName);
                if (!copyFile.exists()) {
                    IMFileUtils.copyUriToFile(context, uri, copyFile);
                }
                if (copyFile.exists()) {
                    uri = Uri.fromFile(copyFile);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return uri;
    }

    /**
     * GIFs keep gif, other pictures are named jpg regardless of source format, and everything else
     * takes the extension from its file name.
     */
    private static String getFileSuffix(Context context, Uri uri) {
        String path = uri.toString();
        String suffix = null;
        if (IMFileUtils.isGifFile(context, path)) {
            suffix = "gif";
        } else if (IMFileUtils.isPicture(context, path)) {
            suffix = "jpg";
        } else {
            String fileName = IMFileUtils.getFileName(context, uri);
            suffix = IMFileUtils.getExtensionName(fileName);
        }
        return suffix;
    }

    private void sharePicture(Context ctx, IPictureMessage message) {
        if (message == null || message.getOriPicture() == null || ctx == null) {
            return;
        }

        IPictureFile picFile = message.getOriPicture();
        Context appCtx = ctx.getApplicationContext();
        Activity activity = StyleUtils.contextWrapperToActivity(ctx);
        // Pictures go through the same IO-to-main pipeline with an image MIME type.
        getPictureUriObservable(appCtx, picFile).compose(RxUtils.getActivityLifeCycleComposerOnDestory(activity))
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ShareSubscriber(ctx, mLabel, "image/*"));
    }

    private Observable<Uri> getPictureUriObservable(final Context ctx, final IPictureFile picFile) {
        return Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {
                String localPath = picFile.getLocalPath();
                Uri uri = localPathToUri(ctx, localPath);
                // Fallback order: existing local file, then the big-size image from the image
                // loader's disk cache, then a local Uri behind the image URL.
                if (TextUtils.isEmpty(localPath) || uri == null || !IMFileUtils.uriExists(ctx, uri.toString())) {
                    uri = null;
                    String imageUrl = MessageUtils.getImageUrlFromPic(picFile, IMConst.DEFAULT_BIG_SIZE);
                    if (URLUtil.isNetworkUrl(imageUrl)) {
                        // The disk cache is keyed by the big-size image URL.
                        File cacheFile = ChatImageLoader.getImageLoader().getDiskCache().get(imageUrl);
                        if (cacheFile != null && cacheFile.exists()) {
                            if (Build.VERSION.SDK_INT < 24) {
                                uri = MenuItemShare.copyFileToPublicDirectory(ctx, Uri.fromFile(cacheFile));
                            } else {
                                uri = NdFileProvider.getProviderUriForFile(ctx, cacheFile);
                            }
                            String uriLog = uri.toString();
                            Logger.i(MenuItemShare.class, "getImageLoader().getDiskCache() exists uri="
                                    + uriLog);
                        } else {
                            Logger.w(MenuItemShare.class, "getImageLoader().getDiskCache() not exists uri="
                                    + imageUrl);
                            // On a disk-cache miss the network URL itself is emitted, and
                            // ShareSubscriber then looks it up in the gallery loader's cache.
                            uri = Uri.parse(imageUrl);
                        }
                    } else if (IMFileUtils.uriExists(ctx, imageUrl)) {
                        uri = IMFileUtils.uriParse(imageUrl);
                        File fileByUri = IMFileUtils.uriToFile(uri);
                        if (fileByUri != null && fileByUri.exists()) {
                            if (Build.VERSION.SDK_INT < 24) {
                                uri = MenuItemShare.copyFileToPublicDirectory(ctx, uri);
                            } else {
                                uri = NdFileProvider.getProviderUriForFile(ctx, fileByUri);
                            }
                            String uriLog = uri.toString();
                            Logger.i(MenuItemShare.class, "get From Url exists uri="
                                    + uriLog);
                        }
                    }
                }
                subscriber.onNext(uri);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void doOnAllowClick(final Context ctx, final ISDPMessage message) {
        // The analytics event fires on every tap, before the null check.
        EventAspect.triggerEvent("IM_talk_news", "分享");
        if (ctx == null || message == null) {
            return;// must not be null
        }

        if (MessageUtils.isSmileyMessage(message)) {
            // Smiley messages are shared only after the presenter's check, which continues in
            // onGetCheckResult; the message is passed on as an IPictureMessage.
            mPresenter.checkForward(ctx, (IPictureMessage) message);
            return;
        }

        // From API 24 shares use FileProvider Uris and need no storage write; below it,
        // copyFileToPublicDirectory writes to public storage, so the permission is requested first
        // and a denial drops the share without any message.
        if (Build.VERSION.SDK_INT >= 24) {
            shareMessage(ctx, message);
        } else {
            RxPermissions.getInstance(ctx).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        shareMessage(ctx, message);
                    }
                }
            });
        }
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_share;
    }

    private void shareMessage(Context ctx, ISDPMessage message) {
        // Text and rich messages share as plain text; pictures, videos and files go through their
        // Uri pipelines; other types are only logged.
        if (message instanceof ITextMessage || message instanceof IRichMessage) {
            shareText(MessageUtils.rich2Text(message), ctx);
        } else if (message instanceof IPictureMessage) {
            sharePicture(ctx, (IPictureMessage) message);
        } else if (message instanceof IVideoMessage) {
            shareVideo(ctx, (IVideoMessage) message);
        } else if (message instanceof IFileMessage) {
            shareFile(ctx, (IFileMessage) message);
        } else {
            String messageLog = message.toString();
            Logger.w(MenuItemShare.class, "shareMessage not support message=" + messageLog);
        }
    }

    /**
     * Returns null for an empty path. A path that parses to an existing regular file is turned
     * into a shareable Uri; otherwise the parsed Uri is returned unchanged for the caller's exists
     * check.
     */
    private Uri localPathToUri(Context ctx, String localPath) {
        Uri uri = null;
        if (!TextUtils.isEmpty(localPath)) {
            uri = IMFileUtils.uriParse(localPath);
            // An existing local file is exposed through a shareable uri
            File fileByUri = IMFileUtils.uriToFile(uri);
            if (fileByUri != null && fileByUri.isFile() && fileByUri.exists()) {
                String s = uri.toString();
                Logger.w(MenuItemShare.class, "localPathToUri exists uri="
                        + s);
                if (Build.VERSION.SDK_INT < 24) {
                    uri = copyFileToPublicDirectory(ctx, Uri.fromFile(fileByUri));
                } else {
                    uri = NdFileProvider.getProviderUriForFile(ctx, fileByUri);
                }
            }
        }
        return uri;
    }

    @Override
    public void onGetCheckResult(final Context ctx, final ISDPMessage message, boolean valid, String violationWords) {
        // A valid smiley follows the same API-level permission gate as doOnAllowClick.
        if (valid) {
            if (Build.VERSION.SDK_INT >= 24) {
                shareMessage(ctx, message);
            } else {
                RxPermissions.getInstance(ctx).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            shareMessage(ctx, message);
                        }
                    }
                });
            }
        } else {
            // A rejection toasts the generic message, with the violation words appended in
            // parentheses when present, giving message(words).
            if (TextUtils.isEmpty(violationWords)) {
                ToastUtils.display(ctx, R.string.im_chat_cant_share_smiley);
            } else {
                ToastUtils.display(
                        ctx,
                        String.format("%s(%s)", ctx.getString(R.string.im_chat_cant_share_smiley),
                                violationWords));
            }
        }
    }

    @Override
    public void onGetCheckResultError(Context ctx, Throwable throwable) {
        // Any error from the check is shown as the same cannot-share toast as a rejection without
        // words.
        ToastUtils.display(ctx, R.string.im_chat_cant_share_smiley);
    }

    @Override
    public void showProgress(Context ctx) {
        String shareing = ctx.getString(R.string.im_chat_shareing);
        // The current dialog is passed in and the returned one kept, so dismissProgress closes the
        // latest; cancelling it calls cancel on the presenter.
        mProgressDialog = ActivityUtil.showProgressDialogCancelable(
                StyleUtils.contextThemeWrapperToActivity(ctx),
                mProgressDialog,
                null,
                shareing);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mPresenter.cancel();
            }
        });

    }

    @Override
    public void dismissProgress() {
        ImMaterialDialogUtil.dismissDialog(mProgressDialog);
    }

    /**
     * Static, so it holds no reference to the menu item; the caller context is kept only softly
     * and the application context serves toasts and cache lookups that must work if the caller
     * context is gone.
     */
    static class ShareSubscriber extends Subscriber<Uri> {

        private SoftReference<Context> mSoftContent;
        private Context mAppContext;
        private String mLabel;
        private String mMimeType;

        ShareSubscriber(Context ctx, String label, String mimeType) {
            mSoftContent = new SoftReference<>(ctx);
            mAppContext = ctx.getApplicationContext();
            mLabel = label;
            mMimeType = mimeType;
        }

        /**
         * All work happens in onNext, since each source emits one value and then completes.
         */
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged; the user sees no toast.
            e.printStackTrace();
            Logger.w("MenuItemShare", "ShareSubscriber.onError mimeType=" + mMimeType + " error=" + e.getMessage());
        }

        @Override
        public void onNext(final Uri uri) {
            // Null means no local copy was found, so the user is asked to download the file first.
            if (uri == null) {
                ToastUtils.display(mAppContext, R.string.im_chat_download_file_first);
            } else if (!URLUtil.isNetworkUrl(uri.toString())) {
                Context ctx = mSoftContent.get();
                // Nothing is shared if the caller context has been reclaimed.
                if (ctx != null) {
                    CommonUtils.shareFile(ctx, mMimeType, uri, mLabel);
                }
            } else {
                // Network Uris are resolved through the gallery image loader's cache rather than
                // downloaded here.
                GalleryImageLoader galleryImageLoader = GalleryImageLoaderManager.getInstance(mAppContext).getGalleryImageLoader();
                galleryImageLoader.checkCache(mAppContext, uri, new GalleryImageLoader.CheckCallback() {
                    @Override
                    public void onChecked(boolean exist) {
                        // When the entry exists nothing more is done here; sharing happens in
                        // onCacheHit.
                        if (exist) {
                            return;
                        }
                        String uriLog = uri.toString();
                        Logger.w(MenuItemShare.class, "getGalleryImageLoader checkCache not exists uri="
                                + uriLog);
                        ToastUtils.display(mAppContext, R.string.im_chat_org_file_not_exist);
                    }

                    @Override
                    public void onCacheHit(File imageFile) {
                        Uri uri;
                        // The cached file gets the same API-level conversion as the other sources
                        // before sharing.
                        if (Build.VERSION.SDK_INT < 24) {
                            uri = MenuItemShare.copyFileToPublicDirectory(mAppContext, Uri.fromFile(imageFile));
                        } else {
                            uri = NdFileProvider.getProviderUriForFile(mAppContext, imageFile);
                        }
                        Context ctx = mSoftContent.get();
                        if (ctx != null) {
                            CommonUtils.shareFile(ctx, mMimeType, uri, mLabel);
                        }
                    }
                });

            }
        }

    }


}
