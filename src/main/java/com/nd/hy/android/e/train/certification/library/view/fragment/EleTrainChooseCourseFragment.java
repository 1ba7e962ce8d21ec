/*
 * Shows the optional courses of one training and lets the user pick enough of them to meet the
 * training's optional-hour requirement. afterCreate runs initView, which builds the state view and
 * listeners, and then initData, which reads the training from the intent and opens a preferences
 * file tied to the user and the training. getAllCourses then loads the course list and keeps only
 * non-required courses. If the intent carried no selection list, getSelectedCourses fetches one
 * first, and setUpAdapter then marks the chosen rows and binds the list. The adapter reports picks
 * back through the listener methods, which update the hour summary and the confirm button.
 * Confirming posts the chosen ids and, on success, writes flags that ShowChooseCourseHelper reads.
 */
package com.nd.hy.android.e.train.certification.library.view.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.e.train.certification.brary.R;
import com.nd.hy.android.e.train.certification.library.utils.BuriedPointUtils;
import com.nd.hy.android.e.train.certification.library.utils.TextUtil;
import com.nd.hy.android.e.train.certification.library.utils.TrainAnalysisUtil;
import com.nd.hy.android.e.train.certification.library.view.adapter.EleTrainSelectCourseAdapter;
import com.nd.hy.android.e.train.certification.library.view.base.BaseFragment;
import com.nd.hy.android.e.train.certification.library.view.widget.custom.TrainCertificationConfirmDialog;
import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.utils.UcManagerUtil;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 选课界面
 */

public class EleTrainChooseCourseFragment extends BaseFragment implements View.OnClickListener, EleTrainSelectCourseAdapter.OnCourseApplyItemClickListener {

    /**
     * Key under which the submitted course ids are stored in the analytics event map built in
     * saveChooseCourse.
     */
    public static final String COURSE_IDS = "courseIds";

    private ImageView mIvBack;
    private RecyclerView mCourseList;
    private List<TrainCourse> mData;

    private LinearLayout mLlExplain;
    private TextView mTvWarn;
    private TextView mTvExplain;
    private TextView mTvRequireHour;
    private TextView mTvConfirm;
    private TextView mTvSelectAll;
    private ImageView mIvCheckAll;
    private LinearLayout mLlPickAll;
    /**
     * Minimum optional hours taken from the training; onPickedHourChanged compares the picked
     * hours against it to decide whether confirm is enabled.
     */
    private double requireHour = 0;
    private double pickedHour = 0;
    private LinearLayoutManager mLayoutManager;
    private EleTrainSelectCourseAdapter mCourseSellectAdapter;
    /**
     * Null means "not yet known" and causes a server fetch in getAllCourses, while an empty list
     * counts as known with nothing chosen.
     */
    private List<TrainCourse> selectedCourses; // 已经选择的课程
    private StateViewManager mStateViewManager;
    /**
     * Its file name is built the same way as the one ShowChooseCourseHelper opens, so flags
     * written here after a save are read there.
     */
    private SharedPreferences spCache;

    /**
     * Reassigned in initData from the activity intent's "TRAIN_INFO" extra, so the intent value
     * wins over anything restored into the field.
     */
    @Restore("TRAIN_INFO")
    private TrainInfoIntro mTrainInfo;//培训信息

    @Override
    protected int getLayoutId() {
        return R.layout.ele_etc_fragment_train_choose_course;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes into the views and
        // getAllCourses needs mStateViewManager, which initView creates.
        super.afterCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mTrainInfo = (TrainInfoIntro) getActivity().getIntent().getSerializableExtra("TRAIN_INFO");
        // Without the extra nothing is loaded, spCache stays null and the state view keeps showing
        // loading.
        if (mTrainInfo == null) return;
        // The file name joins prefix, user id and training id, e.g. user "u1" and training "t9"
        // give "SP_CACHE_FINISH_HOURu1t9".
        spCache = getContext().getSharedPreferences("SP_CACHE_FINISH_HOUR" + UcManagerUtil.getUserId() + mTrainInfo.getId(), Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(mTrainInfo.getSelectCourseCaption())) {
            mLlExplain.setVisibility(View.VISIBLE);
            mTvExplain.setText(mTrainInfo.getSelectCourseCaption());
        }

        // 得到已选课程
        selectedCourses = mTrainInfo.getSelectedCourses();
        // The warning shows up front only when the intent already carried at least one chosen
        // course; later the adapter toggles it through onWarn.
        if (selectedCourses != null && !selectedCourses.isEmpty()) {
            mTvWarn.setVisibility(View.VISIBLE);
        }
        // 得到学时要求
        requireHour = mTrainInfo.getDemandOptionHour();
        // 获取数据
        getAllCourses(mTrainInfo.getId());
    }

