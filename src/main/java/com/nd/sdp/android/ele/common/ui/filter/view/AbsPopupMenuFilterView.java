/*
 * Base for filter buttons that open a full-screen PopupWindow holding a content view made by the
 * subclass. The constructor inflates a shell with two content containers and a spacer. It asks the
 * subclass for its content once, through onCreateContentView, and wires dismissal to refresh plus
 * the onDismiss hook. Each data setter and each open calls onBindContentView, so the content shows
 * the current conditions. On a click, calculateAndShowWindow compares the free screen space above
 * and below the button, moves the content into the matching container, shows the popup and plays a
 * slide-in animation.
 */
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.hy.android.commons.util.device.AndroidUtil;
import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.filter.data.AbsFilterCondition;
import com.nd.sdp.android.ele.common.ui.util.WindowUtil;

import java.util.List;

/**
 * 具有PopupWindow的MenuFilterView基类，可以通过重载onCreateContentView和onBindContentView来获得和初始化内容视图。
 * 
 */
public abstract class AbsPopupMenuFilterView extends AbsCompoundFilterView implements PopupWindow.OnDismissListener {

	/**
	 * Created once in the constructor, with the inflated shell filling the screen; every show and
	 * dismiss goes through this instance.
	 */
	private PopupWindow mPopupWindow;

	private View mFakeGroup;
	private LinearLayout mContentLayoutOne;
	private LinearLayout mContentLayoutTwo;
	/**
	 * Made once by the subclass and reused for every show; each time it is moved into whichever
	 * container calculateAndShowWindow picks.
	 */
	private View mRealContent = null;

	public AbsPopupMenuFilterView(Context context) {
		this(context, null);
	}

	public AbsPopupMenuFilterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbsPopupMenuFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		View view = LayoutInflater.from(getContext()).inflate(R.layout.ele_sort_filter_cmp_abs_menu_filter, null);
		mContentLayoutOne = (LinearLayout) view.findViewById(R.id.contentLayoutOne);
		mContentLayoutTwo = (LinearLayout) view.findViewById(R.id.contentLayoutTwo);
		mFakeGroup = view.findViewById(R.id.fakeGroup);

		// A tap on the shell outside the content closes the popup.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissPopupWindow();
			}
		});

		// This runs inside this constructor, before subclass constructors and field initializers.
		// A subclass must keep what it creates here in fields without initializers, or that
		// assignment is overwritten.
		mRealContent = onCreateContentView();
		if (mRealContent != null) {
			// Clickable content consumes its own taps, so they never reach the shell listener
			// above and do not close the popup.
			mRealContent.setClickable(true);
		}

		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Refresh runs first so the button's state matches the closed popup before the
				// subclass hook runs.
				refresh();
				AbsPopupMenuFilterView.this.onDismiss();
			}
		});

		WindowUtil.initPopupWindow(getContext(), mPopupWindow);
	}

	@Override
	public boolean isShowingPopupWindow() {
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	@Override
	public void setDataList(List<AbsFilterCondition> list) {
		super.setDataList(list);
		// setDataList binds the list it was given; the other setters bind whatever
		// getConditionList returns after the superclass update.
		onBindContentView(mRealContent, list);
	}

	@Override
	public void setConditionList(List<AbsFilterCondition> list) {
		super.setConditionList(list);
		onBindContentView(mRealContent, getConditionList());
	}

	@Override
	public void setCondition(AbsFilterCondition condition) {
		super.setCondition(condition);
		onBindContentView(mRealContent, getConditionList());
	}

	/**
	 * 创建具体的菜单内容
	 * 
	 * @return 菜单内容
	 */
	public abstract View onCreateContentView();

	/**
	 * 在重新显示视图时需调用，以保持条件正确显示
	 * 
	 * @param contentView
	 *            onCreateContentView方法返回的视图
	 * @param conditionList
	 *            条件信息
	 */
	public abstract void onBindContentView(View contentView, List<AbsFilterCondition> conditionList);

	/**
	 * PopupWindow dismiss 回调
	 */
	@Override
	public void onDismiss() {
	}

	@Override
	public void onClickView() {
		// With no conditions there is nothing to show, so the click is ignored.
		if (getConditionList() == null || getConditionList().size() <= 0) {
			return;
		}

		if (mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		} else {
			// Bind before showing so the content picks up conditions changed since the last open.
			onBindContentView(mRealContent, getConditionList());
			calculateAndShowWindow();
		}
		refresh();
	}

	private void calculateAndShowWindow() {
		int statusBarHeight = WindowUtil.hasStatusBar(getContext()) ? WindowUtil.getStatusBarHeightCompat(getContext())
				: 0;

		int[] locations = new int[2];
		getLocationOnScreen(locations);

		int[] dm = AndroidUtil.getScreenDimention(getContext());
		ViewGroup.LayoutParams dynamicParam = mContentLayoutOne.getLayoutParams();
		LinearLayout contentParentView;
		// 菜单项需要从最上方往下滑出来的条件：按下标题时，上方空间不小于下方空间。
		if (locations[1] - statusBarHeight >= dm[1] - locations[1] - getHeight() && isDropMenuFixShow()) {
			contentParentView = mContentLayoutOne;
			dynamicParam.height = locations[1] - statusBarHeight;
			mContentLayoutOne.setLayoutParams(dynamicParam);

			dynamicParam = mFakeGroup.getLayoutParams();
			dynamicParam.height = getHeight();
			mFakeGroup.setLayoutParams(dynamicParam);

			mContentLayoutOne.setBackgroundResource(R.color.com_nd_sort_filter_popmenu_bg);
		} else {
			contentParentView = mContentLayoutTwo;
			dynamicParam.height = locations[1] - statusBarHeight;
			mContentLayoutOne.setLayoutParams(dynamicParam);

			dynamicParam = mFakeGroup.getLayoutParams();
			dynamicParam.height = getHeight();
			mFakeGroup.setLayoutParams(dynamicParam);

			mContentLayoutOne.setBackgroundColor(Color.TRANSPARENT);
		}

		// The content keeps its parent from the previous show, and addView throws if the child
		// already has a parent, so both containers are emptied first.
		mContentLayoutOne.removeAllViewsInLayout();
		mContentLayoutTwo.removeAllViewsInLayout();
		contentParentView.addView(mRealContent,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		WindowUtil.showPopupWindow(mPopupWindow, this);

		Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.ele_sort_filter_cmp_slide_top_in);
		mRealContent.startAnimation(anim);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Closes the popup when the anchor leaves its window, so it is not left showing over a
		// detached view.
		dismissPopupWindow();
	}

	public void dismissPopupWindow() {
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}
	}

	@Override
	public boolean hasPopupWindow() {
		return true;
	}
}
