/*
 * Shows a training's courses in a two-column grid, or an empty state when there are none. The host
 * pushes data in through setTrainCourseList, setPreTrainInfos and setUnlockInfo, and each call is
 * ignored while the fragment is not added. setTrainCourseList runs afterCreate itself if the views
 * are not built yet. goEnroll enrolls the user, records the enrollment in preferences per user and
 * per train, and rebinds the grid; enrollment, check and unlock events also rebind it without
 * reloading.
 */
package com.nd.hy.android.e.train.certification.library.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.view.adapter.GridSpacingItemDecoration;
import com.nd.hy.android.e.train.certification.library.view.adapter.NewTrainCourseAdapter;
import com.nd.hy.android.e.train.certification.library.view.base.BaseEleEtcTrainFragment;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainUnlockInfo;
import com.nd.hy.e.train.certification.data.model.UserPreTrainInfo;
import com.nd.hy.e.train.certification.data.store.TrainCoursesStore;
import com.nd.hy.e.train.certification.data.utils.UcManagerUtil;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 课程目录列表
 */
public class EleEtcTrainIntroCourseCatalogFragment extends BaseEleEtcTrainFragment implements NewTrainCourseAdapter.OnGoEnrollListener {
    @Restore("train_id")
    private String mTrainId;
    private RecyclerView mRvCourse;
    private NewTrainCourseAdapter mAdapter;
    private Bundle mBundle;
    /**
     * Replaced by every setTrainCourseList call, and by populateView only with a non-empty list.
     */
    private List<TrainCourse> mDataList = new ArrayList<>();
    private GridLayoutManager mLayoutManager;
    private StateViewManager mStateViewManager;
    private int[] cordinary;
    private NestedScrollView mNsvState;
    /**
     * Set only after afterCreate finishes, so setTrainCourseList can tell whether the views and
     * adapter exist.
     */
    private boolean hasInit = false;
    /**
     * 是否已报名
     */
    @Restore("is_train_enroll")
    private boolean mIsTrainEnroll;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_etc_trian_course_catalog_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initData();
        initView();
        hasInit = true;
    }

    /**
     * If data arrives before afterCreate, afterCreate(null) builds the views first so populateView
     * has an adapter; a null or empty list shows the empty state.
     */
    public void setTrainCourseList(List<TrainCourse> list) {
        if (!isAdded()) {
            return;
        }
        if (!hasInit) {
            afterCreate(null);
        }
        mDataList = list;
        populateView(list);
    }

    private void initData() {
        // Without an activity nothing is read, leaving mTrainId as it was.
        if (getActivity() == null) {
            return;
        }
        mTrainId = getActivity().getIntent().getStringExtra("train_id");
        mBundle = new Bundle();
        mBundle.putString("train_id", mTrainId);

        cordinary = AndroidUtil.getScreenDimention(getActivity());
    }

    private void requestData() {
        getTrainCourseList(TrainCoursesStore.get(mTrainId).network(), true);
    }

    private void bindData() {
        getTrainCourseList(TrainCoursesStore.get(mTrainId).query(), false);
    }

    private void initRecyclerView() {
        if (getActivity() == null) {
            return;
        }
        // Two columns; the spacing decoration below is also given a span count of 2 so its spacing
        // lines up with the grid.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mAdapter = new NewTrainCourseAdapter(getActivity());
        mAdapter.setOnGoEnrollListener(this);
        mRvCourse.setLayoutManager(mLayoutManager);
        mRvCourse.setHasFixedSize(true);
        mRvCourse.setAdapter(mAdapter);
        int gridSpace = getResources().getDimensionPixelSize(R.dimen.ele_etc_course_card_margin);
        mRvCourse.addItemDecoration(new GridSpacingItemDecoration(2, gridSpace, true));
    }

    private void initView() {
        mRvCourse = findView(R.id.rv_ele_etc_train_intro_course_list);
        mNsvState = findView(R.id.nsv_state);
        initRecyclerView();

        mStateViewManager = StateViewManager.in((FrameLayout) findView(R.id.fl_common_state)).showModel(StateViewManager.SHOW_MODE_CENTER).build();
    }

    private void getTrainCourseList(Observable<List<TrainCourse>> trainCourses, final boolean isNetwork) {
        // Only results from the network path are shown; results from the store's query path are
        // logged and dropped.
        trainCourses.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<TrainCourse>>() {
            @Override
            public void call(List<TrainCourse> list) {
                Logger.write(Log.INFO, "E_TRAIN_CERTIFICATE", "getTrainCourseList success ");
                if (isNetwork) {
                    populateView(list);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Failure is only logged; the grid keeps its current state.
                Logger.write(Log.ERROR, "E_TRAIN_CERTIFICATE", "getTrainCourseList fail " + throwable.getMessage());
            }
        });
    }

    private void populateView(List<TrainCourse> feedModelList) {
        // A non-empty list shows the grid and hides the state view; null or empty does the
        // reverse.
        if (feedModelList != null && feedModelList.size() != 0) {
            mDataList = feedModelList;
            mAdapter.setDataList(feedModelList);
            mAdapter.notifyDataSetChanged();
            mStateViewManager.showContent();
            mNsvState.setVisibility(View.GONE);
            mRvCourse.setVisibility(View.VISIBLE);
        } else {
            mStateViewManager.showEmpty();
            mRvCourse.setVisibility(View.GONE);
            mNsvState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goEnroll() {
        // Skips the request when the fragment is not added.
        if (!isAdded()) {
            return;
        }
        getDataLayer().getmTrainCertificationService().trainInfoEnroll(mTrainId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String aVoid) {
                        // The response can arrive after the fragment has left its activity, so
                        // nothing is written then.
                        if (getActivity() == null) {
                            return;
                        }
                        SharedPreferences preferences
                                = getActivity().getSharedPreferences("SP_CACHE_FINISH_HOUR" + UcManagerUtil.getUserId() + mTrainId, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("is_train_enroll", true);
                        editor.commit();

                        mAdapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.write(Log.ERROR, "E_TRAIN_CERTIFICATE", "trainInfoEnroll fail " + throwable.getMessage());
                        // Shows the throwable's own message rather than a fixed network string.
                        showMessage(throwable.getMessage());
                    }
                });
    }

    public void setPreTrainInfos(List<UserPreTrainInfo> mPreTrainPass) {
        if (!isAdded()) {
            return;
        }
        // Before initRecyclerView runs the adapter is null and the info is dropped, not kept for
        // later.
        if (mAdapter != null) {
            mAdapter.setPreTrainInfos(mPreTrainPass);
        }
    }

    public void setUnlockInfo(TrainUnlockInfo mTrainUnlockInfo) {
        if (!isAdded()) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.setUnlockInfo(mTrainUnlockInfo);
        }
    }

    /**
     * These events only rebind the existing rows; no request is made.
     */
    @ReceiveEvents(name = "ENROLL_SUCCESS")
    private void reLoadData() {
        mAdapter.notifyDataSetChanged();
    }

    @ReceiveEvents(name = "CHECK_PASSED")
    private void reset() {
        mAdapter.notifyDataSetChanged();
    }

    @ReceiveEvents(name = "UNLOCK_SECCESS")
    private void reLoad() {
        mAdapter.notifyDataSetChanged();
    }
}
