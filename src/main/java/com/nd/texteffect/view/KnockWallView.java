package com.nd.texteffect.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.texteffect.R;
import com.nd.texteffect.base.BaseView;
import com.nd.texteffect.base.MessageHandler;
import com.nd.texteffect.base.WeakHandler;
import com.nd.texteffect.bean.EffectType;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

@SuppressWarnings("unused")
public class KnockWallView extends BaseView implements MessageHandler {
	/**
	 * Until startAnimator or setEndState sets mScale, it stays 0, so onDraw draws the text at zero
	 * size.
	 */
	private static final String TAG = KnockWallView.class.getSimpleName();
	private static final int MSG_UPDATE_TEXT = 1001;
	private static final int MSG_KNOCK_WALL = 1002;
	private WeakHandler mHandler;
	private TextView mTextView;

	private float mScale;
	/**
	 * Resting tilt in degrees. setEndState and the knock step both go back to 8.
	 */
	private float mRotateDg = 8;

	private Animator mTextAnimator;

	public KnockWallView(Context context) {
		this(context, null);
	}

	public KnockWallView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@SuppressLint("NewApi")
	public KnockWallView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		mTextView = new TextView(getContext());
		mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		mTextView.setTextColor(Color.WHITE);
		mTextView.setGravity(Gravity.CENTER);
	}

	@Override
	public void setEffectText(String text) {
		if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
			text = getContext().getString(R.string.texteffect_knockwall);
		}
		// Same text as before: skip the decode and the relayout.
		if (text.equals(mEffectText)) {
			return;
		}
		super.setEffectText(text);
		// Emoticon codes become images sized from the text size set in initView.
		CharSequence charSequence = EmotionManager.getInstance().decode(text, (int)mTextView.getTextSize(), (int)mTextView.getTextSize());
		this.mTextView.setText(charSequence);
		this.requestLayout();
	}
	
	@Override
	public EffectType getEffectType() {
		return EffectType.KNOCKWALL;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Text wraps at two thirds of this view's width. The text view is then measured exactly to
		// the wrapped block and centred.
		StaticLayout layout = new StaticLayout(mTextView.getText(),
				mTextView.getPaint(), getMeasuredWidth() * 2 / 3,
				Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
		if (mTextView.getLayoutParams() == null) {
			mTextView
					.setLayoutParams(new ViewGroup.MarginLayoutParams(layout
							.getWidth(), layout.getHeight()));
		}
		mTextView.measure(MeasureSpec.makeMeasureSpec(layout.getWidth(),
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				layout.getHeight(), MeasureSpec.EXACTLY));
		int l = (getMeasuredWidth() - mTextView.getMeasuredWidth()) >> 1;
		int t = (getMeasuredHeight() - mTextView.getMeasuredHeight()) >> 1;
		int r = l + mTextView.getMeasuredWidth();
		int b = t + mTextView.getMeasuredHeight();
		mTextView.layout(l, t, r, b);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		int cx = canvas.getWidth() >> 1;
		int cy = canvas.getHeight() >> 1;
		// Rotation and scale pivot on the canvas centre. They are set before the translate, so
		// they turn the whole text block about the view centre, not about its top-left corner.
		canvas.rotate(mRotateDg, cx, cy);
		canvas.scale(mScale, mScale, cx, cy);
		canvas.translate(mTextView.getLeft(), mTextView.getTop());
		mTextView.draw(canvas);
		canvas.restore();
	}

	@Override
	public void setEndState() {
		if (mHandler != null) {
			mHandler.removeCallbacksAndMessages(null);
		}
		mRotateDg = 8;
		mScale = 1;
		invalidate();
	}

	@Override
	public void startAnimator() {
		super.startAnimator();
		if (mHandler == null) {
			mHandler = new WeakHandler(this);
		}
		// Clears a sequence still in flight, so a restart doesn't run two at once.
		mHandler.removeCallbacksAndMessages(null);

		// Start two full turns back at a tenth of the size. Each MSG_UPDATE_TEXT adds 30 degrees
		// and scales by 1.1, so 24 steps reach 0 degrees (-720 + 24 * 30) at a scale of about 0.1
		// * 1.1^24 ≈ 0.98, and that triggers the knock.
		mRotateDg = -720;
		mScale = 0.1f;
		// Messages go out with no delay, so the spin speed follows the message loop, not a fixed
		// interval.
		mHandler.sendEmptyMessage(MSG_UPDATE_TEXT);
	}

	/**
	 * Scales the host activity's content view 1.1x about its centre for 10 ms, which reads as a
	 * jolt.
	 */
	private void knockAnimator() {
		if (getContext() instanceof Activity) {
			View view = ((Activity) getContext()).getWindow().getDecorView()
					.findViewById(android.R.id.content);
			Log.i(TAG, "content id is: " + android.R.id.content
					+ ", view's id is: " + view.getId());
			ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f,
					1.0f, 1.1f, view.getWidth() >> 1, view.getHeight() >> 1);
			scaleAnimation.setDuration(10);
			view.startAnimation(scaleAnimation);
		} else {
			Log.i(TAG, "context is not instance of Activity.");
			// The context is not an Activity, so the resumed activity is looked up by reflection
			// instead. If none is found, nothing is jolted.
			Activity curActivity = getCurrentActivity();
			if (curActivity != null) {
				View view = curActivity.getWindow().getDecorView()
						.findViewById(android.R.id.content);
				Log.i(TAG, "curActivity content id is: " + android.R.id.content
						+ ", curActivity view's id is: " + view.getId());
				ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f,
						1.0f, 1.1f, view.getWidth() >> 1, view.getHeight() >> 1);
				scaleAnimation.setDuration(10);
				view.startAnimation(scaleAnimation);
			} else {
				Log.i(TAG, "getCurrentActivity() returns null.");
			}
		}

	}

	/**
	 * Reads the framework's ActivityThread by reflection and returns the activity of the first
	 * record not marked paused. Returns null when every record is paused or a reflected member is
	 * missing or inaccessible.
	 */
	private static Activity getCurrentActivity() {
		try {
			Class activityThreadClass = Class
					.forName("android.app.ActivityThread");
			Object activityThread = activityThreadClass.getMethod(
					"currentActivityThread").invoke(null);
			Field activitiesField = activityThreadClass
					.getDeclaredField("mActivities");
			activitiesField.setAccessible(true);
			Map activities = (Map) activitiesField.get(activityThread);
			for (Object activityRecord : activities.values()) {
				Class activityRecordClass = activityRecord.getClass();
				Field pausedField = activityRecordClass
						.getDeclaredField("paused");
				pausedField.setAccessible(true);
				if (!pausedField.getBoolean(activityRecord)) {
					Field activityField = activityRecordClass
							.getDeclaredField("activity");
					activityField.setAccessible(true);
					Activity activity = (Activity) activityField
							.get(activityRecord);
					return activity;
				}
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();

		} catch (NoSuchMethodException e) {
			e.printStackTrace();

		} catch (NoSuchFieldException e) {
			e.printStackTrace();

		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void handlerMessager(Message msg) {
		switch (msg.what) {
		case MSG_UPDATE_TEXT:
			mRotateDg += 30;
			mScale *= 1.1f;
			// Once the spin reaches 0, that frame is not drawn. MSG_KNOCK_WALL snaps to the
			// resting 8 degrees at full size.
			if (mRotateDg >= 0) {
				mHandler.sendEmptyMessage(MSG_KNOCK_WALL);
			} else {
				invalidate();
				mHandler.sendEmptyMessage(MSG_UPDATE_TEXT);
			}
			break;
		case MSG_KNOCK_WALL:
			mRotateDg = 8;
			mScale = 1;
			invalidate();
			knockAnimator();
			setAnimatorEnd();
			break;
		default:
			break;
		}
	}

}
