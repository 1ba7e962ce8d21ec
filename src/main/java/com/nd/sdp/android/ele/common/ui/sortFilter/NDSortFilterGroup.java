/*
 * Horizontal sort and filter bar that fixes its orientation, enforces a minimum height and draws
 * border lines and dividers over its children. dispatchDraw draws the top and bottom lines and a
 * divider between each pair of neighboring children once the children have drawn, each line
 * controlled by a flag from the base class. setJson rebuilds the bar from a JSON array.
 * JsonViewFactory turns each element into a condition view, and the base addView adds it so the
 * view is classified and listened to.
 */
package com.nd.sdp.android.ele.common.ui.sortFilter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.JsonViewFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 水平排列的SortFilter空间组
 * 
 */
public class NDSortFilterGroup extends AbsSortFilterGroup {

	private final int BORDER_COLOR = getResources().getColor(R.color.color8);
	/**
	 * Stroke width in pixels, not dp.
	 */
	private final int BORDER_HEIGHT = 1;
	private final int PADDING_TOP_BOTTOM = ResourceUtils.dpToPx(getContext(), 12);
	private final int DEFAULT_H = ResourceUtils.dpToPx(getContext(), 44);

	public NDSortFilterGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public NDSortFilterGroup(Context context) {
		this(context, null);
	}

	@Override
	public final void setOrientation(int orientation) {
		// The argument is ignored, so neither XML nor a caller can make the bar vertical.
		super.setOrientation(HORIZONTAL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// 设置外层最小高度
		if (getMeasuredHeight() < DEFAULT_H) {
			this.setMeasuredDimension(getMeasuredWidth(), DEFAULT_H);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		Paint paint = new Paint();
		// 画线
		paint.setStrokeWidth(BORDER_HEIGHT);
		paint.setColor(BORDER_COLOR);
		// bottom
		if (mShowBottomLine) {
			canvas.drawLine(0, getMeasuredHeight() - BORDER_HEIGHT, getMeasuredWidth(), getMeasuredHeight()
					- BORDER_HEIGHT, paint);
		}
		// top
		if (mShowTopLine) {
			canvas.drawLine(0, BORDER_HEIGHT, getMeasuredWidth(), BORDER_HEIGHT, paint);
		}
		// divider
		if (mShowDivider) {
			int count = getChildCount();
			int width = 0;
			// A divider follows each child except the last, at the running sum of measured widths.
			// For example, widths 120, 200 and 120 give lines at x=120 and x=320, inset 12dp from
			// top and bottom.
			for (int i = 0; i < count - 1; i++) {
				View v = getChildAt(i);
				if (v != null) {
					width += v.getMeasuredWidth();
				}
				canvas.drawLine(width, PADDING_TOP_BOTTOM, width, getMeasuredHeight() - PADDING_TOP_BOTTOM, paint);
			}
		}
	}

	/**
	 * 设置布局
	 * 
	 * @param json
	 */
	@Override
	public void setJson(String json) {
		// Existing children are cleared first, so each call replaces the whole bar.
		removeAllViewsInLayout();
		try {
			JSONArray viewArray = new JSONArray(json);
			for (int i = 0; i < viewArray.length(); i++) {
				// A non-object element throws, and the catch ends parsing; views built before it
				// stay in the bar.
				JSONObject obj = (JSONObject) viewArray.get(i);
				AbsConditionView v = JsonViewFactory.makeView(getContext(), obj);
				// Elements that JsonViewFactory does not turn into a view are skipped.
				if (v != null) {
					addView(v);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
