/*
 * Loads a class-hour activity's details, resources, lecturers and the current user's progress,
 * caching each result in a local DBFlow database. For most data it tries a CDN copy first when the
 * remote config flag enable_static is on, then the regular API, then the local table, and takes
 * the first value produced. The emitting sources block on their requests, so the subscribing
 * thread waits for them. Each value that comes from a remote source is written back so that the
 * local fallback can serve it later. The public merge methods zip the static data with the user's
 * session data and copy per-user fields onto the static objects.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.hy.android.course.download.core.DownloadManagerHelper;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.sdp.android.coursev5.data.model.ClassHourActivitySession;
import com.nd.sdp.android.coursev5.data.model.ClassHourActivitySession_Table;
import com.nd.sdp.android.coursev5.data.model.ClassHourActivityVo;
import com.nd.sdp.android.coursev5.data.model.ClassHourActivityVo_Table;
import com.nd.sdp.android.coursev5.data.model.ClassHourConfig;
import com.nd.sdp.android.coursev5.data.model.ClassHourResource;
import com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession;
import com.nd.sdp.android.coursev5.data.model.ClassHourResourceSession_Table;
import com.nd.sdp.android.coursev5.data.model.ClassHourResource_Table;
import com.nd.sdp.android.coursev5.data.model.LectureVo;
import com.nd.sdp.android.coursev5.data.model.LectureVo_Table;
import com.nd.sdp.android.coursev5.sdk.util.ConfigCenterUtil;
import com.nd.sdp.android.coursev5.sdk.util.CourseV5SqlUtil;
import com.nd.sdp.android.coursev5.sdk.util.TimeUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.ele.android.download.core.data.model.DownloadTask;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * @Description 课程服务类
 * com.nd.sdp.android.coursev5.sdk.api.CourseHourService
 */

public class CourseHourService {

    // region 相关接口

    /**
     * 获取课程活动相关信息
     *
     * @param activityId 活动id
     * @param formatCode 格式id
     * @return 活动相关信息
     */
    public static Observable<ClassHourActivityVo> getHourActivityInfo(final String activityId, final String formatCode) {
        // zip waits for one item from each of the three sources. The session and config sources
        // always emit, possibly null, so the static info decides the outcome: if it fails, the
        // whole result fails.
        return Observable.zip(
                CourseHourService.getStaticActivityInfo(activityId),
                CourseHourService.getUserActivityInfo(activityId),
                CourseHourService.getConfig(activityId, formatCode),

                new Func3<ClassHourActivityVo, ClassHourActivitySession, ClassHourConfig, ClassHourActivityVo>() {
                    @Override
                    public ClassHourActivityVo call(ClassHourActivityVo activityVo, ClassHourActivitySession session, ClassHourConfig config) {
                        if (activityVo != null) {
                            // The session is null when the user is logged out or when neither the
                            // server nor the local table had one, and the activity then keeps its
                            // own status fields.
                            if (session != null) {
                                activityVo.setActivitySessionId(session.getId());
                                activityVo.setUserId(session.getUserId());
                                activityVo.setEffectTime(session.getEffectTime());
                                activityVo.setStatus(session.getStatus());
                                activityVo.setCompletedResourceCount(session.getCompletedResourceCount());
                                // The last studied resource is copied only while the activity is
                                // not done, so a finished activity keeps whatever
                                // lastStudyResourceId it already held.
                                if (!activityVo.isDone()) {
                                    activityVo.setLastStudyResourceId(session.getLastStudyResourceId());
                                }
                            }

                            // The config is attached even when it is null, because getConfig falls
                            // back to firstOrDefault(null).
                            activityVo.setConfig(config);
                        }
                        return activityVo;
                    }
                }
        );
    }

