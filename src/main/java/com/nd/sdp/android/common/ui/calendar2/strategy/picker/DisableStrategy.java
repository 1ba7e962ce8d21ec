/*
 * Draws a day cell that the query model marks as disabled, with its number and lunar text in the
 * disable colour. When that day also lies in the select range, it first fills a background band
 * behind the cell. Enabled cells return at once and get nothing from this strategy.
 */
package com.nd.sdp.android.common.ui.calendar2.strategy.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import com.nd.sdp.android.common.ui.calendar2.base.IDateCell;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.IQueryModel;
import com.nd.sdp.android.common.ui.calendar2.strategy.AbsDrawStrategy;

/**
 * 绘制disable背景
 * Function:DisableStrategy
 */
public class DisableStrategy extends AbsDrawStrategy {

    /**
     * Separate paint for the band, so its colour does not disturb the number and lunar paints.
     */
    private TextPaint mBgPaint = new TextPaint();

    public DisableStrategy(Context context) {
        super(context);
    }

    @Override
    public void onDraw(View container, Canvas canvas, IDateCell cell, ICalendarModel calendarModel, IQueryModel queryModel) {
        if (!queryModel.isInDisableRange(cell.getCalendar())) {
            return;
        }

        if (calendarModel.isInSelectRange(cell.getCalendar())) {
            // Works on a copy of the click area so the cell's own rect is not moved; the band
            // starts DP_5 below its top and is ITEM_MIN_W tall.
            Rect bgRect = new Rect(cell.getClickSpace());
            bgRect.top += DP_5;
            bgRect.bottom = bgRect.top + ITEM_MIN_W;
            mBgPaint.setColor(calendarModel.getDisableBgColor());
            canvas.drawRect(bgRect, mBgPaint);
        }

        mNumPaint.setColor(calendarModel.getDisableColor());
        mLunarPaint.setColor(calendarModel.getDisableColor());

        drawNumberAndLunar(canvas, cell, calendarModel, mNumPaint, mLunarPaint);
    }

}
