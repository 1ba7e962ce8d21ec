/*
 * Turns a ListView into a wheel picker whose middle row of an odd number of visible rows is the
 * selected item. The view's height is that many item heights, and the adapter renders the rows.
 * Each scroll event runs refreshCurrentPosition, which finds the middle row, restyles the visible
 * rows and reports onWheelScroll at once. onWheelSelected comes later through a debounced Handler
 * message. When scrolling goes idle, the scroll listener nudges the list in small smooth steps
 * until a row sits exactly in the middle band. dispatchDraw paints an optional label, the divider
 * lines and a tinted band over that middle row.
 */
package com.nd.sdp.android.common.ui.wheel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nd.sdp.android.common.ui.btn.R;
import com.nd.sdp.android.common.ui.wheel.adapter.BaseWheelAdapter;
import com.nd.sdp.android.common.ui.wheel.listener.OnWheelChangedListener;
import com.nd.sdp.android.common.ui.wheel.listener.OnWheelItemListener;

import java.util.Collection;
import java.util.List;

/**
 * 基于 ListView 的滚轮选择控件
 */
public class NdWheelView<T> extends ListView implements IWheelView<T>
{
    private Context mContext;

    private BaseWheelAdapter<T> mWheelAdapter;

    private OnWheelChangedListener<T> mWheelChangedListener;

    private OnWheelItemListener wheelItemListener;

    private final int WHEEL_SCROLL_HANDLER_WHAT = 256;

    private final int WHEEL_SCROLL_DELAY_DURATION = 100;

    private final int WHEEL_SMOOTH_SCROLL_DURATION = 50;

    /**
     * Height in pixels of one row, read from resources in init; zero disables snapping, divider
     * drawing and position refresh.
     */
    private int mItemH = 0;

    /**
     * Number of visible rows; kept odd so one row is exactly in the middle, and mWheelSize / 2
     * rows sit above and below it.
     */
    private int mWheelSize = 5;

    /**
     * True while the list is not idle; refreshCurrentPosition skips scheduling the selected
     * callback while it is set, and the idle transition schedules it instead.
     */
    private boolean isScroll;

    /**
     * When set, idle snapping pushes the wheel a whole row forward or backward instead of settling
     * on the nearest row.
     */
    private boolean isDisable;

    private boolean isTouch;

    private boolean mLoop = true;

    /**
     * Direction of the last touch drag past the touch slop (true means the finger moved up); used
     * by the disabled-mode snapping and flipped there at the ends of a non-looping list.
     */
    private boolean isScrollUp;

    private int direction;

    private List<T> mList = null;

    /**
     * Data index of the item in the middle row, or -1 before the first refresh; in loop mode it is
     * already wrapped into 0..count-1.
     */
    private int mCurrentPositon = -1;

    private int mTouchSlop;

    private float mCurrentY;

    private float mFirstY;

    /**
     * Last data index requested through setSelection or the wv_selectedPosition attribute;
     * resetDataFromTop reuses it.
     */
    private int mSelection = 0;

    private float mDividerWidth = 2;

    private Paint mTextPaint;

    private int mLableTextColor;

    private String mLableOtherText;

    private String mLableText;

    private boolean mHaveHelpMsg;

    private boolean showDivider = true;

    private int mDisableColor;

    private int mDividerColor;

    private float mNormalSize;

    private float mSelectSize;

    private int mNormalColor;

    private int mSelectColor;

    private int mSelectedRectColor;

    private int mGravity = Gravity.CENTER;

    private int mLableMargin;

    private int contentMargin;

    private int mLableTextSize;

    private Rect lableRect;

    /**
     * Passed to onWheelScroll, and its negation is used in onWheelSelected; each touch-down or
     * move resets it to true.
     */
    private boolean changeSize = true;

    public NdWheelView(Context context)
    {
        super(context);
        init(context, null);
    }

