/*
 * Single-choice drop-down that lists one SingleFilterCondition's items in a ListView inside the
 * inherited popup. Items come from the NDSortFilter value and text arrays in XML, or later from
 * JSON or setCondition. The adapter reads the condition live and marks the checked item in the
 * checked color. On a tap it stores the item as checked, closes the popup and reports the change.
 * getText and getResult are derived from the checked item, and a lone item counts as checked.
 */
package com.nd.sdp.android.ele.common.ui.filter.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.JsonViewFactory;
import com.nd.sdp.android.ele.common.ui.common.OnDropDownListClickListener;
import com.nd.sdp.android.ele.common.ui.filter.data.ConditionTreeNode;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterCondition;
import com.nd.sdp.android.ele.common.ui.filter.data.SingleFilterResult;
import com.nd.sdp.android.ele.common.ui.sort.view.AbsPopupFilterView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 单项选择下拉按钮
 */
public class SingleFilterView extends AbsPopupFilterView<SingleFilterCondition> {
	/**
	 * Created at the end of the constructor, so it is still null while the superclass constructor
	 * and the condition setup run; setCondition checks it for that reason.
	 */
	private ComboFilterAdapter mAdapter;
	private OnDropDownListClickListener clickListener;

	public SingleFilterView(Context context) {
		this(context, null);
	}

