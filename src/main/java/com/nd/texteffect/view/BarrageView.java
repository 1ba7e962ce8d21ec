/*
 * Plays scrolling bullet text. For twenty seconds, copies of the effect text enter from the right
 * edge in up to six horizontal channels, at random speeds and intervals. Then the remaining items
 * scroll out before a static preview of the text is shown. A CountDownTimer created in init bounds
 * the run and calls endAnimator on finish. onDraw does the work: it draws and prunes items per
 * channel, adds new ones through findChannel, and calls invalidate while running or draining.
 * mChannelMap holds the shared per-channel lists, and line metrics are computed once from the
 * first canvas seen.
 */
package com.nd.texteffect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import com.nd.texteffect.R;
import com.nd.texteffect.base.BaseGroupView;
import com.nd.texteffect.bean.EffectType;
import com.nd.texteffect.view.widget.BarrageItem;
import com.nd.texteffect.view.widget.BarrageViewConstans;
import com.nd.texteffect.view.widget.IBarrageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

/**
 * 弹幕特效。
 */
public class BarrageView extends BaseGroupView {
	private static final String TAG = BarrageView.class.getSimpleName();
	/**
	 * Run length of the timer; setEffectText restarts it while running.
	 */
	private static final long TOTAL_BARRAGETIME = 20 * 1000;
	/**
	 * Base gap between new items in ms, scaled by a random weight in [1, 2) and a rate that grows
	 * with text length.
	 */
	private static final long BASE_ITEM_INTERVAL = 300;
	/**
	 * When more lines would fit, the line height is stretched so that exactly six fill the view.
	 */
	private static final int MAX_LINE_COUNT = 6;

	private static final int PLAYSTATUS_STOP = 0;
	private static final int PLAYSTATUS_RUNNING = 1;
	
	/**
	 * Maps a channel index to its live items in arrival order. Keys fill from 0 upward, because
	 * findChannel returns the lowest missing or empty channel before trying any other, so loops
	 * can walk 0 to size()-1 with get.
	 */
	private HashMap<Integer, ArrayList<IBarrageItem>> mChannelMap;
   	private Random mRandom = new Random(System.currentTimeMillis());
    private int mTotalHeight = 0, mTotalWidth = 0, mLineHeight = 0;
    private int mTotalLine = 0;
	private long mPreviousItemTime = 0;
	private CountDownTimer mCountDownTimer;
	/**
	 * Static items shown while stopped; built on the first stopped draw and given the new text by
	 * setEffectText.
	 */
	private ArrayList<IBarrageItem> mPreBrrageList;
	
    private int mPlayStatus;
    /**
     * true stops at once without the end callback; false lets current items scroll out, then calls
     * setAnimatorEnd once.
     */
    private boolean mStopImmediately = true;
	private BarrageViewConstans mBarrageViewConstans;
	
    private final int BASE_TOP_PADDING = mBarrageViewConstans.mMinTextSize;

	public BarrageView(Context context) {
		super(context);
	}

	public BarrageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BarrageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	@Override
	public void init() {
	    mBarrageViewConstans = new BarrageViewConstans(getContext());
		setBackgroundResource(android.R.color.transparent);
        // Only onFinish acts: after TOTAL_BARRAGETIME it switches to draining through endAnimator.
        mCountDownTimer = new CountDownTimer(TOTAL_BARRAGETIME, 1000) {
            @Override
            public void onFinish() {
                endAnimator();
            }
            @Override
            public void onTick(long millisUntilFinished) {
            }
        };
        mChannelMap = new HashMap<Integer, ArrayList<IBarrageItem>>();
    }
    
