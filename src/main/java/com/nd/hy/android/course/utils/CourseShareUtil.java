/*
 * Decides whether course sharing is offered and runs the share flow. isShowShare requires that the
 * biz config in the course extend data allows sharing and that the social share and smart link
 * components are present. shareCourse requires login, records an analytics click and builds a
 * smart link off the main thread. On success it assembles the title, content, image and component
 * URL, then triggers the social share menu event. The panel position and full-screen flags in that
 * event come from the current orientation.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.nd.hy.android.course.R;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.android.platform.course.core.model.ExtendData;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.PlatformResource;
import com.nd.hy.android.platform.course.core.model.ResourceType;
import com.nd.hy.android.platform.course.core.utils.BizViewUtil;
import com.nd.hy.android.platform.course.core.utils.CourseAssistUtil;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseDependencyUtil;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.hy.ele.common.widget.util.UCManagerUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 课程分享工具类
 *
 */
public class CourseShareUtil {

    /**
     * 课程信息展现: 是否展现业务分享
     *
     * @param courseInfo 课程信息（含扩展字段）
     * @return true:展现 false:不展现
     */
    public static boolean isShowShare(PlatformCourseInfo courseInfo) {
        // The module check runs first and the && chain short-circuits, so the dependency checks
        // are skipped when the course data disallows sharing.
        return isShowShareModule(courseInfo)
                && CourseDependencyUtil.isSocialShareExist()
                && CourseDependencyUtil.isSmartLinkExist();
    }

    private static boolean isShowShareModule(PlatformCourseInfo courseInfo) {
        ExtendData exData;

        // Missing course info or missing extend data hides sharing; exData is assigned inside the
        // condition, so it is read only after courseInfo is known to be non-null.
        if (courseInfo == null || (exData = courseInfo.getExData()) == null) {
            return false;
        }

        // The casts assume biz_view_config holds a map and is_accessed a Boolean; a value of
        // another type there throws ClassCastException.
        @SuppressWarnings("all")
        Map<String, Map> bizConfig = (Map<String, Map>) exData.get("biz_view_config");
        Boolean isAccessed = (Boolean) exData.get("is_accessed");

        // Login state here comes from UCManagerUtil, while shareCourse checks CourseUCManager.
        boolean isAuth = UCManagerUtil.isUserLogin();
        return BizViewUtil.shareEnabled(bizConfig, isAuth, isAccessed);
    }

    public static void shareCourse(Context context, PlatformCourseInfo courseInfo, PlatformResource resource) {
        shareCourse(context, courseInfo, resource, "");
    }

    public static void shareCourse(final Context context, final PlatformCourseInfo platformCourseInfo,
                                   final PlatformResource resource, final String img) {
        if (platformCourseInfo == null || context == null) {
            return;
        }

        // 登录检查
        if (!CourseUCManager.isUserLogin()) {
            // Without login the share stops after opening the login page, and no analytics event
            // is sent.
            CourseLoginValidateUtil.showUcLogin();
            return;
        }

        final String courseId = platformCourseInfo.getCourseId();
        // The click is recorded before the link is built, so it is counted even when link creation
        // later fails.
        CourseCoreAnalyticsUtil.ele2CourseShareClick(courseId);

        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                // A null resource shares the course itself, with an empty resource id in the link.
                String resId = resource == null ? "" : resource.getResourceId();
                return Observable.just(SmartLinkUtil.getSmartLink(context, courseId, resId));
            }
        })
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String shareWebUrl) {
                        // An empty link shows a data error toast instead of sharing; a thrown
                        // error shows its own message instead.
                        if (TextUtils.isEmpty(shareWebUrl)) {
                            ToastUtil.showShort(R.string.esv_fail_data_error);
                            return;
                        }
                        doSocialShare(context, platformCourseInfo, resource, img, shareWebUrl);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort(throwable.getMessage());
                    }
                });
    }

    private static void doSocialShare(Context context, PlatformCourseInfo platformCourseInfo,
                                      PlatformResource resource, String img, String shareWebUrl) {
        if (platformCourseInfo == null || context == null) {
            return;
        }

        // An empty img, as passed by the three-argument overload, falls back to the course's
        // default image URL.
        String shareImgUrl = TextUtils.isEmpty(img) ?
                CourseImgUtil.getDefaultCourseUrl(platformCourseInfo) :
                img;
        String shareCmpUrl = CourseLaunchUtil.getCourseComponentUrl(
                platformCourseInfo.getCourseId(),
                resource != null ? resource.getResourceId() : "");
        String shareTitle;
        String shareContent;

        if (resource == null) {
            shareTitle = platformCourseInfo.getTitle();
            shareContent = AppContextUtil.getString(R.string.e_course_share_course_content);
        } else {
            shareTitle = resource.getTitle();
            // Only document resources get a source suffix: the label is split on the connector
            // from CourseAssistUtil, and its last trimmed part is appended. With connector X, the
            // label "aXb" turns title "T" into "T | b".
            if (ResourceType.DOCUMENT == resource.getType()) {
                String sourceLabel = (String) resource.getExData().get("source_label", String.class);
                if (!TextUtils.isEmpty(sourceLabel)) {
                    String[] from = sourceLabel.split(CourseAssistUtil.getFromConnect());
                    // split returns an empty array when the label holds only connectors, so the
                    // length check prevents an index error.
                    if (from.length > 0) {
                        String substring = from[from.length - 1].trim();
                        if (!TextUtils.isEmpty(substring)) {
                            shareTitle += " | " + substring;
                        }
                    }
                }
            }
            // Resource shares use the resource title and content formatted with the course title;
            // course shares use the course title and fixed content.
            shareContent = AppContextUtil.getString(R.string.e_course_share_res_content, platformCourseInfo.getTitle());
        }

        doSocialShare(context, shareTitle, shareContent, shareImgUrl, shareWebUrl, shareCmpUrl);
    }

    /**
     * shareTitle  string 分享标题
     * shareContent  string 分享内容
     * sharePanelPosition int 分享面板所在的位置，0是竖屏，1是横屏
     * shareIsFullScreen  boolean 分享面板是否全屏
     * shareImgURL string 分享图片URL
     * shareJumpWebURL  string 分享网页跳转url
     * shareJumpCmpURL  string 组件跳转url
     */
    private static void doSocialShare(Context context,
                                      String shareTitle,
                                      String shareContent,
                                      String shareImgUrl,
                                      String shareWebUrl,
                                      String shareCmpUrl) {
        MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
        mapScriptable.put("shareTitle", shareTitle);
        mapScriptable.put("shareContent", shareContent);
        mapScriptable.put("shareImgURL", shareImgUrl);
        mapScriptable.put("shareJumpWebURL", shareWebUrl);
        mapScriptable.put("shareJumpCmpURL", shareCmpUrl);

        // Landscape gives position 1 and full screen true; any other orientation gives 0 and
        // false.
        mapScriptable.put("sharePanelPosition", getPanelPosition(context));
        mapScriptable.put("shareIsFullScreen", isFullScreen(context));

        // The menu is raised through an app-wide event carrying the context and map, not by a
        // direct call.
        AppFactory.instance().triggerEvent(context, "event_socialshare_present_menu", mapScriptable);
    }

    private static int getPanelPosition(Context context) {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return 1;
        }
        return 0;
    }

    private static boolean isFullScreen(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
