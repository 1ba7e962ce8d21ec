/*
 * Shows a course's exam list with pull-to-refresh and paging, and sends a tapped exam to the
 * matching exam launcher. On first create it records the current user, builds the views and a
 * RefreshAndLoadMoreUtil whose callbacks read exams from CourseExamStore (query for the stored
 * copy, network for a page) and convert each BusinessCourseExam into CourseExamVM rows. Each
 * resume registers the fragment with MethodBridge and refreshes when the user changed or gotoExam
 * set isGoExam, so returning from an exam reloads the list. Taps arrive as "exam_item_clicked"
 * events, and course-info events push the new CourseVo into the list intermediary.
 */
package com.nd.hy.android.lesson.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.bridge.MethodBridge;
import com.nd.hy.android.commons.bridge.ann.ExportMethod;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.R;
import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.utils.CmpLaunchUtil;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.CourseLoginValidateUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.core.views.common.StudyTabItem;
import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo;
import com.nd.hy.android.lesson.data.model.BusinessCourseExam;
import com.nd.hy.android.lesson.data.model.CourseVo;
import com.nd.hy.android.lesson.data.store.BatchResultVoBusinessCourseUserVoStore;
import com.nd.hy.android.lesson.data.store.CourseExamStore;
import com.nd.hy.android.lesson.intermediary.CourseExamListIntermediay;
import com.nd.hy.android.lesson.model.CourseExamVM;
import com.nd.hy.android.lesson.model.converter.CourseExamConverter;
import com.nd.hy.android.lesson.utils.RefreshAndLoadMoreUtil;
import com.nd.hy.android.lesson.utils.UCManagerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 考试列表页
 */
public class CourseExamFragment extends BaseCourseFragment {
    private static final String COURSE_ID = "course_id";

    @Restore (COURSE_ID)
    private String mCourseId;

    /**
     * Set true by gotoExam and cleared in onReadyResume right after the refresh it forces, so each
     * return from the exam screen reloads the list once.
     */
    @Restore
    private boolean isGoExam;

    private NestedScrollView mCommonStateLayout;
    private SwipeRefreshLayout mSrlCourseList;
    private RecyclerView mRvCourseExamList;
    private LinearLayoutManager mLinearLayoutManager;
    private CourseExamListIntermediay mCourseExamListIntermediay;
    private RefreshAndLoadMoreUtil mRefreshAndLoadMoreUtil;
    private StateViewManager mStateViewManager;


    /**
     * User id the list was last loaded for; onReadyResume compares it with the current login to
     * detect an account switch.
     */
    @Restore
    private String mUserId = null;


    public CourseExamFragment() {

    }


    /**
     * Builds the tab descriptor without creating the fragment: the course id travels in the
     * arguments, the tab is not shown automatically and is tagged with type 5.
     */
    public static StudyTabItem createTabItem(String courseId) {
        Bundle arguments = new Bundle();
        arguments.putSerializable(COURSE_ID, courseId);
        StudyTabItem studyTabItem = new StudyTabItem();

        studyTabItem.setArguments(arguments);
        studyTabItem.setFragmentClazz(CourseExamFragment.class);
        studyTabItem.setTitleResId(R.string.e_lesson_str_course_Exam);
        studyTabItem.setAutoShow(false);
        studyTabItem.setType(5);
        return studyTabItem;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_course_exam_list;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        // Recording the user here means a later onReadyResume with the same login does not refresh
        // a second time. initView must run before setView, query and request, because they all use
        // the views and mRefreshAndLoadMoreUtil it creates.
        mUserId = UCManagerUtil.getUserId();
        // 初始化UI
        initView();
        // 整体设置UI
        setView();
        // 查询数据
        query();
        // 获取数据
        request();
    }


    @Override
    public void onDestroy() {
        // Unregisters from MethodBridge before the base teardown, undoing the register call that
        // each onReadyResume makes.
        unRegister();
        super.onDestroy();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Registration happens on every resume, which makes the exported request method reachable
        // through MethodBridge while the fragment is active.
        register();
        String userId = UCManagerUtil.getUserId();
        // 用户发生变化，或者从考试页面返回时，刷新数据
        if (mUserId == null || !userId.equals(mUserId) || isGoExam) {
            mUserId = userId;
            request();
            isGoExam = false;
        }
    }


