/*
 * Supplies documents to the reader. load checks for a completed download of the resource and, if
 * one exists, hands loading to OfflineDocResourceGetter; otherwise it fetches the document
 * description from StudyDataManager and acts on its file type. HTML5 documents open in a separate
 * web activity after the current container closes. PDF files are downloaded first and then loaded
 * from disk through MyDownLoadListener. Image and HTML documents are built into a Document of
 * pages served from the first host. Progress, completion and failure all go back through the
 * OnDocLoadingListener passed to load.
 */
package com.nd.hy.android.platform.course.core.player.reader;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.platform.course.core.download.DownloadHelper;
import com.nd.hy.android.platform.course.core.model.resource.DocumentFileItem;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.player.ICoursePlayerContainer;
import com.nd.hy.android.platform.course.core.player.provider.ResourceProvider;
import com.nd.hy.android.platform.course.core.player.reader.html5.WebViewActivity;
import com.nd.sdp.ele.android.download.core.ErrorType;
import com.nd.sdp.ele.android.download.core.SimpleDownloadListener;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.functions.Action1;

public class DocContentProvider extends ContentProvider {

    /**
     * 阅读器
     */
    private WeakReference<ReaderPlayer> mReaderPlayer;

    private String mUserId;

    private ResourceProvider mResourceProvider;

    private ICoursePlayerContainer mContainer;

    /**
     * One listener is reused for every download this provider starts; each startDownload call
     * swaps in the latest loading listener.
     */
    private MyDownLoadListener mSimpleDownloadListener = new MyDownLoadListener();

    public DocContentProvider(ReaderPlayer readerPlayer, String userId, ICoursePlayerContainer uiDelegate,
            ResourceProvider resourceProvider) {
        mReaderPlayer = new WeakReference<ReaderPlayer>(readerPlayer);
        mUserId = userId;
        mResourceProvider = resourceProvider;
        mContainer = uiDelegate;
    }

    @Override
    public void load(final OnDocLoadingListener onDocLoadingListener) {
        // Start is reported before any branch, so every load begins with onDocLoadingStart even if
        // it later fails.
        onDocLoadingListener.onDocLoadingStart();
        DownloadTask task = mResourceProvider.getDownloadTask();
        // An unfinished download counts as absent, so a partial file falls back to the remote
        // path.
        if (task != null && task.isCompleted()) {
            loadFromLocal(onDocLoadingListener, task);
        } else {
            loadFromRemote(onDocLoadingListener);
        }
    }

    /**
     * 从本地文件加载。
     *
     * @param onDocLoadingListener 加载监听
     * @param task 下载任务
     */
    private void loadFromLocal(OnDocLoadingListener onDocLoadingListener, DownloadTask task) {
        // A new getter is created for each local load and receives the weak reader reference, not
        // the reader itself.
        OfflineDocResourceGetter offlineDocResourceGetter = new OfflineDocResourceGetter(mReaderPlayer, mUserId,
                mResourceProvider, mContainer);
        offlineDocResourceGetter.load(onDocLoadingListener, task);
    }

