/*
 * Turns a ListView into a wheel picker whose centre row is the selected value. Data enters through
 * setWheelAdapter and then setWheelData, and setSelection maps a data index to a list row. Each
 * scroll callback runs refreshCurrentPosition, which finds the centre row, restyles the visible
 * rows, tells the adapter and fires onItemScrollSelected. After 100 ms without further scrolling
 * or touch, the handler fires onItemSelected and may load the joined wheel with the list keyed by
 * the chosen item. When scrolling goes idle the list snaps a row into the centre, and dispatchDraw
 * paints the label, lines and band over that row.
 */
package com.nd.sdp.android.common.timepicker2.view.wheel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
import android.widget.TextView;

import com.nd.sdp.android.common.timepicker2.R;
import com.nd.sdp.android.common.timepicker2.adapter.ArrayWheelAdapter;
import com.nd.sdp.android.common.timepicker2.adapter.BaseWheelAdapter;
import com.nd.sdp.android.common.timepicker2.listener.OnWheelItemSelectedListener;
import com.nd.sdp.android.common.timepicker2.utils.WheelUtils;

import java.util.HashMap;
import java.util.List;

public class WheelView<T> extends ListView implements IWheelView<T> {
	/** 线的颜色*/
	private int mLineColor;
	/** 可用的数据的颜色*/
	private int mEnableColor;
	/** 数据默认情况下字体的颜色*/
	private int mNormalColor;
	/** 中间可选择的数据显示颜色*/
	private int mSelectColor;
	/** 中间可选择的背景色*/
	private int mCenterSelectColor;
	/** 标签字体的大小*/
	private int mLableTextSize;
	/** 标签字体的颜色*/
	private int mLableTextColor;
    /** 默认情况下字体的大小*/
	private int mNormalSize;
	/** 中间可选择的数据显示大小*/
	private int mSelectSize;
	/** 标签到wheel的间距*/
	private int mLableMargin;
	/** wheel和wheel之间的间距*/
	private int contentMargin;
	/** wheel的宽度*/
	private int mWidth;
	/** wheel每个item的高度*/
	private int mItemH = 0;
	/** 画笔*/
	private Paint mTextPaint;
	private Paint mLinePaint;
	private Rect lableRect;
	
	private Context mContext;
	/** wheel每屏显示多少个数据*/
	private int mWheelSize = 5;
	// 是否循环显示
	private boolean mLoop = true;
    // wheel的数据
    private List<T> mList = null;
    // 中间选择中的position
    private int mCurrentPositon = -1;
    /**
     * Data index last passed to setSelection; resetDataFromTop passes it unchanged to the list as
     * a row position.
     */
    private int mSelection = 0;
    // wheel的Adapter
    private BaseWheelAdapter<T> mWheelAdapter;
    // 画笔的宽度
    private int mLineWidth = 2;
    // wheel字体居左，居中，然后居右
    private int mGravity = Gravity.CENTER;
    // 是否改变wheel的数据
    private boolean changeSize = true;

    /**
     * 滚动的状态
     */
    private boolean isScroll;
    //是否触摸中
    private boolean isTouch;
    
    private float mFirstY;
    private float mCurrentY;
    private int direction;
	private boolean isEnable;
    //循环模式下,滑动的方向
    private boolean isScrollUp;
    /** 两个wheel中间的关联关系*/
    private HashMap<String, List<T>> mJoinMap;
    /**
     * Set by join; it receives the joined list through resetDataFromTop once a selection settles.
     */
    private WheelView mJoinWheelView;

    private String mLableText;
    private String mLableOtherText;
    
    private final int WHEEL_SCROLL_HANDLER_WHAT = 0x100;
    private final int WHEEL_SCROLL_DELAY_DURATION = 100;
    private final int WHEEL_SMOOTH_SCROLL_DURATION = 50;
    private int mTouchSlop;
    
    private OnWheelItemSelectedListener<T> mOnWheelItemSelectedListener;
    
