package com.nd.hy.android.platform.course.core.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hy.android.platform.course.core.model.TimeUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时下载的时间选择: a number and its unit (hours or days); tapping either opens a list to pick from (1 up
 * to the unit's max, or the units). The lists open over the parent view set with setParent.
 */
public class TimeSelectView extends LinearLayout {

    private final TextView mTvTime;
    private final TextView mTvUnit;
    private int mTime = 1;
    private TimeUnit mTimeUnit = TimeUnit.HOUR;
    private View mParent;
    private DownloadTimeSelectPopWindow mPopWindow;

    public TimeSelectView(Context context) {
        this(context, null);
    }

    public TimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTvTime = new TextView(context);
        mTvUnit = new TextView(context);
        addView(mTvTime);
        addView(mTvUnit);
        mTvTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> values = new ArrayList<>();
                for (int i = 1; i <= mTimeUnit.getMax(); i++) {
                    values.add(String.valueOf(i));
                }
                showList(v, values, String.valueOf(mTime), new DownloadTimeSelectPopWindow.TimeItemClick() {
                    @Override
                    public void onClick(String value) {
                        setTime(Integer.parseInt(value), mTimeUnit);
                        mPopWindow.dismiss();
                    }
                });
            }
        });
        mTvUnit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> values = new ArrayList<>();
                for (TimeUnit unit : TimeUnit.values()) {
                    values.add(unit.getDesc(getContext()));
                }
                showList(v, values, mTimeUnit.getDesc(getContext()), new DownloadTimeSelectPopWindow.TimeItemClick() {
                    @Override
                    public void onClick(String value) {
                        for (TimeUnit unit : TimeUnit.values()) {
                            if (unit.getDesc(getContext()).equals(value)) {
                                setTime(Math.min(mTime, unit.getMax()), unit);
                            }
                        }
                        mPopWindow.dismiss();
                    }
                });
            }
        });
        setTime(mTime, mTimeUnit);
    }

    private void showList(View anchor, List<String> values, String selected, DownloadTimeSelectPopWindow.TimeItemClick click) {
        if (mPopWindow == null) {
            mPopWindow = new DownloadTimeSelectPopWindow(getContext());
        }
        mPopWindow.showPopupWindow(mParent != null ? mParent : getRootView(), anchor, values, selected, click, mParent != null);
    }

    public void setParent(View parent) {
        mParent = parent;
    }

    public void setTime(int time, TimeUnit timeUnit) {
        mTime = time;
        mTimeUnit = timeUnit;
        mTvTime.setText(String.valueOf(time));
        mTvUnit.setText(timeUnit.getDesc(getContext()));
    }

    public int getTime() {
        return mTime;
    }

    public TimeUnit getTimeUnit() {
        return mTimeUnit;
    }
}