    /**
     * Runs only after mData and selectedCourses are both settled, and it marks the selections on
     * mData before the adapter gets the list, so the first draw already shows the checked rows.
     */
    private void setUpAdapter() {
        mLayoutManager = new LinearLayoutManager(getActivity());
        mCourseSellectAdapter = new EleTrainSelectCourseAdapter(getActivity());
        mCourseSellectAdapter.setItemClickListener(this);
        mCourseList.setHasFixedSize(true);
        mCourseList.setLayoutManager(mLayoutManager);
        mCourseList.setAdapter(mCourseSellectAdapter);
        initDataSelectedState();
        mCourseSellectAdapter.setData(mData);
        mCourseSellectAdapter.notifyDataSetChanged();
    }

    /**
     * 设置课程选中状态
     */
    private void initDataSelectedState() {
        // Matches by course id, and break stops at the first matching row. Chosen ids missing from
        // mData, such as required courses filtered out earlier, are simply ignored. Each chosen
        // course needs a non-null id, because equals is called on it.
        if (selectedCourses != null) {
            for (TrainCourse course : selectedCourses) {
                for (TrainCourse trainCourse : mData) {
                    if (course.getCourseId().equals(trainCourse.getCourseId())) {
                        trainCourse.setSelected(true);
                        break;
                    }
                }
            }
        }
    }

    private void getAllCourses(String id) {
        // Fetched on the io scheduler and delivered on the main thread, so the callbacks below may
        // touch views.
        mStateViewManager.showLoading();
        getDataLayer().getmTrainCertificationService().getTrainInfoCourses(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TrainCourse>>() {
                    @Override
                    public void call(List<TrainCourse> trainCourses) {
                        // A fresh list is built on every load, so a retry replaces the rows and
                        // their selected flags.
                        mData = new ArrayList<>();
                        if (trainCourses != null) {
                            for (TrainCourse course : trainCourses) {
                                // Required courses are dropped, so the list and the select-all
                                // toggle cover only optional courses.
                                if (!course.isRequire()) {
                                    mData.add(course);
                                }
                            }
                        }
                        if (mData.isEmpty()) {
                            // With nothing to show, the adapter is never created, so pickAll and
                            // saveChooseCourse return early.
                            mStateViewManager.showEmpty();
                        } else {
                            // An unknown selection is fetched first, and the list is bound only in
                            // that request's success callback.
                            if (selectedCourses == null) {
                                getSelectedCourses();
                            } else {
                                mStateViewManager.showContent();
                                setUpAdapter();
                            }
                        }
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure shows the fail state, whose retry listener calls getAllCourses
                        // again.
                        mStateViewManager.showLoadFail();
                        showMessage(throwable.getMessage());
                    }
                });

    }

    private void getSelectedCourses() {
        getDataLayer().getmTrainCertificationService().getTrainSelectedCourses(mTrainInfo.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<TrainCourse>>() {
                    @Override
                    public void call(List<TrainCourse> trainCourses) {
                        // The result may replace an intent-supplied list only when that list was
                        // null; a null result is tolerated by initDataSelectedState.
                        selectedCourses = trainCourses;
                        mStateViewManager.showContent();
                        setUpAdapter();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mStateViewManager.showLoadFail();
                        showMessage(throwable.getMessage());
                    }
                });

    }

    private void initClickLitener() {
        mLlPickAll.setOnClickListener(this);
        // setCommitEnable later replaces or removes this listener, depending on whether enough
        // hours are picked.
        mTvConfirm.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
    }

