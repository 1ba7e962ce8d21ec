/*
 * Loads one user's enrollment voucher for a unit, shows that user's profile header above the
 * read-only form answers, and lets the operator accept the verification or go back to scanning.
 * afterCreate builds the views, wires the clicks and starts getVoucher. A successful load stores
 * the voucher in mUcUserEnrollVoucherVo, which verifyEnroll later reads, so accepting depends on
 * that load having succeeded. Both requests run on the io scheduler and deliver on the main
 * thread, and their subscriptions are cancelled in onDestroyView. Every voucher-load error and
 * every verification outcome ends by launching VerificationResultActivity and finishing the host
 * activity.
 */
package com.nd.hy.android.enroll.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.activity.CaptureActivity;
import com.nd.hy.android.enroll.activity.VerificationResultActivity;
import com.nd.hy.android.enroll.adapter.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.enroll.adapter.intermediary.EnrollFromIntermediary;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.EnrollFormItem;
import com.nd.hy.android.enroll.model.SettingFile;
import com.nd.hy.android.enroll.model.UcUserDisplayFacade;
import com.nd.hy.android.enroll.model.UcUserEnrollVoucherVo;
import com.nd.hy.android.enroll.model.UserEnrollVoucherFormVo;
import com.nd.hy.android.enroll.model.UserEnrollVoucherVo;
import com.nd.hy.android.enroll.store.EnrollmentsVouchersStore;
import com.nd.hy.android.enroll.store.VerifyEnrollStore;
import com.nd.hy.android.enroll.utils.EnrollUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.view.EnrollHeaderView;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.gcl.glide.FixedEbpUrl;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 功能：核销报名码Fragment
 */
public class EnrollmentsVoucherFragment extends BaseEnrollFragment {
    private static final String TAG = EnrollmentsVoucherFragment.class.getName();
    private static final String UNIT_ID = "unit_id";
    private static final String USER_ID = "user_id";
    /**
     * Both restored fields use the same keys that newInstance writes into the arguments bundle.
     */
    @Restore(UNIT_ID)
    private String mUnitId;
    @Restore(USER_ID)
    private long mUserId;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewHeaderFooterAdapter;
    // 用户信息view
    private ImageView mIvAvatar;
    private TextView mTvUserName;
    private TextView mTvAccount;
    private StateViewManager mStateView;
    private EnrollHeaderView mHeaderView;
    private RecyclerView mRvEnrollmentsVoucher;
    private EnrollFromIntermediary mEnrollFromIntermediary;
    private TextView mTvVerifyCancel;
    private TextView mTvVerifyAccept;
    private RelativeLayout mRlContainer;
    private FrameLayout mFlProgress;
    /**
     * Stays null until getVoucher receives a non-null result; verifyEnroll reads the voucher id
     * and unit id from it.
     */
    private UcUserEnrollVoucherVo mUcUserEnrollVoucherVo;
    private Subscription mVoucherSubscription;
    private Subscription mVerifySubscription;

