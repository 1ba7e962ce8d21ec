package com.nd.hy.ele.stickly.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 点击画出的分组头时回调 OnHeaderLeftClickListener；按下落在分组头上的事件由本监听消费，
 * 不交给列表条目。
 */
public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector mTapDetector;
    private final RecyclerView mRecyclerView;
    private final StickyRecyclerHeadersDecoration mDecor;
    private OnHeaderLeftClickListener mOnHeaderLeftClickListener;

    public interface OnHeaderLeftClickListener {
        void onHeaderClick(View header, int position, long headerId);
    }

    public StickyRecyclerHeadersTouchListener(RecyclerView recyclerView, StickyRecyclerHeadersDecoration decor) {
        mTapDetector = new GestureDetector(recyclerView.getContext(), new SingleTapDetector());
        mRecyclerView = recyclerView;
        mDecor = decor;
    }

    public void setOnHeaderLeftClickListener(OnHeaderLeftClickListener listener) {
        mOnHeaderLeftClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (mOnHeaderLeftClickListener == null) {
            return false;
        }
        boolean tapped = mTapDetector.onTouchEvent(event);
        return tapped || (event.getAction() == MotionEvent.ACTION_DOWN
                && mDecor.findHeaderPositionUnder((int) event.getX(), (int) event.getY()) != RecyclerView.NO_POSITION);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // 拦截之后的事件交给手势识别，抬起时回调
        mTapDetector.onTouchEvent(event);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int position = mDecor.findHeaderPositionUnder((int) e.getX(), (int) e.getY());
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            View header = mDecor.getHeaderView(mRecyclerView, position);
            long headerId = mDecor.getAdapter().getHeaderId(position);
            mRecyclerView.playSoundEffect(SoundEffectConstants.CLICK);
            if (mOnHeaderLeftClickListener != null) {
                mOnHeaderLeftClickListener.onHeaderClick(header, position, headerId);
            }
            return true;
        }
    }
}
