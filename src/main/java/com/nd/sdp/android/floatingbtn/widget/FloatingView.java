/*
 * Draggable floating button shown in its own window, which it moves by changing the
 * WindowManager.LayoutParams and calling updateViewLayout. A press records where it began,
 * updateViewPosition follows the finger, and on release MoveAnimator slides the window to the
 * nearer horizontal screen edge over 400 ms on the main thread. A press that travels under 10 px
 * on both axes also counts as a click. The window shows either the icon or a Lottie animation, and
 * setIconVisibility shifts the window by 24 dp when it switches between them.
 */
package com.nd.sdp.android.floatingbtn.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.nd.sdp.android.floatingbtn.R;
import com.nd.sdp.star.starmodule.util.DisplayUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.lang.ref.WeakReference;

/**
 * 悬浮窗View
 */

public class FloatingView extends RelativeLayout {
	private static final String TAG = "updateViewPosition";
	/**
	 * Exposed through the getter and setter; every position change mutates this object and then
	 * pushes it with updateViewLayout.
	 */
	private WindowManager.LayoutParams mWindowManagerParams; //WindowManager的参数，用于更新View的显示和位置
	protected MoveAnimator mMoveAnimator;                    //松开手移动View到边界的动画

	/**
	 * Read once at construction by initScreenSize and not refreshed afterwards.
	 */
	private int mScreenWidth, mScreenHeight;                 //手机屏幕的宽高

	private float mTargetX, mTargetY;                        //触屏事件在屏幕中的坐标
	private float mStartX, mStartY;                          //触屏事件按下的坐标
	private float mParamsX, mParamsY;                        //触屏事件开始时View的坐标

	/**
	 * Main-looper handler, so MoveAnimator frames run on the UI thread whichever thread calls
	 * start.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * True while the icon was last set to GONE, so setIconVisibility applies the 24 dp shift only
	 * on an actual change and not on repeated calls with the same visibility.
	 */
	private boolean isLastAnim = false;
	private ImageView mIconView;
	private LottieView mLottieView;
	private FrameLayout mLottieViewContainer;

	public FloatingView(Context context) {
		super(context);
	}

