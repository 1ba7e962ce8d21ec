/*
 * Compound view showing a text label beside a progress label that cycles through zero to three
 * dots while a repeating ValueAnimator runs. The constructor reads styled attributes, inflates the
 * children in initView, then applies any positive sizes and non-empty text. show and hide toggle
 * both the view and the animation through setProgressVisibility. The window attach and detach
 * callbacks pause a running animation and resume it through mRestartOnAttach. A static flag shared
 * by all instances gates debug logging.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.R;

public class DownloadProgressView extends LinearLayout {

    private static final String TAG = DownloadProgressView.class.getSimpleName();
    private static final int DEFAULT_INTERVAL = 600;
    /**
     * Static, so setDebug turns logging on or off for every instance at once.
     */
    private static boolean IS_DEBUG = false;

    private Context mContext;
    private TextView mText;
    private TextView mProgress;
    private int mIntervalInMilliseconds = DEFAULT_INTERVAL;
    private ValueAnimator mAnim;
    /**
     * Set only when detaching stops a running animation, and cleared by hiding, so a hidden view
     * does not resume on reattach.
     */
    private boolean mRestartOnAttach;

    public DownloadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressView);
        int interval = a.getInteger(R.styleable.DownloadProgressView_interval, 0);
        // Only zero maps to the 600 ms default, and zero is also what getInteger returns when the
        // attribute is absent.
        mIntervalInMilliseconds = interval == 0 ? DEFAULT_INTERVAL : interval;

        int textSize = a.getDimensionPixelSize(R.styleable.DownloadProgressView_text_size, 0);
        int textWidth = a.getDimensionPixelSize(R.styleable.DownloadProgressView_text_width, 0);
        int textHeight = a.getDimensionPixelSize(R.styleable.DownloadProgressView_text_height, 0);
        String textContent = a.getString(R.styleable.DownloadProgressView_text_content);
        int progressWidth = a.getDimensionPixelSize(R.styleable.DownloadProgressView_progress_width, 0);
        int progressHeight = a.getDimensionPixelSize(R.styleable.DownloadProgressView_progress_height, 0);
        a.recycle();

        // Must run after the interval is read, since initView sizes the animator from
        // mIntervalInMilliseconds, and before the attributes below are applied, since it creates
        // mText and mProgress.
        initView();

        // getDimensionPixelSize returns 0 when an attribute is absent, so each size is applied
        // only when positive and the layout's own values stay otherwise.
        if (textSize > 0) {
            mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mProgress.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (textWidth > 0) {
            mText.setWidth(textWidth);
        }
        if (textHeight > 0) {
            mText.setHeight(textHeight);
        }
        if (!TextUtils.isEmpty(textContent)) {
            mText.setText(textContent);
        }
        if (progressWidth > 0) {
            mProgress.setWidth(progressWidth);
        }
        if (progressHeight > 0) {
            mProgress.setHeight(progressHeight);
        }
    }

    public static void setDebug(boolean isDebug) {
        IS_DEBUG = isDebug;
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.im_chat_download_progress, this);
        mText = (TextView) findViewById(R.id.tvText);
        mProgress = (TextView)findViewById(R.id.tvProgress);

        // Four steps of 100 units, one per interval. For example, 600 ms gives a 2400 ms cycle.
        // A later setInterval call updates this duration.
        mAnim = ValueAnimator.ofInt(0, 400).setDuration(mIntervalInMilliseconds * 4);
        mAnim.setRepeatCount(ValueAnimator.INFINITE);
        mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int progress = (int)valueAnimator.getAnimatedValue();

                logMessage("onAnimationUpdate, value " + progress);

                // Value ranges map to dot counts: for example 150 shows one dot, and 400, the
                // final value, falls in the last branch and shows three.
                if (progress < 100) {
                    mProgress.setText("");
                } else if (progress < 200) {
                    mProgress.setText(".");
                } else if (progress < 300) {
                    mProgress.setText("..");
                } else if (progress <= 400) {
                    mProgress.setText("...");
                }
            }
        });

        mAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                logMessage("onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                logMessage("onAnimationEnd");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                logMessage("onAnimationCancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                logMessage("onAnimationRepeat");
            }
        });
    }

    /**
     * Non-positive values are ignored. The animator built in initView takes the new duration.
     */
    public void setInterval(int milliseconds) {
        if (milliseconds <= 0) {
            return;
        }

        mIntervalInMilliseconds = milliseconds;
        mAnim.setDuration(mIntervalInMilliseconds * 4);
    }

    public void setText(String text) {
        if (text == null) {
            return;
        }

        mText.setText(text);
    }

    public void show() {
        setVisibility(VISIBLE);
        setProgressVisibility(true);
    }

    public void setProgressVisibility(boolean visible) {
        mProgress.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            // Checking isStarted keeps repeated show calls from restarting the cycle at zero dots.
            if (!mAnim.isStarted()) {
                mAnim.start();
            }
        } else {
            // Clearing the flag means a view hidden while detached stays stopped when it is
            // reattached.
            mRestartOnAttach = false;
            if (mAnim.isStarted()) {
                mAnim.end();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only an animation that onDetachedFromWindow stopped, so the cycle begins again
        // from zero dots.
        if (mRestartOnAttach) {
            mRestartOnAttach = false;
            mAnim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Ending the infinite animator stops its updates while the view is off-window, and the
        // flag records that it should resume on the next attach.
        if (mAnim.isStarted()) {
            mRestartOnAttach = true;
            mAnim.end();
        }
        super.onDetachedFromWindow();
    }

    public void hide() {
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        setVisibility(INVISIBLE);
        setProgressVisibility(false);
    }

    private void logMessage(String message) {
        if (IS_DEBUG) {
            Log.d(TAG, message);
        }
    }
}
