/*
 * Week view that, on each onDraw and before the base drawing, sets mAutoDay to the calendar of the
 * cell whose weekday matches the first sorted selection. If there is no selection, no cells, or no
 * matching cell, it stays null. onCreateDrawStrategy returns the same five strategies as the month
 * view, but with the week auto-select strategy.
 */
package com.nd.sdp.android.common.ui.calendar2.auto;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.calendar2.base.AbsWeekView;
import com.nd.sdp.android.common.ui.calendar2.strategy.DotStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.IDrawStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.NormalStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.PicTextStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.TodayStrategy;
import com.nd.sdp.android.common.ui.calendar2.strategy.auto.AutoWeekSelectStrategy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @description :周视图
 */
public class AutoWeekView extends AbsWeekView {

    private Calendar mAutoDay;

	public AutoWeekView(Context context) {
        super(context);
	}

	public AutoWeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public List<IDrawStrategy> onCreateDrawStrategy() {
		List<IDrawStrategy> list = new ArrayList<>();
		list.add(new NormalStrategy(getContext()));
		list.add(new TodayStrategy(getContext()));

		list.add(new AutoWeekSelectStrategy(getContext()));
		list.add(new PicTextStrategy(getContext()));

		list.add(new DotStrategy(getContext()));
		return list;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		// Computed before super.onDraw so drawing sees the value for the current cells.
		calculateAutoDay();
		super.onDraw(canvas);
	}

	/**
	 * 计算自动选中哪一天
	 */
	private void calculateAutoDay(){
		// Cleared on each pass so a stale day from an earlier week or selection never survives.
		mAutoDay = null;
		if(getModel().getSortingSelectResult() == null
				|| getModel().getSortingSelectResult().size() == 0){
			return ;
		}

		// Only the first sorted entry counts; its weekday alone drives the match, not its date.
		Calendar calendar = getModel().getSortingSelectResult().get(0);
		//找出星期和选中日期一样的那一天
		for(int i = 0 ; mCells != null && i < mCells.size() ; i++){
			// Null cells and cells without a calendar are skipped; a null mCells ends the loop
			// with no match.
			if(mCells.get(i) == null){
				continue;
			}
			if(mCells.get(i).getCalendar() == null){
				continue;
			}
			if(calendar.get(Calendar.DAY_OF_WEEK) == mCells.get(i).getCalendar().get(Calendar.DAY_OF_WEEK)){
				// The cell's calendar is stored as returned, with no clone, unlike the month view.
				mAutoDay = mCells.get(i).getCalendar();
				// The first matching cell wins, so with the Sunday selected the first Sunday cell
				// in mCells is chosen.
				break;
			}
		}
	}
	
	/**
	 * Null when there is no selection or no cell shares its weekday.
	 */
	public Calendar getAutoSelectDay(){
		return mAutoDay;
	}
}
