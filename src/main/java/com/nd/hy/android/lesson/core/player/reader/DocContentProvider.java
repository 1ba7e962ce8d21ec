/*
 * Supplies a document to the reader player for one course resource. load() reports start, then
 * reads a completed download task locally through OfflineDocResourceGetter. Without a completed
 * task, it fetches the DocumentResource through the data manager on an IO thread and handles the
 * result on the main thread by file type. HTML5 and SVG courseware go to a WebViewActivity, PDFs
 * are downloaded and then read locally, and image or image-group courseware is built into a paged
 * Document at once. One MyDownLoadListener per provider carries download progress, completion and
 * errors back to the loading listener that started the download.
 */
package com.nd.hy.android.lesson.core.player.reader;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.lesson.core.download.DownloadHelper;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.core.model.resource.DocumentFileItem;
import com.nd.hy.android.lesson.core.model.resource.DocumentResource;
import com.nd.hy.android.lesson.core.player.ICoursePlayerContainer;
import com.nd.hy.android.lesson.core.player.provider.ResourceProvider;
import com.nd.hy.android.lesson.core.player.reader.html5.WebViewActivity;
import com.nd.hy.android.lesson.core.utils.ResTransformUtil;
import com.nd.sdp.ele.android.download.core.ErrorType;
import com.nd.sdp.ele.android.download.core.SimpleDownloadListener;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.nd.sdp.ele.android.reader.ContentProvider;
import com.nd.sdp.ele.android.reader.ReaderPlayer;
import com.nd.sdp.ele.android.reader.core.listener.OnDocLoadingListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.core.model.Page;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 文档内容提供者
 * <p/>
 */
public class DocContentProvider extends ContentProvider {

    /** 文档的播放器 */
    private WeakReference<ReaderPlayer> mReaderPlayer;
    /**
     * Combined with the resource uuid to form the document id.
     */
    private String mUserId;
    private ResourceProvider mResourceProvider;
    private ICoursePlayerContainer mContainer;
    /**
     * One listener instance serves every download this provider starts; startDownload swaps in the
     * current loading listener.
     */
    private MyDownLoadListener mSimpleDownloadListener = new MyDownLoadListener();

    public DocContentProvider(ReaderPlayer readerPlayer, String userId, ICoursePlayerContainer container,
                              ResourceProvider resourceProvider) {
        mReaderPlayer = new WeakReference<>(readerPlayer);
        mUserId = userId;
        mResourceProvider = resourceProvider;
        mContainer = container;
    }

    @Override
    public void load(OnDocLoadingListener onDocLoadingListener) {
        // Start is reported before either path, so every load begins with onDocLoadingStart.
        onDocLoadingListener.onDocLoadingStart();
        DownloadTask downloadTask = mResourceProvider.getDownloadTask();
        // Only a completed task is read locally; a missing or unfinished task takes the remote
        // path, which for a PDF calls the download again.
        if (downloadTask != null && downloadTask.isCompleted()) {
            loadFromLocal(onDocLoadingListener, downloadTask);
        } else {
            loadFromRemote(onDocLoadingListener);


        }
    }

    private void loadFromLocal(final OnDocLoadingListener onDocLoadingListener, final DownloadTask downloadTask) {
        // A new getter is created for each local load, given the same user, resource provider and
        // container.
        new OfflineDocResourceGetter(mUserId, mResourceProvider, mContainer).load(onDocLoadingListener, downloadTask);
    }

