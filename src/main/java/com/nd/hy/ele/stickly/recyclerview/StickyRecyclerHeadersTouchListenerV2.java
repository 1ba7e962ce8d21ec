package com.nd.hy.ele.stickly.recyclerview;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组头只是画出来的，点击不会到达它的子 view：本监听把点在分组头上的单击转给分组头里
 * 点中的、可点击的最内层子 view（都不可点击时转给分组头自己）。
 */
public class StickyRecyclerHeadersTouchListenerV2 implements RecyclerView.OnItemTouchListener {

    private final GestureDetector mTapDetector;
    private final RecyclerView mRecyclerView;
    private final StickyRecyclerHeadersDecoration mDecor;

    public StickyRecyclerHeadersTouchListenerV2(RecyclerView recyclerView, StickyRecyclerHeadersDecoration decor) {
        mTapDetector = new GestureDetector(recyclerView.getContext(), new SingleTapDetector());
        mRecyclerView = recyclerView;
        mDecor = decor;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        boolean tapped = mTapDetector.onTouchEvent(event);
        return tapped || (event.getAction() == MotionEvent.ACTION_DOWN
                && mDecor.findHeaderPositionUnder((int) event.getX(), (int) event.getY()) != RecyclerView.NO_POSITION);
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        mTapDetector.onTouchEvent(event);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * 分组头内 (x, y)（相对分组头左上角）处可点击的最内层 view
     */
    private static View findClickableView(View view, int x, int y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE
                        && x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                    View found = findClickableView(child, x - child.getLeft(), y - child.getTop());
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    private class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int position = mDecor.findHeaderPositionUnder((int) e.getX(), (int) e.getY());
            if (position == RecyclerView.NO_POSITION) {
                return false;
            }
            View header = mDecor.getHeaderView(mRecyclerView, position);
            Rect rect = mDecor.getHeaderRect(position);
            if (header == null || rect == null) {
                return false;
            }
            View target = findClickableView(header, (int) e.getX() - rect.left, (int) e.getY() - rect.top);
            mRecyclerView.playSoundEffect(SoundEffectConstants.CLICK);
            (target != null ? target : header).performClick();
            return true;
        }
    }
}