    @SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
      	@Override
      	public void handleMessage(Message msg) {
      		if (msg.what == WHEEL_SCROLL_HANDLER_WHAT) {
                	if (mOnWheelItemSelectedListener != null) {
                		mOnWheelItemSelectedListener.onItemSelected(getCurrentPosition(), getSelectionItem(), (isTouch || !changeSize));
                	}
                    if (mJoinWheelView != null && mJoinMap != null && !mJoinMap.isEmpty()) {
                    	// The joined wheel gets mJoinMap's entry for the selected item, so mList
                    	// must already hold data when this runs.
                    	mJoinWheelView.resetDataFromTop(mJoinMap.get(mList.get(getCurrentPosition())));
                    }
              }
      	}
    };
    
    public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	
	private void init(Context context) {
		mLableTextColor = getResources().getColor(R.color.nd_timepicker_time_select_color);
		mLineColor = getResources().getColor(R.color.nd_timepicker_time_enable_color);
		mEnableColor = getResources().getColor(R.color.nd_timepicker_time_enable_color);
		mNormalColor = getResources().getColor(R.color.nd_timepicker_time_normal_color);
		mSelectColor = getResources().getColor(R.color.nd_timepicker_time_select_color);
		mCenterSelectColor = getResources().getColor(R.color.nd_timepicker_trance);
		mLableTextSize = getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_fontsize4);
		mNormalSize = getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_fontsize4);
		mSelectSize = getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_fontsize4);
		mLableMargin = getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_lable_margin);
		contentMargin = getResources().getDimensionPixelSize(R.dimen.nd_timerpicker_content_margin);
		// The default width is a third of the screen; the label x position uses it when gravity is
		// LEFT.
		mWidth = WheelUtils.getScreenWidth(context) / 3;
		mItemH = getResources().getDimensionPixelOffset(R.dimen.nd_timerpicker_item_height);

		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setFakeBoldText(true);
		mLinePaint = new Paint();
		mLinePaint.setStrokeWidth(mLineWidth);
		mLinePaint.setColor(mLineColor);
		lableRect = new Rect();
        // 初始化
		setVerticalScrollBarEnabled(false);
		setScrollingCacheEnabled(false);
		setCacheColorHint(Color.TRANSPARENT);
		setSelector(R.color.nd_timepicker_trance);
		setFadingEdgeLength(0);
        // 关闭过度滚动效果
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		setDividerHeight(0);
		setOnScrollListener(mOnScrollListener);
		setOnItemClickListener(clickListener);
		setOnTouchListener(mTouchListener);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setNestedScrollingEnabled(true);
        }
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The height is exactly mWheelSize rows, e.g. 5 rows of 40 px give 200 px, so the middle
		// row sits at the visual centre.
		setMeasuredDimension(widthMeasureSpec, mItemH * mWheelSize);
	}

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        /** wheel的lable信息*/
        if (!TextUtils.isEmpty(mLableText)) {
			lableRect.left = 0;
			// For 5 rows of 40 px the centre row spans y 80 to 120; the same bounds are used for
			// the lines and the band below.
			lableRect.top = mItemH * (mWheelSize / 2);
			lableRect.right = getWidth();
			lableRect.bottom = mItemH * (mWheelSize / 2 + 1);
			mTextPaint.setTextSize(mLableTextSize);
			mTextPaint.setColor(mLableTextColor);
			Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
			// Centres the text vertically: fontMetrics.top is negative, so (bottom + top of rect -
			// metrics.bottom - metrics.top) / 2 places the glyph box midway in the row.
			int itemBaseLine = (lableRect.bottom + lableRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
			itemBaseLine = itemBaseLine - 6;
			mTextPaint.setTextAlign(Paint.Align.CENTER);
			// 左侧lable
			int xX = getWidth() * 3 / 4;
			// 右侧lable
			int otherX = mLableMargin + xX - 8;
			// With LEFT gravity the main label moves to half of (mWidth + contentMargin +
			// mLableTextSize). Otherwise the second label is pinned 8 px from the right edge.
			if (mGravity == Gravity.LEFT) {
				xX = (mWidth + contentMargin + mLableTextSize) / 2;
			} else{
				otherX = getWidth() - 8;
			}
			canvas.drawText(mLableText, xX, itemBaseLine, mTextPaint);
			if (!TextUtils.isEmpty(mLableOtherText)) {
				canvas.drawText(mLableOtherText, otherX, itemBaseLine, mTextPaint);
			}
		}
        
        /** wheel上下两条线信息*/
        if (mItemH != 0) {
        	mLinePaint.setColor(mLineColor);
        	mLinePaint.setStrokeWidth(mLineWidth);
        	//中线绘制
    		canvas.drawLine(0, mItemH * (mWheelSize / 2 ), getWidth(), mItemH * (mWheelSize / 2), mLinePaint);
    		//下线绘制
    		canvas.drawLine(0, mItemH * (mWheelSize / 2 + 1), getWidth(), mItemH * (mWheelSize / 2 + 1), mLinePaint);
    		
    		//绘制中间选择框颜色
    		mLinePaint.setColor(mCenterSelectColor);
    		// The band is drawn after the lines, so it paints over the row between them.
    		canvas.drawRect(0, mItemH * (mWheelSize / 2), getWidth(), mItemH * (mWheelSize / 2 + 1), mLinePaint);
        }
    }

	/**
	 * 滑动
	 * y 第一个可见Item距离上面的距离
	 * currentPosition 中间位置
	 * lastPosition wheel列表的最后一位
	 * n 中间离上面或者下面的距离
	 */
	private void scrollBy(float y, int currentPosition, int lastPosition, int n) {
		// Default snap: with n = 1 (first row less than half hidden) the offset y is scrolled back
		// so that row shows fully. With n = 2 the target is y + mItemH, which brings the next row
		// to the top.
		int itemTop = getSmoothDistance(y + (n - 1) * mItemH);  // 默认为选择的上面
		// When direction snapping is on, the last drag direction picks the target instead. In
		// non-looping mode at either end the direction is reversed, so the wheel snaps back inside
		// the data.
		if (isEnable && y != 0) {
        	if (isScrollUp) {//正在向上滚动
        		itemTop = getSmoothDistance(y + mItemH);
				if (!mLoop && currentPosition == lastPosition) {
					isScrollUp = false;
					itemTop = getSmoothDistance(y);
        		}
        	} else {//正在向下滚动
        		itemTop = getSmoothDistance(y);
				if (!mLoop && currentPosition == 0) {
					isScrollUp = true;
					itemTop = getSmoothDistance(y + mItemH);
				}
        	}
        }
		// getSmoothDistance returns only part of the gap, so each call moves only part of the way;
		// when the list settles again the idle callback runs the snap once more.
		smoothScrollBy(itemTop, WHEEL_SMOOTH_SCROLL_DURATION);
	}
	
	/**
	 * 设置停止时是否按滑动方向定位
	 * @param enable
	 */
	public void setEnable(boolean enable) {
		isEnable = enable;
	}
	
	private int getSmoothDistance(float top) {
    	// Steps shrink with the remaining distance: 1.5 px gives 1, 8 px gives 2, 30 px gives 5,
    	// -30 px gives -5.
    	if (Math.abs(top) <= 2) {      // 距离不超过2个像素时直接返回该距离
    		return (int)top;
        } 
    	if (Math.abs(top) < 12) {       // 距离较小时每次移动2个像素
    		return top > 0 ? 2 : -2;
        }
    	return (int)(top / 6);
    }

	/**
	 * 重新设置Wheel数据
	 * @param list
	 */
	public void resetDataFromTop(final List<T> list) {
        if (WheelUtils.isEmpty(list)) {
            return;
        }
        // Runs 10 ms later, then loads the data, reapplies the stored selection as a raw row
        // position and forces listeners to be notified.
        postDelayed(new Runnable() {
			@Override
			public void run() {
                setWheelData(list);
                WheelView.super.setSelection(mSelection);
                refreshCurrentPosition(true);
            }
        }, 10);
    }

    private int getRealPosition(int position) {
        if (WheelUtils.isEmpty(mList)) {
            return 0;
        }
        if (!mLoop) {
            return position;
        }
        // In loop mode the row is moved near the middle of the int range to a multiple of the list
        // size, minus half the wheel, so the data index lands in the centre row. With 12 items and
        // 5 rows, index 3 becomes 3 + 1073741820 - 2 = 1073741821.
        return position + Integer.MAX_VALUE / 2 / mList.size() * mList.size() - mWheelSize / 2;
    }

	public void refreshCurrentPosition(boolean isShow) {
		// Needs at least one laid-out child and a known row height; otherwise nothing happens.
		if (null != getChildAt(0) && mItemH != 0) {
			int firstPosition = getFirstVisiblePosition();
			// In loop mode row 0 means the list has not yet been moved to its middle, so no
			// position is reported.
			if (mLoop && firstPosition == 0) {
				return;
			}
			int topItemPosition = firstPosition;
			// If the first child is more than half scrolled off, the next row counts as the top
			// row.
			if (Math.abs(getChildAt(0).getY()) > mItemH / 2) { //判断顶部多少
				topItemPosition++;
			}
			refreshVisibleItems(firstPosition, topItemPosition + mWheelSize / 2, mWheelSize / 2);
			// 选中的Item的position
			int position = (mLoop) ? (topItemPosition + mWheelSize / 2) % getWheelCount() : topItemPosition;
			// Scroll callbacks pass isShow = false, so listeners hear only real changes;
			// setSelection and reloads pass true to report even the same position.
			if (position == mCurrentPositon && !isShow) { // 位置未变且不要求刷新时不处理
				return;
			}
			mCurrentPositon = position;
			mWheelAdapter.setCurrentPosition(position);
			// 滚动情况下采取滚动的监听
			if (mOnWheelItemSelectedListener != null) {
                mOnWheelItemSelectedListener.onItemScrollSelected(position, getSelectionItem(), changeSize);
            }		
			// 滚动结束后再通知选中
			if (!isScroll) {				
				mHandler.removeMessages(WHEEL_SCROLL_HANDLER_WHAT);
				mHandler.sendEmptyMessageDelayed(WHEEL_SCROLL_HANDLER_WHAT, WHEEL_SCROLL_DELAY_DURATION);
			}
		}
	}
	
    /**
     * 更换TextView状态
     * @param first
     * @param center
     * @param m
     */
	private void refreshVisibleItems(int first, int center, int m) {
        // 更换TextView样式
		TextView textView = null ;
        // Visits the centre row and m rows on each side, turning list positions into child indices
        // by subtracting the first visible position.
        for (int i = center - m; i <= center + m; i++) {
            View view = getChildAt(i - first);
            if (view != null) {
                if (mWheelAdapter instanceof ArrayWheelAdapter) {
                	// Rows from ArrayWheelAdapter are found by the tag 101; other adapters are
                	// searched with WheelUtils.findTextView.
                	refreshTextView(i, center, (TextView)view.findViewWithTag(101));
                } else {
                	textView = WheelUtils.findTextView(view);
                	if (textView != null) {
                		refreshTextView(i, center, textView);
                	}
                }
            }
        }
    }
    
    private void refreshTextView(int position, int center, TextView tv) {
        if (mOnWheelItemSelectedListener != null) {
            // Styling is left to the listener, which is told only whether this row is the centre
            // one.
            mOnWheelItemSelectedListener.onItemTextSelected(tv, center == position);
        }
    }

	private void setTextView(boolean isBold, TextView tv, int textColor, float textSize) {
		tv.setTextColor(textColor);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.getPaint().setFakeBoldText(isBold);
    }
	
	/**
	 * An enabled row always uses mEnableColor whether centred or not. Otherwise the centre row
	 * gets the select colour and size in fake bold, and other rows get the normal colour and size.
	 */
	public void setTextView(boolean isEnable, boolean isSelect, TextView tv) {
		if (isSelect) {
			setTextView(true, tv, (isEnable ? mEnableColor : mSelectColor), mSelectSize);
        } else {
        	setTextView(false, tv, (isEnable ? mEnableColor : mNormalColor), mNormalSize);
        }
	}
    
    @Override
    public void setLoop(boolean loop) {
        if (loop != mLoop) {
            mLoop = loop;
            if (mWheelAdapter != null) {
                mWheelAdapter.setLoop(loop);
            }
        }
    }

    /**
     * Data size, or 0 for null or empty data; used as the modulus in loop mode.
     */
    public int getWheelCount() {
        return (WheelUtils.isEmpty(mList)) ? 0 : mList.size();
    }
    
    @Override
	public void setWheelSize(int size) {
        // Even sizes are ignored so there is always one centre row: 4 is rejected, 5 accepted.
        if ((size & 0x01) == 0) {
            return;
        }
        mWheelSize = size;
        if (mWheelAdapter != null) {
            mWheelAdapter.setWheelSize(size);
        }
    }
    
    @Override
	public void join(WheelView joinWheelView) {
        if (joinWheelView == null) return;
        mJoinWheelView = joinWheelView;
    }

    @Override
	public void joinDatas(HashMap<String, List<T>> map) {
        mJoinMap = map;
    }
    
    public int getCurrentPosition() {
        return mCurrentPositon;
    }
    
    public T getSelectionItem() {
        int position = getCurrentPosition();
        position = position >= 0 ? position : 0;
        // -1 (nothing computed yet) is treated as 0, and an index past the end returns null.
        return (mList != null && mList.size() > position) ? mList.get(position) : null;
    }

    @Override
    public void setSelection(int position) {
        mSelection = position;
        // The stored index is the data index; the list receives the row position from
        // getRealPosition.
        super.setSelection(getRealPosition(position));
        refreshCurrentPosition(true);
    }

    public void setChangeSize(boolean bool) {
        changeSize = bool;
    }
    
	@Override
	public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
		super.setAdapter(adapter);
		mWheelAdapter = adapter;
		// The adapter receives whatever mList holds now, possibly null before setWheelData.
		mWheelAdapter.setData(mList)
							.setWheelSize(mWheelSize)
							.setLoop(mLoop)
							.setGravity(Gravity.CENTER_VERTICAL|mGravity);
	}

	public void setWheelGravity(int gravity) {
		mGravity = gravity;
		if (mWheelAdapter != null) {
			mWheelAdapter.setGravity(Gravity.CENTER_VERTICAL|mGravity);
		}
	}
	
	@Override
	public void setWheelData(List<T> items) {
		if (WheelUtils.isEmpty(items)) {
			return;
		}
		// Looping stays on only if it was already on and there are at least as many items as
		// visible rows. With 5 rows and 3 items it is turned off, and this method never turns it
		// back on.
		if (!mLoop || items.size() < mWheelSize) {
			setLoop(false);
		} else {
			setLoop(true);
		}
		// Data is kept only when an adapter exists, so setWheelAdapter must come first or the list
		// is dropped.
		if (mWheelAdapter != null) {
			mList = items;
			mWheelAdapter.setData(items);
		}
	}

	public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> onWheelItemSelectedListener) {
		mOnWheelItemSelectedListener = onWheelItemSelectedListener;
	}
	
	public void setLableText(String lableText) {
		mLableText = lableText;
	}
	
	public void setLableOtherText(String lableOtherText) {
		mLableOtherText = lableOtherText;
	}

	public void setEnableColor(int enableColor) {
		// This and the setters below ignore 0 and keep the current value.
		if (enableColor == 0) return;
		mEnableColor = enableColor;
	}

	public void setLineColor(int lineColor) {
		if (lineColor == 0) return;
		mLineColor = lineColor;
	}

	public void setCenterSelectColor(int centerSelectColor) {
		if (centerSelectColor == 0) return;
		mCenterSelectColor = centerSelectColor;
	}

	public void setNormalColor(int normalColor) {
		if (normalColor == 0) return;
		mNormalColor = normalColor;
	}
	
	public void setSelectColor(int selectColor) {
		if (selectColor == 0) return;
		mSelectColor = selectColor;
	}

	public void setNormalSize(int normalSize) {
		if (normalSize == 0) return;
		mNormalSize = normalSize;
	}

	public void setSelectSize(int selectSize) {
		if (selectSize == 0) return;
		mSelectSize = selectSize;
	}

	public void setLableTextSize(int lableTextSize) {
		if (lableTextSize == 0) return;
		mLableTextSize = lableTextSize;
	}

	public void setLableTextColor(int lableTextColor) {
		if (lableTextColor == 0) return;
		mLableTextColor = lableTextColor;
	}

	public boolean isScrollUp() {
		return isScrollUp;
	}

	public void setScrollUp(boolean isScrollUp) {
		// Changes are accepted only in non-looping mode; in loop mode the touch listener alone
		// sets the direction.
		if (!mLoop) {
			this.isScrollUp = isScrollUp;
		}
	}
	
	private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
		@Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TextView tv = (TextView)view.findViewWithTag(101);
			if (tv == null) {
				tv = WheelUtils.findTextView(view);
			}
			// A row whose text currently has mEnableColor is marked as enabled and ignores taps.
			boolean isEnableRow = tv != null && tv.getCurrentTextColor() == mEnableColor;
			// The tapped row sits half a wheel below the top of the new view, so moving it up by
			// mWheelSize / 2 rows brings it to the centre.
			position = position - mWheelSize / 2;
			if (position != getCurrentPosition() && !isEnableRow) {
				WheelView.super.setSelection(position);
				refreshCurrentPosition(true);
			}
		}
    };
    
    private OnScrollListener mOnScrollListener = new OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// At idle the wheel snaps and schedules the final selection; any other state marks it
			// as scrolling, which holds back the handler message in refreshCurrentPosition.
			if (scrollState == SCROLL_STATE_IDLE) {
                isScroll = false;
                View childViewAtion = getChildAt(0);
                if (childViewAtion != null) {
                    float deltaY = childViewAtion.getY();
                    if (mItemH == 0) return;
                    int mSelectPosition = getCurrentPosition();
                    int lastPosition = getWheelCount() - 1;
                    // A first row less than half hidden is pulled back; otherwise the wheel moves
                    // on to the next row.
                    if (Math.abs(deltaY) < mItemH / 2) { //选中位置在上半个Item
                        scrollBy(deltaY, mSelectPosition, lastPosition, 1);
                    } else {  //选中位置在下半个Item
                        scrollBy(deltaY, mSelectPosition, lastPosition, 2);
                    }
                }
                mHandler.removeMessages(WHEEL_SCROLL_HANDLER_WHAT);
                mHandler.sendEmptyMessageDelayed(WHEEL_SCROLL_HANDLER_WHAT, WHEEL_SCROLL_DELAY_DURATION);
            } else {
                isScroll = true;
            }
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Skipped while no rows are laid out.
			if (visibleItemCount != 0) {
				refreshCurrentPosition(false);
			}
		}
	};
	
    private View.OnTouchListener mTouchListener = new View.OnTouchListener() {
    	@Override
    	public boolean onTouch(View view, MotionEvent event) {
    		switch (event.getAction()) {
	            	case MotionEvent.ACTION_DOWN:
	            		mFirstY = event.getY();
	            		isTouch = true;
	            		changeSize = true;
	            		break;
	            	case MotionEvent.ACTION_MOVE:
	            		isTouch = true;
	            		changeSize = true;
	            		mCurrentY = event.getY();
	            		// The direction changes only after moving more than the touch slop, so
	            		// small jitter keeps the previous direction.
	            		if (mCurrentY - mFirstY > mTouchSlop) {
	            			direction = 0; // down
	            		} else if (mFirstY - mCurrentY > mTouchSlop) {
	            			direction = 1; // up
	            		}
	            		if (direction == 1) {
	            			isScrollUp = true;
	            		} else if (direction == 0) {
	            			isScrollUp = false;
	            		}
	            		break;
	                case MotionEvent.ACTION_UP:
	                	isTouch = false;
	            		mHandler.removeMessages(WHEEL_SCROLL_HANDLER_WHAT);
	                    // Lifting the finger schedules a final selection even when no scroll
	                    // follows, as with a tap.
	                    mHandler.sendEmptyMessageDelayed(WHEEL_SCROLL_HANDLER_WHAT, WHEEL_SCROLL_DELAY_DURATION);
	                    break;
    		}
    		// Returning false leaves scrolling and clicks to the ListView.
    		return false;
    	}
    };
}