    public NdWheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public NdWheelView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Resource defaults are loaded first so that each XML attribute only overrides a value when it
     * is present.
     */
    private void init(Context context, AttributeSet attrs)
    {
        //初始化颜色<br>
        mLableTextColor = getResources().getColor(R.color.com_nd_wheel_lable_color);
        mDividerColor = getResources().getColor(R.color.com_nd_wheel_line_color);
        mDisableColor = getResources().getColor(R.color.com_nd_wheel_enable_color);
        mNormalColor = getResources().getColor(R.color.com_nd_wheel_text_normal_color);
        mSelectColor = getResources().getColor(R.color.com_nd_wheel_text_select_color);
        mSelectedRectColor = getResources().getColor(R.color.com_nd_wheel_trance);
        //初始化大小
        mLableTextSize = getResources().getDimensionPixelSize(R.dimen.nd_wheel_fontsize4);
        mNormalSize = getResources().getDimensionPixelSize(R.dimen.nd_wheel_fontsize4);
        mSelectSize = getResources().getDimensionPixelSize(R.dimen.nd_wheel_fontsize4);
        mLableMargin = getResources().getDimensionPixelSize(R.dimen.nd_wheel_lable_margin);
        contentMargin = getResources().getDimensionPixelSize(R.dimen.nd_wheel_item_padding2);

        if(attrs != null){
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NdWheelView);

            mSelectSize = array.getDimension(R.styleable.NdWheelView_wv_textSelectSize, mSelectSize);
            mNormalSize = array.getDimension(R.styleable.NdWheelView_wv_textNormalSize, mNormalSize);
            mNormalColor = array.getColor(R.styleable.NdWheelView_wv_normalTextColor, mNormalColor);
            mSelectColor = array.getColor(R.styleable.NdWheelView_wv_selectedTextColor, mSelectColor);
            mLableTextColor = array.getColor(R.styleable.NdWheelView_wv_lableTextColor, mLableTextColor);
            mDisableColor = array.getColor(R.styleable.NdWheelView_wv_disableTextColor, mDisableColor);
            mWheelSize = array.getInt(R.styleable.NdWheelView_wv_visibleItems, 5);
            mSelection = array.getInt(R.styleable.NdWheelView_wv_selectedPosition, 0);
            mLoop = array.getBoolean(R.styleable.NdWheelView_wv_loop, true);
            showDivider = array.getBoolean(R.styleable.NdWheelView_wv_showDivider, true);
            mDividerWidth = array.getDimension(R.styleable.NdWheelView_wv_dividerHeight, mDividerWidth);
            mDividerColor = array.getColor(R.styleable.NdWheelView_wv_dividerColor, mDividerColor);
            mSelectedRectColor = array.getColor(R.styleable.NdWheelView_wv_selectedRectColor, mSelectedRectColor);

            array.recycle();
        }
        // An even row count has no single middle row, so it falls back to 5; for example
        // wv_visibleItems=4 becomes 5.
        if ((mWheelSize & 1) == 0)
        {
            mWheelSize = 5;
        }

        mItemH = getResources().getDimensionPixelOffset(R.dimen.nd_wheel_item_height);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setFakeBoldText(true);

        mDividerPaint = new Paint();
        mDividerPaint.setStrokeWidth(mDividerWidth);
        mDividerPaint.setColor(mDividerColor);
        lableRect = new Rect();

        setVerticalScrollBarEnabled(false);
        setScrollingCacheEnabled(false);
        setCacheColorHint(0);

