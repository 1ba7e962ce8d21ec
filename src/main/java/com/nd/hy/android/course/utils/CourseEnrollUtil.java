/*
 * Decides what happens when a learner taps a course resource: open it, show an enrollment or lock
 * tip, send an enroll request, or ask for login. Both openResource methods read the same flags
 * from the course's ExtendData, and handle experience resources first, then a pending
 * before-action event, then branch on access, status code 20 or 0 and registration type 1. Opening
 * is done by posting an EventBus event. getUnLearnTip turns the flags into banner text and returns
 * null when the resource may be studied; isCanDownload reuses that null result. requestEnroll
 * sends the enroll request asynchronously and refreshes state on the main thread, while a private
 * chain queries coin certificates and offers a dialog that launches the certificate page.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.widget.dialog.CommonConfirmDlg;
import com.nd.hy.android.elearning.course.data.model.UsableCoinCertificateStatus;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.PlatformResourceWithLocation;
import com.nd.hy.android.platform.course.core.model.ResourceStatus;
import com.nd.hy.android.platform.course.core.service.store.CourseAccessStore;
import com.nd.hy.android.platform.course.core.service.store.CourseUsableCoinQueryStore;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * << 课程报名工具类  >>
 * <p/>
 * <ul>
 * <li>判断课程是否不需报名,直接就可以学</li>
 * <li>判断并打开资源</li>
 * <li>报名处理</li>
 * <li>判断下载资源</li>
 * </ul>
 */
public class CourseEnrollUtil {


    /**
     * 是否显示报名扩展区域
     * <p>
     * 即:没有报名和过期两种状态</br>
     * 除去自主报名、白名单及锁定状态的课程<br/>
     * 这些情况不需要扩展区域
     *
     * @param isAccess      是否可以进入课程
     * @param registType    课程报名类型(0:其他(自己查看) 1:自主报名 2:管理员报名 3:管理员指定教学老师 4:白名单)
     * @param courseStatus  课程状态
     * @return boolean true是显示
     */
    public static boolean isShowEnrollContainer(Boolean isAccess, int registType, int courseStatus) {
        // Example: isAccess false, registType 2, status 0 gives true; isAccess null, registType 1
        // or 4, or status 23 each give false, so a missing access flag hides the container.
        return isAccess != null && !isAccess && registType != 1 && registType != 4 && courseStatus != 23;
    }

    /**
     * 获取课程顶部报名条的文字
     */
    public static String getUnLearnTip(
            String courseId,
            Boolean isAccess,
            int registType,
            int courseStatus,
            String predicateTitle,
            int unlocktype,
            Object isPassAllPredicateCourse,
            boolean isNeedEnroll) {
        // 如果需要自动报名，而且是可以报名的情况下，需要调用报名接口
        if(isNeedEnroll
                && isAccess != null
                && !isAccess
                && 1 == registType){
            // Enrollment fires only when auto-enroll is asked for and the course is self-enroll
            // (1) without access; requestEnroll also skips it when nobody is logged in. The tip
            // returned below is computed from the flags as they were, so it does not reflect the
            // enrollment just requested.
            requestEnroll(courseId);
        }
        return getUnLearnTip(isAccess, registType, courseStatus, predicateTitle, unlocktype, isPassAllPredicateCourse);
    }

    /**
     * 获取课程顶部报名条的文字
     */
    private static String getUnLearnTip(
            Boolean isAccess,
            int registType,
            int courseStatus,
            String predicateTitle,
            int unlocktype,
            Object isPassAllPredicateCourse) {
        // Null means no banner, and it needs both a hidden container and status 0 or 20. Example:
        // isAccess true, registType 2, status 20 gives null; isAccess false, registType 2, status
        // 0 keeps the container and falls through to the enroll hint.
        if (!isShowEnrollContainer(isAccess, registType, courseStatus)
                && (courseStatus == 0 || courseStatus == 20)) {
            return null;
        }

        final Context context = AppContextUtil.getContext();
        // Status 22 can never meet the null condition above, so it always yields the course-over
        // text, whatever the access flags.
        if (courseStatus == 22) {
            return context.getString(R.string.course_course_over);
        }

        if (courseStatus == 23) {
            // For status 23, unlocktype 1 shows the prerequisite title, and 2 shows it only while
            // isPassAllPredicateCourse is Boolean false. A null flag, or any other unlocktype,
            // falls back to the generic unlock tip.
            switch (unlocktype) {
                case 1:
                    return context.getString(R.string.course_stock_or_unlock_content, predicateTitle);
                case 2:
                    if (isPassAllPredicateCourse != null && !(Boolean) isPassAllPredicateCourse) {
                        return context.getString(R.string.course_stock_and_unlock_content, predicateTitle);
                    }
                    return context.getString(R.string.course_course_unlock_tip);
                default:
                    return context.getString(R.string.course_course_unlock_tip);
            }
        }
        // Every other status, including 0 or 20 when the container is shown, gets the enroll hint.
        return context.getString(R.string.course_enroll_hint_choice_enroll_new);
    }

