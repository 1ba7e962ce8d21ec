package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for DanmakuFlameMaster's DanmakuView (not served by any registry): a plain view that keeps a play
 * timer (running between start/resume and pause), holds the bullet comments and draws those on screen at the
 * timer's time: scrolling ones move right to left over their duration on the lines allowed for their type,
 * fixed-top ones stay centred on the top line. A tap reports the items under it, or the view.
 */
public class DanmakuView extends View implements IDanmakuView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private final List<BaseDanmaku> mShown = new ArrayList<BaseDanmaku>();

    private DanmakuContext mContext;
    private IDanmakus mDanmakus = new Danmakus();
    private DrawHandler.Callback mCallback;
    private OnDanmakuClickListener mClickListener;
    private boolean mPrepared;
    private boolean mPaused = true;
    private boolean mDrawingCache;
    /** uptime at which the timer read 0 while running */
    private long mBase;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mContext = config == null ? DanmakuContext.create() : config;
        mDanmakus = new Danmakus();
        if (parser != null) {
            IDanmakus initial = parser.setConfig(mContext).getDanmakus();
            if (initial != null) {
                for (BaseDanmaku item : initial.items()) {
                    mDanmakus.addItem(item);
                }
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mPrepared = true;
                if (mCallback != null) {
                    mCallback.prepared();
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return mPrepared;
    }

    @Override
    public void start() {
        mTimer.currMillisecond = 0;
        resume();
    }

    @Override
    public void pause() {
        if (!mPaused) {
            mTimer.update(SystemClock.uptimeMillis() - mBase);
            mPaused = true;
        }
    }

    @Override
    public void resume() {
        if (mPaused) {
            mBase = SystemClock.uptimeMillis() - mTimer.currMillisecond;
            mPaused = false;
            invalidate();
        }
    }

    @Override
    public boolean isPaused() {
        return mPaused;
    }

    @Override
    public void clear() {
        for (BaseDanmaku item : mDanmakus.items()) {
            release(item);
        }
        mDanmakus.clear();
        mShown.clear();
        invalidate();
    }

    @Override
    public void release() {
        pause();
        clear();
        mPrepared = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        if (mContext != null) {
            item.duration = (long) (item.duration / mContext.scrollSpeedFactor);
            mContext.cacheStuffer.prepare(item);
        }
        mDanmakus.addItem(item);
        invalidate();
    }

    @Override
    public long getCurrentTime() {
        if (!mPaused) {
            mTimer.update(SystemClock.uptimeMillis() - mBase);
        }
        return mTimer.currMillisecond;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
        mDrawingCache = enable;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        mClickListener = listener;
    }

    private void release(BaseDanmaku item) {
        if (mContext != null) {
            mContext.cacheStuffer.release(item);
        }
    }

    private float textSize(BaseDanmaku item) {
        return item.textSize * (mContext == null ? 1f : mContext.scaleTextSize);
    }

    /** where the item is drawn at time {@code now}: left, top, right, bottom */
    private float[] bounds(BaseDanmaku item, long now, int line) {
        float size = textSize(item);
        mPaint.setTextSize(size);
        float width = mContext == null ? mPaint.measureText(String.valueOf(item.text))
                : mContext.cacheStuffer.measure(item, mPaint);
        float height = size + 2 * item.padding;
        float top = item.getType() == BaseDanmaku.TYPE_FIX_BOTTOM ? getHeight() - height * (line + 1) : height * line;
        float left;
        if (item.getType() == BaseDanmaku.TYPE_SCROLL_RL) {
            float progress = (now - item.getTime()) / (float) item.duration;
            left = getWidth() - progress * (getWidth() + width);
        } else {
            left = (getWidth() - width) / 2;
        }
        return new float[]{left, top, left + width, top + height};
    }

    private int lines(BaseDanmaku item) {
        Integer max = mContext == null ? null : mContext.maximumLines.get(item.getType());
        return max == null || max <= 0 ? Integer.MAX_VALUE : max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
        }
        int[] lineOfType = new int[8];
        for (BaseDanmaku item : mDanmakus.items()) {
            if (now >= item.getTime() + item.duration) {
                mDanmakus.removeItem(item);
                mShown.remove(item);
                release(item);
                continue;
            }
            if (!item.isShown(now)) {
                continue;
            }
            int type = item.getType() & 7;
            int line = lineOfType[type]++;
            if (line >= lines(item)) {
                continue;
            }
            if (!mShown.contains(item)) {
                mShown.add(item);
                if (mCallback != null) {
                    mCallback.danmakuShown(item);
                }
            }
            float[] b = bounds(item, now, line);
            if (mContext != null) {
                mPaint.setTextSize(textSize(item));
                mContext.cacheStuffer.draw(item, canvas, b[0], b[1], mPaint);
            } else {
                mPaint.setColor(item.textColor);
                canvas.drawText(String.valueOf(item.text), b[0], b[3], mPaint);
            }
        }
        if (mCallback != null) {
            mCallback.drawingFinished();
        }
        if (!mPaused && !mDanmakus.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return mClickListener != null;
        }
        if (event.getAction() != MotionEvent.ACTION_UP || mClickListener == null) {
            return super.onTouchEvent(event);
        }
        long now = getCurrentTime();
        Danmakus hit = new Danmakus();
        int[] lineOfType = new int[8];
        for (BaseDanmaku item : mDanmakus.sub(now).items()) {
            int line = lineOfType[item.getType() & 7]++;
            float[] b = bounds(item, now, line);
            if (event.getX() >= b[0] && event.getX() <= b[2] && event.getY() >= b[1] && event.getY() <= b[3]) {
                hit.addItem(item);
            }
        }
        boolean handled = !hit.isEmpty() && mClickListener.onDanmakuClick(hit);
        return handled || mClickListener.onViewClick(this);
    }
}
