package nd.sdp.elearning.lecture.view.customview;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * 能回调滚动状态（触摸滚动、惯性滑动、停止）的横向滚动视图
 */
public class ScrollListenerHorizontalScrollView extends HorizontalScrollView {

    /**
     * 停止判断的间隔：这段时间内scrollX不再变化即视为停止
     */
    private static final int CHECK_INTERVAL = 50;

    public enum ScrollType {IDLE, TOUCH_SCROLL, FLING}

    public interface ScrollViewListener {
        void onScrollChanged(ScrollType scrollType);
    }

    private Handler mHandler;
    private ScrollViewListener mScrollViewListener;
    private ScrollType mScrollType = ScrollType.IDLE;
    private int mCurrentX = -1;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == mCurrentX) {
                mScrollType = ScrollType.IDLE;
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(mScrollType);
                }
                mHandler.removeCallbacks(this);
                return;
            }
            mScrollType = ScrollType.FLING;
            if (mScrollViewListener != null) {
                mScrollViewListener.onScrollChanged(mScrollType);
            }
            mCurrentX = getScrollX();
            mHandler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    public ScrollListenerHorizontalScrollView(Context context) {
        super(context);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setOnScrollStateChangedListener(ScrollViewListener listener) {
        mScrollViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mScrollType = ScrollType.TOUCH_SCROLL;
                if (mScrollViewListener != null) {
                    mScrollViewListener.onScrollChanged(mScrollType);
                }
                if (mHandler != null) {
                    mHandler.removeCallbacks(mScrollRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 松手后开始检查是否停止
                if (mHandler != null) {
                    mCurrentX = -1;
                    mHandler.post(mScrollRunnable);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
