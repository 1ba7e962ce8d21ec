/*
 * Renders a single join button for one course and, on tap, submits an enrollment request for the
 * logged-in user. getInstance writes the course id into the arguments under COURSE_ID, the same
 * key the annotated field uses. onFirstCreate binds the views and shows the idle state. join then
 * switches to the loading state, sends the request on an io scheduler and handles the result on
 * the main thread.
 */
package com.nd.hy.android.lesson.core.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.lesson.core.R;
import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.core.views.base.BaseCourseFragment;
import com.nd.hy.android.lesson.data.model.BatchResultVoBusinessCourseUserVo;
import com.nd.hy.android.lesson.data.store.BatchResultVoBusinessCourseUserVoStore;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class JoinBtnFragment extends BaseCourseFragment {

    //region Views
    private TextView mTvContent;

    private RelativeLayout mRlRoot;
    private ProgressBar mPbLoading;
    //endregion Views

    private static final String COURSE_ID = "courseId";

    /**
     * Annotated with the same key that getInstance writes into the arguments bundle.
     */
    @Restore(COURSE_ID)
    private String mCourseId;

    public static JoinBtnFragment getInstance(String courseId) {
        JoinBtnFragment joinBtnFragment = new JoinBtnFragment();
        Bundle bundle = new Bundle();
        bundle.putString(COURSE_ID, courseId);
        joinBtnFragment.setArguments(bundle);
        return joinBtnFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e_lesson_fragment_join_btn;
    }

    @Override
    protected void onFirstCreate(Bundle savedInstanceState) {
        //---获取view
        mRlRoot = (RelativeLayout) findViewCall(R.id.rl_root);
        // The whole root area is the tap target; showLoading disables it while a request runs,
        // which blocks a second submission from repeated taps.
        mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                join();
            }
        });
        mTvContent = (TextView) findViewCall(R.id.tv_content);
        mPbLoading = (ProgressBar) findViewCall(R.id.pb_loading);
        //---初始化view
        showLoading(false);
    }


    /**
     * 点击加入
     */
    private void join() {
        //---先判断是否登录
        if (!UCManagerUtil.isUserLogin()) {
            // A logged-out user gets no request and no visible feedback; the button simply stays
            // idle.
            return;
        }
        showLoading(true);
        CourseAnalyticsUtil.ele2CourseApply();
        String userId = UCManagerUtil.getUserId();
        ArrayList<String> userIds = new ArrayList<>();
        // The current user is passed both as the requesting user and as the only entry of the
        // batch list.
        userIds.add(userId);
        //---发起报名请求
        BatchResultVoBusinessCourseUserVoStore.get(mCourseId, userId, userIds)
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<BatchResultVoBusinessCourseUserVo>>() {
                    // Only the error path returns the button to idle; on success the loading state
                    // remains and MethodBridgeUtil.refreshEnroll is called.
                    @Override
                    public void call(List<BatchResultVoBusinessCourseUserVo> vos) {
                        //---报名成功后，刷新
                        MethodBridgeUtil.refreshEnroll();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Shows the error first, then re-enables the button so the user can tap
                        // again.
                        ErrorHandlerUtil.showErrorToast(throwable);
                        showLoading(false);
                    }
                });
    }

    /**
     * 显示加载状态
     */
    private void showLoading(boolean isShowLoading) {
        // Spinner and label never show together: loading replaces the label and disables the root,
        // and the false branch reverses all three.
        if (isShowLoading) {
            mPbLoading.setVisibility(View.VISIBLE);
            mTvContent.setVisibility(View.GONE);
            mRlRoot.setEnabled(false);
        } else {
            mPbLoading.setVisibility(View.GONE);
            mTvContent.setVisibility(View.VISIBLE);
            mRlRoot.setEnabled(true);
        }
    }

}
