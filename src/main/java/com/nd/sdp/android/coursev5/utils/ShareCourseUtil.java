/*
 * Builds a smart link for a course and then opens the social share with it. Each overload first
 * builds a one-entry parameter map from the course id and asks SmartLinkUtil for a link under the
 * course code. That link is passed to ShareUtil.doSocialShare together with the title, content
 * text, image argument and the CmpUtil page for the same course id. Any error on the way is shown
 * as a short toast with the error's message.
 */
package com.nd.sdp.android.coursev5.utils;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.rx.SchedulersCompat;
import com.nd.hy.ele.common.widget.util.ToastUtil;
import com.nd.sdp.android.coursev5.R;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.sdk.util.CmpUtil;
import com.nd.sdp.android.coursev5.sdk.util.ShareUtil;
import com.nd.sdp.android.coursev5.sdk.util.SmartLinkUtil;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * 分享课程工具类
 */
public class ShareCourseUtil {

    /**
     * Key under which the course id is placed in the parameter map handed to SmartLinkUtil.
     */
    private static final String COURSE_ID = "courseId";

    /**
     * Code passed to SmartLinkUtil beside the parameter map by both overloads.
     */
    private static final String COURSE_V5_CODE = "biz_course";

    public static void shareCourse(final Context context, final BizCourseInfo bizCourseInfo) {

        // Either missing argument ends the call quietly, with no share and no toast.
        if (bizCourseInfo == null || context == null) {
            return;
        }

        // Inside defer the link is built only when subscribed, and RxJava sends anything thrown by
        // getSmartLink to the error callback below instead of to the caller.
        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(COURSE_ID, bizCourseInfo.getCourseId());
                return Observable.just(SmartLinkUtil.getSmartLink(context, COURSE_V5_CODE, params));
            }
        })
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The course name becomes the title and a fixed string resource the
                        // content. The course URL from courseDetail fills the slot the second
                        // overload uses for its image.
                        ShareUtil.doSocialShare(context
                                , bizCourseInfo.getCourseName()
                                , AppContextUtil.getString(R.string.e_course_v5_share_course_content_new)
                                , bizCourseInfo.courseDetail.courseUrl
                                , s
                                , CmpUtil.getV5Main(bizCourseInfo.getCourseId())
                                , "");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures in building the link or in the share both end here. Only the
                        // message text is shown, so an exception without a message gives an empty
                        // toast.
                        ToastUtil.showShort(throwable.getMessage());
                    }
                });

    }

    public static void shareCourse(final Context context
            , final String courseId
            , final String title
            , final String content
            , final String img) {

        // Only the context is checked here; a null courseId still goes into the HashMap, which
        // accepts null values.
        if (context == null) {
            return;
        }

        Observable.defer(new Func0<Observable<String>>() {
            @Override
            public Observable<String> call() {
                Map<String, String> params = new HashMap<String, String>();
                params.put(COURSE_ID, courseId);
                return Observable.just(SmartLinkUtil.getSmartLink(context, COURSE_V5_CODE, params));
            }
        })
                .compose(SchedulersCompat.<String>applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Same share call as the first overload, but the title, content and image
                        // come straight from the caller.
                        ShareUtil.doSocialShare(context, title, content, img, s, CmpUtil.getV5Main(courseId), "");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showShort(throwable.getMessage());
                    }
                });

    }

}
