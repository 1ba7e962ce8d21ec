/*
 * Draws a centered text that shakes sideways with a grey shadow copy while the background flashes
 * through a list of colors. startAnimator resets the counters and sends message 0. handlerMessager
 * then steps through what codes 0 to 3 every 5 ms, moving mOffset and calling invalidate. onDraw
 * reads mOffset, mIsShaking and backgroundCount to paint each frame. mTextView is handled by hand:
 * onLayout measures and positions it, and onDraw draws it onto the canvas. setEndState drops
 * pending messages and returns to the still, white-text state.
 */
package com.nd.texteffect.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Message;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.texteffect.R;
import com.nd.texteffect.base.BaseView;
import com.nd.texteffect.base.MessageHandler;
import com.nd.texteffect.base.WeakHandler;
import com.nd.texteffect.bean.EffectType;

/**
 * 闪抖特效
 *
 */
public class FlashShakeView extends BaseView implements MessageHandler {

    private WeakHandler mHandler;

    /**
     * Current horizontal shift of the text in pixels; during a shake it swings between about
     * -mMaxOffset and +mMaxOffset.
     */
    private float mOffset;

    /**
     * Number of completed swings; step 2 uses it to choose a short or a 500 ms pause and to stop
     * after the sixth.
     */
    private int mShakeCount;

    private float mMaxOffset;

    private TextView mTextView;

    /**
     * Shift per 5 ms step, one third of mMaxOffset, so going from rest to the left limit takes
     * about three steps.
     */
    private float mSpeed;
    /**
     * Background colors cycled by backgroundCount modulo the array length, one entry per step,
     * including one transparent entry.
     */
    private int mBackgroundColors[] = new int[]{Color.parseColor("#ff32b1"), Color.parseColor("#ff32b1"),
            Color.TRANSPARENT, Color.parseColor("#00d7ff"), Color.parseColor("#00d7ff")};

    private int backgroundCount;
    /**
     * Horizontal distance between the grey shadow copy and the rest position of the text.
     */
    private float mShadeOffset;
    private boolean mIsShaking;

    public FlashShakeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public FlashShakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashShakeView(Context context) {
        this(context, null);
    }

