/*
 * Reads the unit id, a just-show flag and a type from the host activity's intent, then fetches the
 * user's latest enrollment for that unit on an io thread and handles it on the main thread.
 * Whether an enrollment exists, the just-show flag and the enrollment status decide the next step:
 * open a forms screen, open a result screen, or fetch the unit's enroll settings. For those
 * settings, form type 0 sends an enroll request and then opens the result screen, and form type 1
 * opens the forms screen. Each callback path ends by finishing the host activity. Errors are shown
 * as a toast first.
 */
package com.nd.hy.android.enroll.fragment;

import android.os.Bundle;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.Enroll;
import com.nd.hy.android.enroll.model.UserEnroll;
import com.nd.hy.android.enroll.store.ActionEnrollStore;
import com.nd.hy.android.enroll.store.EnrollLatestEnrollmentsStore;
import com.nd.hy.android.enroll.store.EnrollsStore;
import com.nd.hy.android.enroll.utils.StartActivityUtil;
import com.nd.hy.android.enroll.utils.ToastUtil;
import com.nd.hy.android.enroll.utils.TriggerEventUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 报名第一级跳转到具体页面的中间页
 */
public class EnrollFragment extends BaseEnrollFragment {
    /**
     * Read from the "unit_id" extra; both the latest-enrollment and enroll-settings lookups are
     * keyed by it.
     */
    private String mLearningUnitId;
    /**
     * When true, an existing enrollment is only displayed and no enroll flow is started.
     */
    private boolean isJustShow;
    /**
     * Passed on unchanged to each screen this fragment opens.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.e_enroll_fragment_main;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initData must run first because the request reads mLearningUnitId.
        initData();
        getEnrollFormInfo();
    }

    private void initData() {
        // The extras and the "is_just_show" and "type" keys must be present: a missing value comes
        // back as null, and unboxing it into the primitive field throws.
        Bundle bundle = getActivity().getIntent().getExtras();
        mLearningUnitId = (String) bundle.get("unit_id");
        isJustShow = (Boolean) bundle.get("is_just_show");
        type = (Integer) bundle.get("type");
    }

    private void getEnrollFormInfo() {
        EnrollLatestEnrollmentsStore.get(mLearningUnitId).network().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(this.<UserEnroll>transformer()).subscribe(new Action1<UserEnroll>() {
            @Override
            public void call(UserEnroll userLatestEnroll) {
                resolveUserEnroll(userLatestEnroll);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                ToastUtil.showSignToast(throwable.getMessage());
                finishActivity();
            }
        });
    }

    private void resolveUserEnroll(UserEnroll userLatestEnroll) {
        // With no enrollment, the normal entry starts the enroll flow, but just-show mode has
        // nothing to show, so it shows a toast and closes.
        if (userLatestEnroll == null) {
            if (!isJustShow) {
                observeEnrolls();
            } else {
                ToastUtil.showSignToast(R.string.e_enroll_un_enroll_sucess_tip);
                finishActivity();
            }
        } else {
            if (isJustShow) {
                // Passes true in the argument that the status-5 branch below passes as false.
                StartActivityUtil.gotoEnrollForms(getActivity(), mLearningUnitId, userLatestEnroll, true, type);
                finishActivity();
            } else {
                // Statuses 1, 3 and 4 restart the enroll flow as if the user had no enrollment,
                // and 5 reopens the forms with the existing enrollment. Any other value, for
                // example 2, falls to the result screen.
                switch (userLatestEnroll.getStatus()) {
                    case 1:
                        observeEnrolls();
                        break;
                    case 3:
                        observeEnrolls();
                        break;
                    case 4:
                        observeEnrolls();
                        break;
                    case 5:
                        StartActivityUtil.gotoEnrollForms(getActivity(), mLearningUnitId, userLatestEnroll, false, type);
                        finishActivity();
                        break;
                    default:
                        StartActivityUtil.gotoEnrollResult(getActivity(), userLatestEnroll, type);
                        finishActivity();
                        break;
                }
            }
        }
    }

    /**
     * Fetches the unit's enroll settings and hands them to resolveEnroll. A failure shows a toast
     * and closes.
     */
    private void observeEnrolls() {
        EnrollsStore.get(mLearningUnitId).network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<Enroll>transformer())
                .subscribe(new Action1<Enroll>() {
                    @Override
                    public void call(Enroll enroll) {
                        resolveEnroll(enroll);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ToastUtil.showSignToast(throwable.getMessage());
                        finishActivity();
                    }
                });
    }

    private void resolveEnroll(Enroll enroll) {
        // Null settings close the activity without opening anything.
        if (enroll == null) {
            finishActivity();
            return;
        }
        int formType = enroll.getEnrollFormType();
        // From here on, the unit id comes from the returned settings, not from the intent.
        String unitId = enroll.getUnitId();
        switch (formType) {
            case 0:
                // Form type 0 enrolls directly with no form to fill: the enroll request's result
                // goes straight to the result screen.
                ActionEnrollStore.get(unitId).network()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(this.<UserEnroll>transformer())
                        .subscribe(new Action1<UserEnroll>() {
                            @Override
                            public void call(UserEnroll userEnroll) {
                                // The state-change event is fired on both success and failure, so
                                // listeners refresh whatever the outcome.
                                TriggerEventUtil.triggerEnrollStateChange(getActivity());
                                StartActivityUtil.gotoEnrollResult(getActivity(), userEnroll, type);
                                finishActivity();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                TriggerEventUtil.triggerEnrollStateChange(getActivity());
                                ToastUtil.showSignToast(throwable.getMessage());
                                finishActivity();
                            }
                        });
                break;
            case 1:
                // This overload is given no existing enrollment, unlike the calls in
                // resolveUserEnroll.
                StartActivityUtil.gotoEnrollForms(getActivity(), unitId, type);
                finishActivity();
                break;
            default:
                finishActivity();
                break;
        }
    }

    /**
     * The fragment is still attached here: the requests above end with it (transformer()), so
     * their results never reach a detached fragment.
     */
    private void finishActivity() {
        getActivity().finish();
    }
}