    /**
     * Resolves the activity's static description from the CDN, the API or the local table, in that
     * order, and persists remote results. The result fails if no source yields a value.
     */
    private static Observable<ClassHourActivityVo> getStaticActivityInfo(final String activityId) {
        Observable<ClassHourActivityVo> staticInfo = Observable.create(new Observable.OnSubscribe<ClassHourActivityVo>() {
            @Override
            public void call(Subscriber<? super ClassHourActivityVo> subscriber) {
                ClassHourActivityVo activityVo = null;
                //是否从cdn获取数据
                boolean isCdnApi = ConfigCenterUtil.getConfigSync().enable_static;
                if (isCdnApi) {   //从cdn服务器请求数据
                    try {
                        // toBlocking().first() waits for the CDN response. Only a
                        // CommonBizException is swallowed, and it leads to an empty completion,
                        // which makes concat move on to realInfo.
                        activityVo = ServiceManager.getCdnApi().getActivityInfo(activityId, TimeUtil.getTimeStamp()).toBlocking().first();
                        // Remote results are flagged so that doOnNext writes them to the local
                        // table that localInfo reads.
                        activityVo.isNeedSaveDb = true;
                    } catch (CommonBizException e) {
                        //ignore
                    }
                }
                if (activityVo != null) {
                    subscriber.onNext(activityVo);
                }
                subscriber.onCompleted();
            }
        });

        Observable<ClassHourActivityVo> realInfo = Observable.create(new Observable.OnSubscribe<ClassHourActivityVo>() {
            @Override
            public void call(Subscriber<? super ClassHourActivityVo> subscriber) {
                ClassHourActivityVo activityVo = null;
                try {
                    activityVo = ServiceManager.getClassHourActivityApi().getActivityInfo(activityId).toBlocking().first();
                    activityVo.isNeedSaveDb = true;
                } catch (CommonBizException e) {   //请求普通api服务报错
                    // The error goes out through onError rather than being thrown.
                    // concatDelayError holds it back and still subscribes localInfo, so cached
                    // data can take its place.
                    subscriber.onError(e);
                    return;
                }

                if (activityVo != null) {
                    subscriber.onNext(activityVo);
                }
                subscriber.onCompleted();
            }
        });

        Observable<ClassHourActivityVo> localInfo = Observable.create(new Observable.OnSubscribe<ClassHourActivityVo>() {
            @Override
            public void call(Subscriber<? super ClassHourActivityVo> subscriber) {
                // The offline fallback reads the row stored by an earlier successful remote load.
                ClassHourActivityVo activityVo = queryActivityInfo(activityId);

                if (activityVo != null) {
                    subscriber.onNext(activityVo);
                }
                subscriber.onCompleted();
            }
        });

        // concat subscribes each source only after the previous one completes, and first()
        // unsubscribes after the first item, so later sources are skipped. For example, with
        // enable_static off and the API failing, localInfo's cached row is emitted and the held
        // error is dropped. If the cache is empty too, the caller gets the API error, and if
        // nothing failed and nothing was emitted, first() fails with NoSuchElementException.
        return Observable.concatDelayError(staticInfo, realInfo, localInfo)
                .first()
                .doOnNext(new Action1<ClassHourActivityVo>() {
                    @Override
                    public void call(ClassHourActivityVo activityVo) {
                        // Only flagged objects are saved, so a value taken from the local table is
                        // not written back unless its flag is set.
                        if(activityVo != null && activityVo.isNeedSaveDb){
                            CourseV5SqlUtil.getInstance().save(activityVo);
                        }
                    }
                });
    }

    /**
     * Returns the cached activity row for this id, or whatever querySingle gives when none is
     * stored.
     */
    public static ClassHourActivityVo queryActivityInfo(String activityId) {
        ConditionGroup where = ConditionGroup.clause();
        where.and(ClassHourActivityVo_Table.activity_id.eq(activityId));

        return CourseV5SqlUtil.getInstance().select(ClassHourActivityVo.class).where(where).querySingle();
    }

