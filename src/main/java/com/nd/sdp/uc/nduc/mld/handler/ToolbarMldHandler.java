/*
 * Records toolbar changes through chained calls and applies them to the activity in a fixed order
 * when executed: title, visibility, back icon, menu action, action reset, back listener, then back
 * listener removal. Boxed fields stay null until set, so unset options leave the toolbar as it is.
 * A title or action id of 0 and a null back listener are skipped.
 */
package com.nd.sdp.uc.nduc.mld.handler;

import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.uc.nduc.mld.MldHandler;
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity;

public class ToolbarMldHandler extends MldHandler {
	private int mTitleId;
	private String mTitleText;
	/**
	 * Nullable so that only an explicit withVisibility call changes the toolbar. Any View
	 * visibility value is passed through unchanged.
	 */
	private Integer mVisibility;
	private int mActionNameId;
	private View.OnClickListener mOnActionListener;
	private boolean mResetAction;
	private Boolean mShowBackIcon;
	private View.OnClickListener mOnBackClickListener;
	private Boolean mRemoveOnBackClickListener;

	private ToolbarMldHandler() {
	}

	public static ToolbarMldHandler create() {
		return new ToolbarMldHandler();
	}

	/**
	 * 修改标题
	 */
	public ToolbarMldHandler withTitle(int titleId) {
		mTitleId = titleId;
		return this;
	}

	/**
	 * 修改标题
	 */
	public ToolbarMldHandler withTitle(String titleText) {
		mTitleText = titleText;
		return this;
	}

	/**
	 * 修改 ToolBar 显示或隐藏
	 *
	 * @param visibility View.VISIBLE/View.INVISIBLE/View.GONE
	 */
	public ToolbarMldHandler withVisibility(int visibility) {
		mVisibility = visibility;
		return this;
	}

	/**
	 * 设置 Action 按钮
	 */
	public ToolbarMldHandler setAction(int nameId, View.OnClickListener click) {
		mActionNameId = nameId;
		mOnActionListener = click;
		return this;
	}

	/**
	 * 重置 Action 按钮点击监听
	 */
	public ToolbarMldHandler resetAction(boolean reset) {
		mResetAction = reset;
		return this;
	}

	/**
	 * ToolBar 回退按钮点击监听
	 */
	public ToolbarMldHandler setOnBackClickListener(View.OnClickListener listener) {
		mOnBackClickListener = listener;
		return this;
	}

	/**
	 * remove ToolBar 回退按钮点击监听
	 */
	public ToolbarMldHandler removeOnBackClickListener(boolean isRemove) {
		mRemoveOnBackClickListener = isRemove;
		return this;
	}

	/**
	 * 返回键显隐
	 */
	public ToolbarMldHandler setBackIconVisibility(boolean show) {
		mShowBackIcon = show;
		return this;
	}

	@Override
	protected void execute(NdUcBaseMvvmActivity activity) {
		// A positive title id wins over title text, so setting both shows the resource title.
		if (mTitleId > 0) {
			activity.setTitle(mTitleId);
		} else if (!TextUtils.isEmpty(mTitleText)) {
			activity.setTitle(mTitleText);
		}

		if (mVisibility != null) {
			activity.setToolBarVisibility(mVisibility);
		}

		if (mShowBackIcon != null) {
			activity.setBackIconVisibility(mShowBackIcon);
		}

		if (mActionNameId > 0) {
			activity.setMenuAction(mActionNameId, mOnActionListener);
		}

		// Runs after setMenuAction, so a handler given both applies the action and then calls
		// resetMenuAction.
		if (mResetAction) {
			activity.resetMenuAction();
		}

		if (mOnBackClickListener != null) {
			activity.setOnBackClickListener(mOnBackClickListener);
		}

		// Only true removes the listener; false keeps it. This runs after
		// setOnBackClickListener, so setting both ends with removal.
		if (Boolean.TRUE.equals(mRemoveOnBackClickListener)) {
			activity.removeOnBackClickListener();
		}
	}
}