    private void initView() {
        mIvBack = (ImageView) findView(R.id.iv_back);
        mCourseList = (RecyclerView) findView(R.id.rv_course_picker_list);
        mLlExplain = (LinearLayout) findView(R.id.ll_course_picker_explain);
        mTvWarn = (TextView) findView(R.id.tv_course_picker_warn);
        mTvExplain = (TextView) findView(R.id.tv_course_picker_explain);
        mTvRequireHour = (TextView) findView(R.id.tv_course_pick_and_require_hours);
        mTvConfirm = (TextView) findView(R.id.tv_course_pick_confirm);
        mTvSelectAll = (TextView) findView(R.id.tv_course_picker_select_all);
        mIvCheckAll = (ImageView) findView(R.id.iv_course_picker_all);
        mLlPickAll = (LinearLayout) findView(R.id.ll_pick_all);

        // Retry shows loading again and reloads only when a training was read; otherwise it stays
        // in loading.
        mStateViewManager = StateViewManager.in((FrameLayout) findView(R.id.fl_state_view))
                .showModel(StateViewManager.SHOW_MODE_CENTER)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        mStateViewManager.showLoading();
                        if (mTrainInfo != null)
                            getAllCourses(mTrainInfo.getId());
                    }
                }).build();
        mStateViewManager.showLoading();

        initClickLitener();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ll_pick_all) {
            pickAll();

        } else if (i == R.id.tv_course_pick_confirm) {
            saveChooseCourse();

        } else if (i == R.id.iv_back) {
            getActivity().finish();
        }
    }

    /**
     * Only builds the id list and the confirm dialog; nothing is saved until the user confirms.
     */
    private void saveChooseCourse() {
        if (mCourseSellectAdapter == null) return;
        final ArrayList<String> courseIds = new ArrayList<>();
        for (TrainCourse course : mData) {
            // Takes ids from the rows flagged in mData, so the ids and the counts come from the
            // same selection state the adapter draws.
            if (course.isRequire() || course.isSelected()) {
                courseIds.add(course.getCourseId());
            }
        }

        TrainCertificationConfirmDialog dialog = TrainCertificationConfirmDialog.newInstance(false, true, true);
        // Chooses first-time or re-selection wording from selectedCourses, which may have come
        // from the intent or from getSelectedCourses.
        if (selectedCourses == null || selectedCourses.isEmpty()) { // 第一次选课
            dialog.setContent(getString(R.string.ele_etc_pick_save_first_tip, mCourseSellectAdapter.getOptionCoursePickedCount(),
                    TextUtil.formatDecimal(mCourseSellectAdapter.getPickHour())));

        } else { // 重新选课
            dialog.setContent(getString(R.string.ele_etc_pick_save_tip, mCourseSellectAdapter.getOptionCoursePickedCount(),
                    TextUtil.formatDecimal(mCourseSellectAdapter.getPickHour())));
        }
        dialog.setOnConfirmClickListener(new TrainCertificationConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Starts the save without waiting; the analytics below fire whether the save later
                // succeeds or fails.
                saveCourses(courseIds);
                //设置所选课程事件
                HashMap<String, String> event = new HashMap<>();
                // With no ids, values stays null and Arrays.toString gives "null"; ids "a" and "b"
                // give "[a, b]".
                String[] values = null;
                if (courseIds != null && !courseIds.isEmpty()) {
                    values = new String[courseIds.size()];
                    courseIds.toArray(values);
                }
                event.put(COURSE_IDS, Arrays.toString(values));
                // Decides the event name from the list carried in the intent, not from
                // selectedCourses, so a selection fetched from the server is reported as a
                // first-time pick.
                if (mTrainInfo != null && mTrainInfo.getSelectedCourses() != null && !mTrainInfo.getSelectedCourses().isEmpty()) { // 重新选课
                    BuriedPointUtils.buryPoint(getContext(), "edu_apptra_couhomepage_reelection_click", null, event, null, null);
                    TrainAnalysisUtil.ele2TrainSelect(getContext(), getString(R.string.ele_etc_train_confirm));
                } else { // 首次选课
                    BuriedPointUtils.buryPoint(getContext(), "edu_apptra_couhomepage_selectingcourses_click", null, event, null, null);
                    TrainAnalysisUtil.ele2TrainSelect(getContext(), getString(R.string.ele_etc_train_confirm));
                }

            }

            @Override
            public void onCancle() {
                TrainAnalysisUtil.ele2TrainSelect(getContext(), getString(R.string.ele_etc_train_cancle));
            }
        });
        dialog.show(getChildFragmentManager(), "ChooseCourseTipDialog");

    }

    /**
     * Broadcasts an app event naming this training as the source; mTrainInfo must be non-null.
     */
    private void triggerEvent() {
        MapScriptable<String, String> params = new MapScriptable<>();
        params.put("before_action_source", "trainSource");
        params.put("before_action_id", mTrainInfo.getId());
        AppFactory.instance().triggerEvent(getContext(), "change_before_action_event", params);
    }

    /**
     * On success the flag cleared here stops ShowChooseCourseHelper from prompting for this user
     * and training. The study-status value 1001 is stored as given. commit writes synchronously,
     * so the values are saved before the activity finishes.
     */
    private void saveCourses(ArrayList<String> courseIds) {
        getDataLayer().getmTrainCertificationService().setTrainSelectedCourses(mTrainInfo.getId(),
                courseIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        showMessage(getString(R.string.ele_etc_train_course_apply_success));
                        triggerEvent();
                        SharedPreferences.Editor editor = spCache.edit();
                        editor.putBoolean("IS_NEED_CHOOSE_COURSE", false);
                        editor.putInt("user_train_study_status", 1001);
                        editor.commit();
                        getActivity().finish();
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the screen stays open with the picks intact, so the user can
                        // confirm again.
                        showMessage(getString(R.string.ele_etc_train_course_apply_faild));
                    }
                });
    }

    /**
     * 一键选课
     */
    private void pickAll() {
        if (mCourseSellectAdapter == null) return;
        // Works as a toggle: when the adapter reports every row picked, all optional rows are
        // cleared; otherwise all of them are set.
        if (mCourseSellectAdapter.isAllPicked()) { // 当前为已全选
            for (TrainCourse course : mData) {
                if (course.isRequire()) continue;
                course.setSelected(false);
            }
            onAllPick(false);
        } else {
            for (TrainCourse course : mData) {
                if (course.isRequire()) continue;
                course.setSelected(true);
            }
            onAllPick(true);
        }
        // Rows were changed directly on mData, so the adapter is told to redraw and report the new
        // totals.
        mCourseSellectAdapter.notifyDataSetChanged();
        mCourseSellectAdapter.notifyFragment();
    }

    /**
     * Beyond setEnabled, the click listener is removed when disabled and reattached when enabled,
     * so a disabled button ignores taps.
     */
    private void setCommitEnable(boolean show) {
        mTvConfirm.setEnabled(show);
        if (show) {
            mTvConfirm.setTextColor(getResources().getColor(android.R.color.white));
            mTvConfirm.setOnClickListener(this);
        } else {
            mTvConfirm.setTextColor(getResources().getColor(R.color.ele_etc_color_4));
            mTvConfirm.setOnClickListener(null);
        }


    }

    @Override
    public void onWarn(boolean show) {
        mTvWarn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAllPick(boolean isAllSelected) {
        if (isAllSelected) {
            // Level 2 draws the checked icon and level 1 the unchecked one, as the drawable's
            // level states define.
            mIvCheckAll.setImageLevel(2);
            mTvSelectAll.setText(getString(R.string.ele_etc_train_unselect_all));
        } else {
            mIvCheckAll.setImageLevel(1);
            mTvSelectAll.setText(getString(R.string.ele_etc_train_select_all));
        }
    }

    @Override
    public void onPickedCountChanged(int count) {
        // A count of zero only disables confirm; enabling is left to onPickedHourChanged and its
        // hour check.
        if (count == 0) {
            setCommitEnable(false);
        }
        mTvConfirm.setText(String.format(getResources().getString(R.string.ele_etc_choose_confirm), count));
    }

    /**
     * 当前所选课程学时改变
     */
    @Override
    public void onPickedHourChanged(double hour) {
        mTvRequireHour.setText(Html.fromHtml(String.format(getResources().getString(R.string.ele_etc_choose_hours_require),
                TextUtil.formatDecimal(hour), TextUtil.formatDecimal(requireHour))));
        // 比较时允许0.01的误差
        if (hour - requireHour > -0.01) { // 当前所选学时不小于要求学时
            setCommitEnable(true);
        } else {
            setCommitEnable(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Recorded on every destroy, whether or not the user saved.
        BuriedPointUtils.buryPoint(getContext(), "edu_apptra_couhomepage_outpage_anyway", null, null, null, null);
    }
}
