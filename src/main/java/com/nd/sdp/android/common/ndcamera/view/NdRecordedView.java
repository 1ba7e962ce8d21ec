/*
 * A round capture button that tells a tap (take a photo) apart from a hold (record video) and
 * draws a progress ring while recording. Touch events drive a small state machine: a press enters
 * STATE_PRESS and, when recording is allowed, schedules LongPressRunnable for 500 ms later; a
 * release either reports a photo or ends the recording. The countdown timer starts only through
 * startTime, moves the progress and elapsed time forward, and on expiry ends the recording the
 * same way a release does. Outcomes go to a CaptureListener, and the elapsed time is checked
 * against the minimum duration to choose between recordEnd and recordShort.
 */
package com.nd.sdp.android.common.ndcamera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.nd.sdp.android.common.ndcamera.R;

public class NdRecordedView extends View {

    public static final int STATE_IDLE = 0x0001;       //空闲状态
    public static final int STATE_PRESS = 0x0002;      //点击Button未松开
    public static final int STATE_LONG_PRESS = 0x0003; //长按Button未松开
    public static final int STATE_RECORDERING = 0x0004;//录制状态
    public static final int STATE_BAN = 0x0005;        //禁止状态5

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;      //只能拍照
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;     //只能录像
    public static final int BUTTON_STATE_BOTH = 0x103;              //两者都可以

    private CaptureListener captureLisenter;//拍照录像按钮监听

    private LongPressRunnable longPressRunnable;        //长按后处理的逻辑Runnable
    private RecordCountDownTimer timer;        //计时器



    /**
     * When true, onDraw skips the filled inner circle and draws only the outer ring.
     */
    private boolean isShowOnlyOutside = false;

    private int buttonSize;             //按钮大小
    private float buttonRadius;         //按钮半径 = 直径 / 2
    private float btnOutsideRadius;     //外圆半径
    private float btnInsideRadius;      //内圆半径
    private float centerX;              //圆心坐标
    private float centerY;              //圆心坐标

    private int progressColor = 0xff38adff;                 //进度条颜色
    private int outsideColor = 0xffCCCCCC;                 //外圆颜色
    private int insideColor = 0xff38adff;                   //内圆颜色
    private int outSideDefaultColor = 0xffCCCCCC;           //外边圆默认颜色
    private int shortColor = 0xffbfefff;                    //裁短颜色
    private int flagColor = 0xfff43531;                     //flag 颜色

    private float strokeWidth;          //进度条宽度
    private float flagWidth = 4;            //flag 宽度

    /**
     * Degrees of the ring for one second of the maximum length; the short marker arc is drawn at
     * this angle from the top.
     */
    private int flagAngle;           //flag 角度
    /**
     * Milliseconds recorded so far, derived from the timer's remaining time.
     */
    private int recordedTime;       //录制视频的时间


    private int buttonState;        //按钮可执行的功能状态（拍照,录制,两者）
    private int state;              //当前按钮状态

    /**
     * Sweep of the progress arc in degrees, 0..360.
     */
    private float progress;         //录制视频进度
    /**
     * Holds seconds until init or setDuration multiplies it by 1000; from then on it is
     * milliseconds.
     */
    private long duration = 10;     //录制视频最大时间长度
    /**
     * Compared in milliseconds: init converts the attribute from seconds, while setMinDuration
     * stores its argument unchanged.
     */
    private float minDuration;      //最短录制时间


    private boolean isLongClick;    //是否长按


    private float event_Y;          //Touch_Event_Down时候记录的Y值

    private Paint mPaint;
    private Paint mFlagPaint;       //回退标识paint
    private RectF rectF;

    /**
     * Posted with a 300 ms delay by startTime; a release while recording removes it, so a start
     * still pending cannot run after the recording has ended.
     */
    private final Runnable startTimerRunnable = new Runnable() {
        @Override
        public void run() {
            timer.start();
        }
    };

