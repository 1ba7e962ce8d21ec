/*
 * Turns taps on sticky headers painted by StickyHeaderDecoration into clicks. Touches pass through
 * a GestureDetector; on a single tap over a recorded header rect, the ids from getViewIds are
 * tried in order for a child view under the tap, falling back to clicking the whole header and
 * maybe clearing the decoration's cache. Down events over a header are intercepted so the list
 * item beneath does not receive them.
 */
package com.nd.hy.ele.common.widget.stickyheader.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class StickyHeaderTouchListener implements RecyclerView.OnItemTouchListener {

	private final GestureDetector mTapDetector;
	private final RecyclerView mRecyclerView;
	private final StickyHeaderDecoration mDecor;

	public StickyHeaderTouchListener(RecyclerView recyclerView, StickyHeaderDecoration decor) {
		mTapDetector = new GestureDetector(recyclerView.getContext(), new SingleTapDetector());
		mRecyclerView = recyclerView;
		mDecor = decor;
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
		// The detector returns true for a tap that landed on a header and for any double tap; both
		// are intercepted.
		if (mTapDetector.onTouchEvent(event)) {
			return true;
		}

		// -1 is RecyclerView.NO_POSITION, the value findHeaderPositionUnder returns for a miss.
		return event.getAction() == MotionEvent.ACTION_DOWN
                && mDecor.findHeaderPositionUnder((int) event.getX(), (int) event.getY()) != -1;
	}

	@Override
	public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
		// Do nothing...
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		// Do nothing...
	}

    /**
     * Ids of header children that take their own clicks; null or an empty array means only the
     * whole header is clicked.
     */
    protected abstract int[] getViewIds();

	private class SingleTapDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			int headerPos = mDecor.findHeaderPositionUnder((int) e.getX(), (int) e.getY());
			if (headerPos != RecyclerView.NO_POSITION) {
				// Returns the cached view of that position's group, the same view the decoration
				// painted.
				View header = mDecor.getHeader(mRecyclerView, headerPos);
				boolean haveClick = false;
				View clickView = null;
				int viewIds[] = getViewIds();
				if (null != viewIds) {
					for (int id : viewIds) {
						// findViewById may return null; findHeaderClickView then gives false and
						// the next id is tried.
						clickView = header.findViewById(id);
						boolean result = mDecor.findHeaderClickView(header, clickView, (int) e.getX(), (int) e.getY());
						if (result) {
							clickView.performClick();
							haveClick = true;
							break;
						}
					}
				}
				if (!haveClick) {
					header.performClick();
					// The cache is cleared only after whole-header clicks, not after child-view
					// clicks.
					if (mDecor.clearCacheWhenClickItem()) {
						mDecor.clearCache();
					}
				}
				mRecyclerView.playSoundEffect(SoundEffectConstants.CLICK);
				header.onTouchEvent(e);

                //消耗事件
                return true;
			}
			// Taps outside every header return false and are left to the list.
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}
	}
}
