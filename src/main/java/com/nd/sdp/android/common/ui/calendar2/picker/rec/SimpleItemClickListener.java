package com.nd.sdp.android.common.ui.calendar2.picker.rec;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 把 RecyclerView 上的单击、长按、双击转给 OnItemClickListener
 */
public class SimpleItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        /**
         * @param e 点击事件，坐标相对于 RecyclerView
         */
        void onItemClick(View view, int position, MotionEvent e);

        void onItemLongClick(View view, int position);

        void onItemDoubleClick(View view, int position);
    }

    private final OnItemClickListener mListener;
    private GestureDetector mGestureDetector;
    private RecyclerView mRecyclerView;

    public SimpleItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    private GestureDetector detector(final RecyclerView rv) {
        if (mGestureDetector == null || mRecyclerView != rv) {
            mRecyclerView = rv;
            mGestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && mListener != null) {
                        mListener.onItemClick(child, rv.getChildAdapterPosition(child), e);
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && mListener != null) {
                        mListener.onItemLongClick(child, rv.getChildAdapterPosition(child));
                    }
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && mListener != null) {
                        mListener.onItemDoubleClick(child, rv.getChildAdapterPosition(child));
                    }
                    return true;
                }
            });
        }
        return mGestureDetector;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        detector(rv).onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