    private void loadFromRemote(final OnDocLoadingListener onDocLoadingListener) {
        // lastOrDefault(null) turns an empty stream into a single null, which is handled below as
        // a failure; only the last emitted document is used.
        mResourceProvider.getDataManager()
                .getDocument(mResourceProvider.getPlatformCourseInfo().getCourseId(), mResourceProvider
                        .getPlatformResource().getResourceId(), true, mResourceProvider.getPlatformResource()
                        .getType())
                .lastOrDefault(null)
                .compose(SchedulersCompat.applyIoSchedulers())
                .subscribe(new Action1<DocumentResource>() {
                    @Override
                    public void call(final DocumentResource resource) {
                        if (resource == null) {
                            onDocLoadingListener.onDocLoadingFailed(new Exception());
                            return;
                        }
                        OfflineDocResourceGetter.FileType fileType = OfflineDocResourceGetter.getFileType(resource);
                        long location = mResourceProvider.getLocation();
                        switch (fileType) {
                            case HTML5:
                                // If the activity is already gone, nothing further is reported and
                                // the listener stays at the start state.
                                if (mContainer.getActivity() != null) {
                                    Document document = new Document(mResourceProvider.getPlatformResource()
                                            .getTitle());
                                    // The id joins the resource uuid and the user id with an
                                    // underscore, so "u1" and "42" give "u1_42"; image and HTML
                                    // documents use the resource id instead.
                                    document.setId(mResourceProvider.getPlatformResource().getUuid() + "_" + mUserId);
                                    if (location >= 0) {
                                        // The saved location is used as a page index, cast from
                                        // long to int.
                                        document.setCurPage((int) location);
                                    }
                                    document.setDocUri(resource.getHosts().get(0) + "/threescreen/index.html");
                                    // The container is closed before the page opens, because the
                                    // document is shown in WebViewActivity rather than in this
                                    // reader.
                                    mContainer.finish();
                                    onDocLoadingListener.onDocLoading(100);
                                    WebViewActivity.start(mContainer.getActivity(), document, true);
                                }
                                break;
                            case PDF:
                                // PDFs are read only from disk: the file is downloaded, and
                                // loading continues in MyDownLoadListener.onComplete.
                                startDownload(onDocLoadingListener);
                                break;
                            case IMAGE:
                            case IMAGEGROUP:
                                DocumentFileItem imageFileItem = null;
                                DocumentFileItem htmlFileItem = null;
                                List<DocumentFileItem> items = resource.getFileItems();
                                // Only the first image or image-group item is used, and the next
                                // loop likewise takes only the first HTML item.
                                for (int i = 0; i < items.size(); i++) {
                                    if (items.get(i).getType().equalsIgnoreCase("image") || items.get(i).getType()
                                            .equalsIgnoreCase("imagegroup")) {
                                        imageFileItem = items.get(i);
                                        break;
                                    }
                                }
                                for (int i = 0; i < items.size(); i++) {
                                    if (items.get(i).getType().equalsIgnoreCase("html")) {
                                        htmlFileItem = items.get(i);
                                        break;
                                    }
                                }
                                Document document = new Document(mResourceProvider.getPlatformResource().getTitle());
                                document.setId(mResourceProvider.getPlatformResource().getResourceId());
                                if (imageFileItem != null) {
                                    document.setDocType(Document.Type.IMAGE);
                                    // Page names are relative: the document URI is the first host
                                    // followed by the item's file path, and each page holds just
                                    // its file name.
                                    document.setDocUri(resource.getHosts().get(0) + imageFileItem.getFilePath());
                                    List<String> imageNames = imageFileItem.getFileNames();
                                    List<String> htmlNames = htmlFileItem == null ? null : htmlFileItem.getFileNames();
                                    for (int i = 0; i < imageNames.size(); i++) {
                                        Page page = new Page();
                                        page.setPageUrl(imageNames.get(i));
                                        if (htmlNames != null) {
                                            // Page i takes the i-th HTML name, so the HTML item
                                            // must list at least as many names as the image item,
                                            // or get throws.
                                            page.setHtmlUrl(htmlNames.get(i));
                                        }
                                        document.addPage(page);
                                    }
                                } else {
                                    // With neither an image nor an HTML item there is nothing to
                                    // show, so loading fails.
                                    if (htmlFileItem == null) {
                                        onDocLoadingListener.onDocLoadingFailed(new Exception());
                                        return;
                                    }
                                    document.setDocType(Document.Type.HTML);
                                    document.setDocUri(resource.getHosts().get(0) + htmlFileItem.getFilePath());
                                    List<String> htmlNames = htmlFileItem.getFileNames();
                                    for (int i = 0; i < htmlNames.size(); i++) {
                                        Page page = new Page();
                                        page.setHtmlUrl(htmlNames.get(i));
                                        document.addPage(page);
                                    }
                                }
                                if (location >= 0) {
                                    document.setCurPage((int) location);
                                }
                                // The reader is held weakly and may already be collected; the
                                // resource and a flag marking it as not local go into its
                                // arguments only while it is still alive.
                                if (mReaderPlayer != null && mReaderPlayer.get() != null) {
                                    mReaderPlayer.get().getArguments().putSerializable("repoExtraDataDocument",
                                            resource);
                                    mReaderPlayer.get().getArguments().putSerializable("player_local_resource", false);
                                }
                                onDocLoadingListener.onDocLoadingComplete(document);
                                break;
                            // Any other file type leaves the listener without a completion or
                            // failure call.
                            default:
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        // Failures are delivered on the main thread after a 100 ms delay, and the
                        // original throwable is reduced to its message.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onDocLoadingListener.onDocLoadingFailed(new Exception(throwable.getMessage()));
                            }
                        }, 100);
                    }
                });
    }

    private void startDownload(OnDocLoadingListener onDocLoadingListener) {
        mSimpleDownloadListener.setOnDocLoadingListener(onDocLoadingListener);
        // The result is not awaited here; progress, completion and errors arrive through the
        // shared listener.
        DownloadHelper.download(mResourceProvider.getPlatformCourseInfo(), mResourceProvider.getPlatformResource(),
                mSimpleDownloadListener);
    }

    /**
     * Forwards download events for this provider's task to the current loading listener and
     * ignores events for other tasks.
     */
    public class MyDownLoadListener extends SimpleDownloadListener {

        private OnDocLoadingListener mOnDocLoadingListener;

        private DownloadTask mTask;

        public void setOnDocLoadingListener(OnDocLoadingListener onDocLoadingListener) {
            mOnDocLoadingListener = onDocLoadingListener;
        }

        @Override
        public void onProgress(long taskId, int progress) {
            beforeCheck();
            // Events whose id differs from this resource's task belong to other downloads and are
            // dropped; while no task can be found yet, mTask stays null and every event is
            // dropped.
            if (mTask == null || mTask.getTaskId() != taskId) {
                return;
            }
            mOnDocLoadingListener.onDocLoading(progress);
        }

        @Override
        public void onComplete(long taskId) {
            beforeCheck();
            if (mTask == null || mTask.getTaskId() != taskId) {
                return;
            }
            // The task is fetched again so that loadFromLocal gets its state after completion
            // rather than the copy cached earlier.
            mTask = mResourceProvider.getDownloadTask();
            loadFromLocal(mOnDocLoadingListener, mTask);
        }

        @Override
        public void onError(long taskId, ErrorType errorType) {
            beforeCheck();
            if (mTask == null || mTask.getTaskId() != taskId) {
                return;
            }
            // The error type's message becomes the failure message.
            mOnDocLoadingListener.onDocLoadingFailed(new Exception(errorType.getMessage()));
        }

        /**
         * 下载开启后才能获取到下载任务，所以在回调时再获取一次。
         */
        private void beforeCheck() {
            if (null == mTask) {
                mTask = mResourceProvider.getDownloadTask();
            }
        }
    }
}
