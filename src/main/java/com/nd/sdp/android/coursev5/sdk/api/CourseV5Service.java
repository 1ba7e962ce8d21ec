/*
 * Loads course data as RxJava observables that try their sources in order and keep the first one
 * that yields an item. The order is usually the CDN when static content is enabled, then the
 * course gateway, then the local database. getAllCourseInfo zips static course info, the user's
 * enrolment info and tenant config into one BizCourseInfo. It then resolves the set's instance id
 * on an io thread and saves the result. Network results set isNeedSaveDb, and the doOnNext steps
 * use that flag to decide what is written back to the database. id2InstId follows the same
 * fallback pattern to map an activity id to an instance id.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import android.text.TextUtils;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.sdp.android.coursev5.data.model.ActionRule;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.data.model.InstanceMappingVo;
import com.nd.sdp.android.coursev5.data.model.TenantConfig;
import com.nd.sdp.android.coursev5.data.model.UserCourseInfo;
import com.nd.sdp.android.coursev5.sdk.query.CourseV5Query;
import com.nd.sdp.android.coursev5.sdk.util.ConfigCenterUtil;
import com.nd.sdp.android.coursev5.sdk.util.CourseDataUtil;
import com.nd.sdp.android.coursev5.sdk.util.CourseV5SqlUtil;
import com.nd.sdp.android.coursev5.sdk.util.TimeUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

public class CourseV5Service {

    /**
     * 获取 action rule;
     *
     * @param courseId 课程ID
     * @return 包含 rule 项的实体 (boolean)
     */
    public static Observable<ActionRule> getActionRule(final String courseId) {
        // Read when getActionRule is called rather than on subscription, so a saved rule is tagged
        // with the user who was logged in at that moment.
        final String userId = UCManagerUtil.getUserId();
        // Runs the gateway source and starts the database source only after it finishes. Its error
        // is delayed, so first() below can still take a cached rule, and the gateway error reaches
        // the subscriber only when the database has no row.
        return Observable.concatDelayError(
                Observable.create(new Observable.OnSubscribe<ActionRule>() {
                    @Override
                    public void call(Subscriber<? super ActionRule> subscriber) {
                        ActionRule actionRule = null;
                        // With the tenant switch off, no gateway call is made and a permissive
                        // rule with result true is emitted; first() takes it, so the database is
                        // never read in that case.
                        if (TenantConfig.isOpen(ConfigCenterUtil.getConfigSync().check_action_rule)) {
                            try {
                                // Blocks the subscribing thread on the network call; only
                                // CommonBizException is caught here.
                                actionRule = ServiceManager.getBizCourseGateway().getActionRule(courseId, "biz_course_access").toBlocking().first();
                                // Only a rule fetched from the gateway is flagged here, so
                                // doOnNext saves it; the default rule and a rule read from the
                                // database are not marked.
                                actionRule.isNeedSaveDb = true;
                            } catch (CommonBizException e) {
                                subscriber.onError(e);
                                return;
                            }
                        } else {
                            actionRule = new ActionRule();
                            actionRule.result = true;
                        }

                        // A gateway error has ended this source above; concatDelayError holds it
                        // back and moves on to the database source.
                        if (actionRule != null) {
                            subscriber.onNext(actionRule);
                        }
                        subscriber.onCompleted();
                    }
                }),
                Observable.create(new Observable.OnSubscribe<ActionRule>() {
                    @Override
                    public void call(Subscriber<? super ActionRule> subscriber) {
                        // An empty query just completes, leaving first() to deliver the delayed
                        // gateway error or, if there was none, a NoSuchElementException.
                        final ActionRule actionRule = CourseV5Query.queryActionRule(courseId);
                        if (actionRule != null) {
                            subscriber.onNext(actionRule);
                        }
                        subscriber.onCompleted();
                    }
                })
        )
                .first()
                .doOnNext(new Action1<ActionRule>() {
                    @Override
                    public void call(ActionRule actionRule) {
                        // Stamps the row with the captured user id and the requested course id
                        // before saving it.
                        if (actionRule.isNeedSaveDb) {
                            actionRule.userId = userId;
                            actionRule.courseId = courseId;
                            CourseV5SqlUtil.getInstance().save(actionRule);
                        }
                    }
                });
    }

    /**
     * 获得全部数据
     *
     * @param courseOrSetId 课（课程或者集合）Id
     * @return Observable<BizCourseInfo>
     */
    public static Observable<BizCourseInfo> getAllCourseInfo(final String courseOrSetId) {
        // Emits only once each of the three sources has produced an item. An error from any source
        // ends the result, for example getStaticCourseInfo finding no data anywhere.
        return Observable
                .zip(
                        getStaticCourseInfo(courseOrSetId),
                        getUserCourseInfo(courseOrSetId),
                        ConfigCenterUtil.getConfig(),
                        new Func3<BizCourseInfo, UserCourseInfo, TenantConfig, BizCourseInfo>() {
                            @Override
                            public BizCourseInfo call(BizCourseInfo courseInfo, UserCourseInfo userCourseInfo, TenantConfig config) {
                                // setUserCourseInfo changes courseInfo in place, and that same
                                // object is passed on.
                                setUserCourseInfo(courseInfo, userCourseInfo, config);
                                return courseInfo;
                            }
                        })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<BizCourseInfo, Observable<BizCourseInfo>>() {
                    @Override
                    public Observable<BizCourseInfo> call(BizCourseInfo info) {
                        // Only info fetched from the network resolves an instance id; info read
                        // from the database passes through with setInstanceId untouched.
                        if (info.isNeedSaveDb) {
                            String setId = info.courseDetail.setId;
                            String instanceId = null;
                            // Tries the CDN mapping first when static content is enabled. A
                            // CommonBizException or a blank id leaves instanceId null, so the
                            // frame sync API is asked next with type activity_set.
                            if (ConfigCenterUtil.getConfigSync().enable_static) {
                                try {
                                    InstanceMappingVo instanceMappingVo = ServiceManager.getCdnApi().setId2instance(setId, TimeUtil.getTimeStamp()).toBlocking().first();
                                    if (instanceMappingVo != null && !TextUtils.isEmpty(instanceMappingVo.getInstanceId())) {
                                        instanceId = instanceMappingVo.getInstanceId();
                                    }
                                } catch (CommonBizException exception) {
                                }
                            }
                            if (TextUtils.isEmpty(instanceId)) {
                                try {
                                    // Synchronous Retrofit call that blocks this io thread
                                    // directly, with no Observable involved.
                                    InstanceMappingVo instanceMappingVo = ServiceManager.getFrameSyncApi().id2Instance(setId, "activity_set");
                                    if (instanceMappingVo != null && !TextUtils.isEmpty(instanceMappingVo.getInstanceId())) {
                                        instanceId = instanceMappingVo.getInstanceId();
                                    }
                                } catch (CommonBizException exception) {
                                }
                            }
                            // Falls back to the set id itself when neither lookup gives a
                            // non-empty id. For example, the CDN returns a blank id and frame sync
                            // throws CommonBizException, so setInstanceId becomes setId.
                            if (!TextUtils.isEmpty(instanceId)) {
                                info.setInstanceId = instanceId;
                            } else {
                                info.setInstanceId = setId;
                            }
                        }
                        return Observable.just(info);
                    }
                })
                .doOnNext(new Action1<BizCourseInfo>() {
                    @Override
                    public void call(BizCourseInfo courseInfo) {
                        if (courseInfo.isNeedSaveDb) {
                            courseInfo.courseId = courseOrSetId;
                            // Unlike getActionRule, the user id is read at save time here, not
                            // when the method is called.
                            courseInfo.userId = UCManagerUtil.getUserId();
                            CourseV5SqlUtil.getInstance().save(courseInfo);
                        }
                    }
                });
    }

    /**
     * 获取静态信息
     *
     * @param courseId 课程ID
     * @return 静态信息JSON实体
     */
    public static Observable<BizCourseInfo> getStaticCourseInfo(final String courseId) {
        // Tries the CDN (only when enable_static is set, with errors dropped), then the course
        // gateway (with errors delayed), then the local row. first() takes the earliest item, so
        // the database is read only when both network sources give nothing. If all three are
        // empty, the gateway error is delivered, or else a NoSuchElementException.
        return Observable
                .concatDelayError(
                        Observable.create(new Observable.OnSubscribe<BizCourseInfo>() {
                            @Override
                            public void call(Subscriber<? super BizCourseInfo> subscriber) {
                                BizCourseInfo bizCourseInfo = null;

                                if (ConfigCenterUtil.getConfigSync().enable_static) {
                                    try {
                                        bizCourseInfo = getStaticCourseInfoFromNet(courseId, true).toBlocking().first();
                                        // Flags network data so that getAllCourseInfo's doOnNext
                                        // saves it.
                                        bizCourseInfo.isNeedSaveDb = true;
                                    } catch (CommonBizException exception) {
                                        //ignore
                                    }
                                }

                                if (bizCourseInfo != null) {
                                    subscriber.onNext(bizCourseInfo);
                                }
                                subscriber.onCompleted();
                            }
                        }),
                        Observable.create(new Observable.OnSubscribe<BizCourseInfo>() {
                            @Override
                            public void call(Subscriber<? super BizCourseInfo> subscriber) {
                                BizCourseInfo bizCourseInfo = null;
                                try {
                                    bizCourseInfo = getStaticCourseInfoFromNet(courseId, false).toBlocking().first();
                                    bizCourseInfo.isNeedSaveDb = true;
                                } catch (CommonBizException exception) {
                                    // Unlike the CDN failure, the gateway failure is passed on;
                                    // concatDelayError holds it back until the database source has
                                    // run.
                                    subscriber.onError(exception);
                                    return;
                                }

                                if (bizCourseInfo != null) {
                                    subscriber.onNext(bizCourseInfo);
                                }
                                subscriber.onCompleted();
                            }
                        }),
                        Observable.create(new Observable.OnSubscribe<BizCourseInfo>() {
                            @Override
                            public void call(Subscriber<? super BizCourseInfo> subscriber) {
                                BizCourseInfo bizCourseInfo = CourseV5Query.queryCourseInfo(courseId, true);
                                if (bizCourseInfo != null) {
                                    subscriber.onNext(bizCourseInfo);
                                }
                                subscriber.onCompleted();
                            }
                        })
                )
                .first();
    }

    public static Observable<BizCourseInfo> getStaticCourseInfoFromNet(final String courseId,final boolean isCdn) {
        // defer postpones the blocking fetch until subscription, so calling this method makes no
        // request, and each subscription fetches again.
        return Observable.defer(new Func0<Observable<BizCourseInfo>>() {
            @Override
            public Observable<BizCourseInfo> call() {
                String jsonStr;
                // The CDN request carries the app language and a timestamp; the gateway request
                // passes the literal mobile.
                if (isCdn) {
                    jsonStr = ServiceManager.getCdnApi().getCourseInfo(courseId, LanguageUtil.getAppLang(), TimeUtil.getTimeStamp()).toBlocking().first();
                } else {
                    jsonStr = ServiceManager.getBizCourseGateway().getCourseInfo(courseId, "mobile").toBlocking().first();
                }
                // The raw JSON is handed to CourseDataUtil before parsing, so it is recorded even
                // when parsing fails.
                CourseDataUtil.INSTANCE.add(courseId, jsonStr);
                BizCourseInfo courseInfo = null;
                try {
                    courseInfo = ObjectMapperUtils.getMapperInstance().readValue(jsonStr, BizCourseInfo.class);
                } catch (IOException e) {
                }
                // On an IOException courseInfo stays null, and a null item is emitted rather than
                // an error.
                return Observable.just(courseInfo);
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param courseOrSetId 课Id
     * @return 用户信息
     */
    private static Observable<UserCourseInfo> getUserCourseInfo(final String courseOrSetId) {
        // Plain concat: the database source runs only if the first source completes without an
        // item. firstOrDefault(null) makes this always emit exactly one value, possibly null, so
        // the zip in getAllCourseInfo always gets an item from it.
        return Observable
                .concat(
                        Observable.create(new Observable.OnSubscribe<UserCourseInfo>() {
                            @Override
                            public void call(Subscriber<? super UserCourseInfo> subscriber) {
                                // A guest gets a null item straight away, and firstOrDefault takes
                                // it, so cached user info is never read for a guest. For a
                                // logged-in user, a CommonBizException emits nothing and hands
                                // over to the database.
                                if (UCManagerUtil.isUserLogin()) {
                                    try {
                                        UserCourseInfo userCourseInfo = ServiceManager.getBizCourseGateway().getCourseUserInfo(courseOrSetId).toBlocking().first();
                                        subscriber.onNext(userCourseInfo);
                                    } catch (CommonBizException e) {
                                    }
                                } else {
                                    subscriber.onNext(null);
                                }
                                subscriber.onCompleted();
                            }
                        }),
                        Observable.create(new Observable.OnSubscribe<UserCourseInfo>() {
                            @Override
                            public void call(Subscriber<? super UserCourseInfo> subscriber) {
                                // Rebuilds user info from a cached course row by copying the four
                                // user fields that setUserCourseInfo stores on BizCourseInfo.
                                BizCourseInfo bizCourseInfo = CourseV5Query.queryCourseInfo(courseOrSetId, false);
                                if (bizCourseInfo != null) {
                                    UserCourseInfo userCourseInfo = new UserCourseInfo();
                                    userCourseInfo.registEndTime = bizCourseInfo.registEndTime;
                                    userCourseInfo.registStartTime = bizCourseInfo.registStartTime;
                                    userCourseInfo.statusCode = bizCourseInfo.statusCode;
                                    userCourseInfo.userProgress = bizCourseInfo.userProgress;
                                    subscriber.onNext(userCourseInfo);
                                }
                                subscriber.onCompleted();
                            }
                        })
                )
                .firstOrDefault(null);
    }

    /**
     * Merges the user's enrolment fields into the course info, or resets them to null and status 0
     * when there is no user info. For a guest on a course open to all visitors, it then derives a
     * status from the enrolment type.
     */
    private static void setUserCourseInfo(BizCourseInfo courseInfo, UserCourseInfo userCourseInfo, TenantConfig tenantConfig) {
        if (courseInfo != null) {
            // Tenant config is attached whether or not user info is present.
            courseInfo.tenantConfig = tenantConfig;
            if (userCourseInfo != null) {
                courseInfo.userProgress = userCourseInfo.userProgress;
                courseInfo.statusCode = userCourseInfo.statusCode;
                courseInfo.registStartTime = userCourseInfo.registStartTime;
                courseInfo.registEndTime = userCourseInfo.registEndTime;
            } else {
                courseInfo.userProgress = null;
                courseInfo.statusCode = 0;
                courseInfo.registStartTime = null;
                courseInfo.registEndTime = null;
            }

            // The three checks run in turn and the last match wins; a course that is both hand
            // enroll and offline enroll ends with statusCode 3.
            if (!UCManagerUtil.isUserLogin() && courseInfo.isAllVisit()) {
                if (courseInfo.isNoNeedEnroll()) {
                    courseInfo.statusCode = 10;
                }
                if (courseInfo.isHandEnroll()) {
                    courseInfo.statusCode = 1;
                }
                if (courseInfo.isOfflineEnroll()) {
                    courseInfo.statusCode = 3;
                }
            }
        }
    }

    /**
     * Maps an activity id to its instance id: the CDN first when enable_static is set, then the
     * frame sync API with type activity. Failures and blank ids emit nothing. With enable_static
     * off and frame sync throwing CommonBizException, firstOrDefault returns actId unchanged.
     */
    public static Observable<String> id2InstId(final String actId) {
        return Observable
                .concat(
                        Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                if (ConfigCenterUtil.getConfigSync().enable_static) {
                                    try {
                                        InstanceMappingVo instanceMappingVo = ServiceManager.getCdnApi().id2instance(actId, TimeUtil.getTimeStamp()).toBlocking().first();
                                        String instanceId = null;
                                        if (instanceMappingVo != null && !TextUtils.isEmpty(instanceMappingVo.getInstanceId())) {
                                            instanceId = instanceMappingVo.getInstanceId();
                                        }

                                        if (!TextUtils.isEmpty(instanceId)) {
                                            subscriber.onNext(instanceId);
                                        }
                                    } catch (CommonBizException exception) {
                                        //ignore
                                    }
                                }
                                subscriber.onCompleted();
                            }
                        }),
                        Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                try {
                                    // Synchronous Retrofit call that blocks the subscribing
                                    // thread, unlike the CDN call, which is an Observable made
                                    // blocking.
                                    InstanceMappingVo instanceMappingVo = ServiceManager.getFrameSyncApi().id2Instance(actId, "activity");
                                    String instanceId = null;
                                    if (instanceMappingVo != null && !TextUtils.isEmpty(instanceMappingVo.getInstanceId())) {
                                        instanceId = instanceMappingVo.getInstanceId();
                                    }
                                    if (!TextUtils.isEmpty(instanceId)) {
                                        subscriber.onNext(instanceId);
                                    }
                                } catch (CommonBizException exception) {
                                }
                                subscriber.onCompleted();
                            }
                        })
                )
                .firstOrDefault(actId);
    }
}
