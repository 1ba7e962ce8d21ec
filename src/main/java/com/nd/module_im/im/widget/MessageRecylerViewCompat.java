/*
 * Keeps the list at its last item after a smooth scroll to the bottom. smoothScrollToPosition
 * raises a flag when the target is the final adapter position. While the flag is up, each later
 * global layout pass scrolls to the last item again when a LinearLayoutManager shows it, and
 * schedules the flag to clear 300 ms later.
 */
package com.nd.module_im.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MessageRecylerViewCompat extends RecyclerView implements ViewTreeObserver.OnGlobalLayoutListener{

    /**
     * Set by a smooth scroll to the last item and cleared only by the delayed runnable in
     * onGlobalLayout.
     */
    private boolean mIsScrollToBottom;

    public MessageRecylerViewCompat(Context context) {
        super(context);
        initView();
    }

    public MessageRecylerViewCompat(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageRecylerViewCompat(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The view registers itself on its own tree observer, so every layout pass reaches
        // onGlobalLayout.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        //动态修改是否在底部的方法。紧跟着smoothScroll. 当position直接跳到最后一个的时候，修改该值为true
        if (position == getAdapter().getItemCount() -1) {
            // For example, with 20 items a scroll to position 19 sets the flag, while a scroll to
            // 18 leaves it as it was.
            mIsScrollToBottom = true;
        }
    }

    @Override
    public void onGlobalLayout() {
        if (!mIsScrollToBottom) {
            return;
        }

        Adapter adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || layoutManager == null || ! (layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int last = adapter.getItemCount() - 1;
        int lastVisibility = manager.findLastVisibleItemPosition();

        //当项目位于最后位置时，再去滚动一次。
        if (lastVisibility == last) {
            // Calls the superclass method so that this repeat scroll does not go through the
            // override again.
            super.smoothScrollToPosition(last);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the runnable runs after the view is detached, the flag is left unchanged.
                    if (!isAttachedToWindow()) {
                        return;
                    }

                    mIsScrollToBottom = false;
                }
            }, 300);
        }
    }
}
