/*
 * A RecyclerView that keeps following the bottom of the list after a smooth scroll to the last
 * item. A smooth scroll to the final adapter position sets a flag. While that flag is set, each
 * global layout pass that still shows the last item scrolls to it again. Every such pass also
 * posts a reset that clears the flag 300 ms later.
 */
package com.torsavio.chatroom.impl.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 滚动到最后一项后，在布局变化时继续保持滚动到底部
 */
public class MessageRecycleViewCompat extends RecyclerView implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set by a smooth scroll to the last position. Cleared by a delayed runnable that only a
     * re-scroll in onGlobalLayout posts.
     */
    private boolean mIsScrollToBottom;

    public MessageRecycleViewCompat(Context context) {
        super(context);
        initView();
    }

    public MessageRecycleViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageRecycleViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        // Removing before adding keeps this view registered at most once on the observer it has
        // after attaching, whether or not the constructor's registration carried over.
        observer.removeOnGlobalLayoutListener(this);
        observer.addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(position);
        // Only the final index turns on bottom tracking, e.g. position 9 with 10 items. The flag
        // is set after the scroll has been started.
        if (position == getAdapter().getItemCount() - 1) {
            mIsScrollToBottom = true;
        }
    }

    @Override
    public void onGlobalLayout() {
        if (mIsScrollToBottom) {
            Adapter adapter = getAdapter();
            LayoutManager layoutManager = getLayoutManager();
            if (adapter == null || layoutManager == null) {
                return;
            }

            if (layoutManager instanceof LinearLayoutManager){
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int lastPosition = adapter.getItemCount() - 1;
                // The re-scroll happens only while the last item is at least partly visible. If
                // the user has scrolled away, the flag stays set but nothing moves. Calling super
                // skips the flag check in this class's override.
                if (linearLayoutManager.findLastVisibleItemPosition() == lastPosition) {
                    super.smoothScrollToPosition(lastPosition);
                    // Each matching layout pass posts its own reset. The flag clears 300 ms after
                    // the first such pass, so layouts within that window keep following the
                    // bottom. A detached view leaves the flag as it is.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isAttachedToWindow()) {
                                return;
                            }
                            mIsScrollToBottom = false;
                        }
                    }, 300);
                }
            }
        }
    }
}