	public SingleFilterView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SingleFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.NDSortFilter);
		CharSequence[] values = a.getTextArray(R.styleable.NDSortFilter_ndsfValueList);
		CharSequence[] texts = a.getTextArray(R.styleable.NDSortFilter_ndsfTextList);
		CharSequence[] titles = a.getTextArray(R.styleable.NDSortFilter_ndsfTitleList);

		a.recycle();

		// The item count is the length of the longest of the three arrays, and shorter arrays
		// leave nulls. Example: three values and two texts give three items, the last with a null
		// text; the titles array only widens the count.
		int count = 0;
		int countOfValues = values != null ? values.length : 0;
		int countOfTexts = texts != null ? texts.length : 0;
		int countOfTitles = titles != null ? titles.length : 0;

		count = Math.max(count, countOfValues);
		count = Math.max(count, countOfTexts);
		count = Math.max(count, countOfTitles);

		// getCondition creates an empty condition on first use, so this call is where the
		// condition gets made.
		getCondition().setKey(getKey());
		getCondition().setTitle(mText);

		for (int i = 0; i < count; i++) {
			ConditionTreeNode item = new ConditionTreeNode();

			String value = (countOfValues > i && values[i] != null) ? values[i].toString() : null;
			item.setValue(value);

			String item_text = (countOfTexts > i && texts[i] != null) ? texts[i].toString() : null;
			item.setText(item_text);

			getCondition().addDataItem(item);
		}

		mAdapter = new ComboFilterAdapter(getCondition());
	}

	@Override
	public Drawable getDrawableNormal() {
		// Returns no drawable unless there are at least two items to choose between; the same rule
		// applies to the checked drawable below.
		if (getCondition() != null && getCondition().getCount() > 1) {
			return super.getDrawableNormal();
		}
		return null;
	}

	@Override
	public Drawable getDrawableChecked() {
		if (getCondition() != null && getCondition().getCount() > 1) {
			return super.getDrawableChecked();
		}
		return null;
	}

	@Override
	public View onCreateContentView() {
		listView = new ListView(getContext());
		listView.setDividerHeight(0);
		listView.setBackground(null);
		return listView;
	}

	@Override
	public void onBindContentView(View contentView, List<SingleFilterCondition> conditionList) {
		// Setting the adapter on each bind redraws the rows from the current condition; the list
		// passed in is not read.
		listView.setAdapter(mAdapter);

	}

	private ListView listView;

	@Override
	public boolean hasPopupWindow() {
		return true;
	}

	private static class ViewHolder {
		TextView tv;
		View divider;
	}

	private class ComboFilterAdapter extends BaseAdapter {
		private SingleFilterCondition mData;
		private LayoutInflater mInflater;

		public ComboFilterAdapter(SingleFilterCondition condition) {
			this.mData = condition;
			mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void setData(SingleFilterCondition data) {
			this.mData = data;
		}

		@Override
		public int getCount() {
			return mData != null ? mData.getCount() : 0;
		}

		@Override
		public ConditionTreeNode getItem(int position) {
			// Returns null for an empty condition instead of indexing into it.
			return getCount() != 0 ? mData.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		public ConditionTreeNode getCheckedItem() {
			return mData != null ? mData.getCheckedItem() : null;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.ele_sort_filter_cmp_pop_item, null);
				holder.divider = convertView.findViewById(R.id.divider);
				holder.tv = (TextView) convertView.findViewById(R.id.tv);
				convertView.setTag(holder);
			}
			// The first row hides its divider; INVISIBLE keeps the space it takes up.
			if (position == 0) {
				holder.divider.setVisibility(View.INVISIBLE);

			} else {
				holder.divider.setVisibility(View.VISIBLE);

			}
			final ConditionTreeNode dataItem = getItem(position);
			if (dataItem != null) {
				holder.tv.setText(dataItem.getText());
				// 选中项使用选中颜色，其余使用普通颜色
				if (dataItem == getCheckedItem()) {
					holder.tv.setTextColor(getTextColorChecked());
				} else {
					holder.tv.setTextColor(getSuperTextColorNormal());
				}
				holder.tv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listener always receives 1 as its first argument, not the row
						// position. It runs before the choice is stored, so at that moment the
						// condition still holds the previous checked item.
						if (clickListener != null) clickListener.onItemClick(1, dataItem);
						if (mData != null) mData.setCheckedItem(dataItem);
						dismissPopupWindow();
						notityFilterChanged();
					}
				});
			} else {
				// Recycled rows without data are cleared and lose the previous click handler.
				holder.tv.setText(null);
				holder.tv.setOnClickListener(null);
			}

			return convertView;
		}
	}

	@Override
	public SingleFilterCondition getCondition() {
		// Lazily creates an empty condition, which is why code in this class calls it without null
		// checks.
		if (super.getCondition() == null) {
			setCondition(new SingleFilterCondition());
		}
		return super.getCondition();
	}

	@Override
	public void setCondition(SingleFilterCondition condition) {
		super.setCondition(condition);
		if (mAdapter != null) {
			mAdapter.setData(condition);
			mAdapter.notifyDataSetChanged();
		}
		refresh();
	}

	@Deprecated
	public void setData(SingleFilterCondition data) {
		setCondition(data);
	}

	private ConditionTreeNode getCheckedItem() {
		ConditionTreeNode item = getCondition().getCheckedItem();
		int count = getCondition().getCount();
		// A condition with exactly one item treats that item as checked, even if none was set.
		if (count == 1) {
			item = getCondition().get(0);
		}
		return item;
	}

	@Override
	public List<SingleFilterResult> getResult() {
		ConditionTreeNode item = getCheckedItem();
		String value = item != null ? item.getValue() : null;
		// No checked item, or a checked item without a value, gives null rather than an empty
		// list.
		if (value == null) {
			return null;
		}
		List<SingleFilterResult> list = new ArrayList<>();
		list.add(new SingleFilterResult(getCondition().getKey(), value));
		return list;
	}

	@Override
	public String getText() {
		if (getCheckedItem() != null) {
			return getCheckedItem().getText();
		}
		return super.getText();
	}

	public void setDropDownListClickListener(OnDropDownListClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public AbsConditionView setJson(String json) {
		super.setJson(json);
		JSONObject jsonTree;
		try {
			jsonTree = new JSONObject(json);
			// The condition is replaced only when the JSON type matches this view's type, ignoring
			// case; otherwise the current one stays. Parse errors are printed and swallowed, and
			// this view is returned either way.
			if (!TextUtils.isEmpty(getType()) && getType().equalsIgnoreCase(JsonViewFactory.getType(jsonTree))) {
				setCondition(JsonViewFactory.getSingleFilterCondition(jsonTree));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}
}
