/*
 * Shows a unit's enrollment period and enrolled count, with the limit when one is set, inside a
 * state view that switches between loading, content and load-failure states. The host calls
 * setUnitId and setTargetHashCode before the view is created. afterCreate binds the views and
 * starts the first request. A click on the failure view shows loading and retries, and a refresh
 * event that matches both the unit id and the hash code reloads. mSubscription holds the current
 * request. It is cancelled before a new one starts and when the view is destroyed.
 */
package com.nd.hy.android.enroll.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.base.BaseEnrollFragment;
import com.nd.hy.android.enroll.model.EnrollEntranceInfo;
import com.nd.hy.android.enroll.model.EnrollTargetDate;
import com.nd.hy.android.enroll.store.EnrollEntranceInfoStore;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.utils.TimeUtil;
import com.nd.hy.android.enroll.view.EnrollStateView;

import java.util.Date;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EnrollInfoFragment extends BaseEnrollFragment {
    private EnrollStateView mStateView;
    private TextView mTvEnrollTime;
    private TextView mTvEnrollCount;

    private String mUnitId;
    /**
     * Guards requestData, so an event that arrives before the views exist, or after onDestroyView
     * resets it, does not touch the views.
     */
    private boolean mAfterCreate;
    private int mType;
    /**
     * Together with the unit id, this picks which instance a refresh event is meant for, so two
     * views of the same unit can be told apart.
     */
    private int mTargetHashCode;
    /**
     * The in-flight request. No transformer() is applied here, so this field and onDestroyView are
     * what stop callbacks after the view is gone.
     */
    private Subscription mSubscription;

    @Override
    protected int getLayoutId() {
        // Uses the themed layout when FontSetUtil reports it enabled for the activity's theme.
        // Otherwise, including when the fragment is not attached, it falls back to the older
        // layout.
        if (getActivity() != null && FontSetUtil.isEnable(getActivity().getTheme())) {
            return R.layout.e_enroll_fragment_enroll_info;
        }
        return R.layout.e_enroll_fragment_enroll_info_old;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
        initEvents();
        // Set only after the views and listeners are ready, and just before the first request, so
        // that request passes the guard.
        mAfterCreate = true;
        requestData();
    }

    private void initViews() {
        mTvEnrollTime = (TextView) findViewCall(R.id.tv_enroll_time);
        mTvEnrollCount = (TextView) findViewCall(R.id.tv_enroll_count);
        mStateView = (EnrollStateView) findViewCall(R.id.enroll_common_state);
        mStateView.setLodingFailClickString();
    }

    private void initEvents() {
        mStateView.setmLoadFailViewOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mStateView.showLoading();
                requestData();
            }
        });
    }

    private void requestData() {
        if (!mAfterCreate) {
            return;
        }
        // Cancelling the earlier request keeps a slow earlier response from overwriting a newer
        // one.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = EnrollEntranceInfoStore.get(mUnitId).network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EnrollEntranceInfo>() {
                    @Override
                    public void call(EnrollEntranceInfo enrollEntranceInfo) {
                        // Content is shown even when the info is null, in which case the text
                        // views keep whatever they held before.
                        mStateView.showContent();
                        if (enrollEntranceInfo != null) {
                            refreshEnrollEntranceInfo(enrollEntranceInfo);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mStateView.showLoadFail();
                    }
                });
    }

    private void refreshEnrollEntranceInfo(EnrollEntranceInfo enrollEntranceInfo) {
        Date startDate = enrollEntranceInfo.getStart();
        Date endDate = enrollEntranceInfo.getEnd();
        // Hidden first, so a response missing either date also hides the period text left from an
        // earlier response.
        mTvEnrollTime.setVisibility(View.GONE);
        if (startDate != null && endDate != null) {
            mTvEnrollTime.setVisibility(View.VISIBLE);
            String timeStart = TimeUtil.timeToSimpleStr2(startDate);
            String timeEnd = TimeUtil.timeToSimpleStr2(endDate);
            mTvEnrollTime.setText(getString(R.string.e_enroll_time_info_new, timeStart, timeEnd));
        }
        int enrolledCount = enrollEntranceInfo.getEnrolledCount();
        int limitCount = enrollEntranceInfo.getLimit();
        StringBuffer sb = new StringBuffer();
        sb.append(getString(R.string.e_enroll_amount_enrolled, enrolledCount));
        // A limit of 0 or less shows no limit. For example, 12 enrolled with a limit of 50 gives
        // the enrolled text, "/", then the limit text, while a limit of 0 gives only the enrolled
        // text.
        if (limitCount > 0) {
            sb.append("/");
            sb.append(getString(R.string.e_enroll_amount_limit, limitCount));
        }
        mTvEnrollCount.setText(sb.toString());
    }

    @Override
    public void onDestroyView() {
        // Blocks requests from late events until afterCreate runs again for a new view.
        mAfterCreate = false;
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        super.onDestroyView();
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setTargetHashCode(int hashCode) {
        mTargetHashCode = hashCode;
    }

    @ReceiveEvents(name = "EVENT_NAME_REFRESH_TARGET_VIEW")
    public void refreshTargetView(EnrollTargetDate targetDate) {
        // getUnitId() of the event must be non-null. Both the unit id and the hash code must match
        // for this instance to react.
        if (targetDate.getUnitId().equals(mUnitId) && targetDate.getTargetHashCode() == mTargetHashCode) {
            // Clearing the sticky event keeps it from being delivered again to this or another
            // subscriber.
            EventBus.clearStickyEvents("EVENT_NAME_REFRESH_TARGET_VIEW");
            setType(targetDate.getType());
            requestData();
        }
    }
}
