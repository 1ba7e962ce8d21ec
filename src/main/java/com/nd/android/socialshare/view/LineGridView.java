/*
 * GridView that draws 1dp separator lines between its visible cells after the children are drawn.
 * Every constructor builds the single Paint in init, colored from share_gridview_separator.
 * setNeedSeperateLine can turn the lines off.
 */
package com.nd.android.socialshare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.nd.android.socialshare.R;
import com.nd.smartcan.commons.util.helper.Tools;

public class LineGridView extends GridView {

	/**
	 * 是否需要有分隔线
	 */
	boolean mNeedSeperateLine=true;
	/**
	 * 绘制分隔线的画笔
	 */
	Paint localPaint ;
	
	public LineGridView(Context context) {
		super(context);
		init();
	}

	public LineGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LineGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public void setNeedSeperateLine(boolean mNeedSeperateLine) {
		this.mNeedSeperateLine = mNeedSeperateLine;
	}
	
	private void init(){
		localPaint = new Paint();
		localPaint.setStyle(Paint.Style.STROKE);
		localPaint.setStrokeWidth(Tools.dipToPx(getContext(), 1));
        localPaint.setColor(getContext().getResources().getColor(R.color.share_gridview_separator));
        
	}
	
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int childCount = getChildCount();
		if (childCount==0||!mNeedSeperateLine) {
			return;
		}
		
		View firstChild = getChildAt(0);
		// Columns are derived from widths, so the first child's width must be nonzero. For
		// example, a width of 600 with 100-wide children gives 6 columns, and 13 children give
		// (13+5)/6 = 3 rows.
		int columnsNum = getWidth() / firstChild.getWidth();
		int rowCount = (childCount + columnsNum - 1) / columnsNum;
		

		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			//绘制底部
			if ((i + columnsNum) / columnsNum < rowCount)
				canvas.drawLine(childView.getLeft(),
						childView.getBottom(), childView.getRight(),
						childView.getBottom(), localPaint);
			// The rightmost column gets no right line.
			if (i % columnsNum < columnsNum - 1)
				//绘制右边
				canvas.drawLine(childView.getRight(),
						childView.getTop(), childView.getRight(),
						childView.getBottom(), localPaint);
		}
	}
}
