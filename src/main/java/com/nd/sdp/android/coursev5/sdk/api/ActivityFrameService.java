/*
 * Builds the catalog of an activity set by zipping one catalog with the user's study info, then
 * saving freshly fetched catalogs to the local database. The catalog comes from the first source
 * that emits: the CDN copy when the config enables static content, then the dynamic BFF endpoint,
 * then the database copy. Study info is fetched only for a logged-in user and falls back to the
 * stored catalog's study info on a business error. Each source makes blocking calls inside
 * Observable.create or defer, so all network and database work runs on the subscribing thread.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.sdp.android.coursev5.data.model.AllStudyInfosVo;
import com.nd.sdp.android.coursev5.data.model.CourseCatalogV2;
import com.nd.sdp.android.coursev5.sdk.query.CourseV5Query;
import com.nd.sdp.android.coursev5.sdk.util.ConfigCenterUtil;
import com.nd.sdp.android.coursev5.sdk.util.CourseV5SqlUtil;
import com.nd.sdp.android.coursev5.sdk.util.TimeUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func2;

/**
 * 前端BFF目录相关接口
 * 1、获取静态目录
 * 2、获取动态目录
 * 3、获取学习信息
 * <p>
 * <p>
 * 逻辑：
 * 请求静态目录，直接返回
 * 请求动态目录
 * 请求学习信息（登录时）
 */

public class ActivityFrameService {

    /**
     * 获取目录和学习信息
     */
    public static Observable<CourseCatalogV2> getCatalogAndStudyInfo(final String aSetId) {
        // getCatalog emits at most one item because of first(), so the zip yields at most one
        // catalog. A null study info is still emitted by Observable.just, so studyInfo can end up
        // null.
        return Observable.zip(getCatalog(aSetId),
                getStudyInfoObservable(aSetId),
                new Func2<CourseCatalogV2, AllStudyInfosVo, CourseCatalogV2>() {
                    @Override
                    public CourseCatalogV2 call(CourseCatalogV2 catalog,
                                                AllStudyInfosVo studyInfosVo) {
                        catalog.studyInfo = studyInfosVo;
                        return catalog;
                    }
                }).doOnNext(new Action1<CourseCatalogV2>() {
            @Override
            public void call(CourseCatalogV2 catalog) {
                // Only the CDN and BFF branches set isNeedSaveDb here. The user id and set id are
                // stamped on before saving, so the stored row can be found again by set id.
                if (catalog != null && catalog.isNeedSaveDb) {
                    catalog.userId = UCManagerUtil.getUserId();
                    catalog.activitySetId = aSetId;
                    CourseV5SqlUtil.getInstance().save(catalog);
                }
            }
        });
    }

    /**
     * 获取目录，优先cdn。数据库兜底
     */
    public static Observable<CourseCatalogV2> getCatalog(final String aSetId) {
        // concatDelayError subscribes the sources in order, and first() takes the first emitted
        // catalog and unsubscribes, so a later source runs only when the earlier ones complete
        // empty. An error from the BFF branch is held until the database branch has run. If the
        // database branch emits a catalog, that error is dropped; if it emits nothing, the error
        // is delivered.
        return Observable.concatDelayError(
                //CDN
                Observable.create(new Observable.OnSubscribe<CourseCatalogV2>() {
                    @Override
                    public void call(Subscriber<? super CourseCatalogV2> subscriber) {
                        CourseCatalogV2 catalog = null;
                        // With static content disabled, or after a CommonBizException from the
                        // CDN, this branch completes empty so the BFF is tried next.
                        if(ConfigCenterUtil.getConfigSync().enable_static){
                            try {
                                catalog = ServiceManager.getCdnApi()
                                        .getCatalog(aSetId, TimeUtil.getTimeStamp())
                                        .toBlocking().first();
                                catalog.isNeedSaveDb = true;
                            } catch (CommonBizException ignored) {
                            }
                        }
                        if (catalog != null) {
                            subscriber.onNext(catalog);
                        }
                        subscriber.onCompleted();
                    }
                }),

                //动态目录，BFF
                Observable.create(new Observable.OnSubscribe<CourseCatalogV2>() {
                    @Override
                    public void call(Subscriber<? super CourseCatalogV2> subscriber) {
                        CourseCatalogV2 catalog = null;
                        try {
                            catalog = ServiceManager.getActivityFrameWebApi()
                                    .getCourseCatalogV2(aSetId)
                                    .toBlocking().first();
                            catalog.isNeedSaveDb = true;
                        } catch (CommonBizException e) {
                            subscriber.onError(e);
                            return;
                        }
                        if (catalog != null) {
                            subscriber.onNext(catalog);
                        }
                        subscriber.onCompleted();
                    }
                }),

                //本地兜底
                Observable.create(new Observable.OnSubscribe<CourseCatalogV2>() {
                    @Override
                    public void call(Subscriber<? super CourseCatalogV2> subscriber) {
                        CourseCatalogV2 catalog = CourseV5Query.queryCatalog(aSetId, true);
                        if (catalog != null) {
                            subscriber.onNext(catalog);
                        }
                        subscriber.onCompleted();
                    }
                }))
                .first();
    }


    /**
     * 获取目录学习状态
     */
    public static Observable<AllStudyInfosVo> getStudyInfoObservable(final String actSetId) {
        return Observable.defer(new Func0<Observable<AllStudyInfosVo>>() {
            @Override
            public Observable<AllStudyInfosVo> call() {
                AllStudyInfosVo t = null;
                // A logged-out user gets Observable.just(null) with no network or database access.
                if (UCManagerUtil.isUserLogin()) {
                    try {
                        t = ServiceManager.getActivityFrameWebApi()
                                .getStudyInfo(actSetId, false)
                                .toBlocking().first();
                    } catch (CommonBizException e) {
                        //本地兜底
                        CourseCatalogV2 catalog = CourseV5Query.queryCatalog(actSetId, false);
                        if (catalog != null) {
                            t = catalog.studyInfo;
                        }
                    }
                }
                return Observable.just(t);
            }
        });
    }

}