        // Transparent selector, no dividers, fading edges or overscroll, so only the band drawn in
        // dispatchDraw marks the selection.
        setSelector(R.color.com_nd_wheel_trance);
        setFadingEdgeLength(0);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setDividerHeight(0);
        setOnScrollListener(mOnScrollListener);
        setOnItemClickListener(clickListener);
        setOnTouchListener(mTouchListener);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            setNestedScrollingEnabled(true);
        }

        final ViewConfiguration vc = ViewConfiguration.get(context);
        // Minimum finger travel before the touch listener records a drag direction.
        mTouchSlop = vc.getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is fixed to rows times row height, e.g. 5 rows of 100 px gives 500 px, so exactly
        // mWheelSize rows fit.
        setMeasuredDimension(widthMeasureSpec, mItemH * mWheelSize);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the label, lines and band below are painted on top of the
        // rows.
        super.dispatchDraw(canvas);

        if(!TextUtils.isEmpty(mLableText)){
            lableRect.left = 0;
            // The label band is the middle row: with 5 rows of 100 px it spans y 200 to 300.
            lableRect.top = mItemH * (mWheelSize / 2);
            lableRect.right = getWidth();
            lableRect.bottom = mItemH * (mWheelSize / 2 + 1);

            mTextPaint.setTextSize(mLableTextSize);
            mTextPaint.setColor(mLableTextColor);
            Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
            // Baseline that vertically centers the text in the band: the band's midpoint minus
            // half of (top + bottom) of the font metrics.
            int textY = (lableRect.bottom + lableRect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;

            int textX;
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // Default x for the label, shifted right of the center by half the selected text size
            // plus the label margin; the two gravity cases below replace it.
            textX = (int) ((mSelectSize + mLableMargin + getWidth()) / 2);
            if (mGravity == (Gravity.START | Gravity.CENTER_VERTICAL)) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                textX = (int) (((mSelectSize + contentMargin + 3f) + getWidth()) / 2);
            } else if (mGravity == Gravity.CENTER) {
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                textX = (int) (mSelectSize + getWidth() / 2);
            }
            int otherX = getWidth() - 8;

            canvas.drawText(mLableText, textX, textY, mTextPaint);

            if(!TextUtils.isEmpty(mLableOtherText)){
                // The second label is drawn right-aligned near the right edge, 3 px above the main
                // label's baseline.
                canvas.drawText(mLableOtherText, otherX, textY - 3, mTextPaint);
            }
        }
        // Color and stroke are reset on every draw, so the divider setters take effect on the next
        // redraw.
        if(mItemH != 0 && showDivider){
            mDividerPaint.setColor(mDividerColor);
            mDividerPaint.setStrokeWidth(mDividerWidth);
            canvas.drawLine(0, mItemH * (mWheelSize / 2), getWidth(), mItemH * (mWheelSize / 2), mDividerPaint);
            canvas.drawLine(0, mItemH * (mWheelSize / 2 + 1), getWidth(), mItemH * (mWheelSize / 2 + 1), mDividerPaint);
            mDividerPaint.setColor(mSelectedRectColor);
            // The band between the two lines is filled with the selected-rect color, drawn after
            // the lines using the same paint.
            canvas.drawRect(0, mItemH * (mWheelSize / 2), getWidth(), mItemH * (mWheelSize / 2 + 1), mDividerPaint);
        }
    }

    private Paint mDividerPaint;

    /**
     * Delivers onWheelSelected once scrolling or touching has paused for
     * WHEEL_SCROLL_DELAY_DURATION; callers remove pending messages first, so a burst of events
     * yields one callback.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == WHEEL_SCROLL_HANDLER_WHAT) {
                if (mWheelChangedListener != null) {
                    // The last flag is true when the change came from touch, or when size changes
                    // were turned off through setChangeSize(false).
                    mWheelChangedListener.onWheelSelected(getCurrentPosition(), getSelectionItem(), isTouch || !changeSize);
                }
            }
        }
    };

    private final AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Subtracting half the wheel makes the tapped row the first visible one plus half,
            // which places it in the middle band.
            int pos = position - mWheelSize / 2;
            IWheelItemView iWheelItemView = (IWheelItemView) view;
            if (iWheelItemView != null)
            {
                int textColor = iWheelItemView.getCurrentTextColor();

                // A tap on the row already selected, or on a row drawn in the disable color, does
                // nothing.
                if (pos == getCurrentPosition() || textColor == mDisableColor)
                {
                    return;
                }
            }
            NdWheelView.super.setSelection(pos);
            refreshCurrentPosition(true);
        }
    };

    /**
     * Called on scroll idle with y as the first child's top offset, which is zero or negative;
     * itemNumber is 1 to settle back onto that row and 2 to advance to the next row.
     */
    private void scrollBy(float y, int currentPos, int maxPos, int itemNumber)
    {
        // Example with 100 px rows: y = -30 gives itemNumber 1 and f = -30, so the step is -5 px
        // back; y = -70 gives itemNumber 2 and f = 30, so the step is +5 px forward.
        int smoothDuration = getSmoothDistance(y + (itemNumber - 1) * mItemH);
        // In disabled mode the target moves a whole row further in the drag direction; at either
        // end of a non-looping list the direction flips, so the wheel bounces back.
        if (isDisable){
            if(isScrollUp){
                smoothDuration = getSmoothDistance(y + itemNumber * mItemH);
                if(!mLoop && currentPos == maxPos){
                    isScrollUp = false;
                    smoothDuration = getSmoothDistance(y - itemNumber * mItemH);
                }
            }else{
                smoothDuration = getSmoothDistance(y - itemNumber * mItemH);
                if(!mLoop && currentPos == 0){
                    isScrollUp = true;
                    smoothDuration = getSmoothDistance(y + itemNumber * mItemH);
                }
            }
        }
        // Only part of the gap is moved per call, and the smooth scroll ends in another idle
        // state, so this runs again until the remaining offset is within 2 px.
        smoothScrollBy(smoothDuration, WHEEL_SMOOTH_SCROLL_DURATION);
    }

    public void setDisable(boolean isDisable){
        this.isDisable = isDisable;
    }

    /**
     * Converts a remaining offset into one step: up to 2 px it returns the offset itself (1.5
     * gives 1); under 12 px a fixed 2 px with the same sign; otherwise a sixth of it, e.g. 30
     * gives 5.
     */
    private int getSmoothDistance(float f)
    {
        int smoothDistance = 0;
        if (Math.abs(f) <= 2)
        {// y小于2矫正文字
            smoothDistance = (int) f;
        }
        else if (Math.abs(f) < 12)
        {// y小于12，减速
            smoothDistance = f > 0 ? 2 : -2;
        }
        else
        {// y大于12，加速
            int distance = (int) (f / 6);
            smoothDistance = distance;
        }
        return smoothDistance;
    }

    /**
     * Null or empty lists are ignored. The delay lets the update run after pending layout, and the
     * stored selection is applied as a raw list row, not passed through getRealPosition.
     */
    public void resetDataFromTop(final List<T> list){
        if(list == null || list.size() == 0){
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setWheelData(list);
                NdWheelView.super.setSelection(mSelection);
                refreshCurrentPosition(true);
            }
        }, 10);
    }

    /**
     * Derives the middle row from the first visible row. If the first child is scrolled more than
     * half a row off the top, the next row counts instead. It restyles the visible rows, then
     * notifies listeners unless the index is unchanged and isForce is false.
     */
    public void refreshCurrentPosition(boolean isForce)
    {
        if(getChildAt(0) == null || mItemH == 0){
            return;
        }
        int firstVisibleItem = getFirstVisiblePosition();
        // In loop mode the list starts far from row 0, so a first visible row of 0 means the start
        // position has not been applied yet.
        if(mLoop && firstVisibleItem == 0){
            return;
        }
        int centerPosition = firstVisibleItem;
        if(Math.abs(getChildAt(0).getY()) > mItemH / 2){
            centerPosition ++;
        }
        int halfSize = mWheelSize / 2;
        // centerPosition + halfSize is the list row in the middle band; with 5 rows and first
        // visible row 10 that is row 12.
        refreshVisibleItems(firstVisibleItem, centerPosition + halfSize, halfSize);

        if(mLoop){
            // Wraps the middle list row into a data index, e.g. with 12 items a middle row of
            // 1073741823 gives 3.
            centerPosition = (centerPosition + mWheelSize / 2) % getWheelCount();
        }

        if (centerPosition == mCurrentPositon && !isForce)
        {
            return;
        }
        mCurrentPositon = centerPosition;

        mWheelAdapter.setCurrentPosition(mCurrentPositon);
        if (mWheelChangedListener != null)
        {
            mWheelChangedListener.onWheelScroll(mCurrentPositon, getSelectionItem(), changeSize);
        }


        // While the list is still moving, the selected callback is left to the idle transition;
        // otherwise it is debounced here.
        if(!isScroll){
            mHandler.removeMessages(WHEEL_SCROLL_HANDLER_WHAT);
            mHandler.sendEmptyMessageDelayed(WHEEL_SCROLL_HANDLER_WHAT, WHEEL_SCROLL_DELAY_DURATION);
        }
    }

    /**
     * Restyles list rows from centerPosition - presentWheelSize to centerPosition +
     * presentWheelSize inclusive, mapping each one to a child index by subtracting the first
     * visible row; rows without a child are skipped.
     */
    private void refreshVisibleItems(int currentPosition, int centerPosition, int presentWheelSize)
    {
        int minPosition = centerPosition - presentWheelSize;
        int maxPosition = centerPosition + presentWheelSize + 1;
        for (int position = minPosition; position < maxPosition; position++){
            IWheelItemView textView = (IWheelItemView) getChildAt(position - currentPosition);
            if (textView != null)
            {
                refreshTextView(position, centerPosition, textView);
            }
        }
    }

    /**
     * Every row gets the non-disabled style, so rows shown in the disable color are reset here;
     * the item listener can then adjust each row, told whether it is the middle one.
     */
    private void refreshTextView(int position, int centerPosition, IWheelItemView textView){
        boolean isSelect = false;
        if (centerPosition == position)
        {
            isSelect = true;
        }
        setTextView(false, isSelect, textView);
        if(wheelItemListener != null){
            wheelItemListener.onItemSelected(textView, centerPosition == position);
        }
    }

    private void setTextView(boolean isBold, IWheelItemView textView, int color, float size){
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        textView.setFakeBoldText(isBold);
    }

    /**
     * The selected row gets the selected size and bold text, while others get the normal size;
     * isDisable swaps either color for the disable color.
     */
    public void setTextView(boolean isDisable, boolean isSelected, IWheelItemView textView){
        if(isSelected){
            setTextView(true, textView, isDisable ? mDisableColor : mSelectColor, mSelectSize);
        }else{
            setTextView(false, textView, isDisable ? mDisableColor : mNormalColor, mNormalSize);
        }
    }

    @Override
    public void setLoop(boolean loop)
    {
        // Only a real change is pushed to the adapter; the flag is stored even when no adapter is
        // set yet, and setWheelAdapter applies it later.
        if (loop != mLoop)
        {
            mLoop = loop;
            if(mWheelAdapter != null){
                mWheelAdapter.setLoop(mLoop);
            }
        }
    }

    /**
     * Size of the stored data list, or 0 when it is null or empty; used as the wrap modulus in
     * loop mode.
     */
    public int getWheelCount()
    {
        int count = 0;
        if (!isEmpty(mList))
        {
            count = mList.size();
        }
        return count;
    }

    @Override
    public void setWheelSize(int wheelSize)
    {
        // Even counts are ignored, so the row count always stays odd.
        if ((wheelSize & 1) == 0)
        {
            return;
        }
        mWheelSize = wheelSize;
        if(mWheelAdapter != null){
            mWheelAdapter.setWheelSize(mWheelSize);
        }
    }

    /**
     * Maps a data index to a list row. Without looping the index itself is used. With looping it
     * picks a multiple of the count near 2^30, adds the index and subtracts half the wheel. With
     * 12 items, 5 rows and index 3, the row is 1073741820 + 3 - 2 = 1073741821, whose middle row
     * wraps back to 3.
     */
    private int getRealPosition(int pos) {
        if (isEmpty(mList)) {
            return 0;
        }
        return mLoop ? 1073741823 / getWheelCount() * getWheelCount() + pos - mWheelSize / 2 : pos;
    }

    public int getCurrentPosition() {
        return mCurrentPositon;
    }

    /**
     * A negative index, which means not yet refreshed, is read as 0; an index past the list, or a
     * null list, returns null.
     */
    public T getSelectionItem()
    {
        int position = getCurrentPosition();
        if (position < 0)
        {
            position = 0;
        }
        if (mList != null && mList.size() > position)
        {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public void setSelection(final int position)
    {
        // The data index is stored before converting, so resetDataFromTop can restore it later.
        mSelection = position;
        NdWheelView.super.setSelection(getRealPosition(position));
        refreshCurrentPosition(true);
    }

    public void setChangeSize(boolean changeSize){
        this.changeSize = changeSize;
    }

    /**
     * mList is passed as it is; since setWheelData only stores data once an adapter exists, the
     * adapter must be set before the data.
     */
    @Override
    public void setWheelAdapter(BaseWheelAdapter<T> adapter)
    {
        super.setAdapter(adapter);
        mWheelAdapter = adapter;

        // CENTER_VERTICAL is always added to the horizontal gravity given by setWheelGravity.
        adapter.setData(mList).setWheelSize(mWheelSize).setLoop(mLoop).setHaveHelpMsg(mHaveHelpMsg).setGravity(Gravity.CENTER_VERTICAL | mGravity);
    }

    public void setHaveHelpMsg(boolean haveHelpMsg){
        this.mHaveHelpMsg = haveHelpMsg;
        if(mWheelAdapter != null){
            mWheelAdapter.setHaveHelpMsg(mHaveHelpMsg);
        }
    }

    public void setWheelGravity(int gravity){
        this.mGravity = gravity;
        if(mWheelAdapter != null){
            mWheelAdapter.setGravity(Gravity.CENTER_VERTICAL | mGravity);
        }
    }

    @Override
    public void setWheelData(List<T> data)
    {
        if (isEmpty(data))
        {
            return;
        }
        // Looping is kept only when it is already on and there are at least as many items as rows;
        // once turned off it stays off on later calls until setLoop(true) is called.
        if (mLoop && data.size() >= mWheelSize)
        {
            setLoop(true);
        }
        else
        {
            setLoop(false);
        }

        // Without an adapter the data is dropped entirely, so mList keeps its previous value.
        if(mWheelAdapter != null){
            mList = data;
            mWheelAdapter.setData(data);
        }
    }

    private final AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            // On idle the list is snapped toward whole-row alignment and the debounced selected
            // callback is rescheduled; any other state marks the wheel as scrolling.
            if (scrollState == SCROLL_STATE_IDLE)
            {
                isScroll = false;
                View childAt = getChildAt(0);
                if(childAt != null){
                    float y = childAt.getY();
                    if(mItemH == 0){
                        return;
                    }
                    int currentPos = getCurrentPosition();
                    int maxPos = getWheelCount() - 1;
                    int itemNumber = 0;
                    if (Math.abs(y) < mItemH / 2)
                    {// y小于1/2个item
                        itemNumber = 1;
                        scrollBy(y, currentPos, maxPos, itemNumber);
                    }
                    else
                    {// y大于1/2个item
                        itemNumber = 2;
                        scrollBy(y, currentPos, maxPos, itemNumber);
                    }
                }

                mHandler.removeMessages(WHEEL_SCROLL_HANDLER_WHAT);
                mHandler.sendEmptyMessageDelayed(WHEEL_SCROLL_HANDLER_WHAT, WHEEL_SCROLL_DELAY_DURATION);
            }
            else
            {
                isScroll = true;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if(visibleItemCount == 0){
                return;
            }
            // Refresh is not forced, so listeners only hear about scrolls that change the middle
            // item.
            refreshCurrentPosition(false);
        }
    };

    private final OnTouchListener mTouchListener = new OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN:
                    mFirstY = event.getY();
                    isTouch = true;
                    changeSize = true;
                    break;
                case MotionEvent.ACTION_MOVE:
                    isTouch = true;
                    changeSize = true;
                    mCurrentY = event.getY();
                    // Direction is set only once the drag passes the touch slop; within the slop,
                    // the value from the previous gesture remains.
                    if (mCurrentY - mFirstY > mTouchSlop)
                    {
                        direction = 0;
                    }
                    else if (mFirstY - mCurrentY > mTouchSlop)
                    {
                        direction = 1;
                    }

                    if (direction == 1)
                    {
                        isScrollUp = true;
                    }
                    else if (direction == 0)
                    {
                        isScrollUp = false;
                    }
                    break;
                // Lifting the finger schedules the selected callback even if the list then flings,
                // because isTouch is now false.
                case MotionEvent.ACTION_UP:
                    isTouch = false;
                    mHandler.removeMessages(WHEEL_SCROLL_HANDLER_WHAT);
                    mHandler.sendEmptyMessageDelayed(WHEEL_SCROLL_HANDLER_WHAT, WHEEL_SCROLL_DELAY_DURATION);
                    break;
                default:
            }
            // Returning false leaves the event to the ListView, so normal scrolling and flinging
            // continue.
            return false;
        }
    };

    public void setOnWheelItemListener(OnWheelItemListener listener){
        this.wheelItemListener = listener;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener<T> listener) {
        mWheelChangedListener = listener;
    }

    public void setLableText(String text){
        mLableText = text;
    }

    public void setLableOtherText(String text){
        mLableOtherText = text;
    }

    /**
     * Zero is ignored, so a fully transparent color (0) cannot be set through this or the other
     * color setters.
     */
    public void setDisableColor(int color){
        if(color == 0){
            return;
        }
        mDisableColor = color;
    }

    public void setDividerColor(int color){
        if(color == 0){
            return;
        }
        mDividerColor = color;
    }

    public void setSelectedRectColor(int color){
        if(color == 0){
            return;
        }
        mSelectedRectColor = color;
    }

    public void setNormalColor(int color){
        if(color == 0){
            return;
        }
        mNormalColor = color;
    }

    public void setSelectColor(int color){
        if(color == 0){
            return;
        }
        mSelectColor = color;
    }

    /**
     * The sizes are raw pixel values, applied as TypedValue.COMPLEX_UNIT_PX the next time the rows
     * are restyled; zero is ignored.
     */
    public void setNormalSize(int size){
        if(size == 0){
            return;
        }
        mNormalSize = size;
    }

    public void setSelectSize(int size){
        if(size == 0){
            return;
        }
        mSelectSize = size;
    }

    public void setLableTextSize(int mLableTextSize){
        if(mLableTextSize == 0){
            return;
        }
        this.mLableTextSize = mLableTextSize;
    }

    public void setLableTextColor(int mLableTextColor){
        if(mLableTextColor == 0){
            return;
        }
        this.mLableTextColor = mLableTextColor;
    }

    public boolean isScrollUp(){
        return isScrollUp;
    }

    public void setScrollUp(boolean scrollUp){
        // In loop mode the direction is left to the touch listener and this call has no effect.
        if(!mLoop){
            isScrollUp = scrollUp;
        }
    }

    /**
     * Sets the stroke width of both divider lines, applied on the next draw.
     */
    public void setDividerWidth(float height){
        this.mDividerWidth = height;
    }

    public void setShowDivider(boolean showDivider){
        this.showDivider = showDivider;
    }

    /**
     * Null and empty collections count as empty; used to guard data setters and index lookups.
     */
    public static <V> boolean isEmpty(Collection<V> data){
        return data == null || data.size() == 0;
    }
}
