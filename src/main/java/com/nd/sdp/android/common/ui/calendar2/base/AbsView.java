/*
 * Base view for calendar grids that draws date cells through pluggable draw strategies and turns
 * taps into selections. Each measure pass rebuilds the week bar rects and asks the subclass for
 * the date cells. Each draw pass paints the week bar and then runs every strategy over every dated
 * cell. A tap that stays within 5 dp is mapped to a cell, added to the model's selection and
 * passed to click listeners, and result listeners get it once the model reports the selection
 * finished. While attached to a window, the view listens for time and date change broadcasts and
 * updates the model's today. The model is created lazily and shared by every step.
 */
package com.nd.sdp.android.common.ui.calendar2.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.collection.ArrayMap;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.calendar2.R;
import com.nd.sdp.android.common.ui.calendar2.model.CalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.ICalendarModel;
import com.nd.sdp.android.common.ui.calendar2.model.IQueryModel;
import com.nd.sdp.android.common.ui.calendar2.model.QueryModel;
import com.nd.sdp.android.common.ui.calendar2.strategy.IDrawStrategy;
import com.nd.sdp.android.common.ui.calendar2.util.CalendarUtil;
import com.nd.sdp.android.common.ui.util.DrawUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class AbsView extends View implements View.OnClickListener {
    public static final String TAG = "AbsView";

    /**
     * 绘制时间
     */
    protected Calendar mRenderTime;
    /**
     * 实际渲染的首日
     */
    protected Calendar mRenderStartDay;
    /**
     * 实际渲染的尾日
     */
    protected Calendar mRenderEndDay;
    /**
     * 是否允许点击选中
     */
    private boolean mAllowSelect = true;
    /**
     * 选中监听器，当多选完毕时通知
     */
    private final List<ICalendarResultListener> mResultListeners = new ArrayList<>();
    /**
     * 单次点击监听器
     */
    private final List<ICalendarClickListener> mClickListeners = new ArrayList<>();
    /**
     * 日期单元格最小的宽
     */
    final int ITEM_MIN_W = ResourceUtils.dpToPx(getContext(), 42);
    /**
     * 日期单元格最小的高
     */
    final int ITEM_MIN_H = ResourceUtils.dpToPx(getContext(), 53);
    /**
     * 日历数据源模型
     */
    private ICalendarModel mModel;

    /**
     * 日期单元格
     */
    protected List<IDateCell> mCells;
    /**
     * 绘制策略
     */
    protected List<IDrawStrategy> mDrawStrategies;
    /**
     * 星期绘制区域
     */
    protected List<Rect> mWeekBarCells;

    public boolean isAllowSelect() {
        return mAllowSelect;
    }

    public void setAllowSelect(boolean allowSelect) {
        mAllowSelect = allowSelect;
    }

    public void setDrawStrategies(List<IDrawStrategy> drawStrategies) {
        this.mDrawStrategies = drawStrategies;
    }

    public List<IDrawStrategy> getDrawStrategie() {
        return mDrawStrategies;
    }

    public AbsView(Context context) {
        this(context, null);
    }

    public AbsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Java runs the View constructor and then the field initializers before this body, so
     * getContext() is already valid for ITEM_MIN_W, ITEM_MIN_H and mWeekPaint. A subclass's
     * onCreateDrawStrategy runs before that subclass's own field initializers.
     */
    public AbsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mWeekPaint.setTextSize(context.getResources().getDimension(R.dimen.fontsize5));
        // No model has been set yet, so this uses a default CalendarModel; setModel applies the
        // colour again.
        mWeekPaint.setColor(getModel().getWeekBarColor());
        mWeekPaint.setAntiAlias(true);
        mWeekPaint.setTextAlign(Paint.Align.CENTER);
        mDrawStrategies = onCreateDrawStrategy();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Uses the same width and column formula as the date cells so week labels line up with the
     * columns; the height is 0 when the week bar is hidden.
     */
    public List<Rect> onCreateBarCells(int widthMeasureSpec) {
        List<Rect> rects = new ArrayList<>(7);
        final int properMeasureWidth = getProperMeasureWidth(widthMeasureSpec, ITEM_MIN_W * 7 + getPaddingStart() + getPaddingEnd());
        final int rectWidth = (properMeasureWidth - getPaddingStart() - getPaddingEnd()) / 7;
        for (int i = 0; i < 7; i++) {
            rects.add(new Rect(
                    getPaddingStart() + rectWidth * i,
                    0,
                    (getPaddingStart() + rectWidth * (i + 1)),
                    getWeekBarHeight())
            );
        }
        return rects;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both lists are cleared and rebuilt on every measure pass, so cells always match the
        // latest size specs and render time.
        if (mCells != null) {
            mCells.clear();
        }
        if (mWeekBarCells != null) {
            mWeekBarCells.clear();
        }
        mWeekBarCells = onCreateBarCells(widthMeasureSpec);
        mCells = onCreateDateCells(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShowWeekBar()) {
            drawWeekBar(canvas);
        }
        IQueryModel model;
        // The render span exists only after a measure pass; until then strategies get the full
        // model as the query model.
        if (mRenderStartDay != null && mRenderEndDay != null) {
            model = new QueryModel(getModel(), mRenderStartDay, mRenderEndDay);
        } else {
            model = getModel();
        }

        ArrayMap<IDrawStrategy, Long> log = null;
        final boolean hasDrawStrategies = mDrawStrategies != null && mDrawStrategies.size() > 0;
        // Each cell is drawn by all strategies in list order before the next cell, so within a
        // cell a later strategy paints over an earlier one.
        for (int j = 0; hasDrawStrategies && mCells != null && j < mCells.size(); j++) {
            for (int i = 0; mDrawStrategies != null && i < mDrawStrategies.size(); i++) {
                IDrawStrategy strategy = mDrawStrategies.get(i);
                // Cells with no date, such as leading and trailing blanks, or with no draw area
                // are skipped.
                if (strategy == null || mCells.get(j) == null || mCells.get(j).getCalendar() == null
                        || mCells.get(j).getDrawSpace() == null
                        || getModel() == null) {
                    continue;
                }
                // Timing runs only when DEBUG is true: per-strategy milliseconds are added up over
                // all cells and logged once per draw.
                long start = DEBUG ? Calendar.getInstance().getTimeInMillis() : 0L;
                strategy.onDraw(this, canvas, mCells.get(j), getModel(), model);
                if (DEBUG) {
                    if (log == null) {
                        log = new ArrayMap<>();
                    }
                    long interval = Calendar.getInstance().getTimeInMillis() - start;
                    Long aLong = log.get(strategy);
                    if (aLong != null) {
                        interval += aLong;
                    }
                    log.put(strategy, interval);
                }
            }
        }
        if (DEBUG) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; mDrawStrategies != null && i < mDrawStrategies.size(); i++) {
                sb.append(mDrawStrategies.get(i).getClass().getSimpleName());
                sb.append(" = ");
                sb.append(log.get(mDrawStrategies.get(i)));
                sb.append(", ");
            }
            Log.e(TAG, sb.toString());
            sb.setLength(0);
        }
    }

    private boolean DEBUG = false;

    private float mDownX = 0;
    private float mDownY = 0;
    private boolean mHasMove;

    /**
     * Movement threshold that separates a tap from a drag, in pixels; at density 2 this is 10 px.
     */
    private int DP_5 = ResourceUtils.dpToPx(getContext(), 5);

    /**
     * When true, a finger release never selects anything, and callers pass the point through
     * onTouchEventByMan instead.
     */
    private boolean mDealTouchEventByMan = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mHasMove = false;
                mDownX = event.getX();
                mDownY = event.getY();
                // Consuming DOWN is needed for Android to send the MOVE and UP events of the same
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Once either axis passes the threshold the gesture counts as moved until the next
                // DOWN; for example a 7 px move at density 2 is still a tap.
                if (Math.abs(event.getX() - mDownX) > DP_5 || Math.abs(event.getY() - mDownY) > DP_5) {
                    mHasMove = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mHasMove || mDealTouchEventByMan) {

                } else {
                    // A tap on the week bar or on padding finds no cell, and onClickCell ignores a
                    // null cell.
                    IDateCell cell = locateCell((int) event.getX(), (int) event.getY());
                    onClickCell(cell);
                }
        }
        return false;
    }

    /**
     * Returns the first cell whose click rect holds the point, or null; blank cells can be
     * returned too, with a null date.
     */
    public IDateCell locateCell(int x, int y) {
        for (int i = 0; mCells != null && i < mCells.size(); i++) {
            IDateCell dateCell = mCells.get(i);
            if (dateCell != null && dateCell.getClickSpace() != null
                    && dateCell.getClickSpace().contains(x, y)) {
                return dateCell;
            }
        }
        return null;
    }

    public void onClickCell(IDateCell cell) {
        // Order: update the model selection, schedule a redraw, tell click listeners, then tell
        // result listeners only if the selection is finished. Does nothing when selection is
        // disabled.
        if (cell != null && cell.getCalendar() != null && mAllowSelect) {
            getModel().addSelect(cell.getCalendar(), true);
            postInvalidate();
            notifyCalendarClickListeners(cell.getCalendar());
            notifyCalendarResultListeners();
        }
    }

    /**
     * 默认:false
     * true：不会触摸后自动处理了，需要手动调{@link AbsView#onTouchEventByMan(int, int)}
     *
     * @param dealTouchEventByMan 是否手动处理触摸事件
     */
    public void setDealTouchEventByMan(boolean dealTouchEventByMan) {
        mDealTouchEventByMan = dealTouchEventByMan;
    }

    /**
     * x and y are in this view's coordinates; nothing happens unless manual handling is enabled.
     */
    public void onTouchEventByMan(int x, int y) {
        if (mDealTouchEventByMan) {
            IDateCell cell = locateCell(x, y);
            onClickCell(cell);
        }
    }

    /**
     * 接受系统日期变更的广播
     */
    private final BroadcastReceiver mTimeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive: time has been set");
            updateTodayIfChaned();
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 注册时间更改广播
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        // Delivery is limited to senders holding the permission built from the package name, and a
        // null scheduler means onReceive runs on the main thread. Each attach registers and each
        // detach unregisters, and unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        getContext().registerReceiver(mTimeReceiver, filter,
                getContext().getPackageName() + ".permission.CALENDAR_RECEIVE_BROADCAST", null);
        // Also refreshes on attach, because broadcasts sent while the view was detached were not
        // received.
        updateTodayIfChaned();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 仅反注册时间更改广播
        getContext().unregisterReceiver(mTimeReceiver);
    }

    private void updateTodayIfChaned() {
        Calendar calendar = Calendar.getInstance();
        // While the model's isChangeToday is true, today is left unchanged; otherwise it is
        // replaced and redrawn only when CalendarUtil.equals reports a difference.
        if (!getModel().isChangeToday()) {
            if (!CalendarUtil.equals(calendar, getModel().getToday())) {
                getModel().setToday(calendar);
                invalidate();
            }
        }
    }

    public abstract List<IDrawStrategy> onCreateDrawStrategy();

    protected TextPaint mWeekPaint = new TextPaint();

    private boolean mShowWeekBar = true;

    protected void drawWeekBar(Canvas canvas) {
        List<String> weekDayTexts = getModel().getWeekDayTexts();
        // Draws only as many labels as the shorter of the texts and the rects.
        for (int i = 0; weekDayTexts != null
                && mWeekBarCells != null
                && i < mWeekBarCells.size()
                && i < weekDayTexts.size(); i++) {
            DrawUtil.drawTextAtRectCenter(canvas,
                    weekDayTexts.get(i),
                    mWeekBarCells.get(i),
                    mWeekPaint);
        }
    }

    public ICalendarModel getModel() {
        // Never returns null; setModel(null) makes the next call create a fresh default model.
        if (mModel == null) {
            mModel = new CalendarModel(getContext());
        }
        return mModel;
    }

    public void setModel(ICalendarModel model) {
        mModel = model;
        // Background and week bar colours come from the model, so they are applied again whenever
        // the model changes.
        setBackgroundColor(getModel().getBackgroundColor());
        mWeekPaint.setColor(getModel().getWeekBarColor());
    }

    protected int getProperMeasureWidth(int widthMeasureSpec, int minWidth) {
        // With an EXACTLY spec this is the size set by super.onMeasure, otherwise 0; the larger
        // value wins, so an exact 280 px against a 588 px minimum still gives 588.
        final int us = (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) ?
                getMeasuredWidth() : 0;
        return Math.max(us, minWidth);
    }

    protected int getProperMeasureHeight(int heightMeasureSpec, int minHeight) {
        final int us = (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) ?
                getMeasuredHeight() : 0;
        return Math.max(us, minHeight);
    }

    public Calendar getRenderTime() {
        // Falls back to the model's today when no render time has been set.
        return mRenderTime == null ? getModel().getToday() : mRenderTime;
    }

    public void setRenderTime(Calendar renderTime) {
        mRenderTime = renderTime;
    }

    /**
     * 当多选完毕时会触发{@link ICalendarResultListener#onCalendarResult(View, List)}
     * ，如果是单选依然会触发{@link ICalendarResultListener#onCalendarResult(View, List)}
     *
     * @param listener 回调
     */
    public void addCalendarResultListener(ICalendarResultListener listener) {
        // Null listeners and duplicates are ignored.
        if (listener != null && !mResultListeners.contains(listener)) {
            mResultListeners.add(listener);
        }
    }

    public void clearCalendarResultListeners() {
        mResultListeners.clear();
    }

    /**
     * 当日期被点击时会触发{@link ICalendarClickListener#onCalendarClick(View, Calendar, boolean, List)}
     *
     * @param listener 回调
     */
    public void addCalendarClickListener(ICalendarClickListener listener) {
        if (listener != null && !mClickListeners.contains(listener)) {
            mClickListeners.add(listener);
        }
    }

    public void clearCalendarClickListeners() {
        mClickListeners.clear();
    }

    private void notifyCalendarClickListeners(Calendar calendar) {
        for (int i = 0; i < mClickListeners.size(); i++) {
            // Every listener gets the clicked date, the model's finished flag and the list
            // returned by getSortingSelectResult.
            mClickListeners.get(i).onCalendarClick(this,
                    calendar,
                    getModel().isSelectFinished(),
                    getModel().getSortingSelectResult());
        }
    }

    public void notifyCalendarResultListeners() {
        if (!getModel().isSelectFinished()) {
            return;
        }
        for (int i = 0; i < mResultListeners.size(); i++) {
            // Each listener gets its own new list, so a listener that changes it does not affect
            // the model or other listeners; the Calendar objects in it are still shared.
            List<Calendar> list = new ArrayList<>(2);
            list.addAll(getModel().getSortingSelectResult());
            mResultListeners.get(i).onCalendarResult(this, list);
        }
    }

    public int getWeekBarHeight() {
        // Either 24 dp or 0.
        return mShowWeekBar ? ResourceUtils.dpToPx(getContext(), 24) : 0;
    }

    public boolean isShowWeekBar() {
        return mShowWeekBar;
    }

    public void setShowWeekBar(boolean showWeekBar) {
        // Only redraws on a change; the bar and cell rects are recomputed at the next measure
        // pass.
        boolean needInvalidate = showWeekBar != mShowWeekBar;
        mShowWeekBar = showWeekBar;
        if (needInvalidate) {
            postInvalidate();
        }
    }

    /**
     * Called from onMeasure after super.onMeasure, so an implementation may call
     * setMeasuredDimension to replace the default size, as AbsMonthView does.
     */
    public abstract List<IDateCell> onCreateDateCells(int widthMeasureSpec, int heightMeasureSpec);
}
