/*
 * Shows a scrollable list of months with a title, a today label, a week bar and a hint image,
 * inflated from layout_nd_date_view. Nothing is listed until setPickerConfig runs, because it
 * gives the adapter its calendar model and year-month range and only then attaches it to the
 * RecyclerView. While the list scrolls, a listener picks whichever of the two top months shows
 * more and writes its title and Calendar into the title view. The remaining public methods pass
 * listeners and scroll or redraw requests on to the adapter.
 */
package com.nd.sdp.android.common.timepicker2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.timepicker2.R;
import com.nd.sdp.android.common.timepicker2.config.TimePickerConfig;
import com.nd.sdp.android.common.ui.calendar2.base.ICalendarClickListener;
import com.nd.sdp.android.common.ui.calendar2.cmn.NdWeekBar;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.picker.rec.PickerMonthRecylerAdapter;
import com.nd.sdp.android.common.ui.calendar2.picker.rec.SimpleItemClickListener;

import java.util.Calendar;

public class NdDateView extends RelativeLayout {

    private View view;
    private TextView tvTitle;
    private TextView tvToday;
    private NdWeekBar ndWeekBar;
    private RecyclerView recyclerView;
    private PickerMonthRecylerAdapter mAdapter;
    private ImageView ivHint;
    private TimePickerConfig pickerConfig;

    public NdDateView(Context context) {
        super(context);
        init(context);
    }

    public NdDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NdDateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_nd_date_view, this);
        tvTitle = view.findViewById(R.id.tv_nd_title_time);
        tvToday = view.findViewById(R.id.tv_nd_today);
        ndWeekBar = view.findViewById(R.id.wb_time);
        ivHint = view.findViewById(R.id.iv_nd_imge);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The adapter is created here but is attached only in setPickerConfig, after its model and
        // range are set.
        mAdapter = new PickerMonthRecylerAdapter(recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The title follows whichever of the two top rows shows more pixels. Example: the
                // first row has top -100 and height 400, so 300 px of it show; the recycler is 800
                // px tall and the second row starts at 300, so 500 px of it show; 300 < 500, so
                // the title moves to the next month.
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                View firstCompletelyVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                View secondCompletelyVisibleView;
                // On the last month there is no next row, so the title stays on the first visible
                // one.
                if(firstVisibleItemPosition + 1 < mAdapter.getItemCount()) {
                    secondCompletelyVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition + 1);
                } else {
                    secondCompletelyVisibleView = null;
                }

                int currentMonth = firstVisibleItemPosition;
                // A first row whose top is at or below zero is shown from its top, so it wins
                // without comparison.
                if(firstCompletelyVisibleView.getTop() < 0) {
                    if(secondCompletelyVisibleView != null) {
                        int firstVisibleDistance = firstCompletelyVisibleView.getTop() + firstCompletelyVisibleView.getHeight();
                        int secondVisibleDistance = recyclerView.getHeight() - secondCompletelyVisibleView.getTop();
                        if(firstVisibleDistance < secondVisibleDistance) {
                            currentMonth = firstVisibleItemPosition + 1;
                        }
                    }
                }
                tvTitle.setText(mAdapter.getTitleByPosition(currentMonth));
                Calendar calendar = mAdapter.getCalendarByPosition(currentMonth);
                // The tag carries the shown month as a Calendar alongside the title text.
                tvTitle.setTag(calendar);
            }
        });
        recyclerView.addOnItemTouchListener(new SimpleItemClickListener(mAdapter));
        // Being clickable, the view consumes touches on its own empty areas so they don't reach
        // views underneath.
        setClickable(true);
    }

    public void setPickerConfig(TimePickerConfig pickerConfig) {
        this.pickerConfig = pickerConfig;
        tvToday.setVisibility(pickerConfig.showTodayIcon ? VISIBLE : GONE);
        ICalendarModel calendarModel = pickerConfig.calendarModel;
        if (calendarModel != null) {
            this.mAdapter.setModel(calendarModel);
            this.ndWeekBar.setModel(calendarModel);
            this.ivHint.setBackgroundColor(calendarModel.getHighlightColor());
        }

        // Unset bounds fall back to January 1901 through December 2099. Config months are 1-based
        // and become 0-based months as in Calendar, so month 12 becomes 11.
        int minYear = 1901;
        int maxYear = 2099;
        int minMonth = 0;
        int maxMonth = 11;
        if (pickerConfig.minYearMonth != null) {
            minYear = pickerConfig.minYearMonth.year;
            minMonth = pickerConfig.minYearMonth.month - 1;
        }
        if (pickerConfig.maxYearMonth != null) {
            maxYear = pickerConfig.maxYearMonth.year;
            maxMonth = pickerConfig.maxYearMonth.month - 1;
        }
        mAdapter.setRange(minYear, minMonth, maxYear, maxMonth);
        recyclerView.setAdapter(mAdapter);
        // The scroll is posted 10 ms later so it runs after this call has attached the adapter and
        // notified it of the new data.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.scrollToDay(mAdapter.getModel().getDayAfterDisableRange());
            }
        }, 10);

        mAdapter.notifyDataSetChanged();
    }

    public void setDateClickListerner(ICalendarClickListener listerner) {
        if (mAdapter != null) {
            mAdapter.addOnCalendarClickListener(listerner);
        }
    }

    /**
     * One listener serves both the title and the today label; it can tell them apart by view id.
     */
    public void setTitleClickListerner(OnClickListener listerner) {
        tvTitle.setOnClickListener(listerner);
        tvToday.setOnClickListener(listerner);
    }

    public void scrollToMonth(Calendar month) {
        if (mAdapter != null && month != null) {
            mAdapter.scrollToMonth(month);
        }
    }

    /**
     * Reads pickerConfig, so setPickerConfig must have run first; selectToday is passed on as the
     * adapter's second argument.
     */
    public void scrollToToDay() {
        if (mAdapter != null) {
            mAdapter.scrollToDay(Calendar.getInstance(), pickerConfig.selectToday);
        }
    }

    public void refreshData() {
        if (mAdapter != null) {
            mAdapter.postInvalidateAllCalendarViews();
            mAdapter.notifyDataSetChanged();
        }
    }
}