    public NdRecordedView(Context context) {
        super(context);
        init(context, null);
    }


    public NdRecordedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NdRecordedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public void init(Context context, AttributeSet attrs) {
        strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.nd_recoder_view_stoke_width);
        buttonSize = context.getResources().getDimensionPixelSize(R.dimen.nd_recoder_view_size);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NdRecordedView);
            outsideColor = a.getColor(R.styleable.NdRecordedView_ndrvOutsideColor, outsideColor);
            insideColor = a.getColor(R.styleable.NdRecordedView_ndrvInsideColor, insideColor);
            progressColor = a.getColor(R.styleable.NdRecordedView_ndrvProgressColor, progressColor);
            strokeWidth = (int) a.getDimension(R.styleable.NdRecordedView_ndrvProgressWidth, strokeWidth);
            buttonSize = (int) a.getDimension(R.styleable.NdRecordedView_ndrvViewSize, buttonSize);
            // The attribute defaults are 10 s and 1 s. Without attributes, minDuration stays 0, so
            // every recording counts as long enough.
            duration = a.getInt(R.styleable.NdRecordedView_ndrvMaxTime, 10);
            minDuration = a.getFloat(R.styleable.NdRecordedView_ndrvMinTime, 1.0f);
            a.recycle();
        }


        buttonRadius = buttonSize / 2.0f;
        btnOutsideRadius = buttonRadius;
        btnInsideRadius = buttonRadius * 0.85f;
        progress = 0;

        longPressRunnable = new LongPressRunnable();
        state = STATE_IDLE;
        buttonState = BUTTON_STATE_BOTH;
        // Computed while duration is still in seconds: 10 s gives 36°, and 7 s gives 51 through
        // integer division. A zero duration throws ArithmeticException here.
        flagAngle = (int) (360 / duration);

        duration = duration * 1000;
        minDuration *= 1000;
        // A tick of duration / 360 ms moves the arc about one degree per tick: 10000 / 360 = 27
        // ms.
        timer = new RecordCountDownTimer(duration, duration / 360);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mFlagPaint = new Paint();
        mFlagPaint.setAntiAlias(true);
        mFlagPaint.setColor(flagColor);
        mFlagPaint.setStyle(Paint.Style.STROKE);
        mFlagPaint.setStrokeWidth(strokeWidth);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        if (width > 0) {
            // Both centre coordinates come from the width, so the circle assumes a square view;
            // rectF, the arc bounds, stays null until a positive width is measured.
            centerX = (width / 2);
            centerY = (width / 2);
            rectF = new RectF(centerX - buttonRadius, centerY - buttonRadius,
                    centerX + buttonRadius, centerY + buttonRadius);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //外圆
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        // The outer ring takes outsideColor only while a hold is in progress.
        if (isLongClick) {
            mPaint.setColor(outsideColor);
        } else {
            mPaint.setColor(outSideDefaultColor);
        }
        canvas.drawCircle(centerX, centerY, btnOutsideRadius, mPaint);
        //内圆
        if (!isShowOnlyOutside) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(insideColor);
            canvas.drawCircle(centerX, centerY, btnInsideRadius, mPaint);
        }

        if (state == STATE_RECORDERING) {
            //进度条
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            // The progress arc uses shortColor until the elapsed time reaches the minimum
            // duration.
            if (recordedTime < minDuration) {
                mPaint.setColor(shortColor);
            } else {
                mPaint.setColor(progressColor);
            }
            //回退标识
            canvas.drawArc(rectF, -(90 - flagAngle + flagWidth), flagWidth, false, mFlagPaint);
            // Progress grows clockwise from the top (−90°).
            canvas.drawArc(rectF, -90, progress, false, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Ignores multi-touch presses and any press that arrives while a previous press or
                // recording is still active.
                if (event.getPointerCount() > 1 || state != STATE_IDLE)
                    break;
                event_Y = event.getY();//记录Y值
                state = STATE_PRESS;        //Touch状态为Press
                if (buttonState == BUTTON_STATE_ONLY_RECORDER ||
                        buttonState == BUTTON_STATE_BOTH) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    // 500 ms is the hold threshold; a release before then finds the state still at
                    // STATE_PRESS and takes a photo.
                    postDelayed(longPressRunnable, 500);  //定义长按后的逻辑
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                handlerUnpressByState();
                isLongClick = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                onStopReset();
                break;
        }
        // Always true, so the view receives the rest of the gesture after ACTION_DOWN.
        return true;
    }

    /**
     * 松开按钮时根据当前状态处理
     */
    private void handlerUnpressByState() {
        // Removed first, so a release just before 500 ms cannot also start a recording.
        removeCallbacks(longPressRunnable); //移除长按逻辑的Runnable
        //根据当前按钮的状态进行相应的处理
        switch (state) {
            case STATE_PRESS:
                if (captureLisenter != null) {
                    if (buttonState == BUTTON_STATE_ONLY_CAPTURE
                            || buttonState == BUTTON_STATE_BOTH) {
                        startCapture();
                    } else {
                        // Without a listener, or in record-only mode, a tap only returns the
                        // button to idle.
                        state = STATE_IDLE;
                    }
                } else {
                    state = STATE_IDLE;
                }
                break;
            case STATE_RECORDERING:
                // Both the pending timer start and the running timer are stopped before the result
                // is reported.
                removeCallbacks(startTimerRunnable);
                timer.cancel();
                recordEnd();
                break;
            // STATE_IDLE needs nothing. STATE_LONG_PRESS is not seen here because
            // LongPressRunnable moves straight on to STATE_RECORDERING.
            default:
                break;
        }
        // After any release, the inner circle is hidden in the modes that can take photos, the
        // same rule setButtonFeatures applies.
        if (buttonState == BUTTON_STATE_BOTH || buttonState == BUTTON_STATE_ONLY_CAPTURE) {
            isShowOnlyOutside = true;
        } else {
            isShowOnlyOutside = false;
        }
    }

    /**
     * 录制结束
     */
    private void recordEnd() {

        // Reached from a release and from the timer finishing; recordedTime and minDuration are
        // both in milliseconds.
        if (captureLisenter != null) {
            if (recordedTime >= minDuration) {
                captureLisenter.recordEnd(recordedTime); //回调录制结束
            } else {
                captureLisenter.recordShort(recordedTime);
            }
        }
        resetRecord();
    }

    private void resetRecord() {
        // Returns to idle and clears the counters and hold flag, so the next press starts from an
        // empty ring.
        state = STATE_IDLE;
        progress = 0;
        recordedTime = 0;
        isLongClick = false;
        invalidate();
        startRecord();
    }


    /**
     * 当遇到其他事件取消
     */
    public void onStopReset() {
        // A press not yet long is dropped without taking a photo; otherwise this runs the same
        // handling as a finger release, so an active recording is ended and reported.
        if (state == STATE_PRESS) {
            state = STATE_IDLE;
        }
        handlerUnpressByState();
        isLongClick = false;
    }


    private class LongPressRunnable implements Runnable {
        @Override
        public void run() {
            // Runs on the UI thread after the 500 ms hold. It shows the inner circle again and
            // hands over to startRecord, which moves on to STATE_RECORDERING.
            state = STATE_LONG_PRESS; //当按钮被长按，改变状态
            isShowOnlyOutside = false;
            isLongClick = true;
            startRecord();
        }
    }


    /**
     * 拍照开启回调
     */
    private void startCapture() {
        if (captureLisenter != null) {
            captureLisenter.takePictures();     //回调拍照接口
        }
        state = STATE_IDLE;
    }


    /**
     * 录制开始
     */
    private void startRecord() {
        // Acts only from STATE_LONG_PRESS, so calls made in any other state have no effect.
        if (state == STATE_LONG_PRESS) {        //再次判断当前状态是否为长按状态
            if (captureLisenter != null) {
                captureLisenter.recordStart();  //回调录制开始
            }
            state = STATE_RECORDERING;          //改变状态，执行录制
            // The counters are cleared here only in BOTH mode.
            if (buttonState == BUTTON_STATE_BOTH) {
                progress = 0;
                recordedTime = 0;
            }
            invalidate();
        }
    }

    /**
     * 开始计时
     */
    public void startTime() {
        if (timer == null) {
            return;
        }
        // No other code starts the timer, so progress and the automatic end at full length depend
        // on this call.
        postDelayed(startTimerRunnable, 300);
    }


    /**
     * 计时器
     */
    private class RecordCountDownTimer extends CountDownTimer {


        RecordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateProgress(millisUntilFinished);

        }

        @Override
        public void onFinish() {
            // On expiry the ring is shown full, then the recording is reported as if the button
            // had been released.
            updateProgress(0);
            recordEnd();
        }
    }

    /**
     * 更新角度
     *
     * @param millisUntilFinished 剩余时间
     */
    private void updateProgress(long millisUntilFinished) {
        // With duration 10000 and 7500 ms left: recordedTime = 2500 and progress = 360 − 0.75·360
        // = 90°.
        recordedTime = (int) (duration - millisUntilFinished);
        progress = (360f - ((float) millisUntilFinished / duration) * 360f);
        invalidate();
    }

    /**
     * 设置单次录制最长时间
     */
    public void setDuration(long duration) {
        // Takes seconds, like the layout attribute, and recomputes the marker angle before
        // converting to milliseconds; zero throws ArithmeticException.
        flagAngle = (int) (360 / duration);
        this.duration = duration * 1000;

        if (timer != null) {
            timer = null;
        }
        // A new timer is built for the new length with roughly one-degree ticks.
        timer = new RecordCountDownTimer(this.duration, this.duration / 360);
    }

    /**
     * 设置录制最小时长
     */
    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    /**
     * 拍照及录制回调接口
     */
    public interface CaptureListener {

        /**
         * The two record callbacks receive elapsed milliseconds.
         */
        void takePictures();//回调拍照接口

        void recordShort(long time);//录制视频时间短回调

        void recordStart();//录制视频回调接口

        void recordEnd(long time);//录制视频结束回调接口

    }

    /**
     * 设置拍照录像监听
     */
    public void setCaptureLisenter(CaptureListener captureLisenter) {
        this.captureLisenter = captureLisenter;
    }

    /**
     * 设置按钮功能（拍照和录像）
     */
    public void setButtonFeatures(int state) {

        this.buttonState = state;
        // Capture-capable modes start with the inner circle hidden, until a hold shows it.
        if (state == BUTTON_STATE_BOTH || state == BUTTON_STATE_ONLY_CAPTURE) {
            isShowOnlyOutside = true;
        } else {
            isShowOnlyOutside = false;
        }
    }

    /**
     * 是否空闲状态
     */
    public boolean isIdle() {
        return state == STATE_IDLE;
    }

    /**
     * 重置状态
     */
    public void resetState() {
        // Sets only the state; progress, recordedTime and the pending callbacks are left
        // unchanged.
        state = STATE_IDLE;
    }

    /**
     * 进度色
     *
     */
    public void setProgressColor(int color) {
        // No invalidate, so this and the other colour setters without one show on the next draw;
        // setOutSideDefaultColor redraws at once.
        this.progressColor = color;
    }

    public void setOutsideColor(int outsideColor) {
        this.outsideColor = outsideColor;
    }

    public void setOutSideDefaultColor(int outSideDefaultColor) {
        this.outSideDefaultColor = outSideDefaultColor;
        invalidate();
    }



    public void setInsideColor(int insideColor) {
        this.insideColor = insideColor;
    }

}
