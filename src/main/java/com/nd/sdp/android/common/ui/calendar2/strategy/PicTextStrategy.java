package com.nd.sdp.android.common.ui.calendar2.strategy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.android.common.ui.calendar2.base.IDateCell;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.IQueryModel;
import com.nd.sdp.android.common.ui.calendar2.model.PicDraw;
import com.nd.sdp.android.common.ui.calendar2.model.TextDraw;

/**
 * 使用方添加的图片与文字：40dp 图片盖住数字区域，24dp 图片在右上角，文字在数字区域下方
 */
public class PicTextStrategy extends AbsDrawStrategy {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PicTextStrategy(Context context) {
        super(context);
    }

    @Override
    public void onDraw(View container, Canvas canvas, IDateCell cell, ICalendarModel calendarModel, IQueryModel queryModel) {
        drawPic(canvas, cell, calendarModel);
        drawText(canvas, cell, calendarModel, queryModel);
    }

    protected void drawPic(Canvas canvas, IDateCell cell, ICalendarModel calendarModel) {
        PicDraw pic = calendarModel.getPic(cell.getCalendar());
        if (pic == null) {
            return;
        }
        Rect rect = getNumberRect(cell);
        if (pic.bitmap40Dp != null) {
            canvas.drawBitmap(pic.bitmap40Dp, null, rect, mBitmapPaint);
        }
        if (pic.bitmap24Dp != null) {
            int size = rect.width() / 2;
            Rect corner = new Rect(rect.right - size, rect.top, rect.right, rect.top + size);
            canvas.drawBitmap(pic.bitmap24Dp, null, corner, mBitmapPaint);
        }
    }

    protected void drawText(Canvas canvas, IDateCell cell, ICalendarModel calendarModel, IQueryModel queryModel) {
        TextDraw text = calendarModel.getText(cell.getCalendar());
        if (text == null || TextUtils.isEmpty(text.text)) {
            return;
        }
        Rect rect = getNumberRect(cell);
        mLunarPaint.setColor(text.color != 0 ? text.color : calendarModel.getHighlightColor());
        Paint.FontMetrics fm = mLunarPaint.getFontMetrics();
        canvas.drawText(text.text, rect.exactCenterX(), rect.bottom - fm.ascent, mLunarPaint);
    }
}