    private void loadFromRemote(final OnDocLoadingListener onDocLoadingListener) {
        // lastOrDefault(null) keeps the last emitted DocumentResource, or null if the stream
        // completes without one, and results are observed on the main thread because the handlers
        // below touch the UI and start activities.
        mResourceProvider.getDataManager()
                .getDocument(mResourceProvider.getPlatformCourseInfo().getCourseId(), mResourceProvider
                        .getPlatformResource().getResourceId(), true, mResourceProvider.getPlatformResource()
                        .getType())
                .lastOrDefault(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<DocumentResource>() {
                               @Override
                               public void call(DocumentResource resource) {
                                   // A stream that emitted nothing is reported as a failure with
                                   // an empty exception.
                                   if (resource == null) {
                                       onDocLoadingListener.onDocLoadingFailed(new Exception());
                                       return;
                                   }

                                   OfflineDocResourceGetter.FileType fileType = OfflineDocResourceGetter
                                           .getFileType(resource);
                                   // Read once here; only the image branch uses it.
                                   long location = mResourceProvider.getLocation();

                                   switch (fileType) {
                                       //以webview的方式 来加载html5课件
                                       case HTML5:
                                           // The web view path finishes the container and reports
                                           // 100% before opening the activity, so the reader never
                                           // receives a Document in this case.
                                           if (mContainer.getActivity() != null) {
                                               PlatformResource platformResource = mResourceProvider
                                                       .getPlatformResource();
                                               // Only the first host is used, joined to a fixed
                                               // entry page with the platform file separator; host
                                               // "h" gives "h/threescreen/index.html".
                                               platformResource.setUrlLocation(resource.getHosts().get(0) + File
                                                       .separator + "threescreen/index.html");
                                               mContainer.finish();
                                               onDocLoadingListener.onDocLoading(100);
                                               WebViewActivity.start(mContainer.getActivity(), platformResource, true);
                                           }

                                           break;

                                       //svg格式的课件
                                       case SVG:
                                           if (mContainer.getActivity() != null) {
                                               PlatformResource platformResource = mResourceProvider
                                                       .getPlatformResource();
                                               // Flags the resource as SVG in its extra data before
                                               // it is passed to the web view.
                                               platformResource.getExData().put("is_svg_type", true);
                                               // DocumentResource的hosts中截取前面部分代表地址
                                               platformResource.setUrlLocation(resource.getHosts().get(0) +
                                                       resource.getFileItems().get(0).getFileNames().get(0));
                                               mContainer.finish();
                                               onDocLoadingListener.onDocLoading(100);
                                               WebViewActivity.start(mContainer.getActivity(), platformResource, true);
                                           }

                                           break;

                                       //以文档的方式来加载课件
                                       case PDF:
                                           // PDFs are not read from the network directly; they are
                                           // downloaded first, and the listener's onComplete reads
                                           // the finished file locally.
                                           startDownload(onDocLoadingListener);
                                           break;

                                       case IMAGE:
                                       case IMAGEGROUP:
                                           Document document = new Document(resource.getTitle());
                                           // Uuid plus underscore plus user id keeps the document
                                           // id distinct per user for the same resource.
                                           document.setId(mResourceProvider.getPlatformResource().getUuid() + "_"
                                                                  + mUserId);
                                           document.setDocType(Document.Type.IMAGE);
                                           DocumentFileItem imageFile = null;
                                           DocumentFileItem htmlFile = null;
                                           List<DocumentFileItem> fileItems = resource.getFileItems();
                                           // When several items share a kind, the last one wins;
                                           // each item's type must be non-null because
                                           // equalsIgnoreCase is called on it.
                                           for (int i = 0; fileItems != null && i < fileItems.size(); i++) {
                                               DocumentFileItem documentFileItem = fileItems.get(i);
                                               String type = documentFileItem.getType();
                                               if (type.equalsIgnoreCase("image") || type.equalsIgnoreCase
                                                       ("imagegroup")) {
                                                   imageFile = documentFileItem;
                                               }

                                               if ("html".equalsIgnoreCase(type)) {
                                                   htmlFile = documentFileItem;
                                               }
                                           }

                                           if (imageFile != null) {
                                               // The document URI is the first host joined directly
                                               // to the image item's file path, with no separator
                                               // added.
                                               document.setDocUri(resource.getHosts().get(0) + imageFile.getFilePath());
                                               List<String> fileNames = imageFile.getFileNames();
                                               List<String> htmlFileNames = null;
                                               if (htmlFile != null) {
                                                   htmlFileNames = htmlFile.getFileNames();
                                               }

                                               // One page per image file name, in list order.
                                               for (int j = 0; fileNames != null && j < fileNames.size(); j++) {
                                                   Page page = new Page();
                                                   page.setPageUrl(fileNames.get(j));
                                                   // Pages beyond the html list reuse its last entry:
                                                   // with 5 images and 3 html names, pages 0 to 2 get
                                                   // html 0 to 2 and pages 3 and 4 both get html 2.
                                                   if (htmlFileNames != null && !htmlFileNames.isEmpty()) {
                                                       if (j >= htmlFileNames.size()) {
                                                           page.setHtmlUrl(htmlFileNames.get(htmlFileNames
                                                                                                     .size() - 1));
                                                       } else {
                                                           page.setHtmlUrl(htmlFileNames.get(j));
                                                       }
                                                   }

                                                   document.addPage(page);
                                               }

                                               // A location of -1, the provider's default, leaves
                                               // the current page unset; otherwise it is taken as a
                                               // page index and narrowed to int.
                                               if (location >= 0) {
                                                   document.setCurPage((int) location);
                                               }

                                               // The reader is held only weakly, so the resource is
                                               // stored in its arguments only while the reader is
                                               // still alive.
                                               if (mReaderPlayer != null && mReaderPlayer.get() != null) {
                                                   ReaderPlayer reader = mReaderPlayer.get();
                                                   reader.getArguments().putSerializable("repoExtraDataDocument",
                                                           resource);
                                               }

                                               onDocLoadingListener.onDocLoadingComplete(document);
                                           } else {
                                               // Without an image item there are no pages to show,
                                               // so loading fails.
                                               onDocLoadingListener.onDocLoadingFailed(new Exception());
                                           }

                                           break;
                                       // Other file types report neither progress nor failure.
                                       default:
                                           break;
                                   }
                               }
                           },
                           new Action1<Throwable>() {
                               @Override
                               public void call(final Throwable throwable) {

                                   // Failures are posted to the main looper and reported 100 ms
                                   // later, carrying only the original message.
                                   new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                                       @Override
                                       public void run() {
                                           onDocLoadingListener.onDocLoadingFailed(new Exception(throwable
                                                                                                         .getMessage()));
                                       }
                                   }, 100);
                               }
                           });

    }

    private void startDownload(OnDocLoadingListener onDocLoadingListener) {
        // The loading listener is set before the download starts so the callbacks have a target.
        mSimpleDownloadListener.setOnDocLoadingListener(onDocLoadingListener);
        DownloadHelper.download(mResourceProvider.getPlatformCourseInfo()
                , ResTransformUtil.mapToResourceVo(mResourceProvider.getPlatformResource())
                , mSimpleDownloadListener);
    }

    /**
     * Filters download events down to the task of this provider's resource; events whose task id
     * differs are ignored.
     */
    public class MyDownLoadListener extends SimpleDownloadListener {

        private OnDocLoadingListener mOnDocLoadingListener;
        private DownloadTask mTask;

        public void setOnDocLoadingListener(OnDocLoadingListener onDocLoadingListener) {
            mOnDocLoadingListener = onDocLoadingListener;
        }

        @Override
        public void onProgress(long taskId, int percent) {
            beforeCheck();
            if (mTask != null && mTask.getTaskId() == taskId) {
                mOnDocLoadingListener.onDocLoading(percent);
            }
        }

        @Override
        public void onComplete(long taskId) {
            beforeCheck();
            if (mTask != null && mTask.getTaskId() == taskId) {
                // The task is fetched again before the local load, replacing the copy cached at
                // the first event.
                mTask = mResourceProvider.getDownloadTask();
                loadFromLocal(mOnDocLoadingListener, mTask);
            }
        }

        @Override
        public void onError(long taskId, ErrorType errorType) {
            beforeCheck();
            if (mTask != null && mTask.getTaskId() == taskId) {
                // A download error becomes a loading failure with the error type's message.
                mOnDocLoadingListener.onDocLoadingFailed(new Exception(errorType.getMessage()));
            }
        }

        /**
         * Resolves the task at the first event instead of at construction; after that, the cached
         * task's id filters every event.
         */
        private void beforeCheck() {
            if (mTask == null) {
                mTask = mResourceProvider.getDownloadTask();
            }
        }
    }
}
