/*
 * RecyclerView that adds a delete button to a row after a mostly horizontal fling and takes it
 * away on the next touch. It is its own touch listener and feeds touches to a GestureDetector
 * whose callbacks are also this class. onDown records the touched adapter position, onFling
 * inflates the button and adds it to the row's view, and onTouch or the button's click removes it.
 * isDeleteShown, deleteButton and itemLayout carry that state between calls. The layout manager
 * must be a LinearLayoutManager and each row view a ViewGroup that takes RelativeLayout params.
 */
package com.nd.sdp.android.appraise.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.utils.DimenUtils;

/**
 * 可滑动删除的RecyclerView, 目前只支持LinearLayoutManager
 *
 * 使用方法:
 *      1. 重写Recyclerview的Adapter中的 onViewAttachedToWindow方法
 *            super.onViewAttachedToWindow(holder);
 *            int top = holder.itemView.getTop();
 *            if(top <= 0) {
 *               holder.itemView.setBackgroundResource(R.drawable.card_bg);
 *            } else {
 *               holder.itemView.setBackgroundColor(Color.WHITE);
 *            }
 *       2.  onBindViewHolder中添加下面的代码, 表示删除此条目
 *           ((ViewGroup) holder.itemView.getParent()).removeAllViews();
 *
 *           // 更新数据
 *           mStarComments.remove(position);
 *           notifyDataSetChanged();
 */
public class SimpleSwipeRecyclerView extends RecyclerView implements View.OnTouchListener, GestureDetector.OnGestureListener {

    private final String TAG = SimpleSwipeRecyclerView.class.getSimpleName();

    private GestureDetector gestureDetector;

    // 当前选择的Item
    private int selectedItem;

    // 删除显示标志
    private boolean isDeleteShown;

    private View deleteButton;

    private ViewGroup itemLayout;


    public SimpleSwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(getContext(), this);
        setOnTouchListener(this);
    }

    public SimpleSwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SimpleSwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * 当删除显示的时候，取消并删除VIEW
     * @param v
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the button shows, the next touch event only removes it and is not passed to the
        // detector. Returning false lets the RecyclerView handle that event as usual.
        if(isDeleteShown) {
            itemLayout.removeView(deleteButton);
            deleteButton = null;
            isDeleteShown = false;
            return false;
        }
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * 记下触碰的条目
     * @param e
     * @return
     */
    @Override
    public boolean onDown(MotionEvent e) {
        if(!isDeleteShown) {
            View view = findChildViewUnder(e.getX(), e.getY());
            selectedItem = getChildAdapterPosition(view);
        }
        // Returning false means the detector does not claim the down event, and onTouch passes
        // that value back, so the RecyclerView still gets the touch.
        return false;
    }

    /**
     * 快速滑动的时候显示删除VIEW
     * @param e1
     * @param e2
     * @param velocityX
     * @param velocityY
     * @return
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only a fling faster across than down counts: velocityX -1200 with velocityY 300 shows
        // the button, while vertical flings are left to scrolling. A second fling while a button
        // shows does nothing.
        if(!isDeleteShown && Math.abs(velocityX) > Math.abs(velocityY)) {
            deleteButton = LayoutInflater.from(getContext()).inflate(R.layout.apc_view_delete, null);
            deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemLayout.removeView(deleteButton);
                    deleteButton = null;
                    isDeleteShown = false;
                }
            });

            LinearLayoutManager lineardLayoutManager = (LinearLayoutManager) getLayoutManager();

            // The row is taken under the fling's end point, e2; no row there means no button.
            View view = findChildViewUnder(e2.getX(), e2.getY());
            if (view == null) {
                return false;
            }
            selectedItem = getChildAdapterPosition(view);
            // getChildAt counts from the first laid-out child, so the adapter position is turned
            // into a child index by subtracting the first visible position: position 7 with first
            // visible 5 gives child 2.
            itemLayout = (ViewGroup) getChildAt(selectedItem - lineardLayoutManager.findFirstVisibleItemPosition());

            // The button is 66 dp wide, as tall as the row, and pinned to the row's right edge.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimenUtils.dip2px(getContext(), 66), RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            itemLayout.addView(deleteButton, layoutParams);

            isDeleteShown = true;

        }
        // Returning false in every case leaves the fling to the RecyclerView too.
        return false;
    }

    /**
     * The remaining gesture callbacks do nothing, and those returning a value return false, so
     * none of them consumes a touch.
     */
    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

}
