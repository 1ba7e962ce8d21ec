/*
 * Shows a course calendar web page inside the slide-right dialog and answers the page's bridge
 * calls with this course's data. afterCreate reads the CalendarData argument, registers a
 * CourseCalendarBridge JS module, builds the calendar URL and places the page fragment from the
 * app factory into the container. The bridge reads the data field when it is called, so it sees
 * the argument stored in afterCreate. Its methods return course info, a MAC authorization string,
 * the course form and course URLs, and three of them close the dialog.
 */
package com.nd.hy.android.platform.course.core.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.elearning.course.data.model.CalendarCourseForm;
import com.nd.hy.android.elearning.course.data.utils.CourseCommonUtil;
import com.nd.hy.android.elearning.course.data.utils.ECourseUrl;
import com.nd.hy.android.platform.course.core.R;
import com.nd.hy.android.platform.course.core.model.CalendarData;
import com.nd.hy.android.platform.course.core.utils.CalendarUtil;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.RequestDelegateImpl;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * 日历Fragment
 */
public class CalendarFragment extends BaseSlideRightFragment {

    public static final String TAG         = "CalendarFragment";
    /**
     * Entry name under which the bridge module is registered for the page.
     */
    private static final String BRIDGE_NAME = "CourseCalendarBridge";
    /**
     * Replaced by the argument in afterCreate before the bridge is registered, so bridge calls
     * read the data passed to newInstance.
     */
    private CalendarData data = new CalendarData();

    /**
     * The data goes into the arguments bundle as Serializable under CALENDAR_DATA and is read back
     * under the same key in afterCreate, which lets it survive fragment recreation.
     */
    public static CalendarFragment newInstance(CalendarData dataModel) {
        Bundle bundle = new Bundle();
        CalendarFragment fragment = new CalendarFragment();
        bundle.putSerializable("CALENDAR_DATA", dataModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the base dialog style with the full-screen calendar theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CalendarDlgFullScreen);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);

        // Expects the arguments set by newInstance; a fragment created without arguments fails
        // here with a NullPointerException.
        data = (CalendarData) getArguments().getSerializable("CALENDAR_DATA");

