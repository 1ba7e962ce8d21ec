/*
 * LinearLayout base for a bar of sort and filter views. Each added child is sorted into a sort
 * list or a filter list, given the group's text settings, and subscribed to so the group hears its
 * changes. The group tracks at most one checked sort view: when another sort view checks itself,
 * the previous one is unchecked and reset. Any reported change, or triggerManually, collects the
 * checked sort result and all filter results and passes them to each registered
 * OnSortFilterChangedListener. Styling comes from the NDSortFilter styleable in init, and setJson
 * does nothing until a subclass overrides it.
 */
package com.nd.sdp.android.ele.common.ui.sortFilter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.hy.android.commons.util.device.ResourceUtils;
import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.OnFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.common.OnSortChangedListener;
import com.nd.sdp.android.ele.common.ui.common.OnSortFilterChangedListener;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsCompoundFilterView;
import com.nd.sdp.android.ele.common.ui.filter.view.AbsFilterView;
import com.nd.sdp.android.ele.common.ui.sort.data.SortResult;
import com.nd.sdp.android.ele.common.ui.sort.view.AbsSortView;
import com.nd.sdp.android.ele.common.ui.sort.view.DropDownSortView;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsSortFilterGroup extends LinearLayout implements OnSortChangedListener, OnFilterChangedListener {
	public static final String TAG = "NDSortFilter";

	/**
	 * Field initializers run after the LinearLayout constructor, so the resources are available
	 * here. These defaults also act as reference values: categoryViews pushes color or size to a
	 * child only when the current value differs from them.
	 */
	private final int DEFAULT_TEXT_COLOR_NORMAL = getResources().getColor(R.color.color2);
	private final int DEFAULT_TEXT_COLOR_CHECKED = getResources().getColor(R.color.color3);
	/**
	 * Stored in pixels; getDimension in init also returns pixels, so categoryViews can compare the
	 * two directly.
	 */
	private final int DEFAULT_TEXT_SIZE = ResourceUtils.dpToPx(getContext(), 14);
	protected int mTextColorNormal = DEFAULT_TEXT_COLOR_NORMAL;
	protected int mTextColorChecked = DEFAULT_TEXT_COLOR_CHECKED;
	protected float mTextSize = DEFAULT_TEXT_SIZE;

	/**
	 * Flags read by subclasses when drawing. init overwrites these start values, and there the
	 * divider defaults to false.
	 */
	protected boolean mShowDivider = true;
	protected boolean mShowBottomLine = true;
	protected boolean mShowTopLine = true;

	/**
	 * When true, children without a fixed width get weight 1 in generateChildParams.
	 */
	protected boolean mIsAveraged = true;

	/**
	 * The sort view whose result notifyListeners reports. It is null until a checked sort view is
	 * added or a sort view triggers itself, and it becomes null again when that view is removed.
	 */
	private AbsSortView mCheckedSortView;

	/**
	 * Created on the first add, so this may be null.
	 */
	private List<OnSortFilterChangedListener> mOnSortFilterChangedListeners;

	/**
	 * Both lists are created lazily by categoryViews and stay null until a view of that kind is
	 * added.
	 */
	private List<AbsSortView> mSortViews;
	private List<AbsFilterView> mFilterViews;

	/**
	 * Copied to each AbsCompoundFilterView in categoryViews, and again to every listed one
	 * whenever a setter changes them.
	 */
	private boolean mAlwaysTriggerWhenReset;
	private boolean mAlwaysTriggerWhenOk;

	public AbsSortFilterGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs);
	}

	public AbsSortFilterGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AbsSortFilterGroup(Context context) {
		this(context, null);
	}

	private void init(AttributeSet attrs) {
		setBackgroundColor(getResources().getColor(R.color.color7));
		TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.NDSortFilter);
		// Each default applies when the attribute is absent.
		mTextColorNormal = t.getColor(R.styleable.NDSortFilter_ndsfTextColorNormal, DEFAULT_TEXT_COLOR_NORMAL);
		mTextColorChecked = t.getColor(R.styleable.NDSortFilter_ndsfTextColorChecked, DEFAULT_TEXT_COLOR_CHECKED);
		mTextSize = t.getDimension(R.styleable.NDSortFilter_android_textSize, DEFAULT_TEXT_SIZE);
		mShowDivider = t.getBoolean(R.styleable.NDSortFilter_ndsfShowDivider, false);
		mShowBottomLine = t.getBoolean(R.styleable.NDSortFilter_ndsfShowBottomLine, true);
		mShowTopLine = t.getBoolean(R.styleable.NDSortFilter_ndsfShowTopLine, true);
		mIsAveraged = t.getBoolean(R.styleable.NDSortFilter_ndsfIsAveraged, true);

		mAlwaysTriggerWhenReset = t.getBoolean(R.styleable.NDSortFilter_ndsfAlwaysTriggerWhenReset, false);
		mAlwaysTriggerWhenOk = t.getBoolean(R.styleable.NDSortFilter_ndsfAlwaysTriggerWhenOk, false);

		t.recycle();
	}

	private void setChildTextColor(View v, int normalColor, int checkedColor) {
		// Same test as instanceof AbsConditionView; any other child is left untouched.
		if (AbsConditionView.class.isAssignableFrom(v.getClass())) {
			AbsConditionView typeV = (AbsConditionView) v;
			typeV.setTextColorNormal(normalColor);
			typeV.setTextColorChecked(checkedColor);
		}
	}

	/**
	 * 设置文字大小
	 * 
	 * @param size
	 */
	private void setChildTextSize(View v, float size) {
		if (AbsConditionView.class.isAssignableFrom(v.getClass())) {
			((AbsConditionView) v).setTextSize(size);
		}
	}

	/**
	 * 设置文字大小
	 * 
	 * @param size
	 */
	public void setTextSize(float size) {
		// Stored first so that categoryViews also applies the new size to views added later.
		mTextSize = size;

		// stops at the first null entry
		for (int i = 0; mSortViews != null && i < mSortViews.size() && mSortViews.get(i) != null; i++) {
			setChildTextSize(mSortViews.get(i), mTextSize);
		}

		for (int i = 0; mFilterViews != null && i < mFilterViews.size() && mFilterViews.get(i) != null; i++) {
			setChildTextSize(mFilterViews.get(i), mTextSize);
		}
	}

	/**
	 * 设置文字颜色
	 * 
	 * @param normalColor
	 * @param checkedColor
	 */
	public void setTextColor(int normalColor, int checkedColor) {
		// Stored so that later children also receive these colors through categoryViews.
		mTextColorNormal = normalColor;
		mTextColorChecked = checkedColor;

		for (int i = 0; mSortViews != null && i < mSortViews.size() && mSortViews.get(i) != null; i++) {
			setChildTextColor(mSortViews.get(i), normalColor, checkedColor);
		}

		for (int i = 0; mFilterViews != null && i < mFilterViews.size() && mFilterViews.get(i) != null; i++) {
			setChildTextColor(mFilterViews.get(i), normalColor, checkedColor);
		}
	}

	public boolean isShowDivider() {
		return mShowDivider;
	}

	public void setShowDivider(boolean showDivider) {
		mShowDivider = showDivider;
	}

	public boolean isShowBottomLine() {
		return mShowBottomLine;
	}

	public void setShowBottomLine(boolean showBottomLine) {
		mShowBottomLine = showBottomLine;
	}

	public boolean isShowTopLine() {
		return mShowTopLine;
	}

	public void setShowTopLine(boolean showTopLine) {
		mShowTopLine = showTopLine;
	}

	public boolean isAveraged() {
		return mIsAveraged;
	}

	public void setAveraged(boolean averaged) {
		// An unchanged value returns early, so the children's layout params are not reset.
		if (mIsAveraged == averaged) {
			return;
		}
		mIsAveraged = averaged;
		// Every child gets its width rule recomputed, not only condition views.
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (v != null) {
				v.setLayoutParams(generateChildParams(v, null));
			}
		}
	}

	/**
	 * Changes the given params in place, or the child's own params when null is passed, and
	 * returns that same object. Height always fills the row. With averaging on, a child without a
	 * fixed width gets weight 1 and width MATCH_PARENT; otherwise it gets weight 0 and
	 * WRAP_CONTENT.
	 */
	private LayoutParams generateChildParams(View v, LayoutParams param) {
		if (v != null) {
			if (param == null) {
				param = (LayoutParams) v.getLayoutParams();
			}
			param.height = LayoutParams.MATCH_PARENT;
			if (isAveraged() && !isWidthFixed(v)) {
				param.weight = 1;
				param.width = LayoutParams.MATCH_PARENT;
			} else {
				param.weight = 0;
				param.width = LayoutParams.WRAP_CONTENT;
			}
		}
		return param;
	}

	/**
	 * 判断是否固定宽度
	 * 
	 * @param v
	 * @return
	 */
	private boolean isWidthFixed(View v) {
		// Only a DropDownSortView keeps its content width when averaging is on.
		return v instanceof DropDownSortView;
	}

	@Override
	public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
		if (child != null) {
			// Params of another type are converted first, as LinearLayout does. They are adjusted
			// before super.addView, so the width rules hold from the first layout pass.
			if (!checkLayoutParams(params)) {
				params = generateLayoutParams(params);
			}
			// generateChildParams edits this same params object, so super.addView receives the
			// adjusted values.
			generateChildParams(child, (LayoutParams) params);
		}

		// Classified before it is attached, so styling and listeners are in place before the child
		// joins the layout.
		categoryViews(child);
		super.addView(child, index, params);
	}

	@Override
	public void onViewRemoved(View child) {
		// Dropping the child from the lists and clearing the checked pointer keeps a removed view
		// out of later results.
		removeConditonView(child);
		super.onViewRemoved(child);
	}

	/**
	 * 对自试图归类，便于管理
	 * 
	 * @param v
	 */
	protected void categoryViews(View v) {
		if (v == null) {
			return;
		}
		// 处理颜色大小
		if (DEFAULT_TEXT_COLOR_NORMAL != mTextColorNormal || DEFAULT_TEXT_COLOR_CHECKED != mTextColorChecked) {
			setChildTextColor(v, mTextColorNormal, mTextColorChecked);
		}
		if (DEFAULT_TEXT_SIZE != mTextSize) {
			setChildTextSize(v, mTextSize);
		}

		if (v != null && v instanceof AbsCompoundFilterView) {
			AbsCompoundFilterView filterView = (AbsCompoundFilterView) v;
			filterView.setAlwaysTriggerWhenReset(isAlwaysTriggerWhenReset());
			filterView.setAlwaysTriggerWhenOk(isAlwaysTriggerWhenOk());
		}

		// A listed view is not subscribed again, so adding it a second time does not double its
		// callbacks. A child that is already checked takes over as the checked view and unchecks
		// the previous one: adding two checked sort views leaves only the second one checked.
		if (AbsSortView.class.isAssignableFrom(v.getClass())) {
			AbsSortView sv = (AbsSortView) v;
			if (mSortViews == null) {
				mSortViews = new ArrayList<AbsSortView>();
			}
			if (!mSortViews.contains(sv)) {
				sv.addSortChangedListener(this);
				mSortViews.add(sv);
			}
			if (sv.isChecked()) {
				if (mCheckedSortView != null) {
					mCheckedSortView.setChecked(false);
				}
				mCheckedSortView = sv;
			}
		} else if (AbsFilterView.class.isAssignableFrom(v.getClass())) {
			if (mFilterViews == null) {
				mFilterViews = new ArrayList<AbsFilterView>();
			}
			AbsFilterView fv = (AbsFilterView) v;
			if (!mFilterViews.contains(fv)) {
				fv.addFilterChangedListener(this);
				mFilterViews.add(fv);
			}
		}
	}

	@Override
	public void onSortChanged(AbsSortView sortView, SortResult result, boolean isSelfTriggered) {
		// Only self-triggered changes move the checked view or notify listeners.
		if (isSelfTriggered) {
			// When another view takes over, the old one is unchecked and reset; when the same view
			// sorts again, listeners are only notified.
			if (mCheckedSortView != sortView) {
				if (mCheckedSortView != null) {
					mCheckedSortView.setChecked(false);
					mCheckedSortView.reset();
				}
				mCheckedSortView = sortView;
			}
			notifyListeners();
		}
	}

	@Override
	public void onFilterResultChanged(AbsFilterView filterView, List<SingleFilterResult> result) {
		notifyListeners();
	}

	/**
	 * 手动触发监听时间
	 */
	public void triggerManually() {
		notifyListeners();
	}

	private void notifyListeners() {
		// With no listeners, nothing is gathered or logged.
		int size = (mOnSortFilterChangedListeners != null) ? mOnSortFilterChangedListeners.size() : 0;
		if (size == 0) {
			return;
		}
		// Filter results are concatenated in the order the filter views were added. resultList
		// stays null, not empty, when no view has results, and listeners receive that null.
		SortResult sortResult = mCheckedSortView != null ? mCheckedSortView.getResult() : null;
		Log.i(TAG, "排序结果  --- " + sortResult);
		StringBuffer log = new StringBuffer();
		List<SingleFilterResult> resultList = null;
		for (int i = 0; mFilterViews != null && i < mFilterViews.size(); i++) {
			List<SingleFilterResult> list = mFilterViews.get(i).getResult();
			if (list != null && list.size() > 0) {
				if (resultList == null) {
					resultList = new ArrayList<SingleFilterResult>();
				}
				resultList.addAll(list);
				for (int j = 0; list != null && list.size() > j; j++) {
					SingleFilterResult alone = list.get(j);
					if (alone != null) {
						log.append(alone.toString());
					}
				}
			}
		}
		Log.i(TAG, "筛选结果  --- " + log.toString());
		log.setLength(0);
		// size was read before dispatch, so a listener added during this loop is not called in
		// this pass.
		for (int i = 0; i < size; i++) {
			mOnSortFilterChangedListeners.get(i).onSortFilterChanged(sortResult, resultList);
		}
	}

	/**
	 * 获取排序筛选监听器数组
	 * 
	 * @return
	 */
	public List<OnSortFilterChangedListener> getSortFilterChangedListeners() {
		// Returns the live list, or null before any listener is added; changes made to it affect
		// dispatch.
		return mOnSortFilterChangedListeners;
	}

	/**
	 * 添加排序筛选监听器
	 * 
	 * @param listener
	 */
	public void addSortFilterChangedListener(OnSortFilterChangedListener listener) {
		if (mOnSortFilterChangedListeners == null) {
			mOnSortFilterChangedListeners = new ArrayList<OnSortFilterChangedListener>();
		}
		// Null and duplicate listeners are ignored, though a null argument still creates the list.
		if (listener != null && !mOnSortFilterChangedListeners.contains(listener)) {
			mOnSortFilterChangedListeners.add(listener);
		}
	}

	/**
	 * 移除排序筛选监听器
	 * 
	 * @param listener
	 */
	public void removeSortFilterChangedListener(OnSortFilterChangedListener listener) {
		if (listener != null && mOnSortFilterChangedListeners != null) {
			mOnSortFilterChangedListeners.remove(listener);
		}
	}

	protected void removeConditonView(View v) {
		if (v != null) {
			if (mSortViews != null) {
				mSortViews.remove(v);
			}
			if (mFilterViews != null) {
				mFilterViews.remove(v);
			}
			// Clearing this stops notifyListeners from reporting the result of a detached view.
			if (v == mCheckedSortView) {
				mCheckedSortView = null;
			}
		}
	}

	/**
	 * Only forgets the views and the checked view; it neither detaches them nor removes the group
	 * as their listener.
	 */
	protected void clearConditionViews() {
		if (mSortViews != null) {
			mSortViews.clear();
		}
		if (mFilterViews != null) {
			mFilterViews.clear();
		}
		mCheckedSortView = null;
	}

	/**
	 * 在重置的过程中是否需要触发回调监听。
	 * 
	 * @return
	 */
	public boolean isAlwaysTriggerWhenReset() {
		return mAlwaysTriggerWhenReset;
	}

	public void setAlwaysTriggerWhenReset(boolean alwaysTriggerWhenReset) {
		// Reaches the compound filter views already added; views added later read the value in
		// categoryViews.
		mAlwaysTriggerWhenReset = alwaysTriggerWhenReset;
		for (int i = 0; mFilterViews != null && i < mFilterViews.size(); i++) {
			AbsFilterView cmpView = mFilterViews.get(i);
			if (cmpView != null && cmpView instanceof AbsCompoundFilterView) {
				((AbsCompoundFilterView) cmpView).setAlwaysTriggerWhenReset(alwaysTriggerWhenReset);
			}
		}
	}

	/**
	 * 筛选组件在点击确定的过程中是否一直触发回调接口。
	 * 
	 * @return
	 */
	public boolean isAlwaysTriggerWhenOk() {
		return mAlwaysTriggerWhenOk;
	}

	public void setAlwaysTriggerWhenOk(boolean alwaysTriggerWhenOk) {
		mAlwaysTriggerWhenOk = alwaysTriggerWhenOk;
		for (int i = 0; mFilterViews != null && i < mFilterViews.size(); i++) {
			AbsFilterView cmpView = mFilterViews.get(i);
			if (cmpView != null && cmpView instanceof AbsCompoundFilterView) {
				((AbsCompoundFilterView) cmpView).setAlwaysTriggerWhenOk(alwaysTriggerWhenOk);
			}
		}
	}

	/**
	 * 设置布局
	 * 
	 * @param json
	 */
	public void setJson(String json) {

	}

}