    @Override
    public void setEffectText(String text) {
        if(TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            text = getContext().getString(R.string.texteffect_barrage);
        }
        if(text.equals(mEffectText)) {
            return;
        }
        super.setEffectText(text);
        // Restarting while running gives the new text a full run; when stopped, the timer stays
        // cancelled.
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
            if(PLAYSTATUS_RUNNING == mPlayStatus){
                mCountDownTimer.start();
            }
        }
        if(mPreBrrageList!=null && !mPreBrrageList.isEmpty()){
            for(IBarrageItem item: mPreBrrageList){
                item.setContent(mEffectText);
            }
        }
        requestLayout();
    }
    
	@Override
    public EffectType getEffectType() {
        return EffectType.BARRAGE;
    }
	
	@Override
    public void startAnimator() {
        // Clears leftover items so a restart does not continue the previous run.
        mCountDownTimer.start();
        mPlayStatus = PLAYSTATUS_RUNNING;
        clearPlayingItems();
        invalidate();
    }
	
	@Override
	public void setEndState() {
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		mPlayStatus = PLAYSTATUS_STOP;
		// The next draw then clears all items and shows the preview without calling
		// setAnimatorEnd.
		mStopImmediately = true;
		invalidate();
	}
	
	private void endAnimator() {
		mPlayStatus = PLAYSTATUS_STOP;
		// Stops spawning, but lets the existing items finish scrolling before the end callback.
		mStopImmediately = false;
		invalidate();
	}
	
	private void addPreView(Canvas canvas) {
		mPreBrrageList = new ArrayList<IBarrageItem>();
		for (int i = 0; i < mTotalLine; i++) {
			 BarrageItem barrageItem = new BarrageItem(getContext(),
			            mEffectText,
			            mBarrageViewConstans.mTextSizes[i], 0,
			            0, generateRandomSpeedFactory());
		    barrageItem.setStartPosition((int) (mBarrageViewConstans.mMarginsRateForPre[i] * mTotalWidth), mLineHeight * i + (mLineHeight - mBarrageViewConstans.mTextSizes[i]) / 2);
		    barrageItem.doDraw(canvas, false);
		    mPreBrrageList.add(barrageItem);
		}
		int textSizeIndex=mBarrageViewConstans.mTextSizes.length-1;
		BarrageItem barrageItem = new BarrageItem(getContext(),
				mEffectText,
				mBarrageViewConstans.mTextSizes[textSizeIndex], 0,
				0, generateRandomSpeedFactory());
		barrageItem.setStartPosition((int) (mBarrageViewConstans.mMarginsRateForPre[textSizeIndex] * mTotalWidth), mLineHeight + (mLineHeight - mBarrageViewConstans.mTextSizes[textSizeIndex]) / 2);
		barrageItem.doDraw(canvas, false);
		mPreBrrageList.add(barrageItem);
	}
	
	private void showPreView(Canvas canvas) {
		// Built lazily on the first stopped draw, once the line metrics are known.
		if (mPreBrrageList == null || mPreBrrageList.isEmpty()) {
			addPreView(canvas);
		}
		for (IBarrageItem preBarrageItem : mPreBrrageList) {
			preBarrageItem.doDraw(canvas, false);
		}
	}
	
    private int findChannel(Canvas canvas, IBarrageItem item) {
		// Same one-time metrics setup as in onDraw. For example, height 900 with 50 px lines would
		// give 18 lines, capped to 6 lines of 150 px.
		if (mTotalWidth == 0) {
			mTotalWidth = canvas.getWidth();
			mTotalHeight = canvas.getHeight();
			mLineHeight = getMaxLineHeight();
			mTotalLine = mTotalHeight / mLineHeight;
			if (mTotalLine > MAX_LINE_COUNT) {
				mTotalLine = MAX_LINE_COUNT;
				mLineHeight = mTotalHeight / MAX_LINE_COUNT;
			}
		}
		int totalChannel = 0;
		int channel = 0;
		try {
			// find clean channel firstly, if has.
			totalChannel = mTotalLine;
			// The lowest empty or never-used channel wins, so channels fill from the top down.
			for (channel = 0; channel < totalChannel; channel++) {
				ArrayList<IBarrageItem> items = mChannelMap
						.get(channel);
				if (items == null || items.size() == 0) {
					return channel;
				}
			}

			// otherwise search from a random channel
			channel = mRandom.nextInt(mTotalLine);
			for (int i = 0; i < totalChannel; i++) {
				ArrayList<IBarrageItem> items = mChannelMap
						.get((i + channel) % totalChannel);
				if (items == null || items.size() == 0) {
					return (i + channel) % totalChannel;
				}

				// use the channel whose last item would not be hit.
				if (!item.willHit(items.get(items.size() - 1))) {
					return (i + channel) % totalChannel;
				}
			}
		} catch (Exception e) {
			Log.w(TAG, "findChannel,Exception:" + e.toString());
			return -1;
		}

		// there is no channel can play the text.
		return -1;
	}
	
	/**
	 * Empties each list but keeps its key; locks on the map itself.
	 */
	private void clearPlayingItems() {
	    if(mChannelMap!=null){
	    	synchronized (mChannelMap) {
	    		for(int i=0;i<mChannelMap.size();i++){
	                ArrayList<IBarrageItem> barrageItems = mChannelMap.get(i);
	                if (barrageItems != null) {
	                	barrageItems.clear();
	                }
	            }
			}
	    }
	}
	
	/**
	 * true when the map has no entries or every list is empty.
	 */
	private boolean isAllChannelsClean() {
		int count = 0;
		if (mChannelMap != null && mChannelMap.size() > 0) {
			for (int i = 0; i < mChannelMap.size(); i++) {
				ArrayList<IBarrageItem> barrageItems = mChannelMap.get(i);
				if (barrageItems != null) {
					count = count + barrageItems.size();
				}
			}
		}
		return count == 0 ? true : false;
	}
	
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Container size and channel layout are computed once, on the first draw.
        if (mTotalHeight == 0) {
            mTotalHeight = canvas.getHeight();
            mTotalWidth = canvas.getWidth();
            mLineHeight = getMaxLineHeight();
            mTotalLine = mTotalHeight / mLineHeight;
            if(mTotalLine > MAX_LINE_COUNT){
            	mTotalLine = MAX_LINE_COUNT;
            	mLineHeight = mTotalHeight / MAX_LINE_COUNT;
            }
        }
        if (PLAYSTATUS_RUNNING == mPlayStatus) {
            try {
            	// Items reporting isOut are removed through the iterator; the rest are drawn.
            	for (int index = 0; index < mChannelMap.size(); index++) {
					ArrayList<IBarrageItem> barrageItems = mChannelMap
							.get(index);
					if (barrageItems != null && !barrageItems.isEmpty()) {
						Iterator<IBarrageItem> iterator = barrageItems
								.iterator();
						while (iterator.hasNext()) {
							IBarrageItem item = iterator.next();
							if (item.isOut()) {
								iterator.remove();
							} else  {
								item.doDraw(canvas, true);
							}
						}
					}
				}
                // A new interval is drawn on every pass, so the threshold varies between checks.
                if (System.currentTimeMillis() - mPreviousItemTime > generateRandomItemInterval()) {
                    mPreviousItemTime = System.currentTimeMillis();
                    BarrageItem item = new BarrageItem(getContext(), mEffectText, 0, 0, generateRandomSpeedFactory());
                    item.setContainer(canvas.getWidth(), canvas.getHeight());
                    int channel = findChannel(canvas, item);
                    if (channel >= 0) {
                        // Channel 0 starts at BASE_TOP_PADDING rather than 0; other channels start
                        // at their line top.
                        int startY = channel == 0 ? BASE_TOP_PADDING : mLineHeight * channel;
                        item.setStartPosition(canvas.getWidth() - 2, startY);
                        item.doDraw(canvas, true);
                        ArrayList<IBarrageItem> barrageItems = mChannelMap.get(channel);
    					if (barrageItems == null) {
    						barrageItems = new ArrayList<IBarrageItem>();
    					}
    					barrageItems.add(item);
    					// put is needed when the list was just created.
    					mChannelMap.put(channel, barrageItems);
                    }
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
            // Keeps the frame loop going while running.
            invalidate();
        } else {
            // Draining after the timer: no new items are added, existing ones scroll out, and the
            // loop continues until every channel is empty.
            if(!mStopImmediately && !isAllChannelsClean()){ // 未被打断，但是还没停下
            	for (int index = 0; index < mChannelMap.size(); index++) {
					ArrayList<IBarrageItem> barrageItems = mChannelMap
							.get(index);
					if (barrageItems != null && !barrageItems.isEmpty()) {
						Iterator<IBarrageItem> iterator = barrageItems
								.iterator();
						while (iterator.hasNext()) {
							IBarrageItem item = iterator.next();
							if (item.isOut()) {
								iterator.remove();
							} else {
								item.doDraw(canvas, true);
							}
						}
					}
				}
                invalidate();
            }else{
                // Reached when stopped at once or fully drained: all items are removed and the
                // preview is shown. The end callback fires only after a drain, and resetting the
                // flag keeps it from firing again on later redraws.
                mChannelMap.clear();
                showPreView(canvas);
                if(!mStopImmediately) {
                    setAnimatorEnd();
                    mStopImmediately = true;
                }
            }
        }
    }
	private int getMaxLineHeight() {
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(mBarrageViewConstans.mMaxTextSize);
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// Glyph span from top to descent at the largest text size, rounded up, plus 2 px; for
		// example, top -38.2 and descent 9.6 give 48 + 2 = 50.
		return (int) Math.ceil(fm.descent - fm.top) + 2;
	}

	/**
	 * Longer text gets a larger rate, which spaces new items further apart.
	 */
	private double getRateByTextLength() {
		int length = mEffectText.length();
		if (TextUtils.isEmpty(mEffectText)) {
			return 1;
		} else if (length < 10) {
			return 1.5;
		} else if (length < 30) {
			return 2;
		} else if (length < 60) {
			return 2.5;
		} else {
			return 3;
		}
	}

    /**
     * For example, a 12-character text (rate 2) with weight 1.5 waits 1.5 * 300 * 2 = 900 ms.
     */
    private long generateRandomItemInterval() {
        float weight = mRandom.nextFloat() + 1;
        double rate = getRateByTextLength();
        return (long) (weight * BASE_ITEM_INTERVAL * rate);
    }

    /**
     * Picks one of the configured speed factors uniformly at random.
     */
    private double generateRandomSpeedFactory() {
    	return mBarrageViewConstans.mItemSpeedFactory[mRandom.nextInt(mBarrageViewConstans.mItemSpeedFactory.length)];
    }
	
}
