/*
 * Connects the lecture feature to the app-factory component framework. onInit reads the lecture
 * and sonar service addresses from this component's configuration and passes them to
 * LectureSdkManager. afterInit subscribes to two events: one supplies a lecturer-list view to
 * callers, and the other reloads the addresses through reInit after a language change. Page names
 * from a PageUri are resolved to activities, either wrapped in a PageWrapper by getPage or started
 * directly by goPage. The last constructed instance is kept in a static field for getInstance.
 */
package nd.sdp.elearning.lecture;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import nd.sdp.elearning.lecture.api.LectureSdkManager;
import nd.sdp.elearning.lecture.pad.view.customview.PadLecturersView;
import nd.sdp.elearning.lecture.util.JumpUtil;
import nd.sdp.elearning.lecture.util.LecturesInterface;
import nd.sdp.elearning.lecture.util.ScreenUtil;
import nd.sdp.elearning.lecture.view.activity.LectureListActivity;
import nd.sdp.elearning.lecture.view.activity.LecturesTestActivity;
import nd.sdp.elearning.lecture.view.customview.LecturersView;

/**
 * <p>Description: 讲师组件</p>
 */
public class LectureComponent extends ComponentBase {
    private static final String TAG = "LectureComponent";

    //页面名称
    public static final String IS_FIRST_GRADE_PAGE = "is_first_grade_page";
    private static final String PAGE_LECTURES_LIST = "lectureListTest";
    private static final String PAGE_LECTURE_TEST = "lectureTestPageV2";
    private static final String PAGE_LECTURE_DETAIL = "lectureHomepageV2";
    //事件名称
    private static final String EVENT_APP_LANGUAGE_CHANGED = "event_app_language_changed";
    /**
     * 获取讲师视图
     */
    private static final String EVENT_GET_LECTURER_LIST_VIEW = "onGetLectureListView2";
    private static final String EVENT_PARAM_COURSE_ID = "courseId";
    private static final String EVENT_PARAM_COURSE_NAME = "courseName";
    private static final String EVENT_PARAM_LECTURERS_COUNT = "lecturersCount";
    private static final String EVENT_PARAM_LECTURERS_VIEW = "lecturersView";


    /**
     * Each constructor call overwrites this field. getInstance returns the most recently created
     * component, or null before any exists.
     */
    private static LectureComponent instance;

    public LectureComponent() {
        super();
        instance = this;
    }

    public static LectureComponent getInstance() {
        return instance;
    }

    @Override
    public void onInit() {
        // getServerUrl can return null when the configuration is missing. initSdk stores that null
        // as it is in LectureApiConfig.
        LectureSdkManager.INSTANCE.initSdk(getServerUrl(getId(), LectureConstants.HOST_KEY),
                getServerUrl(getId(), LectureConstants.SONAR_HOST_KEY));
    }

    /**
     * 组件事件订阅
     */
    @Override
    public void afterInit() {
        super.afterInit();
        //注册事件
        AppFactory.instance().registerEvent(getContext(), EVENT_GET_LECTURER_LIST_VIEW, getId(), EVENT_GET_LECTURER_LIST_VIEW, true);
        AppFactory.instance().registerEvent(getContext(), EVENT_APP_LANGUAGE_CHANGED, getId(), "reInit", true);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 通过uri获取页面 返回Page对象 不需要跳转获取页面
     *
     * @param context 上下文
     * @param pageUri uri
     * @return 页面
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        PageWrapper page = null;
        // The names cross over: "lectureTestPageV2" maps to LectureListActivity and
        // "lectureListTest" maps to LecturesTestActivity. Any other name leaves page null, so null
        // is returned.
        if (pageName.equals(PAGE_LECTURE_TEST)) {
            page = new PageWrapper(LectureListActivity.class.getName(), pageUri);
        } else if (pageName.equals(PAGE_LECTURES_LIST)) {
            page = new PageWrapper(LecturesTestActivity.class.getName(), pageUri);
        }

        if (page != null) {
            // Both pages resolved here get this parameter, with the key and the value both set to
            // IS_FIRST_GRADE_PAGE.
            page.setParam(IS_FIRST_GRADE_PAGE, IS_FIRST_GRADE_PAGE);
        }
        return page;
    }