    /**
     * No where clause is applied, so this returns a single stored config row whatever activityId
     * it was saved with.
     */
    public static ClassHourConfig queryActivityConfig() {
        return CourseV5SqlUtil.getInstance().select(ClassHourConfig.class)
                .querySingle();
    }

    /**
     * The rows are scoped to the current user through getUserId(), which is 0 when logged out, so
     * a logged-out lookup matches rows stored under user id 0.
     */
    public static ClassHourActivitySession queryActivitySession(String activityId) {
        ConditionGroup where = ConditionGroup.clause();
        where.and(ClassHourActivitySession_Table.activity_id.eq(activityId));
        where.and(ClassHourActivitySession_Table.user_id.eq(getUserId()));

        return CourseV5SqlUtil.getInstance().select(ClassHourActivitySession.class).where(where).querySingle();
    }

    /**
     * Returns the current user's cached resource sessions for the activity, the same rows that
     * getUserResourceInfo deletes and rewrites.
     */
    public static List<ClassHourResourceSession> queryResourceSession(String activityId) {
        ConditionGroup where = ConditionGroup.clause();
        where.and(ClassHourResourceSession_Table.activity_id.eq(activityId));
        where.and(ClassHourResourceSession_Table.user_id.eq(getUserId()));

        return CourseV5SqlUtil.getInstance().select(ClassHourResourceSession.class).where(where).queryList();
    }

    /**
     * Returns the cached resources for the activity, as stored by the transaction in
     * getStaticResourceList.
     */
    public static List<ClassHourResource> queryResourceList(String activityId) {
        ConditionGroup where = ConditionGroup.clause();
        where.and(ClassHourResource_Table.activity_id.eq(activityId));

        return CourseV5SqlUtil.getInstance().select(ClassHourResource.class).where(where).queryList();
    }

    /**
     * Resolves the activity config from the CDN, the API or the local table. Unlike the activity
     * info, every failure here is swallowed and the result may be null.
     */
    private static Observable<ClassHourConfig> getConfig(final String activityId, final String formatCode) {
        Observable<ClassHourConfig> staticConfig = Observable.create(new Observable.OnSubscribe<ClassHourConfig>() {
            @Override
            public void call(Subscriber<? super ClassHourConfig> subscriber) {
                ClassHourConfig config = null;
                //是否从cdn获取数据
                boolean isCdnApi = ConfigCenterUtil.getConfigSync().enable_static;
                if (isCdnApi) {   //从cdn服务器请求数据
                    try {
                        // The CDN config is looked up by app id with fixed arguments, not by
                        // formatCode, which only the regular API request uses.
                        config = ServiceManager.getCdnApi().getActivityConfig(SdpUtil.getAppId(), "_", "_", TimeUtil.getTimeStamp()).toBlocking().first();
                    } catch (CommonBizException e) {   //请求cdn服务报错
                        //ignore
                    }
                }

                if (config != null) {
                    subscriber.onNext(config);
                }
                subscriber.onCompleted();
            }
        });

        Observable<ClassHourConfig> realConfig = Observable.create(new Observable.OnSubscribe<ClassHourConfig>() {
            @Override
            public void call(Subscriber<? super ClassHourConfig> subscriber) {
                ClassHourConfig config = null;
                try {
                    // A CommonBizException here only leaves config null, so the flow continues to
                    // the local row instead of failing.
                    config = ServiceManager.getClassHourActivityApi().getActivityConfig(formatCode).toBlocking().first();
                } catch (CommonBizException e) {            //请求普通api服务报错
                    //ignore
                }

                if (config != null) {
                    subscriber.onNext(config);
                }
                subscriber.onCompleted();
            }
        });

        Observable<ClassHourConfig> localConfig = Observable.create(new Observable.OnSubscribe<ClassHourConfig>() {
            @Override
            public void call(Subscriber<? super ClassHourConfig> subscriber) {
                ClassHourConfig config = queryActivityConfig();

                if (config != null) {
                    subscriber.onNext(config);
                }
                subscriber.onCompleted();
            }
        });

        // Plain concat is enough because no source here calls onError. firstOrDefault(null)
        // guarantees one emission, even a null one, so the zip in getHourActivityInfo is never
        // left without a config value.
        return Observable.concat(staticConfig, realConfig, localConfig)
                .firstOrDefault(null)
                .doOnNext(new Action1<ClassHourConfig>() {
                    @Override
                    public void call(ClassHourConfig config) {
                        if (config != null) {
                            // The activity id is stamped onto the config before it is saved, since
                            // the fetched object does not carry it.
                            config.activityId = activityId;
                            CourseV5SqlUtil.getInstance().save(config);
                        }
                    }
                });
    }