    // 资源定位（资源内部跳转资源）
    public static void openResourceWithLocationIfCan(
            final Context context,
            PlatformCourseInfo courseInfo,
            PlatformResourceWithLocation platformResourceWithLocation) {

        // Null inputs make this a silent no-op: no event, toast or dialog.
        if (context == null || courseInfo == null || platformResourceWithLocation == null) {
            return;
        }

        ExtendData extData = courseInfo.getExData();
        final Boolean isAccess = (Boolean) extData.get("is_accessed");
        final Object isPassAllPredicateCourse = extData.get("courseinfo_pass_all_prior_course");
        final String predicateTitle = (String) extData.get("courseinfo_perior_course_title");
        // These lookups unbox to int, so the status, registration and unlock-type keys have to be
        // present as Integers; the Boolean flags may be null and are null-checked below.
        final int courseStatus = (Integer) extData.get("course_status_code");
        final int registType = (Integer) extData.get("course_regist_type");
        final int unlocktype = (Integer) extData.get("courseinfo_unlocktype");
        final Boolean isAllVisitor = (Boolean) extData.get("allVisitorMode");

        // 如果是招生大学体验资源，直接 触发打开资源事件。
        PlatformResource pResource = platformResourceWithLocation.getPlatformResource();
        // Experience resources skip the login and access checks. A free enroll is sent when the
        // course is not locked and is self-enroll, the preview is recorded, and the resource opens
        // at once without waiting for the enrollment result.
        if (ExperienceUtil.isCanExperience(pResource, courseInfo)) {
            //  对于这种情况是没有报名的，需要免费报名学习
            if(courseStatus != 23
                    && registType == 1){
                requestEnroll(courseInfo.getCourseId());
            }
            buryingPoint(courseInfo.getCourseId(), pResource.getResourceId(), courseStatus, registType);
            EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResourceWithLocation", platformResourceWithLocation);
            return;
        }

        boolean isLogin = CourseUCManager.isUserLogin();
        if (isLogin) {
            String action = CourseLaunchUtil.getBeforeActionSource();
            String actionId = CourseLaunchUtil.getBeforeActionId();
            // A pending before-action from the launch takes priority over everything below: it is
            // forwarded as before_action_event and the resource is not opened.
            if (!StringUtil.isEmpty(action) && !StringUtil.isEmpty(actionId)) {
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("before_action_source", action);
                mapScriptable.put("before_action_id", actionId);
                AppFactory.instance().getIApfEvent().triggerEvent(context, "before_action_event", mapScriptable);
                return;
            }

            // 已选，已报名状态直接打开资源
            if (isAccess != null && isAccess && courseStatus == 20) {
                // TODO 需要在获取目录的时候把解锁状态初始化
                if(checkLock(pResource)){
                    ToastUtil.showShort(R.string.course_catalog_unlock_tip);
                }else{
                    EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResourceWithLocation", platformResourceWithLocation);
                }
            }

            // 未报名 可以报名时 ，点击报名 后打开资源
            else if ((isAccess == null || !isAccess)
                    && courseStatus == 0
                    && 1 == registType) {
                // 对于需要审核的，如果在课程过程中已经报名了，那么需要重新刷新课程信息
                CourseAnalyticsUtil.ele2CourseApply();
                // The apply event is recorded before the request is sent, whatever the outcome.
                // As in requestEnroll, a failure here refreshes course info.
                CourseAccessStore.get(courseInfo.getCourseId())
                        .network()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                // Success refreshes only the enroll state; the code below has
                                // already opened or rejected the resource without waiting for this
                                // callback.
                                MethodBridgeUtil.refreshEnroll();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                MethodBridgeUtil.refreshCourseInfo();
                            }
                        });