	/**
	 * Only this constructor sets the window parameters and move animator that touch handling, edge
	 * snapping and setIconVisibility use.
	 */
	public FloatingView(Context context, WindowManager.LayoutParams params) {
		super(context);
		mWindowManagerParams = params;
		mMoveAnimator = new MoveAnimator();

		//初始化屏幕尺寸
		initScreenSize();

		inflate(context, R.layout.floating_button_view, this);
		mIconView = (ImageView) findViewById(R.id.iconView);
		mLottieViewContainer = (FrameLayout) findViewById(R.id.lottieViewContainer);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops the Lottie view and its reference, so a composition callback arriving after detach
		// sees null and does nothing.
		mLottieViewContainer.removeAllViews();
		mLottieView = null;
		if (mIconView != null) {
			mIconView.setVisibility(GONE);
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public void addLottieView(final String animUrl, ImageLoadingListener imageLoaderListner) {
		// The animation starts as a 96 dp square; its height is corrected once the composition's
		// aspect ratio is known.
		final int widthPixel = DisplayUtil.dip2px(getContext(), 96);
		mLottieView = new LottieView(getContext());
		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(widthPixel, widthPixel);
		mLottieViewContainer.removeAllViews();
		mLottieViewContainer.addView(mLottieView, params);
		mLottieView.setRepeatCount(ValueAnimator.INFINITE);
		mLottieView.addLottieOnCompositionLoadedListener(new LottieOnCompositionLoadedListener() {
			@Override
			public void onCompositionLoaded(LottieComposition composition) {
				if (mLottieView == null) {
					return;
				}
				// Height follows the composition's bounds: e.g. 288 px wide (96 dp at density 3)
				// with 200x100 bounds gives ratio 0.5 and a height of 144 px.
				float ratioCom = 1.0f * composition.getBounds().height() / composition.getBounds().width();
				int heightPixel = (int)(widthPixel * ratioCom);
				params.height = heightPixel;
				mLottieView.setLayoutParams(params);
				if (imageLoaderListner != null) {
					// The loader listener is told of completion with the container as the view and
					// no bitmap.
					imageLoaderListner.onLoadingComplete(animUrl, mLottieViewContainer, null);
				}
			}
		});
		mLottieView.playAnimationFromUrl(animUrl);
	}

	public ImageView getIconView() {
		return mIconView;
	}

	public void setIconVisibility(int visibility) {
		if (mIconView != null) {
			mIconView.setVisibility(visibility);
		}
		// Any visibility other than GONE counts as the icon being shown.
		boolean lastAnim = visibility  == GONE;
		// Going from GONE back to shown removes the animation, lowers the window by 24 dp and
		// snaps it straight to the nearest edge without animating.
		if (isLastAnim && !lastAnim) {
			mLottieViewContainer.removeAllViews();
			WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			mWindowManagerParams.y += DisplayUtil.dip2px(getContext(), 24);
			mWindowManagerParams.x = isNearestLeft() ? 0 : mScreenWidth - getWidth();
			windowManager.updateViewLayout(this, mWindowManagerParams);
		} else if (!isLastAnim && lastAnim) {
			WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			mWindowManagerParams.y -= DisplayUtil.dip2px(getContext(), 24);
			windowManager.updateViewLayout(this, mWindowManagerParams);
		}
		isLastAnim = lastAnim;
	}

	public LottieAnimationView getLottieView() {
		return mLottieView;
	}

	public WindowManager.LayoutParams getmWindowManagerParams() {
		return mWindowManagerParams;
	}

	public void setmWindowManagerParams(WindowManager.LayoutParams mWindowManagerParams) {
		this.mWindowManagerParams = mWindowManagerParams;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			mTargetX = event.getRawX();
			mTargetY = event.getRawY();
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// mParamsX is the window's x at press time; if the stored x is negative or
					// lies beyond the view's actual left edge (raw x minus touch x within the
					// view), that on-screen left is used instead. E.g. raw x 500, local x 40 and
					// stored x 600 give 460.
					if (mWindowManagerParams.x < 0 || mWindowManagerParams.x > mTargetX - event.getX()) {
						mParamsX = mTargetX - event.getX();
					} else {
						mParamsX = mWindowManagerParams.x;
					}

					if (mWindowManagerParams.y < 0 || mWindowManagerParams.y > mTargetY - event.getY()) {
						mParamsY = mTargetY - event.getY();
					} else {
						mParamsY = mWindowManagerParams.y;
					}
					// The start point serves both the drag offset and the click test on release.
					mStartX = mTargetX;
					mStartY = mTargetY;

					// Stops any edge snap still running so it does not keep moving the window
					// during the drag.
					mMoveAnimator.stop();
					break;
				case MotionEvent.ACTION_MOVE:
					updateViewPosition();
					break;
				case MotionEvent.ACTION_UP:
					// The snap starts before the click check, so even a tap re-aligns the window
					// to the nearer edge.
					moveToEdge();

					// Tap tolerance is under 10 px of travel on each axis; e.g. a 6 px by 3 px
					// wobble still clicks.
					if (Math.abs(mTargetX - mStartX) < 10.0f
							&& Math.abs(mTargetY - mStartY) < 10.0f) {
						performClick();
					}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.w(FloatingView.class, e.getMessage());
		}
		return false;
	}

	@Override
	public boolean performClick() {
		// Returns true after dispatching to the click listener, whatever the superclass returns.
		super.performClick();
		return true;
	}

	/**
	 * 更新View的位置
	 */
	public void updateViewPosition() {
		// The drag is ignored unless the view is tagged with a live, non-finishing Activity and
		// with a show-status tag equal to 1.
		WeakReference<Activity> mActivityWF = (WeakReference<Activity>) getTag(R.id.floating_btn_float_view_activity);

		Activity activity = mActivityWF == null ? null : mActivityWF.get();
		if (activity == null || activity.isFinishing()) {
			Logger.w(TAG, "activity finishing?");
			return;
		}
		if (1 != (Integer) getTag(R.id.floating_btn_float_view_show_status)) {
			Logger.w(TAG, "btn not show!");
			return ;
		}
		//更新浮动窗口位置参数
		mWindowManagerParams.x = (int) (mParamsX + mTargetX - mStartX);
		// The new position is the press-time window position plus the finger's total travel since
		// ACTION_DOWN, e.g. 100 + (350 - 300) = 150.
		mWindowManagerParams.y = (int) (mParamsY + mTargetY - mStartY);

		WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		//刷新显示
		windowManager.updateViewLayout(this, mWindowManagerParams);
	}

	/**
	 * 开始移动该View到边界
	 */
	public void moveToEdge() {
		//判断View中心X坐标在偏右还在偏左
		boolean isNearestLeft = isNearestLeft();
		//终点X坐标
		float moveToX = isNearestLeft ? 0 : mScreenWidth - getWidth();
		//开启移动动画
		mMoveAnimator.start(moveToX, mWindowManagerParams.y);
	}

	/**
	 * 更新移动动画
	 */
	protected class MoveAnimator implements Runnable {
		/**
		 * moveToEdge passes the current y here, so an edge snap changes only x.
		 */
		private float destinationX;
		private float destinationY;
		private long startingTime;

		void start(float x, float y) {
			this.destinationX = x;
			this.destinationY = y;
			startingTime = System.currentTimeMillis();
			if (mHandler != null) {
				mHandler.post(this);
			}
		}

		@Override
		public void run() {
			try {
				// Stops when the view is no longer attached under a parent, which also ends the
				// repost loop.
				if (getRootView() == null || getRootView().getParent() == null) {
					return;
				}
				// Progress is elapsed time over 400 ms, capped at 1. Each frame moves the
				// remaining distance times progress, so at 200 ms with x at 100 and a target of 0
				// the window steps 50 px to 50; at progress 1 it lands exactly on the target.
				float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 400f);
				//根据400毫秒内改变的距离设置改变的距离
				move((destinationX - mWindowManagerParams.x) * progress, (destinationY - mWindowManagerParams.y) * progress);

				// Reposts itself until 400 ms have passed; stop removes any pending post.
				if (progress < 1 && mHandler != null) {
					mHandler.post(this);
				}
			} catch (Exception e) {
				e.printStackTrace();
				Logger.w(FloatingView.class, e.getMessage());
			}
		}

		private void move(float deltaX, float deltaY) {
			mWindowManagerParams.x += deltaX;
			mWindowManagerParams.y += deltaY;

			WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			//刷新显示
			windowManager.updateViewLayout(FloatingView.this, mWindowManagerParams);
		}

		private void stop() {
			if (mHandler != null) {
				mHandler.removeCallbacks(this);
			}
		}
	}

	/**
	 * 判断View中心X坐标在偏右还在偏左
	 */
	protected boolean isNearestLeft() {
		// Compares the window's left x with the midpoint of its travel range: e.g. a screen width
		// of 1080 and a view width of 200 give a middle of 440, so x 439 snaps left and x 440
		// snaps right.
		int middle = (mScreenWidth - getWidth()) / 2;
		return mWindowManagerParams.x < middle;
	}

	/**
	 * 初始化屏幕尺寸
	 */
	protected void initScreenSize() {
		WindowManager windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);

		mScreenWidth = displayMetrics.widthPixels;
		mScreenHeight = displayMetrics.heightPixels;
	}
}
