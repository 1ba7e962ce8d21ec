package com.nd.sdp.android.common.ui.calendar2.strategy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.nd.sdp.android.common.ui.calendar2.base.IDateCell;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.IQueryModel;

/**
 * 有标记的日期在数字区域下方画一个小圆点；颜色为 0 时用高亮色
 */
public class DotStrategy extends AbsDrawStrategy {

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotStrategy(Context context) {
        super(context);
        mDotPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(View container, Canvas canvas, IDateCell cell, ICalendarModel calendarModel, IQueryModel queryModel) {
        int color = calendarModel.getDotColor(cell.getCalendar());
        if (color == -1) {
            return;
        }
        mDotPaint.setColor(color == 0 ? calendarModel.getHighlightColor() : color);
        Rect rect = getNumberRect(cell);
        float radius = DP_5 / 2f;
        canvas.drawCircle(rect.exactCenterX(), rect.bottom + radius * 2, radius, mDotPaint);
    }
}
