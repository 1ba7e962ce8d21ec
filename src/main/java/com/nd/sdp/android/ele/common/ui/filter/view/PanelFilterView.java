/*
 * Filter button that opens a separate filter page for its button id, with the configured OK and
 * reset texts, instead of a popup. Default normal and checked drawables are applied when either is
 * missing, and clicks less than a second apart are ignored.
 */
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.Context;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.filter.data.FilterUtil;

/**
 * 筛选面板筛选视图
 */
public class PanelFilterView extends AbsCompoundFilterView {

	private final int DEFAULT_RES_ID_DRAWABLE_CHECKED = R.drawable.ele_sort_filter_cmp_filter_checked;

	private final int DEFAULT_RES_ID_DRAWABLE_NORMAL = R.drawable.ele_sort_filter_cmp_filter_normal;

	private long mLastTimeClicked;

	public PanelFilterView(Context context) {
		this(context, null);
	}

	public PanelFilterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PanelFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Both defaults are set together, even when only one drawable is missing.
		if (mDrawableNormal == null || mDrawableChecked == null) {
			setDrawableNormalResId(DEFAULT_RES_ID_DRAWABLE_NORMAL);
			setDrawableCheckedResId(DEFAULT_RES_ID_DRAWABLE_CHECKED);
		}
	}

	@Override
	public void onClickView() {
		// 防止一秒内重复打开筛选面板
		long interval = System.currentTimeMillis() - mLastTimeClicked;
		// Example: after a click accepted at t, a click at t+400 ms is dropped without moving the
		// timestamp, so a click at t+1000 opens again. The first click always passes because the
		// timestamp starts at 0.
		if (interval<1000) return;
		mLastTimeClicked = System.currentTimeMillis();
		FilterUtil.openFilterPageWithOkResetText(getContext(), getBtnId(), -1, null, getDialogOkBtnText(), getDialogResetBtnText());
	}
}
