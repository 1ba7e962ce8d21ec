/*
 * Drives the course study screen: it first checks the action rule, then loads course info, and it
 * keeps catalogs bound to the view. start shows loading and calls CheckActionRuleUtil; a false
 * check skips the network rule, while a true one fetches the course's PlatformActionRule.
 * resolveActionRule either opens the course through successInitActionRule or redirects, prompts or
 * shows an error. successInitActionRule sets isActionRuleSuccess, which requestCourseInfo needs
 * before it will load, so course info can only be fetched after the rule passes. Results reach the
 * screen through the CourseStudyContract.View callbacks, and unSubscribe cancels only the catalog
 * binding.
 */
package com.nd.hy.android.platform.course.core.views;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.platform.course.core.model.PlatformActionRule;
import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.service.StudyDataManager;
import com.nd.hy.android.platform.course.core.utils.CheckActionRuleUtil;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.MapPlatformUtil;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 *
 * 状态管理
 *
 */

public class CourseStudyPresenter implements CourseStudyContract.Presenter {

    private static final String TAG = CourseStudyPresenter.class.getSimpleName();

    /**
     * Course whose rule, info and catalogs every request in this presenter is about.
     */
    private String mCourseId;
    /**
     * Last course info result, which may be null after a load returned nothing; getCourseInfo
     * returns it as is.
     */
    private CourseInfo mCourseInfo;
    private StudyDataManager mDataManager;
    private CourseStudyContract.View mView;
    /** 课程动作控制 */
    private PlatformActionRule mPlatformActionRule;

    /**第一次请求*/
    private boolean isFirstRequest = true;

    /**
     * 标识 动作控制是否成功
     */
    private boolean isActionRuleSuccess = false;

    /**
     * Only the bindCatalogs stream is kept here, because it stays subscribed for updates and must
     * be cancelled in unSubscribe.
     */
    private Subscription mCatalogSubscription;


    public CourseStudyPresenter(String courseId, StudyDataManager dataManager, CourseStudyContract.View view) {
        this.mCourseId = courseId;
        this.mDataManager = dataManager;
        this.mView = view;
    }

    @Override
    public void start() {
        // Loading is shown first; the rule check and later callbacks replace it with content, an
        // error or a redirect.
        mView.showLoading();
        getActionRule();
    }

    @Override
    public void unSubscribe() {
        // Guards against unSubscribe running before bindCatalogs or running twice.
        if (mCatalogSubscription != null && !mCatalogSubscription.isUnsubscribed()) {
            mCatalogSubscription.unsubscribe();
        }
    }

    @Override
    public CourseInfo getCourseInfo() {
        return mCourseInfo;
    }

