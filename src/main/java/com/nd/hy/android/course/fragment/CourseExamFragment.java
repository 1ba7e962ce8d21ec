/*
 * Course tab that lists the exams of one course, fetched page by page from the network, and opens
 * an exam when an item is tapped. createTabItem builds the tab descriptor carrying the course id,
 * which is restored into mCourseId. afterCreate records the current user, builds the views and a
 * RefreshAndLoadMoreUtil that requests pages of 20 through CourseExamStore and converts each
 * response into view models, then starts a refresh. Taps arrive as the exam_item_clicked event
 * and, after login and enrolment checks, either enrol automatically first or launch a preparation
 * page chosen by device, source type and business type. Launching sets isGoExam, and the next
 * ready-resume reloads when that flag is set or the user has changed.
 */
package com.nd.hy.android.course.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.course.R;
import com.nd.hy.android.course.intermediary.CourseExamListIntermediay;
import com.nd.hy.android.course.model.CourseExamVM;
import com.nd.hy.android.course.model.converter.CourseExamConverter;
import com.nd.hy.android.course.utils.CmpLaunchUtil;
import com.nd.hy.android.course.utils.CourseAnalyticsUtil;
import com.nd.hy.android.course.utils.CourseLoginValidateUtil;
import com.nd.hy.android.course.utils.RefreshAndLoadMoreUtil;
import com.nd.hy.android.elearning.course.data.model.CourseExam;
import com.nd.hy.android.elearning.course.data.utils.CourseDeviceModeUtil;
import com.nd.hy.android.platform.course.core.service.store.CourseAccessStore;
import com.nd.hy.android.platform.course.core.service.store.CourseExamStore;
import com.nd.hy.android.platform.course.core.utils.CourseCoreAnalyticsUtil;
import com.nd.hy.android.platform.course.core.utils.CourseUCManager;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;
import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class CourseExamFragment extends BaseCourseFragment {

    private static final String COURSE_ID = "course_id";
    @Restore(COURSE_ID)
    private String mCourseId;

    /**
     * The user seen at the last load; each ready-resume compares it with the current user to
     * decide whether to reload.
     */
    @Restore
    private String mUserId = null;
    /**
     * Set after an exam page is launched so the list reloads on return, then cleared once that
     * reload is requested.
     */
    @Restore
    private boolean isGoExam;
    private SwipeRefreshLayout mSrlCourseList;
    private RecyclerView mRvCourseExamList;
    private RecyclerView.LayoutManager mLayoutManager;
    private CourseExamListIntermediay mCourseExamListIntermediay;
    private RefreshAndLoadMoreUtil mRefreshAndLoadMoreUtil;
    private NestedScrollView mNsvState;
    private StateViewManager mStateViewManager;

    public static StudyTabItem createTabItem(String courseId) {
        Bundle bundle = new Bundle();
        // The course id goes into the bundle under COURSE_ID, which is the key mCourseId is
        // restored from.
        bundle.putSerializable(COURSE_ID, courseId);
        StudyTabItem tabItem = new StudyTabItem();
        tabItem.setArguments(bundle);
        tabItem.setFragmentClazz(CourseExamFragment.class);
        tabItem.setTitleResId(R.string.course_str_course_Exam);
        tabItem.setAutoShow(false);
        tabItem.setType(2);
        return tabItem;
    }

    @Override
    protected int getLayoutId() {
        // Pads get their own layout, matching the two-column grid from getLayoutManager.
        return CourseDeviceModeUtil.isPad() ? R.layout.pad_course_fragment_course_exam_list : R.layout.course_fragment_course_exam_list;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Recorded here so the ready-resume check reloads only for a different user or after an
        // exam was opened.
        mUserId = CourseUCManager.getUserId();
        initView();
        initListener();
        setView();
        // Must follow initView, because request does nothing while mRefreshAndLoadMoreUtil is
        // null.
        request();
    }

    @Override
    public void onDestroyView() {
        // Unregistered here so the exported request can no longer be reached through MethodBridge
        // once the views are destroyed.
        unRegister();
        super.onDestroyView();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Registers this fragment so the exported request can be called through MethodBridge.
        register();
        // 重新加载新的数据
        String userId = CourseUCManager.getUserId();
        // userId is dereferenced, so getUserId must not return null here. e.g. after another
        // account logs in, the ids differ and page 0 is fetched again for the new user.
        if (!userId.equals(mUserId)||isGoExam) {
            mUserId = userId;
            request();
            isGoExam = false;
        }
    }

    /**
     * Exported under its full name so other modules can trigger a refresh through MethodBridge; it
     * does nothing before initView.
     */
    @ExportMethod(name = "com.nd.hy.android.course.fragment.CourseExamFragment.request")
    public void request() {
        if (mRefreshAndLoadMoreUtil != null) {
            mRefreshAndLoadMoreUtil.requestRefresh();
        }
    }

    /**
     * 初始化视图
     */
    private void initView() {
        final FragmentActivity fragmentActivity = getActivity();
        mSrlCourseList = findViewCall(R.id.ele_srl_course_list);
        mRvCourseExamList = findViewCall(R.id.ele_rv_course_exam_list);
        mNsvState = findViewCall(R.id.note_state_layout);
        mSrlCourseList.setVisibility(View.VISIBLE);

        // 各个视图子类
        mCourseExamListIntermediay = new CourseExamListIntermediay(fragmentActivity);

        // 下拉刷新
        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<CourseExam, List<CourseExamVM>
                >(fragmentActivity, mRvCourseExamList, getLayoutManager(), mCourseExamListIntermediay, 20) {
            @Override
            public int getTotal(CourseExam courseMaterial) {
                return courseMaterial.getTotal();
            }

            @Override
            public Observable<CourseExam> getRequestObservable(int offset, int limit) {
                // Pages use the user id read at request time, not mUserId, so a request made after
                // a user change already uses the new user.
                return CourseExamStore.get(mCourseId, CourseUCManager.getUserId()).network(offset, limit);
            }

            @Override
            public Observable<CourseExam> getQueyObservable() {
                return null;
            }

            @Override
            public List<CourseExamVM> mapObservableT(CourseExam courseExam) {
                // The activity is captured as a final local so the converter can use it inside
                // this anonymous class.
                return new CourseExamConverter().convertToList(fragmentActivity, courseExam);
            }

            @Override
            public List getItems(List<CourseExamVM> data) {
                return data;
            }
        };
        // 状态视图，失败时可重试
        mStateViewManager = StateViewManager.in((FrameLayout) findViewCall(R.id.fl_common_state))
                .showModel(StateViewManager.SHOW_MODE_CENTER).retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry shows loading again and restarts from the first page.
                        mStateViewManager.showLoading();
                        request();
                    }
                }).build();
        mStateViewManager.showLoading();
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        if (CourseDeviceModeUtil.isPad()) {
            // Pads show the exams in two columns.
            return new GridLayoutManager(getContext(), 2);
        } else {
            return new LinearLayoutManager(getContext());
        }

    }

    private void setView() {
        //设置下拉刷新控件的颜色
        mSrlCourseList.setColorSchemeResources(R.color.ele_cs_refresh_color_scheme);
        mRefreshAndLoadMoreUtil.setRefreshView(mSrlCourseList);
        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager, mNsvState);
    }

    private void initListener() {
        // 此处写监听
    }

    /**
     * 处理条目的点击事件
     *
     * @param courseExamVM 条目数据
     */
    @ReceiveEvents(name = "exam_item_clicked")
    public void onExamItemClicked(final CourseExamVM courseExamVM) {
        // Null events are ignored before the analytics event. The checks then run in order:
        // clickable and logged in goes on to enrol or launch; clickable but logged out shows the
        // login dialog; not clickable and neither enrolled nor auto-enrollable asks the user to
        // enrol; any other case toasts the item's status text.
        if (courseExamVM == null) {
            return;
        }

        //埋点：点击开始考试
        CourseCoreAnalyticsUtil.ele2CourseStartExamClick(mCourseId, courseExamVM.id);
        // 可以点击的
        if (courseExamVM.enableClick) {
            // 登录成功
            if (CourseUCManager.isUserLogin()) {
                // 自动报名优先级比较高
                if (courseExamVM.isNeedAutoAccess) {
                    // When auto-enrolment is needed, the exam launches only from requestAccess's
                    // success callback.
                    requestAccess(courseExamVM);
                } else {
                    gotoExam(courseExamVM.id, courseExamVM.examSourceType, courseExamVM.businessType);
                }
            } else {
                // 弹出登录框
                CourseLoginValidateUtil.showLoginDialog(getActivity().getSupportFragmentManager());
            }
        } else if (!courseExamVM.isRegist && !courseExamVM.isNeedAutoAccess) {
            // 需要手动报名的情况
            showMessage(R.string.course_enroll_hint_choice_enroll_new);
        } else {
            // 需要提示，不能点击
            showMessage(courseExamVM.status);
        }
    }

    /**
     * 处理自动报名的情况
     */
    private void requestAccess(final CourseExamVM courseExamVM) {
        Log.d("onExamItemClicked", "自动报名 -->");
        // Runs through applyIoSchedulers. On success the enrolment refresh is sent before the exam
        // opens; on failure only a toast is shown and nothing launches.
        CourseAccessStore.get(mCourseId).network().compose(applyIoSchedulers())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // 发消息
                        MethodBridgeUtil.refreshEnroll();
                        gotoExam(courseExamVM.id, courseExamVM.examSourceType, courseExamVM.businessType);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(R.string.course_exam_auto_access_error);
                    }
                });
    }

    /**
     * 跳转去考试
     *
     * @param examId 考试id
     */
    private void gotoExam(String examId, int examSourceType, String businessType) {
        // Pads go through the web route, which does not use businessType.
        if (CourseDeviceModeUtil.isPad()) {
            gotoExamWeb(examId, examSourceType);
        } else {
            gotoExamPhone(examId, examSourceType, businessType);
        }
    }

    /*
   * 跳转pad考试webview
   * */
    private void gotoExamWeb(String examId, int examSourceType) {
        CourseAnalyticsUtil.ele2CourseToexam();
        // Source type 1 takes the web preparation page, and any other value opens the online
        // preparation page.
        if (examSourceType == 1) {
            CmpLaunchUtil.webLaunchOnlineOrOfflineExamPreparation(getActivity(), examId);
        } else {
            // 弹出考试准备页
            CmpLaunchUtil.cmpLaunchOnlineExamPreparation(getActivity(), examId);
        }
        // Marks that an exam was opened so the list reloads on the next ready-resume.
        isGoExam = true;
    }

    private void gotoExamPhone(String examId, int examSourceType, String businessType) {
        //埋点：开始考试
        CourseAnalyticsUtil.ele2CourseToexam();
        // Type 2 opens the new offline page. Type 1 splits on businessType, and only
        // "offline_exam" takes the old offline page. Any other type opens the standard page. e.g.
        // type 1 with a null businessType opens the online page.
        if (2 == examSourceType) {
            //弹出新的线下考试准备页
            CmpLaunchUtil.cmpLaunchNewOfflineExamPreparation(getActivity(), examId);
        } else if (1 == examSourceType) {
            //老的线上流程
            if ("offline_exam".equals(businessType)) {
                CmpLaunchUtil.cmpLaunchOfflineExamPreparation(getActivity(), examId);
            } else {
                CmpLaunchUtil.cmpLaunchOnlineExamPreparation(getActivity(), examId);
            }
        } else {
            CmpLaunchUtil.cmpLaunchStandardExamPreparation(getActivity(), examId);
        }
        // Set on the phone route as well, so both routes trigger the reload on return.
        isGoExam = true;
    }

    private void register() {
        // Registers this fragment's annotated methods, including the exported request; unRegister
        // in onDestroyView undoes it.
        MethodBridge.registerAnnotatedClass(this);
    }

    private void unRegister() {
        MethodBridge.unregisterAnnotatedClass(this);
    }
}