                // 如果不是锁定状态，那么判断该资源是否可点击
                String tip = getUnLearnTip(isAccess, registType, courseStatus, predicateTitle, unlocktype, isPassAllPredicateCourse);
                // With registType 1 and status 0, getUnLearnTip returns null, so this path opens
                // the resource unless it is locked.
                if (TextUtils.isEmpty(tip)) {
                    // TODO 需要在获取目录的时候把解锁状态初始化
                    if(checkLock(pResource)){
                        ToastUtil.showShort(R.string.course_catalog_unlock_tip);
                    }else{
                        EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResourceWithLocation", platformResourceWithLocation);
                    }
                } else {
                    ToastUtil.showShort(tip);
                }
            } else {
                // 其他的情况提示报名文字
                ToastUtil.showShort(getUnLearnTip(isAccess, registType, courseStatus, predicateTitle, unlocktype, isPassAllPredicateCourse));
            }
        } else {
            // 对于全员可以访问的课程，没登录用户也能进入；
            // 对于其余状态未登录的用户直接登录后再进行接下来的操作。
            if (isAllVisitor != null && isAllVisitor && registType == 1) {
                // All-visitor self-enroll courses open for anonymous users with no enroll request.
                EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResourceWithLocation", platformResourceWithLocation);
            } else {
                // The login dialog needs a FragmentActivity; with any other Context the user gets
                // no feedback.
                if (context instanceof FragmentActivity) {
                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    if (fragmentManager != null) {
                        CourseLoginValidateUtil.showLoginDialog(fragmentManager);
                    }
                }
            }
        }
    }

    /**
     * 打开资源或者提示当前资源
     *
     * @param context
     * @param courseInfo
     * @param resource
     */
    public static void openResourceIfCan(
            final Context context,
            PlatformCourseInfo courseInfo,
            PlatformResource resource) {

        // Follows the same decision sequence as openResourceWithLocationIfCan, but posts
        // OnOpenResource with the bare resource, so a change to one branch usually has to be
        // mirrored in the other method.
        if (context == null || courseInfo == null || resource == null) {
            return;
        }

        ExtendData extData = courseInfo.getExData();
        final Boolean isAccess = (Boolean) extData.get("is_accessed");
        final Object isPassAllPredicateCourse = extData.get("courseinfo_pass_all_prior_course");
        final String predicateTitle = (String) extData.get("courseinfo_perior_course_title");
        final int courseStatus = (Integer) extData.get("course_status_code");
        final int registType = (Integer) extData.get("course_regist_type");
        final int unlocktype = (Integer) extData.get("courseinfo_unlocktype");
        final Boolean isAllVisitor = (Boolean) extData.get("allVisitorMode");

        // 如果是招生大学体验资源，直接 触发打开资源事件。
        if (ExperienceUtil.isCanExperience(resource, courseInfo)) {
            //  对于这种情况是没有报名的，需要免费报名学习
            if(courseStatus != 23
                    && registType == 1){
                requestEnroll(courseInfo.getCourseId());
            }
            buryingPoint(courseInfo.getCourseId(), resource.getResourceId(), courseStatus, registType);
            // The EventBus topic string is the contract with whatever subscribes to open the
            // resource, and it differs from the topic the location variant uses.
            EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", resource);
            return;
        }

        boolean isLogin = CourseUCManager.isUserLogin();
        if (isLogin) {
            String action = CourseLaunchUtil.getBeforeActionSource();
            String actionId = CourseLaunchUtil.getBeforeActionId();
            if (!StringUtil.isEmpty(action) && !StringUtil.isEmpty(actionId)) {
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("before_action_source", action);
                mapScriptable.put("before_action_id", actionId);
                AppFactory.instance().getIApfEvent().triggerEvent(context, "before_action_event", mapScriptable);
                return;
            }

            // 已选，已报名状态直接打开资源
            if (isAccess != null && isAccess && courseStatus == 20) {
                // TODO 需要在获取目录的时候把解锁状态初始化
                if(checkLock(resource)){
                    // A locked resource gets a toast instead of the open event, even for an
                    // enrolled user.
                    ToastUtil.showShort(R.string.course_catalog_unlock_tip);
                }else{
                    EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", resource);
                }
            }

            // 未报名 可以报名时 ，点击报名 后打开资源
            else if ((isAccess == null || !isAccess)
                    && courseStatus == 0
                    && 1 == registType) {

                // 对于需要审核的，如果在课程过程中已经报名了，那么需要重新刷新课程信息
                CourseAnalyticsUtil.ele2CourseApply();
                // As in the location variant, failures refresh course info and opening does not
                // wait for this request.
                CourseAccessStore.get(courseInfo.getCourseId())
                        .network()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                MethodBridgeUtil.refreshEnroll();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                MethodBridgeUtil.refreshCourseInfo();
                            }
                        });

                // 如果不是锁定状态，那么判断该资源是否可点击
                String tip = getUnLearnTip(isAccess, registType, courseStatus, predicateTitle, unlocktype, isPassAllPredicateCourse);
                if (TextUtils.isEmpty(tip)) {
                    // TODO 需要在获取目录的时候把解锁状态初始化
                    if(checkLock(resource)){
                        ToastUtil.showShort(R.string.course_catalog_unlock_tip);
                    }else{
                        EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", resource);
                    }
                } else {
                    ToastUtil.showShort(tip);
                }
            } else {
                // 其他的情况提示报名文字
                ToastUtil.showShort(getUnLearnTip(isAccess, registType, courseStatus, predicateTitle, unlocktype, isPassAllPredicateCourse));
            }
        } else {
            // 对于全员可以访问的课程，没登录用户也能进入；
            // 对于其余状态未登录的用户直接登录后再进行接下来的操作。
            if (isAllVisitor != null && isAllVisitor && registType == 1) {
                EventBus.postEvent("com.nd.hy.android.platform.course.OnOpenResource", resource);
            } else {
                if (context instanceof FragmentActivity) {
                    FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                    if (fragmentManager != null) {
                        CourseLoginValidateUtil.showLoginDialog(fragmentManager);
                    }
                }
            }
        }
    }

    /**
     * 检查是否加锁。
     *
     * @param resource 资源状态
     * @return 加锁为true，未加锁为false。
     */
    private static boolean checkLock(PlatformResource resource) {
        // Compares against the LOCK constant only; a resource in any other status, including a
        // null status, counts as unlocked.
        return resource.getStatus() == ResourceStatus.LOCK;
    }

    /**
     * 请求可用囤币券
     *
     * @param context 上下文信息
     * @param platformCourseInfo 课程信息
     * @param chapterId 章节ID
     * @param title 章节标题
     */
    private static void requestUsableCoin(final Context context, final PlatformCourseInfo platformCourseInfo, final String chapterId, final String title) {
        // Queries certificates for this course and chapter on the io scheduler. The dialog is
        // offered only when the response is non-null and reports a usable certificate, and an
        // error is shown as a toast of the exception message.
        CourseUsableCoinQueryStore.get(platformCourseInfo.getCourseId(), chapterId)
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UsableCoinCertificateStatus>() {
                    @Override
                    public void call(UsableCoinCertificateStatus data) {
                        if ((null != data) && data.isHasUsableCoinCert()) {
                            showStockDlg(context, platformCourseInfo, chapterId, title);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort(throwable.getMessage());
                    }
                });
    }

    /**
     * 显示囤币券的基本信息
     * @param platformCourseInfo 课程信息
     * @param chapterId 章节ID
     * @param title 章节标题
     */
    private static void showStockDlg(final Context context, final PlatformCourseInfo platformCourseInfo, final String chapterId, final String title) {
        if (context instanceof FragmentActivity) {
            final FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            if (fragmentManager != null) {
                // The dialog is handed over as a builder with the tag showStockDlg, so
                // CourseViewUtil decides when getStockDlg is actually called.
                CourseViewUtil.safeShowDialogFragment(
                        fragmentManager,
                        new CourseViewUtil.IDialogBuilder<CommonConfirmDlg>() {
                            @Override
                            public CommonConfirmDlg build() {
                                return getStockDlg(context, platformCourseInfo, chapterId, title);
                            }
                        }, "showStockDlg");
            }
        }
    }

    /**
     * 加载资源和弹窗。
     *
     * @param context context
     * @param title   标题
     * @return stockDlg
     */
    private static CommonConfirmDlg getStockDlg(final Context context, final PlatformCourseInfo platformCourseInfo, final String chapterId, final String title) {
        final CommonConfirmDlg justStockDlg = new CommonConfirmDlg();
        justStockDlg.setTitle(R.string.ele_cs_alert);
        justStockDlg.setContent(R.string.ele_cs_course_unlock_type_4);
        justStockDlg.setLeftBtn(R.string.course_use_stock_btn);
        justStockDlg.setRightBtn(R.string.course_i_known_btn);
        // The left button dismisses and opens the certificate page, the right button only
        // dismisses, and the single-button callback does nothing.
        justStockDlg.setOnBtnClickListener(new CommonConfirmDlg.OnBtnClickListener() {
            @Override
            public void OnSingleClickListener() {

            }

            @Override
            public void OnLeftClickListener() {
                justStockDlg.dismiss();
                showUsableCoinCertificateDialogFragment(context, platformCourseInfo, chapterId, title);
            }

            @Override
            public void OnRightClickListener() {
                justStockDlg.dismiss();
            }
        });
        return justStockDlg;
    }

    /**
     * @param context context
     * @param title   标题
     */
    private static void showUsableCoinCertificateDialogFragment(Context context, PlatformCourseInfo platformCourseInfo, final String chapterId, final String title) {
        if (platformCourseInfo != null) {
            // The object id combines the custom id from ExtendData with the course and chapter
            // ids, and the launch is scoped with the literal type chapter.
            CmpLaunchUtil.cmpLaunchCoinCertificate(context, getObjectId(platformCourseInfo.getExData().get("courseinfo_custom_id"), platformCourseInfo.getCourseId(), chapterId), "chapter", title);


        }
    }

    /**
     * 获取囤币券对应的对象id
     *
     * @param objectIdObj  课程目标id
     * @param courseId     课程id
     * @param chapterId    章节id
     * @return 囤币券对应的对象id
     */
    private static String getObjectId(Object objectIdObj, String courseId, String chapterId) {
        // Example: custom id X, course c1 and chapter ch2 give X_c1_ch2, while a null or empty
        // custom id gives c1_ch2. A null course or chapter id is concatenated as the text null.
        String objectId = null;
        if (objectIdObj != null) {
            objectId = (String) objectIdObj;
        }

        String key;
        if (!StringUtil.isEmpty(objectId)) {
            key = objectId + "_" + courseId + "_" + chapterId;
        } else {
            key = courseId + "_" + chapterId;
        }
        return key;
    }

    /**
     * 埋点
     *
     * @param courseId     课程ID
     * @param resId        资源ID
     * @param courseStatus 课程状态
     * @param registType   报名类型
     */
    private static void buryingPoint(String courseId, String resId, int courseStatus, int registType) {
        // The preview is recorded unless all three hold: status 23, registType other than 1, and a
        // logged-in user. Example: status 23, registType 2 while logged in sends nothing; the same
        // while logged out sends the preview.
        if (courseStatus != 23
                || registType == 1
                || !CourseUCManager.isUserLogin()) {
            CourseAnalyticsUtil.ele2CoursePreview(resId, courseId);
        }
    }

    /**
     * 请求报名
     * <p>
     * 成功后刷新报名状态，失败后刷新课程信息
     *
     * @param courseId 课程ID
     */
    public static void requestEnroll(String courseId) {
        // Without a login nothing happens, not even the apply analytics event, so callers may call
        // this unconditionally.
        if (CourseUCManager.isUserLogin()) {
            CourseAnalyticsUtil.ele2CourseApply();
            // The request runs on the io scheduler and its callbacks on the main thread; success
            // refreshes enroll state, failure refreshes the whole course info.
            CourseAccessStore.get(courseId)
                    .network()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String str) {
                            MethodBridgeUtil.refreshEnroll();
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MethodBridgeUtil.refreshCourseInfo();
                        }
                    });
        }
    }

    // 判断某课程是否可以下载；
    public static boolean isCanDownload(PlatformCourseInfo courseInfo) {
        if (courseInfo == null) {
            return false;
        }

        ExtendData extData = courseInfo.getExData();
        final int courseStatus = (Integer) extData.get("course_status_code");
        final int registType = (Integer) extData.get("course_regist_type");
        final Boolean isAccess = (Boolean) extData.get("is_accessed");
        final int unlocktype = (Integer) extData.get("courseinfo_unlocktype");
        final Object isPassAllPredicateCourse = extData.get("courseinfo_pass_all_prior_course");
        final String predicateTitle = (String) extData.get("courseinfo_perior_course_title");
        // The downloadable flag unboxes to a primitive boolean, so the key has to be present.
        final boolean isDownload = (Boolean) extData.get("courseInfo_resource_downloadable");

        // 已报名或者学习时间没有过期的课程 才支持下载
        String tip = getUnLearnTip(courseInfo.getCourseId(), isAccess, registType, courseStatus, predicateTitle, unlocktype, isPassAllPredicateCourse, false);
        if (isDownload && tip == null) {
            return true;
        }

        return false;
    }

}