    private void initView() {
        mTextView = new TextView(getContext());
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTextView.setGravity(Gravity.CENTER);
        // Dip values are converted to pixels for the current screen density.
        mShadeOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        mMaxOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mSpeed = mMaxOffset / 3f;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        float paddingDimen = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                getResources().getDisplayMetrics());
        // Text wraps to the view width minus 50 dp on each side, e.g. 1080 px at density 3 gives
        // 1080 - 300 = 780 px.
        int maxWidth = getMeasuredWidth() - (int) (2 * paddingDimen);
        StaticLayout staticLayout = new StaticLayout(mTextView.getText(), mTextView.getPaint(), maxWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        // Layout params are created only on the first pass; later passes keep them but still
        // remeasure at the new StaticLayout size.
        if (mTextView.getLayoutParams() == null) {
            mTextView.setLayoutParams(
                    new ViewGroup.MarginLayoutParams(staticLayout.getWidth(), staticLayout.getHeight()));
        }
        mTextView.measure(View.MeasureSpec.makeMeasureSpec(staticLayout.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(staticLayout.getHeight(), View.MeasureSpec.EXACTLY));
        // Subtraction binds tighter than the shift, so this is (parent - child) / 2 and centers
        // the text, e.g. (1080 - 780) >> 1 = 150.
        int childLeft = getMeasuredWidth() - mTextView.getMeasuredWidth() >> 1;
        int childTop = getMeasuredHeight() - mTextView.getMeasuredHeight() >> 1;
        mTextView.layout(childLeft, childTop, childLeft + mTextView.getMeasuredWidth(),
                childTop + mTextView.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // While shaking, a grey copy is drawn first, mShadeOffset from the rest position on the
        // side opposite the sign of mOffset.
        if(mIsShaking){
        canvas.save();
        if (mOffset < 0) {
            canvas.translate(mTextView.getLeft() + mShadeOffset, mTextView.getTop());
        } else {
            canvas.translate(mTextView.getLeft() - mShadeOffset, mTextView.getTop());
        }
        // The color is set before each draw because the one TextView renders both the shadow and
        // the main text.
        mTextView.setTextColor(Color.parseColor("#77888888"));
        mTextView.draw(canvas);
        canvas.restore();
        }

        canvas.save();
        if (mIsShaking) {
            // Each frame takes the next color by backgroundCount, which gives the flashing
            // background.
            canvas.drawColor(mBackgroundColors[backgroundCount % mBackgroundColors.length]);
            mTextView.setTextColor(Color.parseColor("#fff534"));
        } else {
            canvas.drawColor(Color.TRANSPARENT);
            mTextView.setTextColor(Color.WHITE);
        }
        // The main text is drawn at its laid-out position shifted by mOffset.
        canvas.translate(mTextView.getLeft() + mOffset, mTextView.getTop());
        mTextView.draw(canvas);
        canvas.restore();
    }

    @Override
    public void handlerMessager(Message msg) {
        // Step 0 moves the text left until it reaches the left limit, then hands over to step 1.
        if (msg.what == 0) {
            mIsShaking = true;
            backgroundCount++;
            mOffset -= mSpeed;
            invalidate();
            if (mOffset <= -mMaxOffset) {
                mHandler.sendEmptyMessageDelayed(1, 5);
            } else {
                mHandler.sendEmptyMessageDelayed(0, 5);
            }
        } else if (msg.what == 1) {
            // Step 1 moves right until the right limit, then step 2 brings the text back toward
            // rest.
            backgroundCount++;
            mOffset += mSpeed;
            invalidate();
            if (mOffset >= mMaxOffset) {
                mHandler.sendEmptyMessageDelayed(2, 5);
            } else {
                mHandler.sendEmptyMessageDelayed(1, 5);
            }
        } else if (msg.what == 2) {
            backgroundCount++;
            mOffset -= mSpeed;
            // Reaching rest ends one swing. Counts 1, 3 and 5 continue at once and counts 2 and 4
            // wait 500 ms, so swings come in pairs. At count 6, 6 / 2 = 3 exceeds 2 and step 3
            // ends the effect.
            if (mOffset <= 0) {
                mShakeCount++;
                if ((mShakeCount / 2) > 2) {
                    mOffset = 0;
                    mHandler.sendEmptyMessageDelayed(3, 5);
                } else {
                    if (mShakeCount % 2 == 0) {
                        mOffset = 0;
                        mHandler.sendEmptyMessageDelayed(0, 500);
                    } else if (mShakeCount % 2 == 1) {
                        mOffset = 0;
                        mHandler.sendEmptyMessageDelayed(0, 5);
                    }
                }
            } else {
                mHandler.sendEmptyMessageDelayed(2, 5);
            }
            invalidate();
        } else if (msg.what == 3) {
            // Step 3 restores the still state; backgroundCount is set to 2 here, while
            // startAnimator starts it at 0.
            mOffset = 0;
            mShakeCount = 0;
            backgroundCount = 2;
            mTextView.setTextColor(Color.WHITE);
            mIsShaking = false;
            invalidate();
            setAnimatorEnd();
        }

    }

    @Override
    public EffectType getEffectType() {
        return EffectType.FLASHSHAKE;
    }

    @Override
    public void setEffectText(String text) {
        // 无内容，显示默认文案
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            text = getContext().getString(R.string.texteffect_flashshake);
        }
        // Unchanged text returns early; new text is decoded with emoticons at the text size, and
        // requestLayout makes onLayout wrap and center it again.
        if (text.equals(mEffectText)) {
            return;
        }
        super.setEffectText(text);
        CharSequence decode = EmotionManager.getInstance().decode(text, (int) mTextView.getTextSize(),
                (int) mTextView.getTextSize());
        mTextView.setText(decode);
        requestLayout();
    }

    @Override
    public void setEndState() {
        // The handler exists only after the first startAnimator, hence the null check.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mIsShaking = false;
        mOffset = 0;
        // The count is left at 2 here; startAnimator sets it back to 0 before the next run.
        mShakeCount = 2;
        mTextView.setTextColor(Color.WHITE);
        invalidate();
    }

    @Override
    public void startAnimator() {
        if (mHandler == null) {
            mHandler = new WeakHandler(this);
        }
        // Messages from a running shake are removed so two sequences never interleave.
        mHandler.removeCallbacksAndMessages(null);

        mShakeCount = 0;
        mOffset = 0;
        backgroundCount = 0;
        // Message 0 is sent without delay to begin the first swing.
        mHandler.sendEmptyMessage(0);
    }
}