        initWebView();
    }

    private void initWebView() {
        // The bridge is registered before the page fragment is created and added.
        AppFactory.instance().getIApfJs().injectJsModule(new CourseCalendarBridge());
        Fragment fragment = getFragment(getCalendarUrl());
        FragmentTransaction trc = getChildFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the page be added even after state was saved, at the cost
        // of losing this transaction if that state is restored.
        trc.replace(R.id.fl_container, fragment);
        trc.commitAllowingStateLoss();
    }

    private Fragment getFragment(String url) {
        Fragment fragment = AppFactory.instance().getIApfPage().getFragment(getContext(), new PageUri(url));
        if (fragment != null) {
            Bundle bundle = fragment.getArguments();
            if (null == bundle) {
                bundle = new Bundle();
            }
            // Sets this page flag to false while keeping any arguments the page fragment already
            // had.
            bundle.putBoolean("_maf_show_navigationbar", false);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    private String getCalendarUrl() {
        // Builds host/?sdp-app-id=ID&lang=LANG&useBridge=true&isMobile=true#/course; values are
        // appended as returned, with no URL encoding, and the part after # is a client-side route.
        StringBuilder contentUrl = new StringBuilder();
        contentUrl.append(ECourseUrl.getCalendarHost());
        contentUrl.append("/?sdp-app-id=");
        contentUrl.append(SdpUtil.getAppId());
        contentUrl.append("&lang=");
        contentUrl.append(LanguageUtil.getAppLang());
        contentUrl.append("&useBridge=true");
        contentUrl.append("&isMobile=true");
        contentUrl.append("#/course");
        return contentUrl.toString();
    }

    class CourseCalendarBridge implements IJsModule {

        @Override
        public String getEntryName() {
            return BRIDGE_NAME;
        }

        /**
         * 课程详细信息
         */
        @JsMethod
        public String getCourseInfo(INativeContext iNativeContext, JSONObject jsonObject) {
            // Delegates to CalendarUtil with the stored calendar data.
            return CalendarUtil.getCourseInfo(data, false);
        }

        /**
         * 获取ＭＡＣ加密字符串
         * @param iNativeContext MafNativeContext
         * @param paramJson      参数json, 结构如下：
         *                       <pre/>
         *                       <code>
         *                       {
         *                       "url": "mapi/e/learning/courses" ,//String 必填
         *                       "method":"get" //String 必填
         *                       }
         *                       </code>
         *
         * @return 内容为null或空串，代表错误，否则为json格式，结构如下：
         * <code>
         * /**
         * *
         * {
         * *   "code": 0,                                       //错误码, 0：正常
         * *   "message":"",                                    //错误信息
         * *   "success": "MAC id=\"",nonce=\",mac=\""          //返回结果
         * * }
         * </code>
         */
        @JsMethod
        public String getMACContent(INativeContext iNativeContext, JSONObject paramJson) {
            // Every failure path returns a ProtocolUtils error message rather than null or an
            // exception.
            if (paramJson == null) {
                Logger.w(TAG, "param is null");
                return ProtocolUtils.getErrorMessage(false, "param is null");
            }

            // optString gives an empty string for a missing key, so absent and empty params fail
            // the same checks below.
            String urlPath = paramJson.optString("url");
            String method = paramJson.optString("method");
            Logger.w(TAG, "MACContentJsInterface getMACContent" + urlPath + " method " + method);
            if (TextUtils.isEmpty(urlPath)) {
                return ProtocolUtils.getErrorMessage(false, "url param  is null");
            }

            if (TextUtils.isEmpty(method)) {
                return ProtocolUtils.getErrorMessage(false, "method param  is null");
            }

            try {
                // Each accepted name, matched case-insensitively, maps to the integer passed
                // unchanged to RequestDelegateImpl, and DEPRECATED_GET_OR_POST keeps -1. Any other
                // name, such as CONNECT, is rejected before a request is built.
                int valid_method = -1;
                if ("DEPRECATED_GET_OR_POST".equalsIgnoreCase(method)) {
                    valid_method = -1;
                } else if ("GET".equalsIgnoreCase(method)) {
                    valid_method = 0;
                } else if ("POST".equalsIgnoreCase(method)) {
                    valid_method = 1;
                } else if ("PUT".equalsIgnoreCase(method)) {
                    valid_method = 2;
                } else if ("DELETE".equalsIgnoreCase(method)) {
                    valid_method = 3;
                } else if ("HEAD".equalsIgnoreCase(method)) {
                    valid_method = 4;
                } else if ("OPTIONS".equalsIgnoreCase(method)) {
                    valid_method = 5;
                } else if ("TRACE".equalsIgnoreCase(method)) {
                    valid_method = 6;
                } else if ("PATCH".equalsIgnoreCase(method)) {
                    valid_method = 7;
                } else {
                    Logger.e(TAG, "invalid method : " + method);
                    return ProtocolUtils.getErrorMessage(false, "invalid method valid method[GET,POST,PUT,DELETE,HEAD,OPTIONS,PATCH,DEPRECATED_GET_OR_POST]");
                }

                ClientResource uri = new ClientResource(urlPath);
                RequestDelegateImpl delegate = new RequestDelegateImpl(uri, valid_method);
                // The MAC content is parsed as JSON, so a malformed result throws and ends in the
                // catch below.
                String content = UCManager.getInstance().getMACContent(delegate, false);
                JSONObject object = new JSONObject(content);
                // Missing fields become empty. Example: access_token abc, nonce n and mac m give
                // MAC id=\"abc\",nonce=\"n\",mac=\"m\", with each backslash and quote kept
                // literally in the string.
                String id = object.optString("access_token", "") + "\\\"";
                String nonce = object.optString("nonce", "") + "\\\"";
                String mac = object.optString("mac", "") + "\\\"";
                String success = "MAC id=\\\"" + id + ",nonce=\\\"" + nonce + ",mac=\\\"" + mac;
                // The built string is returned under the key returnMessage.
                return ProtocolUtils.getSuccessMessage(true, "returnMessage", success);
            } catch (Exception e) {
                Logger.e(TAG, ("getMACContent" + e.getMessage()));
                // Failures in creating the resource, getting the MAC content or parsing it all end
                // here, with the exception message appended.
                return ProtocolUtils.getErrorMessage(false, "调用出错" + e.getMessage());
            }
        }

        /**
         * 获取课程表单信息
         */
        @JsMethod
        public String getCourseForm(INativeContext iNativeContext, JSONObject jsonObject) {
            // Only the name and course id are filled in; if serialization fails, an empty string
            // is returned.
            CalendarCourseForm calendarCourseForm = new CalendarCourseForm();
            calendarCourseForm.name = data.courseName;
            calendarCourseForm.courseId = data.courseId;
            try {
                return ObjectMapperUtils.getMapperInstance().writeValueAsString(calendarCourseForm);
            } catch (JsonProcessingException e) {
            }
            return "";
        }

        /**
         * 关闭
         */
        @JsMethod
        public void onDismiss(INativeContext iNativeContext, JSONObject jsonObject) {
            // onDismiss, onSuccess and onCancel all just dismiss the dialog; which one runs is up
            // to the page.
            dismiss();
        }

        /**
         * 确定
         */
        @JsMethod
        public void onSuccess(INativeContext iNativeContext, JSONObject jsonObject) {
            dismiss();
        }

        /**
         * 取消
         */
        @JsMethod
        public void onCancel(INativeContext iNativeContext, JSONObject jsonObject) {
            dismiss();
        }

        /**
         * 课程web端URL
         */
        @JsMethod
        public String getWebUrl(INativeContext iNativeContext, JSONObject jsonObject) {
            // The web URL and the app URL below are both derived from the course id alone.
            return CourseCommonUtil.getCourseWebUrl(data.courseId);
        }

        /**
         * 课程app端的URL
         */
        @JsMethod
        public String getAppUrl(INativeContext iNativeContext, JSONObject jsonObject) {
            return CourseCommonUtil.getCourseCmpUrl(data.courseId);
        }
    }
}
