/*
 * Reports reading progress for a course document to the server and keeps failed reports in a local
 * database. The base reader-report plugin drives the cycle. initResourceInfo takes the resource
 * and course info from the reader arguments, and initSession starts a study session only when
 * canReport allows it. initReportList merges stored failed entries back into the pending list, and
 * reportProgress uploads a list on an IO thread and delivers the result to the listener on the
 * main thread. saveErrorList persists a failed list in a row keyed by course, user and resource.
 * While loaded, the plugin listens for catalog updates that can replace the current resource.
 */
package com.nd.hy.android.course.plugins.reader;

import android.os.Bundle;
import android.util.Log;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.course.utils.ReportLogUtil;
import com.nd.hy.android.course.utils.SessionUtil;
import com.nd.hy.android.course.utils.UploadProgressUtil;
import com.nd.hy.android.elearning.course.data.model.CourseResourceProgress;
import com.nd.hy.android.elearning.course.data.model.CourseResourceProgress_Table;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.model.resource.DocumentResource;
import com.nd.hy.android.platform.course.core.service.ServiceManager;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.utils.NextResourceHelper;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.android.ele.progress.report.AbsReaderReportPlugin;
import com.nd.sdp.android.ele.progress.report.listener.OnReportListener;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class CourseReaderReportPlugin extends AbsReaderReportPlugin {
    /**
     * These start as non-null defaults, but initResourceInfo may set them to null if the bundle
     * lacks the entries, which is why later methods test them.
     */
    private PlatformResource resource = new PlatformResource();
    private PlatformCourseInfo courseInfo = new PlatformCourseInfo();

    private DocumentResource documentResource;

    /**
     * Created once in initSession and only when reporting is allowed; reportProgress and
     * saveErrorList read the session id from it.
     */
    private SessionUtil sessionUtil;
    //当前元素和测评项状态变化后，是否需要通知当前页面刷新
    private boolean needRefresh;
    private boolean forceRefresh;
    public CourseReaderReportPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    protected void initResourceInfo() {
        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            resource = (PlatformResource) bundle.getSerializable(PlatformResource.class.getSimpleName());
            courseInfo  = (PlatformCourseInfo) bundle.getSerializable(PlatformCourseInfo.class.getSimpleName());
            if(courseInfo!=null){
                // Only a Boolean under "courseinfo_sequential" changes the flag; any other value
                // or a missing key leaves needRefresh false.
                Object needRefreshObj = courseInfo.getExData().get("courseinfo_sequential");
                if(needRefreshObj instanceof Boolean){
                    needRefresh = (Boolean) needRefreshObj;
                }
            }
        }

    }

    @Override
    protected synchronized void initReportList(final List<VideoProgress> list) {
        super.initReportList(list);
        if(courseInfo==null||resource==null){
            return;
        }
        // The query and delete run lazily on an IO thread once subscribed, and the merge happens
        // later on the main thread, so list may receive the stored entries after this method has
        // returned.
        Observable.defer(new Func0<Observable<CourseResourceProgress>>() {
            @Override
            public Observable<CourseResourceProgress> call() {
                // Looks up the stored failed-progress row for this course, the logged-in user and
                // this resource.
                CourseResourceProgress progress = new Select().from(CourseResourceProgress.class).where(CourseResourceProgress_Table.course_id.eq(courseInfo.getCourseId())
                        , CourseResourceProgress_Table.user_id.eq(CourseUCManager.getUserId())
                        , CourseResourceProgress_Table.resource_id.eq(resource.getResourceId())).querySingle();
                if (progress != null) {
                    // The row is deleted once it is read, so its entries are handed back only
                    // once; if they fail again, saveErrorList stores them anew.
                    DbflowBrite.delete(progress);
                }
                // Emits null when nothing was stored; the subscriber checks for that before
                // merging.
                return Observable.just(progress);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CourseResourceProgress>() {
                    @Override
                    public void call(CourseResourceProgress courseResourceProgress) {
                        if(courseResourceProgress!=null&&courseResourceProgress.getList()!=null){
                            // Locks on the plugin instance, the same monitor the synchronized
                            // methods hold, so the merge does not interleave with them.
                            synchronized (CourseReaderReportPlugin.this){
                                list.addAll(courseResourceProgress.getList());
                            }

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("VideoReportPlugin","saveErrorList:"+throwable.getMessage());
                    }
                });


    }

    @Override
    protected synchronized void saveErrorList(final List<VideoProgress> list) {
        super.saveErrorList(list);
        if(courseInfo==null||resource==null){
            return;
        }
        // Builds and saves the row on an IO thread; the success value is ignored and failures are
        // only logged.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                CourseResourceProgress progress = new CourseResourceProgress();
                progress.setCourseId(courseInfo.getCourseId());
                progress.setUserId(CourseUCManager.getUserId());
                progress.setList(list);
                progress.setResourceId(resource.getResourceId());
                progress.setResourceType(resource.getOriginalType());
                // The current session id is stored alongside the failed entries.
                progress.setSessionId(sessionUtil.getSessionId());
                DbflowBrite.save(progress);
                return Observable.just(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("VideoReportPlugin","saveErrorList:"+throwable.getMessage());
                    }
                });

    }

    @Override
    protected void initSession() {
        // 不能上报进度时，不初始化 session。
        if(!canReport()){
            return ;
        }
        Bundle bundle = getReaderPlayer().getArguments();
        if (bundle != null) {
            // The document extra data may carry a session id, which is handed to SessionUtil;
            // without that extra, null is passed.
            documentResource = (DocumentResource) bundle.getSerializable("repoExtraDataDocument");
        }
        // The session object is kept across calls; later calls only restart its asynchronous
        // initialisation.
        if (sessionUtil == null) {
            sessionUtil = new SessionUtil(
                    courseInfo.getCourseId(),
                    resource.getResourceId(),
                    resource.getOriginalType(),
                    documentResource == null ? null : documentResource.getSessionId());
        }
        sessionUtil.initSessionAsync();
    }

    /**
     * 已登录且资源未完成时才上报进度
     */
    @Override
    protected boolean canReport() {
        return CourseUCManager.isUserLogin() && resource != null && resource.getStatus() != ResourceStatus.FINISH;
    }

    @Override
    public void onAppDestroy() {
        // Sets forceRefresh before the base teardown runs.
        forceRefresh = true;
        super.onAppDestroy();
    }

    @ReceiveEvents(name = "com.nd.sdp.android.e-course.catalogUpdate")
    public void onCatalogUpdate(PlatformCatalog catalog) {
        if(resource!=null) {
            // If the updated catalog still contains the current resource, its fresh copy replaces
            // the old one, so status checks such as canReport see current data; otherwise the old
            // object is kept.
            PlatformResource nextResource = NextResourceHelper.findCurrentResource(catalog, resource);
            if(nextResource!=null) {
                resource = nextResource;
            }
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Registration here and removal in onUnLoad pair up, so onCatalogUpdate only receives
        // events while the plugin is loaded.
        EventBus.registerAnnotatedReceiver(this);
    }

    @Override
    public void onUnLoad() {
        super.onUnLoad();
        EventBus.unregisterAnnotatedReceiver(this);
    }

    @Override
    protected void reportProgress(final List<VideoProgress> reportList, final OnReportListener onReportListener) {
        // The upload runs blocking inside the deferred call on an IO thread. Any exception there
        // is caught and turned into false, so the error callback below sees only failures outside
        // that try block.
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                try {
                    ServiceManager.getUserDataApi().uploadDocumentProgress(
                            sessionUtil.getSessionId(), sessionUtil.getSessionId(),
                            resource.getResourceId(), UploadProgressUtil.getProgressData(UploadProgressUtil.convertProgress(reportList)))
                            .toBlocking()
                            .first();


                } catch (Exception exception) {
                    exception.printStackTrace();
                    return Observable.just(false);
                }
                return Observable.just(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean uploadResult) {
                        // When the sequential flag is set, a refresh is requested after every
                        // report, whether or not the upload succeeded.
                        if(needRefresh) {
                            MethodBridgeUtil.refreshAfterProgress(true);
                        }
                        if(onReportListener!=null){
                            if(uploadResult){
                                onReportListener.onReportSuccess();
                            }else{
                                // The same argument, true, is passed to onReportFail on both
                                // failure paths.
                                onReportListener.onReportFail(true);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    	if(onReportListener!=null){
                    		onReportListener.onReportFail(true);
                        }
                        // Logs the failure with the course id and the list that could not be
                        // reported.
                        ReportLogUtil.logError(courseInfo.getCourseId(), false, reportList, throwable);
                    }
                });
    }
}
