package com.nd.sdp.android.common.ui.calendar2.strategy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.calendar2.base.IDateCell;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.IFestivalModel;

import java.util.Calendar;

/**
 * 绘制策略基类：格子上方 ITEM_MIN_W 见方的区域画日期数字（及背景圆），下面画农历/节日文字
 */
public abstract class AbsDrawStrategy implements IDrawStrategy {

    protected final Context mContext;
    protected final int DP_5;
    protected final int ITEM_MIN_W;
    protected final TextPaint mNumPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected final TextPaint mLunarPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public AbsDrawStrategy(Context context) {
        mContext = context;
        DP_5 = ResourceUtils.dpToPx(context, 5);
        ITEM_MIN_W = ResourceUtils.dpToPx(context, 42);
        mNumPaint.setTextAlign(Paint.Align.CENTER);
        mNumPaint.setTextSize(ResourceUtils.dpToPx(context, 17));
        mLunarPaint.setTextAlign(Paint.Align.CENTER);
        mLunarPaint.setTextSize(ResourceUtils.dpToPx(context, 10));
    }

    /**
     * @return 日期数字区域（背景圆/选中底色的范围）
     */
    protected Rect getNumberRect(IDateCell cell) {
        Rect space = cell.getDrawSpace();
        int size = Math.min(ITEM_MIN_W, space.width());
        int left = space.centerX() - size / 2;
        int top = space.top + DP_5;
        return new Rect(left, top, left + size, top + size);
    }

    protected void drawCircle(Canvas canvas, IDateCell cell, Paint paint) {
        Rect rect = getNumberRect(cell);
        canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), rect.width() / 2f, paint);
    }

    /**
     * @return 格子下方要显示的文字：自定义/农历节日，或农历日
     */
    protected String getLunarText(Calendar day, ICalendarModel calendarModel) {
        IFestivalModel festival = calendarModel.getFestival();
        if (festival == null || !festival.isShowFestival()) {
            return null;
        }
        return festival.getFestivalText(day);
    }

    protected void drawNumberAndLunar(Canvas canvas, IDateCell cell, ICalendarModel calendarModel,
                                      Paint numPaint, Paint lunarPaint) {
        Calendar day = cell.getCalendar();
        Rect rect = getNumberRect(cell);
        String lunar = getLunarText(day, calendarModel);
        Paint.FontMetrics numFm = numPaint.getFontMetrics();
        float numBaseline;
        if (TextUtils.isEmpty(lunar)) {
            numBaseline = rect.exactCenterY() - (numFm.ascent + numFm.descent) / 2;
        } else {
            numBaseline = rect.top + rect.height() * 0.55f - numFm.descent;
        }
        canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), rect.exactCenterX(), numBaseline, numPaint);
        if (!TextUtils.isEmpty(lunar)) {
            Paint.FontMetrics lunarFm = lunarPaint.getFontMetrics();
            float lunarBaseline = rect.top + rect.height() * 0.6f - lunarFm.ascent;
            canvas.drawText(lunar, rect.exactCenterX(), lunarBaseline, lunarPaint);
        }
    }
}
