/*
 * Asks the user to confirm a guardianship relation reached by phone or email. The start bundle
 * carries the contact plus step progress. onCreate sets up the toolbar and builds a tip in which
 * the contact is drawn larger and in the main colour. onComplete calls the verify service, reports
 * success or failure to analytics, and returns RESULT_OK on success. onBindGuardian instead goes
 * to the adult-state check for an org account.
 */
package com.nd.sdp.uc.nduc.view.guardian;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.helper.BundleHelper;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.uc.account.NdUcSdkException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 确认监护关系
 */
public class GuardianVerifyViewModel extends BaseViewModel {

    private static final int LAYOUT_ID = R.layout.nduc_fragment_guardian_verify;

    private CommonViewParams mVpTip = new CommonViewParams();
    /**
     * Records whether the tip used the mobile number; both analytics reports in onComplete send
     * it.
     */
    private boolean mIsMobile;

    /**
     * stepIndex and stepCount are stored as progress and max progress in the bundle.
     */
    public static Bundle createStartBundle(String phone, String email, int stepIndex, int stepCount) {
        return BundleHelper.create()
                .withLayoutId(LAYOUT_ID)
                .withProgress(stepIndex)
                .withMaxProgress(stepCount)
                .withMobile(phone)
                .withEmail(email)
                .build();
    }

    @Override
    public void onCreate(Bundle data) {
        super.onCreate(data);

        GuardianController.INSTANCE.initToolbar(this);
        initTip();
    }

    private void initTip() {
        BundleHelper helper = BundleHelper.createByBundle(getBundle());

        String mobile = helper.getMobile();
        String email = helper.getEmail();
        String text;
        // The mobile number wins over email. If both are empty the tip is left unset and mIsMobile
        // stays false.
        if (!TextUtils.isEmpty(mobile)) {
            mIsMobile = true;
            text = ResourceUtil.getFormatString(R.string.nduc_guardian_verify_tip_mobile, CommonUtils.getAppName(), mobile);
        } else if (!TextUtils.isEmpty(email)) {
            mIsMobile = false;
            text = ResourceUtil.getFormatString(R.string.nduc_guardian_verify_tip_email, CommonUtils.getAppName(), email);
            // The email is put into the mobile variable so the highlight code below serves both
            // cases.
            mobile = email;
        } else {
            return;
        }

        SpannableString ss = new SpannableString(text);
        // The first place the contact appears in the formatted text is highlighted over its full
        // length. Example: a contact of length 11 found at index 10 gets both spans over 10 to 21.
        int start = text.indexOf(mobile);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.nduc_base_main));
        ss.setSpan(colorSpan, start, start + mobile.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.5f);
        ss.setSpan(sizeSpan, start, start + mobile.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mVpTip.getTextCharSequence().set(ss);
    }

    /**
     * Binding a new guardian always passes account type "org" and marks that a guardian already
     * exists.
     */
    public void onBindGuardian() {
        getMldController().switchFragment(GuardianCheckAdultStateViewModel.class,
                ParamsHelper.Companion.create()
                        .setAccountType("org")
                        .setGuardianExist(true)
                        .buildBundle());
    }

    public void onComplete() {
        showLoadingDialog();
        RemoteDataHelper.verifyGuardianShipObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object success) {
                        dismissLoadingDialog();

                        // Success is reported with an empty message.
                        EventAnalyzer.INSTANCE.clickGuardianshipPage(false, mIsMobile, true, "");

                        setResult(Activity.RESULT_OK, null);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();

                        // Failure defaults to the bind-fail message. It is mapped by error code
                        // only for SDK exceptions, and the same resolved text goes to analytics
                        // and to the toast.
                        int resId = R.string.nduc_guardian_ivcvm_bind_fail;
                        if (throwable instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                            resId = ErrorCodeUtil.getMessageId(errorCode, resId);
                        }

                        EventAnalyzer.INSTANCE.clickGuardianshipPage(false, mIsMobile, false, ResourceUtil.getString(resId));

                        toast(resId);
                    }
                });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public CommonViewParams getVpTip() {
        return mVpTip;
    }
}
