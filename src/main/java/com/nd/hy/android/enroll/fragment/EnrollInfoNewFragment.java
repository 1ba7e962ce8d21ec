/*
 * Loads a unit's enrollment period and counts over the network and shows them in a layout chosen
 * by the activity theme. The content, loading and failure states are handled by an
 * EnrollStateView. The host sets the unit id and target hash code, and afterCreate finds the
 * views, hooks the retry click and sends the first request. A matching
 * "EVENT_NAME_REFRESH_TARGET_VIEW" event, or a retry click, sends the request again. The previous
 * request is cancelled before each new one and in onDestroyView. The count text is made visible
 * only after data arrives.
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

public class EnrollInfoNewFragment extends BaseEnrollFragment {
    private EnrollStateView mStateView;
    private TextView mTvEnrollTime;
    private TextView mTvEnrollCount;

    private String mUnitId;
    /**
     * requestData returns early until afterCreate has set this, so events or clicks before the
     * views exist do nothing.
     */
    private boolean mAfterCreate;
    private int mType;
    /**
     * Paired with the unit id when matching refresh events, so only the intended instance reloads.
     */
    private int mTargetHashCode;
    /**
     * Holds the current request. With no transformer() here, cancelling it is what stops callbacks
     * for a destroyed view.
     */
    private Subscription mSubscription;

    @Override
    protected int getLayoutId() {
        // Falls back to the older layout when the fragment has no activity or FontSetUtil reports
        // the theme disabled.
        if (getActivity() != null && FontSetUtil.isEnable(getActivity().getTheme())) {
            return R.layout.e_enroll_fragment_enroll_info_new;
        }
        return R.layout.e_enroll_fragment_enroll_info_new_old;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initViews();
        initEvents();
        // Set after the views and click listener exist, and right before the first request, so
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
        // Cancels any earlier request, so only the latest response updates the views.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = EnrollEntranceInfoStore.get(mUnitId).network()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<EnrollEntranceInfo>() {
                    @Override
                    public void call(EnrollEntranceInfo enrollEntranceInfo) {
                        // Content is shown even for a null result, in which case the text views
                        // are left as they were.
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
        // Hidden first, so a response lacking either date also clears the period shown for an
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
        // A limit of 0 or less means none is shown. For example, 8 enrolled with a limit of 30
        // gives the enrolled text, "/", then the limit text, while a limit of 0 gives the enrolled
        // text alone.
        if (limitCount > 0) {
            sb.append("/");
            sb.append(getString(R.string.e_enroll_amount_limit, limitCount));
        }
        mTvEnrollCount.setText(sb.toString());
        // The count view is shown only once real counts have been set.
        mTvEnrollCount.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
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
        // Needs a non-null unit id on the event. The unit id and the hash code must both match
        // this instance.
        if (targetDate.getUnitId().equals(mUnitId) && targetDate.getTargetHashCode() == mTargetHashCode) {
            // Clears the sticky event so it is not delivered again once handled.
            EventBus.clearStickyEvents("EVENT_NAME_REFRESH_TARGET_VIEW");
            setType(targetDate.getType());
            requestData();
        }
    }
}
