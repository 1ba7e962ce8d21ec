/*
 * Fragment that loads a unit's entrance info and then shows a configured enroll button, with
 * loading and reload states. afterCreate binds the views, wires the reload button and starts a
 * request. The store's network observable runs on an io thread, and results arrive on the main
 * thread. A result makes the enroll button visible and hands it to EnrollUtil.refreshBtn with the
 * unit id and type. An error shows reload only if no load has succeeded yet. A refresh event
 * matching this unit and target updates the type and requests again.
 */
package com.nd.hy.android.enroll.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.EnrollTargetDate;
import com.nd.hy.android.enroll.store.EnrollEntranceInfoStore;
import com.nd.hy.android.enroll.utils.EnrollUtil;
import com.nd.hy.android.enroll.utils.FontSetUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EnrollBtnFragment extends BaseEnrollFragment {
    private RelativeLayout mRlLoading;
    private Button mBtnEnroll;
    private Button mBtnReload;
    private String mUnitId;
    /**
     * Compared with the event's target hash code so that only the matching fragment refreshes.
     */
    private int mTargetHashCode;
    private int mType;
    /**
     * Set on the first successful load and never reset, so later failed refreshes keep the
     * existing enroll button instead of showing reload.
     */
    private boolean mIsLoadSuccess;
    /**
     * True only between afterCreate and onDestroyView. It stops requests from running while the
     * views are missing.
     */
    private boolean mAfterCreate;
    private Subscription mSubscription;

    @Override
    protected int getLayoutId() {
        if (getActivity() != null &&
            FontSetUtil.isEnable(getActivity().getTheme())) {
            return R.layout.e_enroll_fragment_enroll_btn;
        }
        return R.layout.e_enroll_fragment_enroll_btn_old;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mAfterCreate = true;
        initView();
        initListener();
        requestData();
    }

    @Override
    public void onDestroyView() {
        // Clearing the flag and unsubscribing stops any late result or error from touching views
        // that no longer exist.
        mAfterCreate = false;
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        mBtnEnroll = (Button) findViewCall(R.id.e_enroll_enroll);
        mBtnReload = (Button) findViewCall(R.id.e_enroll_reload);
        mRlLoading = (RelativeLayout) findViewCall(R.id.e_enroll_loading);
    }

    private void initListener() {
        mBtnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload switches to the loading state before the request; the result or error
                // callback then replaces it.
                mBtnReload.setVisibility(View.GONE);
                mRlLoading.setVisibility(View.VISIBLE);
                mBtnEnroll.setVisibility(View.GONE);
                requestData();
            }
        });
    }

    private void requestData() {
        if (mAfterCreate) {
            // Drops any earlier request so an older response cannot overwrite the newer one.
            if (mSubscription != null) {
                mSubscription.unsubscribe();
            }
            mSubscription = EnrollEntranceInfoStore.get(mUnitId).network()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<EnrollEntranceInfo>() {
                        @Override
                        public void call(EnrollEntranceInfo enrollInfo) {
                            // A null result changes nothing, so the loading indicator stays as it
                            // was.
                            if (enrollInfo != null) {
                                refreshEnrollEntranceInfo(enrollInfo);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (!mIsLoadSuccess) {
                                mBtnReload.setVisibility(View.VISIBLE);
                                mRlLoading.setVisibility(View.GONE);
                                mBtnEnroll.setVisibility(View.GONE);
                            }
                        }
                    });
        }
    }

    private void refreshEnrollEntranceInfo(EnrollEntranceInfo enrollInfo) {
        mIsLoadSuccess = true;
        mBtnReload.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.GONE);
        mBtnEnroll.setVisibility(View.VISIBLE);
        EnrollUtil.refreshBtn(this, enrollInfo, mUnitId, mType, mBtnEnroll);
    }

    public void setUnitId(String unitId) {
        this.mUnitId = unitId;
    }

    public void setTargetHashCode(int targetHashCode) {
        this.mTargetHashCode = targetHashCode;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Handles the refresh event only when both the unit id and the target hash code match. The
     * sticky copy is cleared so it is not delivered again. If the event arrives before
     * afterCreate, requestData does nothing, but the stored type is used by the first request.
     */
    @ReceiveEvents(name = "EVENT_NAME_REFRESH_TARGET_VIEW")
    public void refreshTargetView(EnrollTargetDate enrollTargetDate) {
        if (enrollTargetDate.getUnitId().equals(mUnitId) &&
            enrollTargetDate.getTargetHashCode() == mTargetHashCode) {
            EventBus.clearStickyEvents("EVENT_NAME_REFRESH_TARGET_VIEW");
            setType(enrollTargetDate.getType());
            requestData();
        }
    }
}