    /**
     * 跳转到uri指定页面 不支持某些跳转页面
     *
     * @param context 上下文
     * @param pageUri uri
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        Map<String, String> map = pageUri.getParam();
        // Only two names do anything here; any other page name is ignored. The detail page takes
        // its lecture id from the URI's parameters under INTENT_LECTURE_ID.
        if (pageName.equals(PAGE_LECTURE_TEST)) {
            context.startActivity(new Intent(context, LectureListActivity.class));
        } else if (pageName.equals(PAGE_LECTURE_DETAIL)) {
            JumpUtil.goH5LectureDetail(context, map.get(LectureConstants.INTENT_LECTURE_ID));
        }
    }

    /**
     * 请求跳转到uri指定页面，并能获取到页面操作结果
     *
     * @param pageUri uri
     * @param listener 返回观察者
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {

    }

    @Override
    protected MapScriptable receiveEvent(
            Context context, String eventName, MapScriptable mapScriptable) {
        Logger.d(TAG, "receiveEvent: methodName:" + eventName);

        // Only the lecturer-view event, with a non-null context and non-null data, is handled
        // here. Every other case goes to the base class.
        if (context != null && EVENT_GET_LECTURER_LIST_VIEW.equals(eventName) && mapScriptable != null) {
            return onGetLecturesViewEvent(context, mapScriptable);
        }
        return super.receiveEvent(context, eventName, mapScriptable);
    }

    /**
     * 给应用层提供控件，用于展示课程教师列表
     */
    public MapScriptable onGetLecturesViewEvent(Context context, MapScriptable data) {
        Logger.d(TAG, "onGetLecturesViewEvent");
        Object courseIdObj = data.get(EVENT_PARAM_COURSE_ID);
        // Without a course id, the request map is returned unchanged, so the caller gets no view
        // back.
        if (courseIdObj == null) {
            return data;
        }

        Object lecturersCountObj = data.get(EVENT_PARAM_LECTURERS_COUNT);
        //调用方传入的已有讲师视图，可能为空
        View lecturersView = (View) data.get(EVENT_PARAM_LECTURERS_VIEW);

        // A courseId that is not a String throws ClassCastException at this cast.
        String courseId = (String) courseIdObj;
        //获取传递参数中的讲师数量
        int lecturersCount = 3;//默认为3
        // The count is parsed from toString(), so both Integer 5 and "5" give 5. A value such as
        // "5.0" or "abc" throws, and the default of 3 stays.
        if (null != lecturersCountObj) {
            try {
                //这种方式很有可能抛异常的   为了兼容性接收  只能taocatch异常了
                lecturersCount = Integer.parseInt(lecturersCountObj.toString());
            } catch (Exception e) {
            }
        }

        String courseName = (String) data.get(EVENT_PARAM_COURSE_NAME);


        //对讲师对象的逻辑函数进行更新！
        LecturesInterface lecturesView;
        // A tablet gets PadLecturersView and a phone gets LecturersView. A view passed in by the
        // caller is reused instead of rebuilt, but it must be the class that matches the device
        // type, or the cast fails.
        if (ScreenUtil.isPad(context)) {
            if (lecturersView == null) {
                //创建讲师展示界面对象
                lecturesView = new PadLecturersView(context);
            } else {
                lecturesView = (PadLecturersView) lecturersView;
            }
        } else {
            if (lecturersView == null) {
                lecturesView = new LecturersView(context);
            } else {
                lecturesView = (LecturersView) lecturersView;
            }
        }

        //对讲师管理对象的参数进行更新
        lecturesView.setCourseIdAndCount(courseId, lecturersCount, courseName);

        //使用MapScriptable封装讲师管理对象并返回
        MapScriptable mapScriptable = new MapScriptable();
        // The result is a new map holding only the view, under the same key that callers use to
        // pass a view back in for reuse.
        mapScriptable.put(EVENT_PARAM_LECTURERS_VIEW, lecturesView);

        return mapScriptable;
    }

    /**
     * 语言切换后重新初始化服务地址
     */
    public MapScriptable reInit(Context context, MapScriptable data) {
        // This repeats the address loading from onInit. The incoming data is returned unchanged.
        LectureSdkManager.INSTANCE.initSdk(getServerUrl(getId(), LectureConstants.HOST_KEY),
                getServerUrl(getId(), LectureConstants.SONAR_HOST_KEY));
        return data;
    }

    private String getServerUrl(String cmpId, String proName) {
        String url = null;
        if (TextUtils.isEmpty(cmpId) || TextUtils.isEmpty(proName)) {
            return url;
        }
        IConfigManager configMgr = AppFactory.instance().getConfigManager();
        if (configMgr != null) {
            IConfigBean configBean = configMgr.getServiceBean(cmpId);
            if (configBean != null) {
                url = configBean.getProperty(proName, null);
                if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
                    url += "/";
                }
            }
        }
        return url;
    }
}