    /*监测动作控制，成功后再去获取课程信息*/
    private void getActionRule() {
        // A false check bypasses the network rule and opens the course straight away; a true check
        // passes through the filter to a network fetch of the rule.
        CheckActionRuleUtil.checkActionRule()
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        // Inside filter the false value is dropped, so successInitActionRule is
                        // started on its own stream through applyIoSchedulers instead of running
                        // in the filter callback.
                        if (!aBoolean) {
                            Observable.just(aBoolean).compose(SchedulersCompat.<Boolean>applyIoSchedulers())
                                    .subscribe(new Action1<Boolean>() {
                                        @Override
                                        public void call(Boolean aBoolean) {
                                            successInitActionRule();
                                        }
                                    }, new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                        }
                                    });
                        }
                        // Only true passes on to flatMap, so the network rule is fetched only when
                        // the check says a rule applies.
                        return aBoolean;
                    }
                })
                .flatMap(new Func1<Boolean, Observable<PlatformActionRule>>() {
                    @Override
                    public Observable<PlatformActionRule> call(Boolean aBoolean) {
                        // Emits null when the request completes with no rule, which the subscriber
                        // below turns into an error.
                        return observableForGetActionFromNetwork();
                    }
                })
                .compose(SchedulersCompat.<PlatformActionRule>applyIoSchedulers())
                .subscribe(new Action1<PlatformActionRule>() {
                               @Override
                               public void call(PlatformActionRule platformActionRule) {
                                   // The rule is stored before it is resolved, so later re-queries
                                   // through requestActionRule can see it.
                                   if (platformActionRule != null) {
                                       mPlatformActionRule = platformActionRule;
                                       resolveActionRule(platformActionRule);
                                   } else {
                                       mView.showError(null);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mView.showError(throwable);
                            }
                        });
    }

    /**
     * 重新请求动作控制
     *
     * @param isQuery true 时若已有动作控制结果则不再提示错误
     */
    @Override
    public void requestActionRule(final boolean isQuery) {
        // Re-fetches the rule, and a non-null result is resolved in the same way as the first
        // fetch; lastOrDefault keeps only the last emission, or null if there is none.
        mDataManager.requestActionRule(mCourseId)
                .compose(SchedulersCompat.<PlatformActionRule>applyIoSchedulers())
                .lastOrDefault(null)
                .subscribe(new Action1<PlatformActionRule>() {
                               @Override
                               public void call(PlatformActionRule platformActionRule) {
                                   if (platformActionRule != null) {
                                       resolveActionRule(platformActionRule);
                                   } else {
                                       // With isQuery true, a missing result is silent only if an
                                       // earlier rule exists; e.g. a re-query after a stored rule
                                       // shows nothing, but retry, which passes false, always
                                       // shows the error.
                                       if (!isQuery || mPlatformActionRule == null) {
                                           Log.e(TAG, "platformActionRule is null");
                                           mView.showError(null);
                                       }
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.w(TAG, "requestActionRule error", throwable);
                                // Errors follow the same rule as a null result: they are hidden
                                // only for a query made after a rule was already stored.
                                if (!isQuery || mPlatformActionRule == null) {
                                    mView.showError(throwable);
                                }
                            }
                        });
    }

    @Override
    public void retry() {
        mView.showLoading();
        // Passes false so any failure is shown, replacing the loading state shown just before.
        requestActionRule(false);
    }

    @Override
    public void bindCatalogs() {
        // The stream keeps emitting catalog updates for the course; it may be null, in which case
        // nothing is bound and mCatalogSubscription keeps its old value.
        Observable<PlatformCatalog> catalogUpdateOnlyObservable = mDataManager.bindRootCatalog(mCourseId, null);
        if (catalogUpdateOnlyObservable != null) {
            mCatalogSubscription = catalogUpdateOnlyObservable
                    .compose(SchedulersCompat.<PlatformCatalog>applyIoSchedulers())
                    .subscribe(new Action1<PlatformCatalog>() {
                               @Override
                               public void call(PlatformCatalog platformCatalog) {
                                   Log.i(TAG, "bindCatalogs catch new PlatformCatalog");
                                   // Each emitted catalog is passed straight to the view, so
                                   // repeated updates refresh it repeatedly.
                                   mView.onCatalogUpdate(platformCatalog);
                               }
                           }
                            , new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Log.w(TAG, "bindCatalogs error", throwable);
                                    mView.onCatalogError(throwable);
                                }
                            });
        }
    }

    @Override
    public void requestCatalogs() {
        // The catalog from this request is not passed to the view; only its errors are, so a view
        // that wants the data must also be bound through bindCatalogs.
        Observable<PlatformCatalog> catalogObservable = mDataManager.getRootCatalog(mCourseId, null);
        catalogObservable.compose(SchedulersCompat.<PlatformCatalog>applyIoSchedulers())
                .lastOrDefault(null)
                .subscribe(new Action1<PlatformCatalog>() {
                               @Override
                               public void call(PlatformCatalog platformCatalog) {
                                   Log.d(TAG, "requestCatalogs catch new PlatformCatalog");
                                   // A request that completes with no catalog only logs; it does
                                   // not count as an error.
                                   if (platformCatalog == null) {
                                       Log.e(TAG, "catch new PlatformCatalog is null");
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.w(TAG, "requestCatalogs error", throwable);
                                mView.onCatalogError(throwable);
                            }
                        });
    }

    /**
     * 从网络获取动作控制
     */
    private Observable<PlatformActionRule> observableForGetActionFromNetwork() {
        // lastOrDefault turns an empty response into a single null, so the subscriber in
        // getActionRule always receives one value or an error.
        return mDataManager.requestActionRule(mCourseId)
                .compose(SchedulersCompat.<PlatformActionRule>applyIoSchedulers())
                .lastOrDefault(null);
    }

    private void resolveActionRule(PlatformActionRule platformActionRule) {
        // A true result means the course may be used as normal, so study setup proceeds.
        if (platformActionRule.getResult()) {
            //如果flag 为true 则表示 可以正常使用课程信息
            successInitActionRule();
        } else {
            PlatformActionRule.CourseAction courseAction = platformActionRule.getAction();
            if (courseAction != null) {
                // Only redirect and prompt are handled; any other code matches no case, so this
                // method shows nothing for it.
                switch (courseAction.getCode()) {
                    case "redirect"://跳转
                        final PlatformActionRule.CourseAction.Params params = courseAction.getParams();
                        if (params != null) {
                            String cmpLink = params.getCmpLink();
                            // A redirect without a link falls back to showing the action's
                            // message.
                            if (TextUtils.isEmpty(cmpLink)) {
                                mView.showToast(courseAction.getMessage());
                            } else {
                                mView.redirect(cmpLink);
                            }
                            // The screen is closed after either the redirect or the toast.
                            mView.backPressed();
                        } else {
                            Log.e(TAG, "PlatformActionRule.CourseAction.Params is null");
                            mView.showError(null);
                        }
                        break;
                    // A prompt shows its message and closes the screen.
                    case "prompt":
                        mView.showToast(courseAction.getMessage());
                        mView.backPressed();
                        break;
                }
            } else {
                // A failed rule with no action leaves nothing to act on, so it is shown as an
                // error.
                Log.e(TAG, "courseAction is null");
                mView.showError(null);
            }
        }
    }

    private void successInitActionRule() {
        // Must be set before requestCourseInfo, which returns at once while the flag is false.
        isActionRuleSuccess = true;
        // The expander is initialised before course info is requested, so it exists by the time
        // results reach the view.
        mView.initCourseStudyExpander();
        requestCourseInfo();
        // Tells the view the rule has passed and study content was set up.
        mView.setReCreateFlag(true);
    }

    @Override
    public void requestCourseInfo() {
        // Any call made before the rule passes is ignored, including calls from the view.
        if (!isActionRuleSuccess) {
            return;
        }
        mDataManager.getCourseInfo(mCourseId)
                .compose(SchedulersCompat.<CourseInfo>applyIoSchedulers())
                .lastOrDefault(null)
                .subscribe(
                        new Action1<CourseInfo>() {
                            @Override
                            public void call(CourseInfo courseInfo) {
                                mCourseInfo = courseInfo;
                                if (mCourseInfo != null) {
                                    // The analytics report is sent only once, on the first
                                    // non-null result, however many times course info is reloaded.
                                    if (isFirstRequest) {
                                        isFirstRequest = false;
                                        //埋点上报
                                        CourseCoreAnalyticsUtil.ele2CourseDetail(mCourseId, mCourseInfo.getTitle());
                                    }
                                }
                                Log.d(TAG, "requestCourseInfo catch new CourseInfo");
                                if (courseInfo == null) {
                                    Log.e(TAG, "catch new CourseInfo is null");
                                    // A completed request with no course info is reported as a
                                    // plain Exception, since there is no throwable to pass.
                                    mView.onCourseError(new Exception());
                                } else {
                                    //广播最新的课程信息
                                    EventBus.postEvent("com.nd.hy.android.platform.course.updateCourseInfo", courseInfo);
                                    // The event carries the raw CourseInfo, while the view
                                    // receives the platform model mapped with the course ID.
                                    PlatformCourseInfo platformCourseInfo = MapPlatformUtil.mapPlatformCourseInfo(courseInfo, mCourseId);
                                    mView.onCourseUpdate(platformCourseInfo);
                                    // autoPlay runs after every successful load, right after the
                                    // view has the new course data.
                                    mView.autoPlay(platformCourseInfo);
                                }
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors reach the view through the same onCourseError callback as
                                // an empty result.
                                Log.w(TAG, "requestCourseInfo error", throwable);
                                mView.onCourseError(throwable);
                            }
                        }
                );
    }
}