    public static EnrollmentsVoucherFragment newInstance(String unitId, long userId) {
        EnrollmentsVoucherFragment fragment = new EnrollmentsVoucherFragment();
        Bundle bundle = new Bundle();
        bundle.putString(UNIT_ID, unitId);
        bundle.putLong(USER_ID, userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Falls back to the old layout when the fragment has no activity or FontSetUtil reports the
     * theme as disabled; initRecyclerViewHeader applies the same test, so the header variant
     * always matches the page variant.
     */
    @Override protected int getLayoutId() {
        if(getActivity() != null && FontSetUtil.isEnable(getActivity().getTheme())) {
            return R.layout.e_enroll_fragment_enrollments_voucher;
        }
        return R.layout.e_enroll_fragment_enrollments_voucher_old;
    }

    @Override protected void afterCreate(Bundle savedInstanceState) {
        initViews();
        initEvents();
        getVoucher();
    }

    /**
     * Unsubscribing here stops a late network callback from touching views or calling getActivity
     * after the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (mVoucherSubscription != null) {
            mVoucherSubscription.unsubscribe();
        }
        if (mVerifySubscription != null) {
            mVerifySubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void initViews() {
        mHeaderView = (EnrollHeaderView) findViewCall(R.id.e_enroll_head);
        mHeaderView.setTitle(R.string.e_enroll_enrollments_voucher_title);
        mRvEnrollmentsVoucher = (RecyclerView) findViewCall(R.id.rv_enrollments_voucher);
        mEnrollFromIntermediary = new EnrollFromIntermediary(this, mUnitId);
        mEnrollFromIntermediary.setJustShow(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerViewHeaderFooterAdapter = new RecyclerViewHeaderFooterAdapter(manager,
                mEnrollFromIntermediary);
        mRvEnrollmentsVoucher.setLayoutManager(manager);
        mRvEnrollmentsVoucher.setAdapter(mRecyclerViewHeaderFooterAdapter);
        // Must run after the adapter is created, because it calls addHeader on
        // mRecyclerViewHeaderFooterAdapter.
        initRecyclerViewHeader();
        mTvVerifyCancel = (TextView) findViewCall(R.id.tv_verify_cancel);
        mTvVerifyAccept = (TextView) findViewCall(R.id.tv_verify_accept);
        mRlContainer = (RelativeLayout) findViewCall(R.id.rl_container);
        // Retry shows the loading state again and repeats the voucher request. The state view
        // wraps mRlContainer and stays in loading until a getVoucher callback switches it.
        mStateView = StateViewManager.with(mRlContainer).retry(new RetryListener() {
            @Override public void onRetry() {
                mStateView.showLoading();
                getVoucher();
            }
        }).build();
        mStateView.showLoading();
        mFlProgress = (FrameLayout) findViewCall(R.id.fl_progress);
        // The progress overlay stays hidden until verifyEnroll shows it, and each verify callback
        // hides it again.
        mFlProgress.setVisibility(View.GONE);
    }

    private void initEvents() {
        mHeaderView.setBackOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mTvVerifyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reopens the scanner for the same unit and finishes this screen, so it is
                // not left behind on the back stack.
                CaptureActivity.launch(getContext(), mUnitId);
                getActivity().finish();
            }
        });
        mTvVerifyAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyEnroll();
            }
        });
    }

    private void verifyEnroll() {
        mFlProgress.setVisibility(View.VISIBLE);
        // Requires a completed voucher load, since it reads both ids from mUcUserEnrollVoucherVo.
        mVerifySubscription = VerifyEnrollStore.get(mUcUserEnrollVoucherVo.getUserEnrollVoucher().getId(),
                mUcUserEnrollVoucherVo.getUserEnrollVoucher().getUnitId())
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UserEnrollVoucherVo>() {
                    @Override
                    public void call(UserEnrollVoucherVo userEnrollVoucherVo) {
                        mFlProgress.setVisibility(View.GONE);
                        gotoVerificationResult(VerificationResultFragment.VerificationResult.SUCCESS);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mFlProgress.setVisibility(View.GONE);
                        // Maps failures to result screens. "ENROLL/VERIFY_NO_AUTHORITY" gives
                        // NO_PERMISSION and "ENROLL/VERIFY_ALREADY" gives REPEATED_VERIFICATION.
                        // Any other case, including an exception that is not a CommonBizException,
                        // falls through to OTHER_ERROR unless the timeout test below matches.
                        if (throwable instanceof CommonBizException) {
                            String code = ((CommonBizException) throwable).getCode();
                            if (!TextUtils.isEmpty(code)) {
                                switch (code) {
                                    case "ENROLL/VERIFY_NO_AUTHORITY":
                                        gotoVerificationResult(VerificationResultFragment.VerificationResult.NO_PERMISSION);
                                        return;
                                    case "ENROLL/VERIFY_ALREADY":
                                        gotoVerificationResult(VerificationResultFragment.VerificationResult.REPEATED_VERIFICATION);
                                        return;
                                    default:
                                        break;
                                }
                            }
                            // Reached only for a CommonBizException whose code is empty or
                            // unmatched. The timeout is looked for two levels deep, as the cause
                            // of the cause.
                            if (throwable.getCause() != null
                                    && throwable.getCause().getCause() instanceof SocketTimeoutException) {
                                gotoVerificationResult(VerificationResultFragment.VerificationResult.TIME_OUT);
                                return;
                            }
                        }
                        gotoVerificationResult(VerificationResultFragment.VerificationResult.OTHER_ERROR);
                    }
                });
    }

    /**
     * Launches the result screen for this unit and then finishes the host activity, so the caller
     * leaves this screen whatever the result.
     */
    public void gotoVerificationResult(VerificationResultFragment.VerificationResult verificationResult) {
        VerificationResultActivity.launch(getContext(), verificationResult, mUnitId);
        getActivity().finish();
    }

    private void getVoucher() {
        mVoucherSubscription = EnrollmentsVouchersStore.get(mUnitId, mUserId)
                .network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UcUserEnrollVoucherVo>() {
                    @Override
                    public void call(UcUserEnrollVoucherVo ucUserEnrollVoucherVo) {
                        // A null result shows the empty state and leaves mUcUserEnrollVoucherVo
                        // unset.
                        if (ucUserEnrollVoucherVo == null) {
                            mStateView.showEmpty();
                            return;
                        }
                        mUcUserEnrollVoucherVo = ucUserEnrollVoucherVo;
                        mStateView.showContent();
                        refreshHeader(ucUserEnrollVoucherVo.getUcUserDisplayFacade());
                        refreshVoucher(ucUserEnrollVoucherVo.getUserEnrollVoucherForm(),
                                ucUserEnrollVoucherVo.getSettingFiles());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof CommonBizException) {
                            String code = ((CommonBizException) throwable).getCode();
                            if (!TextUtils.isEmpty(code)) {
                                // Matches by substring, not equality, so a code such as
                                // "ENROLL/INVALID_ENROLL_VOUCHER" still maps to
                                // INVALID_ENROLL_VOUCHER. Codes matching neither pattern, and
                                // non-business errors, go to OTHER_ERROR.
                                if (code.contains("INVALID_USER_ENROLL_VOUCHER_FULL")) {
                                    gotoVerificationResult(VerificationResultFragment.VerificationResult.INFOMATION_LOSS);
                                    return;
                                } else if (code.contains("INVALID_ENROLL_VOUCHER")) {
                                    gotoVerificationResult(VerificationResultFragment.VerificationResult.INVALID_ENROLL_VOUCHER);
                                    return;
                                }
                            }
                        }
                        gotoVerificationResult(VerificationResultFragment.VerificationResult.OTHER_ERROR);
                    }
                });
    }

