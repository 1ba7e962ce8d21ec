/*
 * Month view that recomputes mAutoDay on each onDraw, before the base drawing runs, so
 * getAutoSelectDay stays current for the rendered month. The day-of-month of the first entry in
 * the model's sorted selection is applied to the rendered month, moved to the previous or next
 * month depending on getMonthDayStart, and clamped to that month's length. onCreateDrawStrategy
 * returns five strategies in a fixed order, with the auto-select strategy third.
 */
package com.nd.sdp.android.common.ui.calendar2.auto;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.calendar2.base.AbsMonthView;
import com.nd.sdp.android.common.ui.calendar2.strategy.DotStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.IDrawStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.NormalStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.PicTextStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.TodayStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.auto.AutoMonthSelectStrategy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description :月视图
 */
public class AutoMonthView extends AbsMonthView {

	private Calendar mAutoDay;

	public AutoMonthView(Context context) {
		super(context);
	}

	public AutoMonthView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoMonthView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public List<IDrawStrategy> onCreateDrawStrategy() {
		List<IDrawStrategy> list = new ArrayList<>();
		list.add(new NormalStrategy(getContext()));
		list.add(new TodayStrategy(getContext()));

		list.add(new AutoMonthSelectStrategy(getContext()));
		list.add(new PicTextStrategy(getContext()));

		list.add(new DotStrategy(getContext()));
		return list;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// Must run before super.onDraw, since drawing happens inside that call.
		calculateAutoDay();
		super.onDraw(canvas);
	}

	private void calculateAutoDay(){
		// Reset first, so a missing or empty selection leaves the result null.
		mAutoDay = null;
		if(getModel().getSortingSelectResult() == null
				|| getModel().getSortingSelectResult().size() == 0){
			return ;
		}
		int start = getModel().getMonthDayStart();
		// Only the first entry of the sorted selection is used; later entries are ignored.
		int autoSelectDay = getModel().getSortingSelectResult().get(0).get(Calendar.DAY_OF_MONTH);

		// A clone, so the shifts below do not change the render time itself.
		mAutoDay = (Calendar) getRenderTime().clone();
		if(start < 0){//小于0，说明是上一个月
			// Example: start -3 and day 2 gives 3 > 2, so the day stays in the rendered month as
			// day 2. With start -3 and day 5 the other branch runs and the day moves to the
			// previous month.
			if(Math.abs(start) > autoSelectDay) {
				mAutoDay.set(Calendar.DAY_OF_MONTH, autoSelectDay);
			} else {
				// Going back a month before reading getActualMaximum makes the clamp below use the
				// previous month's length, for example day 31 into a 30-day month gives 30.
				mAutoDay.add(Calendar.MONTH, -1);
				int maxDay = mAutoDay.getActualMaximum(Calendar.DAY_OF_MONTH);
				if(maxDay < autoSelectDay){
					mAutoDay.set(Calendar.DAY_OF_MONTH, maxDay);
				} else {
					mAutoDay.set(Calendar.DAY_OF_MONTH, autoSelectDay);
				}
			}
		}else{//大于等于0
			// With start 10 and day 5, the day moves to the next month, clamped to that month's
			// length.
			if(start > autoSelectDay){
				mAutoDay.add(Calendar.MONTH, 1);
				mAutoDay.set(Calendar.DAY_OF_MONTH, Math.min(autoSelectDay, mAutoDay.getActualMaximum(Calendar.DAY_OF_MONTH)));
			} else {
				// Example: start 0 and day 31 in a 30-day rendered month gives 30; day 15 stays
				// 15.
				int maxDay = mAutoDay.getActualMaximum(Calendar.DAY_OF_MONTH);
				if(maxDay < autoSelectDay){
					mAutoDay.set(Calendar.DAY_OF_MONTH, maxDay);
				} else {
					mAutoDay.set(Calendar.DAY_OF_MONTH, autoSelectDay);
				}
			}
		}
	}
	
	/**
	 * Null until a draw has run with a non-empty selection.
	 */
	public Calendar getAutoSelectDay(){
		return mAutoDay;
	}
}
