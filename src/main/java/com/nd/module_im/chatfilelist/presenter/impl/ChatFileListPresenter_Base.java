/*
 * Drives a chat file list screen: it loads a conversation's shared files page by page, searches
 * them, and starts, pauses, resumes, deletes, forwards or saves them, reporting results to the
 * IView. Most queries and actions run inside an RxJava Observable on an ImComExecutor scheduler
 * and deliver their result on the Android main thread. The contact type, contact id and
 * conversation id set by onActivityCreate are used by nearly every other method, as is the shared
 * DownloadManager registered there, so onActivityCreate must run first and onActivityDestroy last.
 * Download progress does not come back through the subscriptions that start downloads; it arrives
 * through one listener keyed by download URL. Subclasses supply getConversation and may override
 * the hooks that here do nothing, refuse, or return empty lists.
 */
package com.nd.module_im.chatfilelist.presenter.impl;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.dm.DownloadManager;
import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptionsBuilder;
import com.nd.android.sdp.dm.pojo.BaseDownloadInfo;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.module_im.R;
import com.nd.module_im.appFactoryComponent.receiveevent.impl.ReceiveEvent_WebViewUrlDownload;
import com.nd.module_im.chatfilelist.ChatFileChecker;
import com.nd.module_im.chatfilelist.ChatFileSdk;
import com.nd.module_im.chatfilelist.bean.FileDentry;
import com.nd.module_im.chatfilelist.bean.FileGetResult;
import com.nd.module_im.chatfilelist.bean.FileInfo;
import com.nd.module_im.chatfilelist.bean.FileSearchResult;
import com.nd.module_im.chatfilelist.bean.FileState;
import com.nd.module_im.chatfilelist.bean.FileType;
import com.nd.module_im.chatfilelist.bean.UploadDentry;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadOptionsGetter;
import com.nd.module_im.chatfilelist.interfaces.IFileDownloadUrlGetter;
import com.nd.module_im.chatfilelist.presenter.IChatFileListPresenter;
import com.nd.module_im.chatfilelist.utils.ChatFileUtil;
import com.nd.module_im.chatfilelist.utils.FileInfoUtil;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.SelectContactManager;
import com.nd.module_im.im.activity.ChatShortCutActivity;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 会话文件列表,BasePresenter
 * <p>
 * 此类中对文件列表的相关逻辑进行了默认的简单的实现
 */
public abstract class ChatFileListPresenter_Base implements IChatFileListPresenter {
    private static final String TAG = "ChatFileListPresenter_B";
    /**
     * Page size for network list and search queries. A returned page of exactly this many entries
     * is read as "more may follow". With 40 files in total, the first two requests each return 20
     * and report a next page, so a third request is made; it comes back empty with no next page.
     */
    protected static final int PAGE_LIMIT_SIZE = 20;

    /**
     * Receives every result and status change. Calls made from the Rx subscribers reach it on the
     * main thread because of observeOn.
     */
    protected IView mView;
    protected Context mContext;
    /**
     * Collaborators passed in at construction. The URL getter maps a file's service name and
     * dentry id to a download URL. That URL is also the key used for download-manager pauses,
     * record lookups and listener callbacks.
     */
    protected IFileDownloadOptionsGetter mDownloadOptionsGetter;
    protected IFileDownloadUrlGetter mDownloadUrlGetter;
    /**
     * Null until onActivityCreate assigns the shared DownloadManager.INSTANCE, so doDownloadFile,
     * pause and the listener rely on onActivityCreate having run.
     */
    protected DownloadManager mDownloadManager;
    /**
     * Scope set in onActivityCreate. The contact type and id select the file list, the upload
     * table and the search scope. The conversation id feeds download options, forwarding and
     * upload-message deletion.
     */
    protected String mConversationId;
    protected long mContactId;
    protected int mContactType;
    /**
     * In-flight request for each operation. For the conversation and file-info requests, a
     * non-null value means a request is running, and the subscriber resets it to null when the
     * request ends. Search and delete unsubscribe an older request before starting a new one.
     */
    protected Subscription mGetConversationSub;
    protected Subscription mGetFileInfoSubscribe;
    protected Subscription mGetSearchInfoSub;
    protected Subscription mDeleteSub;
    /**
     * Collects every download-start subscription so onActivityDestroy can cancel them together.
     */
    protected CompositeSubscription mCompositeException = new CompositeSubscription();