    /**
     * Exported under this name so other modules can force a refresh through MethodBridge; it does
     * nothing before initView has built the util.
     */
    @ExportMethod (name = "com.nd.hy.android.lesson.fragment.CourseExamFragment.request")
    public void request() {
        if (null != mRefreshAndLoadMoreUtil) {
            mRefreshAndLoadMoreUtil.requestRefresh();
        }
    }

    private void initView() {
        final FragmentActivity activity = getActivity();
        // 考试列表
        mSrlCourseList = ((SwipeRefreshLayout) findViewCall(R.id.ele_srl_course_list));
        mRvCourseExamList = (RecyclerView) findViewCall(R.id.ele_rv_course_exam_list);
        mCommonStateLayout = (NestedScrollView) findViewCall(R.id.note_state_layout);

        mLinearLayoutManager = new LinearLayoutManager(activity);

        mCourseExamListIntermediay = new CourseExamListIntermediay(activity);
        // Pages of 20 items; the anonymous subclass supplies the total, the data sources and the
        // mapping that the util works with.
        mRefreshAndLoadMoreUtil = new RefreshAndLoadMoreUtil<BusinessCourseExam, List<CourseExamVM>>(activity, mRvCourseExamList, mLinearLayoutManager, mCourseExamListIntermediay, 20) {
            /**
             *
             * @return 获取总条数
             */
            @Override
            public int getTotal(BusinessCourseExam data) {
                return data.getTotal();
            }

            /**
             * @return 获取查询数据的Observable
             */
            @Override
            public Observable<BusinessCourseExam> getQueyObservable() {
                // Uses the current login rather than mUserId, so the data matches whoever is
                // signed in at call time.
                return CourseExamStore.get(mCourseId, UCManagerUtil.getUserId()).query();
            }

            /**
             * @return 获取网络请求数据的Observable
             */
            @Override
            public Observable<BusinessCourseExam> getRequestObservable(int pageNo, int pageSize) {
                return CourseExamStore.get(mCourseId, UCManagerUtil.getUserId()).network(pageNo, pageSize);
            }

            /**
             * 映射为需要的类型
             */
            @Override
            public List<CourseExamVM> mapObservableT(BusinessCourseExam businessCourseExam) {
                // Maps each loaded page into view models; getItems then hands this list back
                // unchanged as the rows.
                return new CourseExamConverter().convertToList(activity, businessCourseExam);
            }

            @Override
            public List getItems(List<CourseExamVM> data) {
                return data;
            }
        };

        // 共用视图
        mStateViewManager = StateViewManager.in((FrameLayout) findViewCall(R.id.fl_common_state)).
                showModel(StateViewManager.SHOW_MODE_CENTER).
                retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // Shows the loading state again before retrying, so the error view is
                        // replaced while the refresh runs.
                        mStateViewManager.showLoading();
                        request();
                    }
                }).build();
        // Loading is shown until data arrives; setView hands this manager to the util, which
        // updates the state after that.
        mStateViewManager.showLoading();
    }

    private void setView() {
        mSrlCourseList.setColorSchemeResources(R.color.ele_lesson_refresh_color_scheme);
        mRefreshAndLoadMoreUtil.setRefreshView(mSrlCourseList);
        mRefreshAndLoadMoreUtil.setCommonStateView(mStateViewManager, mCommonStateLayout);
    }

    private void query() {
        if (null != mRefreshAndLoadMoreUtil) {
            mRefreshAndLoadMoreUtil.query();
        }
    }

    /**
     * 点击列表项跳转考试
     */
    @ReceiveEvents (name = "exam_item_clicked")
    public void onExamItemClicked(final CourseExamVM courseExamVM) {
        // A null event payload is ignored before any analytics are logged.
        if (courseExamVM == null) {
            return;
        }

        // Logged for every non-null tap, including taps that end in no navigation.
        CourseAnalyticsUtil.ele2CourseStartExamClick(mCourseId, courseExamVM.id);
        // Clickable and logged in leads to auto-enrolment first when isNeedAutoAccess is set,
        // otherwise straight to the exam. Clickable but logged out shows the login dialog. Not
        // clickable and not registered shows the enrol hint. Not clickable but registered does
        // nothing.
        if (courseExamVM.enableClick) {// 可以参加考试
            if (UCManagerUtil.isUserLogin()) {
                if (courseExamVM.isNeedAutoAccess) {
                    requestAccess(courseExamVM);
                } else {
                    gotoExam(courseExamVM.id, courseExamVM.examSourceType, courseExamVM.businessType);
                }
            } else {
                CourseLoginValidateUtil.showLoginDialog(getActivity().getSupportFragmentManager());
            }
        } else if (!courseExamVM.isRegist) { // 还没有注册
            showMessage(R.string.e_lesson_enroll_hint_choice_enroll);
        }
    }

    /**
     * 课程信息发生变化
     */
    @ReceiveEvents (name = "com.nd.hy.android.platform.course.AfterRefreshCourseInfo")
    private void refreshCourseInfo(PlatformCourseInfo platformCourseInfo) {
        // Expects the extra data to hold a CourseVo under "courseInfo"; notifyDataChanged then
        // redraws the rows with the new course info.
        CourseVo courseVo = (CourseVo) platformCourseInfo.getExData().get("courseInfo");
        mCourseExamListIntermediay.setCourseInfo(courseVo);
        mRefreshAndLoadMoreUtil.notifyDataChanged();
    }

    /**
     * 请求报名
     */
    private void requestAccess(final CourseExamVM courseExamVM) {
        // Enrols the current user as a single-item student list; the exam opens only on success,
        // and a failure shows a message without navigating.
        Log.d("onExamItemClicked", "自动报名 -->");
        final String userId = UCManagerUtil.getUserId();
        ArrayList<String> requestStudents = new ArrayList<>();
        requestStudents.add(userId);
        BatchResultVoBusinessCourseUserVoStore.get(mCourseId, userId, requestStudents).network().compose(this.<List<BatchResultVoBusinessCourseUserVo>>applyIoSchedulers())
                .subscribe(new Action1<List<BatchResultVoBusinessCourseUserVo>>() {
                    @Override
                    public void call(List<BatchResultVoBusinessCourseUserVo> batchResultVoBusinessCourseUserVos) {
                        gotoExam(courseExamVM.id, courseExamVM.examSourceType, courseExamVM.businessType);
                        // Runs after the exam launch so other screens can update their enrolment
                        // state.
                        MethodBridgeUtil.refreshEnroll();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showMessage(R.string.e_lesson_exam_auto_access_error);
                    }
                });
    }

    /**
     * 跳转考试页面
     *
     * @param examId         考试ID
     * @param examSourceType 为1时按业务类型进入线上或线下考试，否则进入标准考试
     * @param businessType   考试类型
     */
    private void gotoExam(String examId, int examSourceType, String businessType) {
        CourseAnalyticsUtil.ele2CourseToexam();
        // An examSourceType of 1 picks the offline or online preparation screen by businessType;
        // any other value opens the standard one.
        if (examSourceType == 1) {
            if ("offline_exam".equals(businessType)) {
                CmpLaunchUtil.cmpLaunchOfflineExamPreparation(getActivity(), examId);
            } else {
                CmpLaunchUtil.cmpLaunchOnlineExamPreparation(getActivity(), examId);
            }
        } else {
            CmpLaunchUtil.cmpLaunchStandardExamPreparation(getActivity(), examId);
        }
        // Set after the launch so the next onReadyResume reloads the list with the results.
        isGoExam = true;
    }


    private void register() {
        MethodBridge.registerAnnotatedClass(this);
    }


    private void unRegister() {
        MethodBridge.unregisterAnnotatedClass(this);
    }
}
