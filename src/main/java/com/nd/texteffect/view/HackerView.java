/*
 * Draws three or four copies of one text that slide in from the left, settle, and slide out toward
 * the right edge, three times over, with a shadow on one copy per pass. setEffectText sets the
 * copy count and the shadow picks. onLayout wraps the text to half the view width and computes
 * each copy's resting position. Delayed messages handled in handlerMessager move every copy's x in
 * 10 ms steps. onDraw translates the canvas to each HackerPoint and draws the single mTextView
 * there, so all copies share one measured text. mHackerPoint is created only in setEffectText, so
 * that call has to come before layout and drawing.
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
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.texteffect.R;
import com.nd.texteffect.base.BaseView;
import com.nd.texteffect.base.MessageHandler;
import com.nd.texteffect.base.WeakHandler;
import com.nd.texteffect.bean.EffectType;
import com.nd.texteffect.utils.EmotionUtils;

import java.util.ArrayList;
import java.util.Random;

/**
 * 黑客特效
 *
 */
public class HackerView extends BaseView implements MessageHandler {

    private TextView mTextView;

    /**
     * Measured width of the wrapped text in pixels; it sets the slide-in distance.
     */
    private int mTextWidth;

    /**
     * Factor 0.7 gives f(t) = 1 - (1 - t)^1.4; feeding it its own output again and again drives
     * mDecelearateInput toward 1.
     */
    private DecelerateInterpolator mDecelerateInterpolator = new DecelerateInterpolator(0.7f);

    /**
     * One entry per text copy, holding its current x, resting stopX and y.
     */
    private HackerPoint[] mHackerPoint;

    private float mDecelearateInput;

    private WeakHandler mHandler;

    /**
     * For each pass index mTimes, the index of the copy drawn with a shadow.
     */
    private int[] mShadow;

    /**
     * Completed slide-out passes; the effect ends after the third.
     */
    private int mTimes;

    //当前控件的相对幕布的xy坐标
    private final float x[] = {0.35f, 0.05f, 0.21f, 0.3f, 0.0f, 0.57f, 0.57f, 0.77f};

    /**
     * True while steps 0 to 3 run; when false, onDraw pins every copy to its stopX.
     */
    private boolean mIsHacking=false;

    public HackerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HackerView(Context context) {
        this(context, null);
    }

    public HackerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        mTextView = new TextView(getContext());
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        mTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void handlerMessager(Message msg) {
        if (msg.what == 0) {
            mIsHacking=true;
            mDecelearateInput = 0.2f;
            // Step 0 parks every copy one text width left of the origin and starts the slide-in.
            for (int i = 0; i < mHackerPoint.length; i++) {
                mHackerPoint[i].x = -mTextWidth;
            }
            mHandler.sendEmptyMessageDelayed(1, 10);
        } else if (msg.what == 1) {
            // Each step feeds the interpolator its own last output, e.g. 0.2 becomes about 0.27,
            // then about 0.35, creeping toward 1.
            mDecelearateInput = mDecelerateInterpolator.getInterpolation(mDecelearateInput);
            for (int i = 0; i < mHackerPoint.length; i++) {
                // x trails stopX by (mTextWidth - 50) times the remaining 1 - input, e.g. width
                // 450 and input 0.27 put a copy about 292 px short of stopX.
                mHackerPoint[i].x = mHackerPoint[i].stopX - (mTextWidth - 50) * (1 - mDecelearateInput);
            }
            // Only copy 0 is checked, since all copies share the same offset; once it is within 50
            // px of rest, step 2 takes over.
            if (mHackerPoint[0].x > mHackerPoint[0].stopX - 50) {
                mHandler.sendEmptyMessageDelayed(2, 10);
            } else {
                mHandler.sendEmptyMessageDelayed(1, 10);
            }
        } else if (msg.what == 2) {
            for (int i = 0; i < mHackerPoint.length; i++) {
                // Step 2 creeps forward 0.5 px per 10 ms until copy 0 reaches stopX.
                mHackerPoint[i].x += 0.5f;
            }
            if (mHackerPoint[0].x >= mHackerPoint[0].stopX) {
                // The input is reset so that the slide-out starts at the same point of the curve.
                mDecelearateInput = 0.2f;
                mHandler.sendEmptyMessageDelayed(3, 10);
            } else {
                mHandler.sendEmptyMessageDelayed(2, 10);
            }
        } else if (msg.what == 3) {
            mDecelearateInput = mDecelerateInterpolator.getInterpolation(mDecelearateInput);
            for (int i = 0; i < mHackerPoint.length; i++) {
                // Step 3 moves each copy from stopX toward getRight() by the interpolated
                // fraction.
                mHackerPoint[i].x = mHackerPoint[i].stopX + (getRight() - mHackerPoint[i].stopX) * mDecelearateInput;
            }
            // A pass ends once repeated interpolation brings the input within 1e-7 of 1.
            if (Math.abs(mDecelearateInput - 1f) < 0.0000001f) {
                mTimes++;
                // After passes 1 and 2 the sequence restarts at step 1 with input 0.2; after the
                // third it goes to step 4.
                if (mTimes >= 3) {
                    mHandler.sendEmptyMessageDelayed(4, 10);
                } else {
                    mDecelearateInput = 0.2f;
                    mHandler.sendEmptyMessageDelayed(1, 10);
                }
            } else {
                mHandler.sendEmptyMessageDelayed(3, 10);
            }
        }  else if (msg.what == 4) {
            // Clearing the flag and mTimes makes onDraw snap the copies to rest, and the shadow
            // goes back to copy mShadow[0].
            mIsHacking=false;
            mTimes = 0;
            setAnimatorEnd();
        }
        // Every step, including the last, redraws.
        invalidate();
    }