    /**
     * Only stores collaborators; the contact and conversation fields stay unset until
     * onActivityCreate.
     */
    public ChatFileListPresenter_Base(Context context, IView view, IFileDownloadUrlGetter downloadUrlGetter, IFileDownloadOptionsGetter
            downloadOptionsGetter) {
        this.mView = view;
        this.mContext = context;
        this.mDownloadUrlGetter = downloadUrlGetter;
        this.mDownloadOptionsGetter = downloadOptionsGetter;
    }

    /**
     * The upload entry points are empty here and hasRightToUpload returns false, so this base
     * class offers no uploading; subclasses that allow it override these.
     */
    @Override
    public void upload(FileInfo fileInfo) {
    }

    @Override
    public void upload(String filePath) {
    }

    @Override
    public void quickUpload(String s, String s1, String s2) {
    }

    @Override
    public boolean hasRightToUpload() {
        return false;
    }

    /**
     * Hook that lets a subclass suppress the notification bar for large downloads; by default
     * large files get one.
     */
    protected boolean isNotificationCanShow() {
        return true;
    }

    /**
     * Returns false only when the file is already transmitting. Otherwise it returns true at once,
     * before the download URL is even resolved, and any failure reaches the view later through
     * onDownloadFileInfoFaild. Progress and completion come through mDownloadListener, matched by
     * URL.
     */
    protected boolean doDownloadFile(final FileInfo fileInfo) {
        EventAspect.triggerEvent("IM_talk_set_file", "下载文件");
        if (fileInfo.getState() == FileState.TRANSMITTING) {
            return false;
        }

        // The URL lookup, option building and DownloadManager.start all run on the network
        // scheduler, so the caller's thread is not held while they run.
        Subscription subscription = rx.Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    String url = mDownloadUrlGetter.getFileDownloadUrl(ChatFileUtil.getServiceNameFromCsPath
                            (fileInfo.getCsPath()), fileInfo.getDentryId());
                    // An empty URL is treated as a failure rather than passed to the download
                    // manager.
                    if (!TextUtils.isEmpty(url)) {

                        // The md5 goes to the download manager together with the URL. The local
                        // target path is built from the file name alone.
                        String md5 = fileInfo.getMd5();
                        String fullFilePath = FileInfoUtil.getPersonChatLocalPath(mContext, fileInfo.getFileName());
                        // The injected getter builds the options from the target path,
                        // conversation id and dentry id. The block below only adds notification
                        // settings on top of them.
                        DownloadOptionsBuilder downloadOptsBuilder = mDownloadOptionsGetter.getFileDownloadOptions
                                (fullFilePath, mConversationId, fileInfo.getDentryId());

                        // 大文件下载时显示通知栏
                        if (fileInfo.getSize() >= 100 * 1024 * 1024 && isNotificationCanShow()) {

                            // Threshold is 100 * 1024 * 1024 = 104,857,600 bytes. A 150 MB file
                            // (157,286,400 bytes) gets a notification bar with an open-file
                            // action, while a 99 MB file downloads without one.
                            downloadOptsBuilder.needNotificationBar(true);
                            downloadOptsBuilder.openAction(ReceiveEvent_WebViewUrlDownload.OpenFileAction.class);
                            // On failure, the notification uses this intent URI to reopen this
                            // contact's chat file list. The intent is built from the contact id as
                            // a string, the conversation id and the contact type.
                            Intent action = ChatShortCutActivity.getChatFileListShortCutAction(AppFactory.instance().getApplicationContext(),
                                    mContactId + "", mConversationId, mContactType);
                            downloadOptsBuilder.failIntentURI(action.toUri(Intent.URI_INTENT_SCHEME));
                        }

                        mDownloadManager.start(mContext, url, md5, downloadOptsBuilder.build());
                        // The subscriber below ignores the emitted URL and acts on errors only.
                        subscriber.onNext(url);
                    } else {
                        Log.w(TAG, "download url return empty");
                        subscriber.onError(new Exception("download url return empty"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty string is passed instead of a URL because the failure may have
                        // happened before any URL was obtained.
                        mView.onDownloadFileInfoFaild("");
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
        // Kept in the composite so the start can be cancelled on destroy. No per-file field holds
        // it, so several downloads can be started side by side.
        mCompositeException.add(subscription);
        return true;
    }

    @Override
    public boolean downloadFile(FileInfo fileInfo) {
        // resume also goes through here, so overriding doDownloadFile changes both starting and
        // resuming.
        return doDownloadFile(fileInfo);
    }

    @Override
    public boolean onFileSelected(Context activity, FileInfo fileInfo) {
        // The default leaves selection unhandled by returning false.
        return false;
    }

    @Override
    public boolean pause(final FileInfo fileInfo) {
        // Only download entries can be paused. The URL is resolved on the IO scheduler, then
        // DownloadManager.pause is called with it on the main thread. Lookup errors are swallowed,
        // and true is returned before the pause happens, so the view learns of the pause only
        // through mDownloadListener.onPause.
        if (fileInfo.getType() != FileType.DOWNLOAD) {
            return false;
        }
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(mDownloadUrlGetter.getFileDownloadUrl(ChatFileUtil.getServiceNameFromCsPath(fileInfo.getCsPath()),
                        fileInfo.getDentryId()));
                subscriber.onCompleted();
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                                                 Action1<String>() {
                                                                                                                                     @Override
                                                                                                                                     public void call(String s) {
                                                                                                                                         // The URL is the only handle passed to the download
                                                                                                                                         // manager to identify which transfer to pause.
                                                                                                                                         mDownloadManager.pause(mContext, s);
                                                                                                                                     }
                                                                                                                                 }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });


        return true;
    }

    @Override
    public boolean resume(FileInfo fileInfo) {
        // Resuming is simply a new downloadFile call with the same URL and md5. True is returned
        // even when downloadFile declines because the file is already transmitting.
        if (fileInfo.getType() != FileType.DOWNLOAD) {
            return false;
        }
        downloadFile(fileInfo);
        return true;
    }

    /**
     * Maps a server dentry to a download-type FileInfo and joins it with any local download
     * record. It calls the URL getter synchronously; in this class it is only reached from the
     * background chains of getFileInfo and search.
     */
    protected FileInfo fileDentry2FileInfo(FileDentry fileDentry) {
        FileInfo fileInfo = new FileInfo();
        fileInfo.setFileName(fileDentry.getName());
        fileInfo.setOwnUid(fileDentry.getUid());
        fileInfo.setSize(fileDentry.getSize());
        fileInfo.setDentryId(fileDentry.getDentryId());
        fileInfo.setCsPath(fileDentry.getPath());
        fileInfo.setType(FileType.DOWNLOAD);
        fileInfo.setMd5(fileDentry.getMd5());
        fileInfo.setMime(fileDentry.getMIME());
        fileInfo.setTime(fileDentry.getUpdateAt());

        // The record is looked up by the download URL, the same key doDownloadFile starts the
        // download with. This is how a listed file finds its earlier download.
        String downloadUrl = mDownloadUrlGetter.getFileDownloadUrl(ChatFileUtil.getServiceNameFromCsPath(fileInfo.getCsPath()),
                fileDentry.getDentryId());
        IDownloadInfo downloadInfo = ChatFileUtil.getDownloadInfo(mContext, downloadUrl);
        if (downloadInfo != null) {
            fileInfo.setFilePath(downloadInfo.getFilePath());
            // The download manager's state is converted to FileState, and the record's path and
            // transmitted byte count are copied. A file never downloaded gets TRANSMIT_UNSTART and
            // no local path.
            fileInfo.setState(FileInfoUtil.downloadState2FileState(downloadInfo.getState()));
            fileInfo.setmTransmitSize(downloadInfo.getCurrentSize());
        } else {
            fileInfo.setState(FileState.TRANSMIT_UNSTART);
        }
        return fileInfo;
    }

    /**
     * Keeps the input order, so the newest-first order of the server query carries through. Each
     * entry costs one URL lookup.
     */
    protected List<FileInfo> getFileInfosFromFileDentry(List<FileDentry> fileDentries) {
        List<FileInfo> fileInfos = new ArrayList<FileInfo>();
        for (FileDentry fileDentry : fileDentries) {
            fileInfos.add(fileDentry2FileInfo(fileDentry));
        }
        return fileInfos;
    }

    /**
     * By default there are no upload rows to show. Subclasses that support uploading map
     * UploadDentry rows here, and getFileInfo then filters out the finished ones.
     */
    protected List<FileInfo> getFileInfosFromUploadDentry(List<UploadDentry> uploadDentrys) {
        return new ArrayList<FileInfo>();
    }

    @Override
    public void getConversationId(final int contactType, final long contactId) {
        if (mGetConversationSub != null) {
            return;
        }
        mView.showPending();

        mGetConversationSub = rx.Observable.create(new Observable.OnSubscribe<IConversation>() {
            @Override
            public void call(Subscriber<? super IConversation> subscriber) {
                try {
                    subscriber.onNext(getConversation(contactId));
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                                                 rx.Subscriber<IConversation>() {
                                                                                                                                     @Override
                                                                                                                                     public void onCompleted() {
                                                                                                                                         mView.clearPending();
                                                                                                                                         // Clearing the field in both onCompleted and onError
                                                                                                                                         // lets a later call start a new lookup.
                                                                                                                                         mGetConversationSub = null;
                                                                                                                                     }

                                                                                                                                     @Override
                                                                                                                                     public void onError(Throwable e) {
                                                                                                                                         mView.clearPending();
                                                                                                                                         mGetConversationSub = null;
                                                                                                                                         if (e != null) {
                                                                                                                                             mView.toast(e.getMessage());
                                                                                                                                             mView.finishView();
                                                                                                                                         }
                                                                                                                                     }

                                                                                                                                     @Override
                                                                                                                                     public void onNext(IConversation conversation) {
                                                                                                                                         mView.onGetConversation(conversation);
                                                                                                                                     }
                                                                                                                                 });
    }

    /**
     * Runs on the network scheduler. A thrown exception makes the view toast its message and
     * finish.
     */
    public abstract IConversation getConversation(long contactId) throws Exception;

    /**
     * @param append
     * @param lastTime 获取文件信列表. 加载更多时，需要传入上次加载的最后条数据的时间
     * @return 此次查询是否有更多
     */

    protected boolean setNextFileDentries(boolean append, long lastTime, List<FileDentry> fileDentries) throws Exception {
        // Fills the caller's list with one page and returns whether another page may exist; the
        // list is cleared first so it holds only this page.
        fileDentries.clear();
        // Offline, the whole local copy is returned with false, so no paging happens. A null local
        // list leaves the output empty.
        if (!NetWorkUtils.isNetworkAvaiable(mContext)) {
            List<FileDentry> list = ChatFileSdk.getInstance().getFileList().getFileDentryAllListLocal(mContactType, mContactId);
            if (list == null) {
                return false;
            }
            fileDentries.addAll(list);
            return false;
        }

        // A first page has no condition. A later page asks for entries with updateAt below
        // lastTime, sorted newest first: lastTime 5000 gives the condition "updateAt lt 5000".
        String conditon = null;
        if (append) {
            conditon = "updateAt lt " + lastTime;
        }
        fileDentries.addAll(ChatFileSdk.getInstance().getFileList().getFileDentryListNet(conditon, PAGE_LIMIT_SIZE,
                "updateAt desc", mContactType, mContactId));
        // Exactly 20 entries means another page may exist; fewer means this was the last page.
        return fileDentries.size() == PAGE_LIMIT_SIZE;
    }

    /**
     * Reads this contact's upload rows from the database of the upload manager for this contact
     * type. Exceptions propagate to getFileInfo's error path.
     */
    protected List<UploadDentry> getUploadDentrys() throws Exception {
        List<UploadDentry> uploadDentrys = ChatFileSdk.getInstance().getUpload(mContactType).getDbOperator().dbGetUploadDentry
                (mContactType, mContactId);
        return uploadDentrys;
    }

    /**
     * Hook that runs on the main thread right after the view has received a loaded page; it does
     * nothing by default.
     */
    protected void AfterGetFileInfoComplete(FileGetResult fileMessageResult) {

    }

    @Override
    public void getFileInfo(final boolean append, long lastTime) {
        // A load-more request is dropped while any load is running, but a refresh cancels the
        // running load and starts over, so a refresh takes precedence over paging.
        if (mGetFileInfoSubscribe != null) {
            if (append) {
                return;
            }
            mGetFileInfoSubscribe.unsubscribe();
            mGetFileInfoSubscribe = null;
        }
        // The pending indicator is cleared in onCompleted or onError.
        mView.showPending();

        mGetFileInfoSubscribe = rx.Observable.create(new Observable.OnSubscribe<FileGetResult>() {
            @Override
            public void call(Subscriber<? super FileGetResult> subscriber) {
                try {
                    List<FileInfo> fileInfos = new ArrayList<FileInfo>();
                    FileGetResult fileMessageResult = new FileGetResult();
                    fileMessageResult.setAppend(append);
                    /**
                     *先从数据库中拿上传信息，只保留未上传成功的
                     */
                    if (!append) {
                        // Only a refresh adds upload entries, and it puts the unfinished ones
                        // ahead of the server list. Pages loaded later contain server files only.
                        List<UploadDentry> uploadDentries = getUploadDentrys();
                        List<FileInfo> uploadfileInfos = getFileInfosFromUploadDentry(uploadDentries);
                        for (FileInfo fileInfo : uploadfileInfos) {
                            if (fileInfo.getState() != FileState.TRANSMIT_SUCCESS) {
                                fileInfos.add(fileInfo);
                            }
                        }
                    }

                    //查文件列表
                    List<FileDentry> fileDentries = new ArrayList<FileDentry>();
                    // hasNext is passed through from setNextFileDentries, so it is false whenever
                    // the device is offline.
                    boolean hasNext = setNextFileDentries(append, lastTime, fileDentries);
                    List<FileInfo> downloadfileInfos = getFileInfosFromFileDentry(fileDentries);
                    fileInfos.addAll(downloadfileInfos);

                    fileMessageResult.setFileInfos(fileInfos);
                    fileMessageResult.setHasNext(hasNext);

                    subscriber.onNext(fileMessageResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                                                 rx.Subscriber<FileGetResult>() {
                                                                                                                                     @Override
                                                                                                                                     public void onCompleted() {
                                                                                                                                         mView.clearPending();
                                                                                                                                         mGetFileInfoSubscribe = null;
                                                                                                                                     }

                                                                                                                                     @Override
                                                                                                                                     public void onError(Throwable e) {
                                                                                                                                         mView.clearPending();
                                                                                                                                         mGetFileInfoSubscribe = null;
                                                                                                                                         // A 400 status from either a DaoException or a
                                                                                                                                         // ResourceException is shown as an empty list rather
                                                                                                                                         // than as an error. Any other failure only toasts
                                                                                                                                         // its message.
                                                                                                                                         Status status = null;
                                                                                                                                         if (e instanceof DaoException) {
                                                                                                                                             status = ((DaoException) e).getStatus();
                                                                                                                                         }
                                                                                                                                         if (e instanceof ResourceException) {
                                                                                                                                             status = ((ResourceException) e).getStatus();
                                                                                                                                         }
                                                                                                                                         if (status != null && status.getCode() == 400) {
                                                                                                                                             onEmptyDentryInit();
                                                                                                                                         } else {
                                                                                                                                             mView.toast(e.getMessage());
                                                                                                                                         }
                                                                                                                                     }

                                                                                                                                     @Override
                                                                                                                                     public void onNext(FileGetResult fileMessageResult) {
                                                                                                                                         // The view is updated first, then the subclass hook
                                                                                                                                         // runs with the same result.
                                                                                                                                         mView.onGetFileInfoComplete(fileMessageResult);
                                                                                                                                         AfterGetFileInfoComplete(fileMessageResult);
                                                                                                                                     }
                                                                                                                                 });
    }

    /**
     * Sends the view an empty result with append false and hasNext false, so it replaces the list
     * and offers no load-more.
     */
    private void onEmptyDentryInit(){
        FileGetResult fileMessageResult = new FileGetResult();

        fileMessageResult.setAppend(false);
        fileMessageResult.setHasNext(false);
        fileMessageResult.setFileInfos(new ArrayList<FileInfo>());

        mView.onGetFileInfoComplete(fileMessageResult);
    }

    /**
     * 获取上传管理器ID，主要用语上传
     *
     * @return
     */
    protected String getUploadManagerId() {
        // The conversation id doubles as the upload manager id unless a subclass overrides this.
        return mConversationId;
    }

    /**
     * Denies by default, so deleteFile ignores download entries unless a subclass grants the
     * right.
     */
    protected boolean hasRightToDelete(FileInfo fileInfo) {
        return false;
    }

    /**
     * 删除服务端上的文件
     *
     * @param fileInfo
     */
    protected void deleteDownloadFile(final FileInfo fileInfo) {
        // These checks run in order on the calling thread. No network, or a file still
        // transmitting, gives a toast and stops before any request starts.
        if (!NetWorkUtils.isNetworkAvaiable(mContext)) {
            mView.toast(R.string.im_chat_net_not_work);
            return;
        }

        if (fileInfo.getState() == FileState.TRANSMITTING) {
            mView.toast(R.string.im_chat_cant_delte_file_transmiting);
            return;
        }

        // A new delete cancels an unfinished earlier one, so only the last delete's result reaches
        // the view.
        if (mDeleteSub != null) {
            mDeleteSub.unsubscribe();
        }

        mView.showPending();
        mDeleteSub = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    FileDentry fileDentry = new FileDentry();
                    fileDentry.setDentryId(fileInfo.getDentryId());
                    // Only the dentry id is sent. The SDK's Boolean goes to the view unchanged, so
                    // a false result is reported through onFileDeleteComplete, not as an error.
                    subscriber.onNext(ChatFileSdk.getInstance().getFileList().deleteFileDentry(fileDentry, mContactType,
                            mContactId));
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                                                  rx.Subscriber<Boolean>() {
                                                                                                                                      @Override
                                                                                                                                      public void onCompleted() {
                                                                                                                                          mView.clearPending();
                                                                                                                                      }

                                                                                                                                      @Override
                                                                                                                                      public void onError(Throwable e) {
                                                                                                                                          mView.clearPending();
                                                                                                                                          // A failure only shows a toast; onFileDeleteComplete
                                                                                                                                          // is not called.
                                                                                                                                          mView.toast(mContext.getString(R.string.im_chat_delete_file_faild));
                                                                                                                                      }

                                                                                                                                      @Override
                                                                                                                                      public void onNext(Boolean aBoolean) {
                                                                                                                                          mView.onFileDeleteComplete(aBoolean, fileInfo);
                                                                                                                                      }
                                                                                                                                  });


    }

    @Override
    public void forwardFile(final FileInfo fileInfo) {
        // ChatFileChecker is run for this file and conversation. When it reports success with a
        // message, the contact picker opens to forward that message.
        new ChatFileChecker(){

            @Override
            public void onSuccess(Context context, ISDPMessage imageMessage) {
                SelectContactManager.startSelectContactActivityByForward(mContext, imageMessage);
            }
        }.startCheck(mContext, fileInfo, mConversationId);

    }

    protected void deleteUploadFile(final FileInfo fileInfo) {

        // Only failed uploads can be deleted. A transmitting one gets a toast, and any other state
        // returns silently. Unlike the download delete, the database work here runs on the calling
        // thread.
        if (fileInfo.getState() == FileState.TRANSMITTING) {
            mView.toast(R.string.im_chat_cant_delete_uploading_file);
            return;
        }

        if (fileInfo.getState() != FileState.TRANSMIT_FAIL) {
            return;
        }

        UploadDentry uploadDentry = null;
        try {
            // The upload row is found by contact and local file path. A lookup exception is only
            // logged; like a missing row, it ends the method without telling the view.
            uploadDentry = ChatFileSdk.getInstance().getUpload(mContactType).getDbOperator().dbGetUploadDentry(mContactType, mContactId,
                    fileInfo.getFilePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (uploadDentry == null) {
            return;
        }

        try {
            // A failed database delete is logged and shown to the user; the chat message and the
            // row are kept.
            ChatFileSdk.getInstance().getUpload(mContactType).getDbOperator().dbDelete(uploadDentry);
        } catch (Exception e) {
            e.printStackTrace();
            mView.toast(R.string.im_chat_delete_file_faild);
            return;
        }

        // The chat message of the failed upload is removed only if the row carried a message id
        // and both the conversation and the message still exist.
        if (!TextUtils.isEmpty(uploadDentry.getMsgId())) {
            IConversation conversation = _IMManager.instance.getConversation(mConversationId);

            if (conversation != null) {
                ISDPMessage message = conversation.getMessageById(uploadDentry.getMsgId());
                if (message != null) {
                    conversation.deleteMessage(message);
                }
            }
        }

        // Success is reported once the row is deleted, whether or not a message was also removed.
        mView.onFileDeleteComplete(true, fileInfo);
    }

    @Override
    public void deleteFile(FileInfo fileInfo) {
        // Upload entries need no permission check. Download entries are deleted on the server only
        // when hasRightToDelete allows.
        if (fileInfo.getType() == FileType.UPLOAD) {
            deleteUploadFile(fileInfo);
        } else {
            if (!hasRightToDelete(fileInfo)) {
                return;
            }
            deleteDownloadFile(fileInfo);
        }
    }

    @Override
    public void saveToNetDisk(final FileInfo fileInfo) {
        // A null file is ignored.
        if (fileInfo == null) {
            return;
        }
        new ChatFileChecker(){

            @Override
            public void onSuccess(Context context, ISDPMessage imageMessage) {
                // Once the check succeeds, an app-wide event carries the file's md5 and name. This
                // class gets no result back from it.
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("md5", fileInfo.getMd5());
                mapScriptable.put("filename", fileInfo.getFileName());
                AppFactory.instance().triggerEvent(mContext, "event_save_to_netdisk", mapScriptable);
            }
        }.startCheck(mContext, fileInfo, mConversationId);

    }

    /**
     * One listener serves all downloads of this screen. Each callback passes on the download URL
     * it receives, so the view can map it to a row.
     */
    protected DownloadObserver.OnDownloadLisener mDownloadListener = new DownloadObserver.OnDownloadLisener() {

        @Override
        public void onPause(String downloadUrl) {
            mView.onDownloadFileInfoPause(downloadUrl);
        }

        @Override
        public void onComplete(String downloadUrl) {
            // The finished file's path is read back from the download record. If the lookup throws
            // or finds nothing, success is still reported, with a null path.
            String filePath = null;
            try {
                IDownloadInfo info = mDownloadManager.getDownloadInfo(mContext, BaseDownloadInfo.class, downloadUrl);
                if (info != null) {
                    filePath = info.getFilePath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mView.onDownloadFileInfoSuccess(downloadUrl, filePath);
        }

        @Override
        public void onProgress(String downloadUrl, long currentCount, long totalCount) {
            mView.onDownloadFileInfoTransmitChage(downloadUrl, currentCount, totalCount);
        }

        @Override
        public void onCancel(String downloadUrl) {
            // Cancel and error are both reported as failure; the error type is not passed on.
            mView.onDownloadFileInfoFaild(downloadUrl);
        }

        @Override
        public void onError(String downloadUrl, int type) {
            mView.onDownloadFileInfoFaild(downloadUrl);
        }
    };

    @Override
    public void onActivityCreate(int contactType, long contactId, String conversationId) {
        // Must run before any download or query: it sets the scope fields and registers
        // mDownloadListener with the shared manager.
        this.mContactType = contactType;
        this.mContactId = contactId;
        this.mConversationId = conversationId;

        mDownloadManager = DownloadManager.INSTANCE;
        mDownloadManager.registerDownloadListener(mContext, mDownloadListener);
    }

    @Override
    public void onActivityDestroy() {
        // The listener is unregistered first so no more download callbacks reach the view. Then
        // every pending request is cancelled. The conversation, file-info and search fields are
        // reset to null; the delete field is only unsubscribed.
        if (mDownloadManager != null) {
            mDownloadManager.unregisterDownloadListener(mDownloadListener);
        }

        if (mGetConversationSub != null) {
            mGetConversationSub.unsubscribe();
            mGetConversationSub = null;
        }
        if (mGetFileInfoSubscribe != null) {
            mGetFileInfoSubscribe.unsubscribe();
            mGetFileInfoSubscribe = null;
        }
        if (mGetSearchInfoSub != null) {
            mGetSearchInfoSub.unsubscribe();
            mGetSearchInfoSub = null;
        }
        if (mDeleteSub != null) {
            mDeleteSub.unsubscribe();
        }
        // After this the composite stays unsubscribed, and RxJava unsubscribes anything added to
        // it later right away, so a download started afterwards on this presenter is cancelled at
        // once.
        mCompositeException.unsubscribe();
    }

    @Override
    public void search(final String key, final boolean append, final long lastTime) {
        // Null or blank keys are ignored. The trimmed key is used for the query and copied into
        // the result.
        if (key == null) {
            return;
        }
        final String trimmedKey = key.trim();
        if (TextUtils.isEmpty(trimmedKey)) {
            return;
        }

        // A new search cancels the previous one. The spinner is shown only for a fresh search, not
        // for load-more.
        if (mGetSearchInfoSub != null) {
            mGetSearchInfoSub.unsubscribe();
        }
        if (!append) {
            mView.showSearchingPb(true);
        }

        mGetSearchInfoSub = rx.Observable.create(new Observable.OnSubscribe<FileSearchResult>() {
            @Override
            public void call(Subscriber<? super FileSearchResult> subscriber) {
                try {
                    FileSearchResult fileSearchResult = new FileSearchResult();
                    fileSearchResult.setKey(trimmedKey);

                    boolean hasNext = false;
                    List<FileDentry> fileDentries = null;
                    // Online search pages the same way as setNextFileDentries, with the same
                    // updateAt condition and page size. Offline search returns all local matches
                    // with hasNext false. This chain runs on the IO scheduler, while the list load
                    // uses the network scheduler.
                    if (NetWorkUtils.isNetworkAvaiable(mContext)) {
                        String conditon = null;
                        if (append) {
                            conditon = "updateAt lt " + lastTime;
                        }
                        fileDentries = ChatFileSdk.getInstance().getFileList().search(trimmedKey, conditon, PAGE_LIMIT_SIZE,
                                "updateAt desc", mContactType, mContactId);
                        hasNext = fileDentries.size() == PAGE_LIMIT_SIZE;
                        fileSearchResult.setHasNext(hasNext);
                    } else {
                        fileDentries = ChatFileSdk.getInstance().getFileList().searchAllLocal(trimmedKey, mContactType, mContactId);
                        fileSearchResult.setHasNext(hasNext);
                    }

                    // Results go through the same mapping as the list, so each search hit also
                    // shows its local download state.
                    List<FileInfo> fileInfos = getFileInfosFromFileDentry(fileDentries);
                    fileSearchResult.setFileInfos(fileInfos);
                    fileSearchResult.setAppend(append);

                    subscriber.onNext(fileSearchResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new
                                                                                                                                 rx.Subscriber<FileSearchResult>() {
                                                                                                                                     @Override
                                                                                                                                     public void onCompleted() {
                                                                                                                                         mGetSearchInfoSub = null;
                                                                                                                                         mView.showSearchingPb(false);
                                                                                                                                     }

                                                                                                                                     @Override
                                                                                                                                     public void onError(Throwable e) {
                                                                                                                                         mGetSearchInfoSub = null;
                                                                                                                                         mView.showSearchingPb(false);
                                                                                                                                         // A DaoException with status 400 becomes an empty,
                                                                                                                                         // non-appending result for the same key. Any other
                                                                                                                                         // failure toasts its localized message.
                                                                                                                                         if (e instanceof DaoException) {
                                                                                                                                             Status status = ((DaoException) e).getStatus();
                                                                                                                                             if (status.getCode() == 400) {
                                                                                                                                                 FileSearchResult fileSearchResult = new FileSearchResult();
                                                                                                                                                 fileSearchResult.setKey(trimmedKey);
                                                                                                                                                 fileSearchResult.setAppend(false);
                                                                                                                                                 fileSearchResult.setHasNext(false);
                                                                                                                                                 fileSearchResult.setFileInfos(new ArrayList<FileInfo>());
                                                                                                                                                 mView.onSearchComplete(fileSearchResult);
                                                                                                                                                 return;
                                                                                                                                             }
                                                                                                                                         }
                                                                                                                                         mView.toast(e.getLocalizedMessage());
                                                                                                                                     }

                                                                                                                                     @Override
                                                                                                                                     public void onNext(FileSearchResult fileSearchResult) {
                                                                                                                                         mView.onSearchComplete(fileSearchResult);
                                                                                                                                     }
                                                                                                                                 });
    }
}
