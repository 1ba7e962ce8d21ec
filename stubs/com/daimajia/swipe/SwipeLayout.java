// Stand-in for daimajia's AndroidSwipeLayout (com.daimajia.swipe:library, not served by Maven Central):
// a FrameLayout whose first child is the bottom (option) view and last child the surface; it keeps an
// open/closed state and tells its listeners when open()/close() change it. No drag handling.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum ShowMode {
        LayDown,
        PullOut
    }

    public enum Status {
        Middle,
        Open,
        Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private ShowMode mShowMode = ShowMode.PullOut;
    private Status mStatus = Status.Close;

    public SwipeLayout(Context context) {
        super(context);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(ShowMode mode) {
        mShowMode = mode;
    }

    public ShowMode getShowMode() {
        return mShowMode;
    }

    public void addSwipeListener(SwipeListener l) {
        mSwipeListeners.add(l);
    }

    public void removeSwipeListener(SwipeListener l) {
        mSwipeListeners.remove(l);
    }

    public Status getOpenStatus() {
        return mStatus;
    }

    public void open() {
        if (mStatus == Status.Open) {
            return;
        }
        for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
            l.onStartOpen(this);
        }
        mStatus = Status.Open;
        for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
            l.onOpen(this);
        }
    }

    public void close() {
        if (mStatus == Status.Close) {
            return;
        }
        for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
            l.onStartClose(this);
        }
        mStatus = Status.Close;
        for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
            l.onClose(this);
        }
    }
}