    /**
     * Fetches the user's session for the activity from the API and falls back to the local table.
     * It emits null when the user is logged out or nothing is found.
     */
    private static Observable<ClassHourActivitySession> getUserActivityInfo(final String activityId) {
        Observable<ClassHourActivitySession> realInfo = Observable.create(new Observable.OnSubscribe<ClassHourActivitySession>() {
            @Override
            public void call(Subscriber<? super ClassHourActivitySession> subscriber) {
                if (UCManagerUtil.isUserLogin()) {
                    try {
                        subscriber.onNext(ServiceManager.getClassHourActivityApi().getActivitySession(activityId, UCManagerUtil.getUserId()).toBlocking().first());
                    } catch (CommonBizException e) {   //请求服务报错
                        //ignore
                    }
                } else {
                    // Emitting null for a logged-out user counts as concat's first item, so
                    // firstOrDefault takes it and localInfo is never consulted.
                    subscriber.onNext(null);
                }

                subscriber.onCompleted();
            }
        });

        Observable<ClassHourActivitySession> localInfo = Observable.create(new Observable.OnSubscribe<ClassHourActivitySession>() {
            @Override
            public void call(Subscriber<? super ClassHourActivitySession> subscriber) {
                ClassHourActivitySession activitySession = queryActivitySession(activityId);

                if (activitySession != null) {
                    subscriber.onNext(activitySession);
                }
                subscriber.onCompleted();
            }
        });

        // A failed remote request completes empty, so the cached session is used. Whichever
        // session wins is saved again, so a local hit is rewritten unchanged.
        return Observable.concat(realInfo, localInfo)
                .firstOrDefault(null)
                .doOnNext(new Action1<ClassHourActivitySession>() {
                    @Override
                    public void call(ClassHourActivitySession session) {
                        if(session != null) {
                            CourseV5SqlUtil.getInstance().save(session);
                        }
                    }
                });
    }