    @Override
    public void setEffectText(String text) {
        // 无内容，显示默认文案
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            text = getContext().getString(R.string.texteffect_hacker);
        }
        // Unchanged text returns early, keeping the current copy count and shadow picks.
        if(text.equals(mEffectText)){
            return;
        }
        super.setEffectText(text);
        CharSequence decode = EmotionManager.getInstance().decode(
                text,
                (int) mTextView.getTextSize(),
                (int) mTextView.getTextSize());
        mTextView.setText(decode);
        ArrayList<CharSequence> arrayList = EmotionUtils.CharToArrayList(decode);
        int count = 4;
        int textCount = arrayList.size();
        // Text longer than 30 items, as split by EmotionUtils, gets three copies instead of four.
        if (textCount > 30) {
            count = 3;
        }
        setTextViewCounts(count);
        requestLayout();
    }

    private void setTextViewCounts(int count) {
        this.mHackerPoint = new HackerPoint[count];
        this.mShadow = new int[count];
        int i = 0;
        // Seeded with the current time; each mShadow entry is a copy index from 0 to count - 1.
        Random random = new Random(System.currentTimeMillis());
        for (; (i < mHackerPoint.length) && (i < x.length); i++) {
            mHackerPoint[i] = new HackerPoint();
            mShadow[i] = random.nextInt(count);
        }
        // The first pass always shadows copy 1.
        mShadow[0] = 1;
    }

    @Override
    public EffectType getEffectType() {
        return EffectType.HACKER;
    }

    @Override
    public void setEndState() {
        // Dropping pending messages stops the sequence, and clearing mIsHacking lets the next draw
        // show all copies at rest.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        mTimes=0;
        mIsHacking=false;
        invalidate();
    }

    @Override
    public void startAnimator() {
        super.startAnimator();
        if (mHandler == null){
            mHandler = new WeakHandler(this);
        }
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
        mTimes = 0;
        // Message 0 starts the sequence at once; mTimes is reset so the shadow picks start again
        // from mShadow[0].
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // 直接让textview进行自动换行，为mTextView添加布局
        StaticLayout staticLayout = new StaticLayout(mTextView.getText(), mTextView.getPaint(),
                getMeasuredWidth() * 1 / 2, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        if (mTextView.getLayoutParams() == null) {
            mTextView.setLayoutParams(
                    new ViewGroup.MarginLayoutParams(staticLayout.getWidth(), staticLayout.getHeight()));
        }
        mTextView.measure(View.MeasureSpec.makeMeasureSpec(staticLayout.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(staticLayout.getHeight(), View.MeasureSpec.EXACTLY));
        // mTextView is laid out at 0,0 at its wrapped size of half the view width; each copy is
        // placed later by translating the canvas.
        mTextView.layout(0, 0, mTextView.getMeasuredWidth(), mTextView.getMeasuredHeight());

        // 计算各文字的位置
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        // Kept for the slide-in steps, which start the copies up to this width left of rest.
        mTextWidth = mTextView.getMeasuredWidth();

        for (int i = 0; (i < mHackerPoint.length) && (i < x.length); i++) {
            // x holds (x, y) fraction pairs, so copy i reads entries 2i and 2i+1, e.g. width 1000
            // and height 800 put copy 1 at rest at 210, 240.
            mHackerPoint[i].stopX = width * x[i * 2];
            mHackerPoint[i].y = height * x[i * 2 + 1];
        }

        // 如果有三个TextView的话，调整中间的TextView位置，让它居中
        if (mHackerPoint.length == 3) {
            // With three copies the middle one is centered and the other two sit one text height
            // plus 7 px above and below it, e.g. height 800 and text height 100 give y values 350,
            // 243 and 457.
            mHackerPoint[1].y = (height - mTextView.getMeasuredHeight()) >> 1;
            mHackerPoint[1].stopX = (width - mTextView.getMeasuredWidth()) >> 1;
            mHackerPoint[0].y = mHackerPoint[1].y - mTextView.getMeasuredHeight() - 7;
            mHackerPoint[2].y = mHackerPoint[1].y + mTextView.getMeasuredHeight() + 7;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mHackerPoint.length; i++) {
            // When idle, every copy is drawn at its resting x.
            if (!mIsHacking) {
                mHackerPoint[i].x = mHackerPoint[i].stopX;
            }
            // Only the copy named by mShadow for the current pass gets the 2 px black shadow; the
            // bounds check covers an mTimes outside the array.
            if ((mTimes >= 0) && (mTimes < mShadow.length) && (i == mShadow[mTimes])) {
                canvas.save();
                canvas.translate(mHackerPoint[i].x, mHackerPoint[i].y);
                mTextView.setShadowLayer(2.0f, 0f, 0f, Color.BLACK);
                mTextView.draw(canvas);
                canvas.restore();
            } else {
                canvas.save();
                canvas.translate(mHackerPoint[i].x, mHackerPoint[i].y);
                mTextView.setShadowLayer(0f, 0f, 0f, Color.BLACK);
                mTextView.draw(canvas);
                canvas.restore();
            }
        }

    }

    /**
     * Position of one copy: x changes during the animation, while onLayout sets stopX and y.
     */
    private class HackerPoint {
        float x;
        float y;
        float stopX;
    }

}
