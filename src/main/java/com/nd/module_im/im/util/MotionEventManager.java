/*
 * Turns the MotionEvents passed to onTouched into calls on protected hooks that subclasses
 * override; each hook does nothing and returns false by default. A down records the start point
 * and posts a delayed long-click check. Moves track drift from that point and drive two- and
 * three-finger zoom ratios. An up picks a click, a slip in the dominant direction, or nothing. The
 * fields carry state between these steps, so one gesture's events must arrive in order, on a
 * thread with a Looper because the class creates Handlers.
 */
package com.nd.module_im.im.util;

import android.os.Handler;
import android.view.MotionEvent;

/**
 * Translates raw touch events into click, long click, press, slip and zoom callbacks.
 */
public abstract class MotionEventManager {

	private float mStartX;
	private float mStartY;
	private float mSourceComputeValue;
	private float mNowX;
	private float mNowY;
	private float mOriDistance;
	private float mScale;
	private float mCriticalXValue;
	private float mCriticalYValue;
	private float mOriArea;
	private float mNowArea;
	private float mTripleScale;

	private boolean mbIsDoubleTouch = false;
	private boolean mbIsTripleTouch = false;
	private boolean mbCanBeClick = false;
	private boolean mbLongClickNotified = false;
	private boolean mbIsSingleDown = false;

	protected boolean mbChangeBackGroundNotified = false;

	/**
	 * Hold time in ms before onPress gives press feedback during a move; also the delay before
	 * onReStore after a quick click.
	 */
	private int mChangeBackGroundTime = 100;
	private int mLongClickTime = 700;

	/**
	 * Drift limit from the start point for click and long click; for example moving from (0,0) to
	 * (30,20) is about 36.1 away, so no click follows.
	 */
	private final static int CLICK_CRITICAL_VALUE = 35;

	private final static int LONG_CLICK_TIME = 700;

	/**
	 * Tags a delayed runnable with the press id current when it was posted; if a later down has
	 * bumped mPressId, the runnable sees a changed id and does nothing.
	 */
	private static class MyHandler extends Handler {
		private int mId;

		public void setId(int id) {
			mId = id;
		}

		public boolean isIdChanged(int cur) {
			if (mId != cur) {
				return true;
			}
			return false;
		}
	}

	private int mPressId = 0;

	public void setSourceComputeValue(float screenComputeValue) {
		mSourceComputeValue = screenComputeValue;
	}

	public void setLongClickTime(int longClickTime) {
		// Values at or below LONG_CLICK_TIME (700 ms) are ignored, so the threshold can only be
		// lengthened. The delayed check posted on down waits mLongClickTime.
		if (longClickTime > LONG_CLICK_TIME)
			mLongClickTime = longClickTime;
	}