    /**
     * Works the same way as getUserActivityInfo, but for the list of per-resource sessions.
     * Logged-out users get null and the local cache is not read.
     */
    private static Observable<List<ClassHourResourceSession>> getUserResourceInfo(final String activityId) {
        Observable<List<ClassHourResourceSession>> realInfo = Observable.create(new Observable.OnSubscribe<List<ClassHourResourceSession>>() {
            @Override
            public void call(Subscriber<? super List<ClassHourResourceSession>> subscriber) {
                if(UCManagerUtil.isUserLogin()) {
                    try {
                        subscriber.onNext(ServiceManager.getClassHourActivityApi().getResourceSessions(activityId, UCManagerUtil.getUserId()).toBlocking().first());
                    } catch (CommonBizException e) {   //请求服务报错
                        //ignore
                    }
                }else{
                    subscriber.onNext(null);
                }
                subscriber.onCompleted();
            }
        });
        Observable<List<ClassHourResourceSession>> localInfo = Observable.create(new Observable.OnSubscribe<List<ClassHourResourceSession>>() {
            @Override
            public void call(Subscriber<? super List<ClassHourResourceSession>> subscriber) {
                List<ClassHourResourceSession> resourceSessionList = queryResourceSession(activityId);
                if(resourceSessionList != null) {
                    subscriber.onNext(resourceSessionList);
                }
                subscriber.onCompleted();
            }
        });

        return Observable.concat(realInfo, localInfo)
                .firstOrDefault(null)
                .doOnNext(new Action1<List<ClassHourResourceSession>>() {
                    @Override
                    public void call(final List<ClassHourResourceSession> sessions) {
                        if(sessions != null) {
                            // The delete and the re-inserts run in one transaction, so the stored
                            // list for this user and activity is replaced as a whole. Sessions
                            // missing from the new list disappear, and a crash cannot leave the
                            // list half written.
                            CourseV5SqlUtil.getInstance().getDatabase().executeTransaction(new ITransaction() {
                                @Override
                                public void execute(DatabaseWrapper databaseWrapper) {
                                    ConditionGroup where = ConditionGroup.clause();
                                    where.and(ClassHourResourceSession_Table.activity_id.eq(activityId));
                                    where.and(ClassHourResourceSession_Table.user_id.eq(getUserId()));

                                    CourseV5SqlUtil.getInstance().delete(ClassHourResourceSession.class).where(where).execute(databaseWrapper);

                                    for (ClassHourResourceSession session : sessions) {
                                        session.save(databaseWrapper);
                                    }
                                }
                            });
                        }
                    }
                });
    }


