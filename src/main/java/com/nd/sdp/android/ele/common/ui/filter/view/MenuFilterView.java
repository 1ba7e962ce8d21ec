/*
 * Menu filter whose popup content is a BlockGroup capped at two thirds of the screen height.
 * Binding passes the condition list and the dialog button texts to the group. The group's OK/reset
 * callback closes the popup, and each dismissal scrolls the group back to its start.
 */
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.view.widget.BlockGroup;

import java.util.List;

/**
 * 菜单筛选视图
 */
public class MenuFilterView extends AbsPopupMenuFilterView {

	/**
	 * Assigned inside onCreateContentView while the superclass constructor runs; it must keep no
	 * initializer, or that assignment is lost.
	 */
	private BlockGroup mBlockGroup;

	public MenuFilterView(Context context) {
		this(context, null);
	}

	public MenuFilterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MenuFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public View onCreateContentView() {
		mBlockGroup = new BlockGroup(getContext());
		// Example: a 1920 px tall screen gives a maximum of 1280 px.
		mBlockGroup.setMaxHeight(AndroidUtil.getScreenDimention(getContext())[1] * 2 / 3);
		mBlockGroup.setOnOkListener(new BlockGroup.BlockResultListener() {
			@Override
			public void onClick(boolean isOK) {
				// Closes the popup whatever the value of isOK.
				dismissPopupWindow();
			}
		});
		return mBlockGroup;
	}

	@Override
	public void onBindContentView(View contentView, List<AbsFilterCondition> conditionList) {
		if (mBlockGroup != null) {
			mBlockGroup.setData(getBtnId(), conditionList, false, null);
			mBlockGroup.setOkResetBtnText(getDialogOkBtnText(), getDialogResetBtnText());
		}
	}

	@Override
	public void onDismiss() {
		super.onDismiss();
		if (mBlockGroup != null) {
			mBlockGroup.scrollToStart();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The superclass dismisses the popup first; then the group's child views are dropped.
		super.onDetachedFromWindow();

		if (mBlockGroup != null) {
			mBlockGroup.removeAllViewsInLayout();
		}
	}
}