    /**
     * Inflates with a null parent and hands the view to the adapter as a header. It then caches
     * the name, account and avatar views that refreshHeader fills later.
     */
    private void initRecyclerViewHeader() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View headerView;
        if(getActivity() != null && FontSetUtil.isEnable(getActivity().getTheme())) {
            headerView = layoutInflater.inflate(R.layout.e_enroll_header_recycler_view_voucher,
                    null);
        } else {
            headerView = layoutInflater.inflate(R.layout.e_enroll_header_recycler_view_voucher_old,
                    null);
        }
        mRecyclerViewHeaderFooterAdapter.addHeader(headerView);
        mTvUserName = headerView.findViewById(R.id.tv_user_name);
        mTvAccount = headerView.findViewById(R.id.tv_account);
        mIvAvatar = headerView.findViewById(R.id.iv_user_avatar);
    }

    /**
     * Does nothing for a null facade. The name falls back to the nickname when the user name is
     * empty, the account line shows the numeric user id, and the avatar is circle-cropped with a
     * placeholder shown while it loads.
     */
    private void refreshHeader(UcUserDisplayFacade ucUserDisplay) {
        if (ucUserDisplay == null) {
            return;
        }
        String userName = ucUserDisplay.getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = ucUserDisplay.getNickName();
        }
        mTvUserName.setText(userName);
        mTvAccount.setText(String.valueOf(ucUserDisplay.getUserId()));
        Glide.with(getContext())
                .load(FixedEbpUrl.from(ucUserDisplay.getIcon()))
                .bitmapTransform(new CropCircleTransformation(getContext()))
                .placeholder(R.drawable.e_enroll_person_image_empty)
                .crossFade()
                .into(mIvAvatar);
    }

    /**
     * Returns without touching the adapter when the form or its item list is null or empty.
     * Otherwise it rewrites picture values in place and then publishes the items.
     */
    private void refreshVoucher(UserEnrollVoucherFormVo userEnrollVoucherForm,
                                List<SettingFile> settingFileList) {
        if (userEnrollVoucherForm == null) {
            return;
        }
        List<EnrollFormItem> formItemList = userEnrollVoucherForm.getFormItemValue();
        if (formItemList == null || formItemList.isEmpty()) {
            return;
        }
        // Picture values are rewritten only when setting files are present; without them the raw
        // stored values reach the intermediary unchanged.
        if (settingFileList != null) {
            for (EnrollFormItem enrollFormItem : formItemList) {
                if (enrollFormItem.getInputType().equals("picture")) {
                    Object object = enrollFormItem.getValue();
                    if (object != null) {
                        // Assumes a picture item's value is a list of strings.
                        List<String> pictureList = (List<String>) object;
                        List<String> urlList = new ArrayList<>();
                        for (String settingFileId : pictureList) {
                            // Keeps the text after the first colon. For example, "a:123" becomes
                            // "123", which EnrollUtil.getUrl resolves against the setting files.
                            // With no colon, indexOf returns -1 and the whole string is kept.
                            String fileId = settingFileId.substring(settingFileId.indexOf(":") + 1);
                            String url = EnrollUtil.getUrl(fileId, settingFileList);
                            urlList.add(url);
                        }
                        // Replaces the id list with the url list on the same item object that is
                        // then handed to the intermediary.
                        enrollFormItem.setValue(urlList);
                    }
                }
            }
        }
        mEnrollFromIntermediary.setItems(formItemList);
        mRecyclerViewHeaderFooterAdapter.notifyDataSetChanged();
    }
}
