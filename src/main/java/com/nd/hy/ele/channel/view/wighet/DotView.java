/*
 * Draws a horizontal row of small indicator views, one per page, with exactly one shown in the
 * selected drawable. createView adds the dots, tags each with its index, keeps them in mViews and
 * selects the first. setCurPoint and setImageViewSelected move the highlight by resetting every
 * dot to the unselected drawable and then painting one. addToLinearLayout builds a DotView with
 * the banner dot drawables and makes it the only child of a given layout.
 */
package com.nd.hy.ele.channel.view.wighet;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.hy.ele.channel.R;

import java.util.ArrayList;
import java.util.List;

public class DotView extends LinearLayout {
	private int mDotCount = 0;
	private int mCurSel;
	private Context mContext;
	private List<View> mViews;
	
	protected int unselectDrawable;
	protected int selectDrawable;
	protected int mDotWidth;
	protected int mDotHeight;
	private static final int mWidthDefault = 10;
	private static final int mHeightDefault = 2;
	
	protected Message mCallContext;
	
	public DotView(Context context, int dotCount, int unselectDrawableId, int selectDrawableId) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		mContext = context;
		mDotCount = dotCount;
		unselectDrawable = unselectDrawableId;
		selectDrawable = selectDrawableId;
		// Defaults to 10 × 2 dp dots; the six-argument constructor takes pixel sizes directly
		// instead.
		mDotWidth = ResourceUtils.dpToPx(context, mWidthDefault);
		mDotHeight = ResourceUtils.dpToPx(context, mHeightDefault);
		this.createView(mDotCount);
	}
	
	public DotView(Context context, int dotCount, int unselectDrawableId, int selectDrawableId, int width, int height) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		mContext = context;
		mDotCount = dotCount;
		unselectDrawable = unselectDrawableId;
		selectDrawable = selectDrawableId;
		mDotWidth = width;
		mDotHeight = height;
		this.createView(mDotCount);
	}

	/**
	 * Creates no dots, so mViews stays null until createView runs. Until then setCurPoint returns
	 * early and setImageViewSelected does nothing.
	 */
	public DotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		mContext = context;
	}
	
	public static DotView addToLinearLayout(LinearLayout parent, Context context, int dotCount) {
		DotView dotview = new DotView(
				context,
				dotCount,
				R.drawable.ele_channel_banner_dot_no_focused,
				R.drawable.ele_channel_banner_dot_focused);
		
		LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams(
			    LinearLayout.LayoutParams.MATCH_PARENT,
			    LinearLayout.LayoutParams.MATCH_PARENT);
		dotview.setLayoutParams(lp);
		// Any existing children of parent, including an earlier DotView, are removed before the
		// new one is added.
		parent.removeAllViews();
		parent.addView(dotview);
		return dotview;
	}
	
	/**
	 * Only stores the count; no dots are added or removed until createView is called.
	 */
	public void setDotCount(int dotCount) {
		mDotCount = dotCount;
	}
	
	public void createView(int nCount) {
		// A count of zero or one shows no indicator. On a fresh view mViews then stays null, which
		// the selection methods check for.
		if (nCount <= 1) {
			return;
		}

		mDotCount = nCount;
		for (int i = 0; i < mDotCount; i++) {
			View view = new View(mContext);
			view.setBackgroundResource(unselectDrawable);
			view.setClickable(true);
			LayoutParams lp = new LayoutParams(mDotWidth, mDotHeight);
			// Each dot, the last one included, gets a 4 dp gap on its right.
			lp.setMargins(0, 0,  ResourceUtils.dpToPx(mContext, 4), 0);
			lp.gravity = Gravity.CENTER;
			this.addView(view, lp);
		}
		
		mViews = new ArrayList<>();
		for (int i = 0; i < mDotCount; i++) {
			View child = this.getChildAt(i);
			child.setPressed(false);
			child.setTag(i);
			mViews.add(child);
		}
		mCurSel = 0;
		mViews.get(mCurSel).setBackgroundResource(selectDrawable);
	}
	
	public void setCurPoint(int id) {
		// Ignores calls before any dots exist, indexes outside the range, and the index already
		// selected. Example: with 3 dots, id 3 fails the check id > 2 and nothing changes.
		if (mViews == null || id < 0 || id > mViews.size() - 1 || mCurSel == id) {
			return;
		}

		for (int i = 0; i < mViews.size(); i++) {
			mViews.get(i).setBackgroundResource(unselectDrawable);
		}
		mViews.get(id).setBackgroundResource(selectDrawable);
		mCurSel = id;
	}

	public int getCurSel() {
		return mCurSel;
	}

    /**
     * Doesn't update mCurSel, so getCurSel and setCurPoint's already-selected check still see the
     * old index. If priosition is at or past the dot count, every dot is left unselected.
     */
    public void setImageViewSelected(int priosition) {
        if (mViews != null && mViews.size() > 0) {
            for (int i = 0; i < mViews.size(); i++) {
                mViews.get(i).setBackgroundResource(unselectDrawable);
            }
            if (priosition < mViews.size()){
                mViews.get(priosition).setBackgroundResource(selectDrawable);
            }
        }
    }
}