    /**
     * Combines the static resource list with the user's resource sessions, then marks resources
     * whose download is complete. It fails whenever getStaticResourceList fails.
     */
    public static Observable<List<ClassHourResource>> getHourResourceList(String activityId,final String taskFilter) {
        return Observable.zip(
                CourseHourService.getStaticResourceList(activityId),
                CourseHourService.getUserResourceInfo(activityId),
                new Func2<List<ClassHourResource>, List<ClassHourResourceSession>, List<ClassHourResource>>() {
                    @Override
                    public List<ClassHourResource> call(List<ClassHourResource> resourceList, List<ClassHourResourceSession> sessions) {
                        // When sessions is null, for example because the user is logged out, the
                        // resources are returned without per-user status.
                        if (resourceList != null && sessions != null) {
                            for (ClassHourResource resource : resourceList) {
                                for (ClassHourResourceSession session : sessions) {
                                    // A resource with a null id is never matched. The break means
                                    // only the first session with an equal resource id is applied,
                                    // so any duplicates after it are ignored.
                                    if (resource.getResourceId() != null && resource.getResourceId().equals(session.getResourceId())) {
                                        resource.setStatus(session.getStatus());
                                        resource.setEffectTime(session.getEffectTime());
                                        resource.setActivitySessionId(session.getActivitySessionId());
                                        resource.setUserId(session.getUserId());
                                        break;
                                    }
                                }
                            }
                        }
                        return resourceList;
                    }
                })
                .doOnNext(new Action1<List<ClassHourResource>>() {
                    @Override
                    public void call(List<ClassHourResource> resources) {
                        // Download state is checked only when a task filter is given. A null
                        // filter leaves every resource's downloaded flag untouched.
                        if(resources != null && taskFilter != null){
                            for(ClassHourResource resource : resources) {
                                DownloadTask downloadTask = DownloadManagerHelper.getDownloadTask(taskFilter, resource);
                                if(downloadTask != null && downloadTask.isCompleted()){
                                    resource.setDownloaded(true);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Resolves the activity's resource list from the CDN, the API or the local table, then
     * replaces the cached list. The fallback and error rules are the same as in
     * getStaticActivityInfo.
     */
    public static Observable<List<ClassHourResource>> getStaticResourceList(final String activityId) {
        Observable<List<ClassHourResource>> staticInfo = Observable.create(new Observable.OnSubscribe<List<ClassHourResource>>() {
            @Override
            public void call(Subscriber<? super List<ClassHourResource>> subscriber) {
                List<ClassHourResource> resourceList = null;
                //是否从cdn获取数据
                boolean isCdnApi = ConfigCenterUtil.getConfigSync().enable_static;
                if (isCdnApi) {   //从cdn服务器请求数据
                    try {
                        resourceList = ServiceManager.getCdnApi().getResources(activityId, TimeUtil.getTimeStamp()).toBlocking().first();
                    } catch (CommonBizException e) {   //请求cdn服务报错
                        //ignore
                    }
                }

                if (resourceList != null) {
                    subscriber.onNext(resourceList);
                }
                subscriber.onCompleted();
            }
        });

        Observable<List<ClassHourResource>> realInfo = Observable.create(new Observable.OnSubscribe<List<ClassHourResource>>() {
            @Override
            public void call(Subscriber<? super List<ClassHourResource>> subscriber) {
                List<ClassHourResource> resourceList = null;
                try {
                    resourceList = ServiceManager.getClassHourActivityApi().getResources(activityId).toBlocking().first();
                } catch (CommonBizException e) {            //请求普通api服务报错
                    // Because of concatDelayError, this error surfaces only if the local source
                    // emits nothing after it.
                    subscriber.onError(e);
                    return;
                }

                if (resourceList != null) {
                    subscriber.onNext(resourceList);
                }
                subscriber.onCompleted();
            }
        });

        Observable<List<ClassHourResource>> localInfo = Observable.create(new Observable.OnSubscribe<List<ClassHourResource>>() {
            @Override
            public void call(Subscriber<? super List<ClassHourResource>> subscriber) {
                List<ClassHourResource> resourceList = queryResourceList(activityId);

                if (resourceList != null) {
                    subscriber.onNext(resourceList);
                }
                subscriber.onCompleted();
            }
        });

        // An empty list counts as an item, so a successful empty response stops the chain just as
        // a full one does.
        return Observable.concatDelayError(staticInfo, realInfo, localInfo)
                .first()
                .doOnNext(new Action1<List<ClassHourResource>>() {
                    @Override
                    public void call(final List<ClassHourResource> resourceList) {
                        if(resourceList != null){
                            // Old rows for the activity are deleted before the new list is saved,
                            // inside one transaction. Resources removed on the server are
                            // therefore also removed locally, and a local-hit list is rewritten as
                            // it is.
                            CourseV5SqlUtil.getInstance().getDatabase().executeTransaction(new ITransaction() {
                                @Override
                                public void execute(DatabaseWrapper databaseWrapper) {
                                    ConditionGroup where = ConditionGroup.clause();
                                    where.and(ClassHourResource_Table.activity_id.eq(activityId));
                                    CourseV5SqlUtil.getInstance().delete(ClassHourResource.class).where(where).execute(databaseWrapper);

                                    for (ClassHourResource resource : resourceList) {
                                        resource.save(databaseWrapper);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Loads the activity's lecturers from the CDN, the API or the local table. It caches the full
     * list, then sorts it and removes hidden lecturers before emitting it.
     */
    public static Observable<List<LectureVo>> getHourLectureList(final String activityId){
        Observable<List<LectureVo>> staticInfo = Observable.create(new Observable.OnSubscribe<List<LectureVo>>() {
            @Override
            public void call(Subscriber<? super List<LectureVo>> subscriber) {
                List<LectureVo> lectureList = null;
                //是否从cdn获取数据
                boolean isCdnApi = ConfigCenterUtil.getConfigSync().enable_static;
                if (isCdnApi) {   //从cdn服务器请求数据
                    try {
                        lectureList = ServiceManager.getCdnApi().getLectures(activityId, TimeUtil.getTimeStamp()).toBlocking().first();
                    } catch (CommonBizException e) {   //请求cdn服务报错
                        //ignore
                    }
                }

                if (lectureList != null) {
                    subscriber.onNext(lectureList);
                }
                subscriber.onCompleted();
            }
        });

        Observable<List<LectureVo>> realInfo = Observable.create(new Observable.OnSubscribe<List<LectureVo>>() {
            @Override
            public void call(Subscriber<? super List<LectureVo>> subscriber) {
                List<LectureVo> lectureList = null;
                try {
                    lectureList = ServiceManager.getClassHourActivityApi().getLectures(activityId).toBlocking().first();
                } catch (CommonBizException e) {            //请求普通api服务报错
                    subscriber.onError(e);
                    return;
                }

                if (lectureList != null) {
                    subscriber.onNext(lectureList);
                }
                subscriber.onCompleted();
            }
        });

        Observable<List<LectureVo>> localInfo = Observable.create(new Observable.OnSubscribe<List<LectureVo>>() {
            @Override
            public void call(Subscriber<? super List<LectureVo>> subscriber) {
                ConditionGroup where = ConditionGroup.clause();
                where.and(LectureVo_Table.activity_id.eq(activityId));
                // Unlike the other sources, the local lecturer query is built inline rather than
                // through a query helper.
                List<LectureVo> lectureList =  CourseV5SqlUtil.getInstance().select(LectureVo.class).where(where).queryList();

                if (lectureList != null) {
                    subscriber.onNext(lectureList);
                }
                subscriber.onCompleted();
            }
        });

        // firstOrDefault(null) gives null only when no source emitted and none failed. A held API
        // error still reaches the caller if the local source emits nothing.
        return Observable.concatDelayError(staticInfo, realInfo, localInfo)
                .firstOrDefault(null)
                .doOnNext(new Action1<List<LectureVo>>() {
                    @Override
                    public void call(final List<LectureVo> lectureVos) {
                        // Saving happens before the sort and filter below, so the stored rows keep
                        // lecturers with status 0, and later offline loads filter them again.
                        if(lectureVos != null) {
                            CourseV5SqlUtil.getInstance().getDatabase().executeTransaction(new ITransaction() {
                                @Override
                                public void execute(DatabaseWrapper databaseWrapper) {
                                    ConditionGroup where = ConditionGroup.clause();
                                    where.and(LectureVo_Table.activity_id.eq(activityId));
                                    CourseV5SqlUtil.getInstance().delete(LectureVo.class).where(where).execute(databaseWrapper);

                                    for (LectureVo lectureVo : lectureVos) {
                                        lectureVo.save(databaseWrapper);
                                    }
                                }
                            });
                        }
                    }
                })
                .doOnNext(new Action1<List<LectureVo>>() {
                    @Override
                    public void call(List<LectureVo> lectureVos) {
                        // Sorts in place by ascending sortNum, so lecturers with sort numbers 3,
                        // 1, 2 come out as 1, 2, 3. The caller receives this same mutated list.
                        if(lectureVos != null && !lectureVos.isEmpty()){
                            Collections.sort(lectureVos, new Comparator<LectureVo>() {
                                @Override
                                public int compare(LectureVo lectureVo1, LectureVo lectureVo2) {
                                    return lectureVo1.getSortNum() - lectureVo2.getSortNum();
                                }
                            });

                            //移除不显示的讲师
                            for(int i = lectureVos.size() - 1; i >= 0; i--){
                                LectureVo lectureVo = lectureVos.get(i);
                                // A status of 0 means the lecturer is removed. Walking from the
                                // end keeps the indices of entries not yet visited valid after
                                // each removal.
                                if(lectureVo.getLecturerStatus() == 0){
                                    lectureVos.remove(i);
                                }
                            }
                        }
                    }
                });
    }
    // endregion

    // region 工具函数

    public static long getUserId() {
        // Converts the logged-in user's string id to a long for database filters.
        if (UCManagerUtil.isUserLogin()) {
            try {
                return Long.parseLong(UCManagerUtil.getUserId());
            } catch (NumberFormatException e) {
                //ignore
            }
        }
        // A value of 0 covers both a logged-out user and a non-numeric id.
        return 0;
    }

    // endregion
}
