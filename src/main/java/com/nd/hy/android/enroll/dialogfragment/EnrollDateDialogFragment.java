/*
 * Date-picker dialog that seeds the picker from an optional stored value and reports the confirmed
 * date as a string. Callers set mValue and the listener before showing it. afterCreate finds the
 * picker and the two buttons, wires them, and then applies mValue. On confirm, the picked year,
 * month and day go through TimeUtil.simpToDate and TimeUtil.timeToIsoStr. The result is passed to
 * the listener, if any, before dismissal. Cancel only dismisses.
 */
package com.nd.hy.android.enroll.dialogfragment;

import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.nd.hy.android.enroll.R;
import com.nd.hy.android.enroll.base.BaseEnrollDialogFragment;
import com.nd.hy.android.enroll.utils.FontSetUtil;
import com.nd.hy.android.enroll.utils.TimeUtil;

import java.util.Calendar;
import java.util.Date;

public class EnrollDateDialogFragment extends BaseEnrollDialogFragment {
    public static final String         TAG        = EnrollDateDialogFragment.class.getSimpleName();
    private TextView mCannelBtn;
    private TextView mMakesureBtn;
    private DatePicker mDatePicker;
    private String mValue;

    private OnDateChangeListener onDateChangeListener;

    @Override
    protected int getLayoutId() {
        if (getActivity() != null &&
            FontSetUtil.isEnable(getActivity().getTheme())) {
            return R.layout.e_enroll_dialog_date;
        }
        return R.layout.e_enroll_dialog_date_old;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate so the theme is set before DialogFragment creates its dialog, which
        // is when setStyle takes effect.
        setStyle(STYLE_NORMAL, R.style.EleDateDialogTheme);
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initListener();
        setView();
    }

    /**
     * 设置数据改变监听器
     *
     * @param onDateChangeListener
     */
    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        this.onDateChangeListener = onDateChangeListener;
    }

    public void setmValue(String mValue) {
        this.mValue = mValue;
    }

    private void initView() {
        mDatePicker = (DatePicker) mRootView.findViewById(R.id.e_enrll_date_pick);
        mCannelBtn = (TextView) mRootView.findViewById(R.id.enroll_left_button);
        mMakesureBtn = (TextView) mRootView.findViewById(R.id.enroll_right_button);
    }

    private void initListener() {
        mCannelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mMakesureBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // DatePicker months are zero-based, hence the +1. For example, year Y, month index
                // 2 and day 5 give "Y-3-5" with no zero padding; that string is what simpToDate
                // must parse.
                String time = TimeUtil.timeToIsoStr(TimeUtil.simpToDate(mDatePicker.getYear() + "-" + (mDatePicker.getMonth() + 1) + "-" + mDatePicker.getDayOfMonth()));
                if (onDateChangeListener != null) {
                    onDateChangeListener.OnDateChange(time);
                }
                dismiss();
            }
        });
    }

    private void setView() {
        // With a null mValue the picker keeps the default date from its layout.
        if (mValue != null) {
            Date date = TimeUtil.isoToDate(mValue);
            Calendar calendar = Calendar.getInstance() ;
            calendar.setTimeInMillis(date.getTime());
            // Calendar.MONTH is also zero-based, so it feeds DatePicker.init unchanged. The null
            // listener means picker changes are only read when confirm is tapped.
            mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        }
    }

    public interface OnDateChangeListener {
        public void OnDateChange(String newValue);
    }
}
