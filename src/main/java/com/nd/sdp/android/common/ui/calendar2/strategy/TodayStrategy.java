package com.nd.sdp.android.common.ui.calendar2.strategy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.nd.sdp.android.common.ui.calendar2.base.IDateCell;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.IQueryModel;
import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;

/**
 * 今天：数字外画高亮色圆环，数字与农历用高亮色
 */
public class TodayStrategy extends AbsDrawStrategy {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TodayStrategy(Context context) {
        super(context);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(DP_5 / 4f);
    }

    @Override
    public void onDraw(View container, Canvas canvas, IDateCell cell, ICalendarModel calendarModel, IQueryModel queryModel) {
        if (!calendarModel.isShowToday() || !CalendarUtil.equals(cell.getCalendar(), calendarModel.getToday())) {
            return;
        }
        if (queryModel.isInDisableRange(cell.getCalendar())) {
            return;
        }
        mRingPaint.setColor(calendarModel.getHighlightColor());
        drawCircle(canvas, cell, mRingPaint);
        mNumPaint.setColor(calendarModel.getHighlightColor());
        mLunarPaint.setColor(calendarModel.getHighlightColor());
        drawNumberAndLunar(canvas, cell, calendarModel, mNumPaint, mLunarPaint);
    }
}