	/**
	 * Calls onTouch first for every event, then returns whatever the hook chosen by the action
	 * returned, or false for actions not handled.
	 */
	public boolean onTouched(MotionEvent event) {
		boolean result = false;
		onTouch();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartX = event.getX();
			mStartY = event.getY();
			result = onDown(mStartX, mStartY);
			mbCanBeClick = true;
			mbIsSingleDown = true;
			mbChangeBackGroundNotified = false;

			mPressId++;
			final MyHandler handler = new MyHandler();
			handler.setId(mPressId);
			handler.postDelayed(new Runnable() {
				public void run() {
					if (handler.isIdChanged(mPressId)) {
						return;
					}
					if (mbCanBeClick && mbIsSingleDown) {
						debug("mbCanBeClick && mbIsSingleDown && mbLongClickNotified=" + mbLongClickNotified);
						if (!mbLongClickNotified) {
							debug("mbLongClickNotified=" + mbLongClickNotified);
							onLongClick(mStartX, mStartY);
							mbLongClickNotified = true;
						}
					}
				}
			}, mLongClickTime);

			break;
		case MotionEvent.ACTION_MOVE:
			mNowX = event.getX();
			mNowY = event.getY();
			
			float distance = getDistance(mNowX, mNowY, mStartX, mStartY);
			if (distance > CLICK_CRITICAL_VALUE) {
				mbCanBeClick = false;
			}
			onMove(mStartX, mNowX, mStartY, mNowY);
			
			if (mbIsTripleTouch) {
				int pointNum = event.getPointerCount();
				if (pointNum > 2) {
					mNowArea = getArea(event);
					// Ratio of current to starting triangle area; with a starting area of zero
					// (fingers in a line) float division gives infinity or NaN rather than
					// throwing.
					mTripleScale = mNowArea / mOriArea;
					result = onTripleZoom(mTripleScale);
				} else {
					mbIsTripleTouch = false;
				}
			} else if (mbIsDoubleTouch) {
				int pointNum = event.getPointerCount();
				if (pointNum > 1) {
					distance = getDistance(event.getX(0), event.getY(0),
							event.getX(1), event.getY(1));
					
					// Example: fingers start 100 px apart and now sit 150 apart, so scale is 1.5.
					mScale = distance / mOriDistance;
					// the zoom callback decides whether the double touch continues
					mbIsDoubleTouch = onZoom(mScale, mSourceComputeValue);
				} else {
					mbIsDoubleTouch = false;
				}
			} else {
				// Single-finger hold: the long click may come from here before the delayed check
				// runs, and mbLongClickNotified keeps it to one call per press.
				if (mbCanBeClick && !mbLongClickNotified) {
					float holdTime = event.getEventTime() - event.getDownTime();
					if (holdTime > mLongClickTime) {
						result = onLongClick(mNowX, mNowY);
						mbLongClickNotified = true;
					} else if (holdTime > mChangeBackGroundTime && !mbChangeBackGroundNotified){
						onPress(mNowX, mNowY);
						mbChangeBackGroundNotified = true;
					}
				}
			}
			break;
		// A second finger ends the single-touch path and stores the starting finger distance that
		// later zoom ratios divide by.
		case MotionEvent.ACTION_POINTER_2_DOWN:
			int pointNum = event.getPointerCount();
			mbIsSingleDown = false;
			if (pointNum >= 2) {
				mOriDistance = getDistance(event.getX(0), event.getY(0),
						event.getX(1), event.getY(1));
				result = onDoubleTouchTown();
				mbIsDoubleTouch = true;
				mbCanBeClick = false;
			} else {
				mbIsDoubleTouch = false;
			}
			break;
		// Lifting a finger ends two-finger zoom only; triple zoom ends on the third-pointer up or
		// when a move sees two or fewer pointers.
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_POINTER_2_UP:
			mbIsDoubleTouch = false;
			break;
		case MotionEvent.ACTION_UP:
			mNowX = event.getX();
			mNowY = event.getY();
			
			mbIsSingleDown = false;
			mbLongClickNotified = false;
			if (mbIsDoubleTouch) {
				mbIsDoubleTouch = false;
			} else {
				// A true result from onUp skips click and slip and only restores press feedback.
				result = onUp(mNowX, mNowY);
				if (!result) {
					if (mbCanBeClick && (float) (event.getEventTime() - event.getDownTime()) < mLongClickTime) { // 和长按时间比较
						result = onClick();
						if (mbChangeBackGroundNotified) {
							onReStore(mNowX, mNowY);
						} else {
							// No press feedback was shown yet, so show it now and restore it after
							// mChangeBackGroundTime so a fast tap still gets a visible flash.
							onPress(mNowX, mNowY);
							Handler restoreHandler = new Handler();
							restoreHandler.postDelayed(new Runnable() {
								@Override
								public void run() {
									onReStore(mNowX, mNowY);
								}
							}, mChangeBackGroundTime);
						}
						if (result) {
							return result; // 如果触发了点击，后续动作忽略
						}
					}
					
					
					// Slip direction follows the larger axis, with ties going vertical. Example:
					// disX -80, disY 20 and mCriticalXValue 50 give onSlipLeft(-80). Critical
					// values stay 0 until setCriticalValues is called, so any movement then
					// counts.
					float disX = mNowX - mStartX;
					float disY = mNowY - mStartY;
				
					float absX = Math.abs(disX);
					float absY = Math.abs(disY);
					if (absX > absY) {
						if (absX > mCriticalXValue) {
							if (disX > 0) {
								result = onSlipRight(disX);
							} else {
								result = onSlipLeft(disX);
							}
						}
					} else {
						if (absY > mCriticalYValue) {
							if (disY > 0) {
								result = onSlipDown(disY);
							} else {
								result = onSlipUp(disY);
							}
						}
					}
				
					if (mbChangeBackGroundNotified) {
						onReStore(mNowX, mNowY);
					}
				} else {
					if (mbChangeBackGroundNotified) {
						onReStore(mNowX, mNowY);
					}
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_3_UP:
			mbIsTripleTouch = false;
			break;
		case MotionEvent.ACTION_POINTER_3_DOWN:
			pointNum = event.getPointerCount();
			mbIsSingleDown = false;
			if (pointNum >= 3) {
				result = onTripleTouchTown();
				mbIsDoubleTouch = false;
				mbCanBeClick = false;
				mbIsTripleTouch = true;
				mOriArea = getArea(event);
			} else {
				mbIsTripleTouch = false;
				mbIsDoubleTouch = false;
			}
			break;
		}

		return result;
	}

	protected void onTouch() {
	}

	protected void onPress(float nowX, float nowY) {

	}

	protected void onReStore(float nowX, float nowY) {

	}

	protected boolean onDown(float startX, float startY) {

		return false;
	}

	protected boolean onUp(float nowX, float nowY) {

		return false;
	}

	protected boolean onClick() {

		return false;
	}

	protected boolean onLongClick(float startX, float startY) {

		return false;
	}

	protected boolean onMove(float startX, float nowX, float startY, float nowY) {

		return false;
	}

	protected boolean onSlipUp(float disY) {

		return false;
	}

	protected boolean onSlipDown(float disY) {

		return false;
	}

	protected boolean onSlipRight(float disX) {

		return false;
	}

	protected boolean onSlipLeft(float disX) {

		return false;
	}

	protected boolean onDoubleTouchTown() {

		return false;
	}

	protected boolean onZoom(float scale, float sourceComputeValue) {

		return false;
	}
	
	protected boolean onTripleTouchTown() {

		return false;
	}
	
	protected boolean onTripleZoom(float scale) {

		return false;
	}
	
	/**
	 * Minimum slip distances per axis, checked on up; a slip fires only when the dominant axis
	 * exceeds its value.
	 */
	public void setCriticalValues(float criticalXValue, float criticalYValue) {
		mCriticalXValue = criticalXValue;
		mCriticalYValue = criticalYValue;
	}

	private float getDistance(float x1, float y1, float x2, float y2) {
		float x = x2 - x1;
		float y = y2 - y1;
		return (float) Math.sqrt(x * x + y * y);
	}
	
	private float getArea(MotionEvent event) {
		float edge1 = getDistance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
		float edge2 = getDistance(event.getX(0), event.getY(0), event.getX(2), event.getY(2));
		float edge3 = getDistance(event.getX(1), event.getY(1), event.getX(2), event.getY(2));
		return getArea(edge1 , edge2, edge3);
	}
	
	/**
	 * Heron's formula from three side lengths; sides 3, 4, 5 give p 6 and area sqrt(6*3*2*1) = 6.
	 * Rounding on nearly collinear fingers can make s slightly negative, and sqrt then returns
	 * NaN.
	 */
	private float getArea(float edge1, float edge2, float edge3) {
		float p = (edge1 + edge2 + edge3) / 2;
		float s = p * (p - edge1) * (p - edge2) * (p - edge3);
		return (float) Math.sqrt(s);
	}
	
	public float getFinalTripleZoom() {
		return mNowArea / mOriArea;
	}
	
	private void debug(String mg) {
	}
}
