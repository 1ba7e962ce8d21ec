/*
 * Sets up the enrollment info screen. It reads the learning unit id from the host activity's
 * intent, titles the header, closes the activity on back, and requests the logged-in user's
 * enrollments for that unit. The request runs on the io scheduler with callbacks on the main
 * thread, and a failure shows as a toast.
 */
package com.nd.hy.android.enroll.fragment;

import android.os.Bundle;
import android.view.View;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.store.EnrollmentsStore;
import com.nd.hy.android.enroll.utils.ToastUtil;
import com.nd.hy.android.enroll.utils.UCManagerUtil;
import com.nd.hy.android.enroll.view.EnrollHeaderView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 报名信息
 */
public class EnrollmentsFragment extends BaseEnrollFragment {

    private EnrollHeaderView mEhvHead;
    private String mLearningUnitId;

    @Override
    protected int getLayoutId() {
        return R.layout.e_enroll_fragment_enrollments;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initData must run before setView, which sends mLearningUnitId with the request, and
        // initView must run before initListener.
        initData();
        initView();
        initListener();
        setView();
    }

    private void initData() {
        // Requires the host intent to carry extras. Missing extras throw a NullPointerException,
        // and a non-String value throws a ClassCastException.
        mLearningUnitId = (String) getActivity().getIntent().getExtras().get("unit_id");
    }

    private void initView() {
        mEhvHead = findViewCall(R.id.e_enroll_head);
    }

    private void initListener() {
        mEhvHead.setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void setView() {
        mEhvHead.setTitle(R.string.e_enroll_enrollments_title);
        // The user id is read at call time, so the request is for whoever is logged in at that
        // moment.
        String uid = UCManagerUtil.getUserId();
        EnrollmentsStore.get(mLearningUnitId, uid)
                        .network()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<UserEnroll>>() {
                            @Override
                            public void call(List<UserEnroll> userEnrolls) {

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Errors are reported only by a toast with the exception message;
                                // the back button in the header keeps working.
                                ToastUtil.showSignToast(throwable.getMessage());
                            }
                        });
    }
}
