/*
 * Sort view whose condition holds an up value and a down value, for a sort that toggles between
 * two directions. The first click checks the view; each later click while it is checked calls
 * switchCondition on the condition and redraws. Both paths report the change with
 * notifySortChanged(true). getCondition creates the condition lazily, init fills it from the
 * NDSortFilter attributes during construction, and setJson may replace it completely. refresh
 * picks one of four drawables from the checked state and the condition's flag, then calls the base
 * refresh.
 */
package com.nd.sdp.android.ele.common.ui.sort.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.nd.sdp.android.common.ui.sortfilter.R;
import com.nd.sdp.android.ele.common.ui.common.AbsConditionView;
import com.nd.sdp.android.ele.common.ui.common.JsonViewFactory;
import com.nd.sdp.android.ele.common.ui.sort.data.SwitchSortCondition;

import org.json.JSONArray;
import org.json.JSONObject;

public class SwitchSortView extends AbsSortView<SwitchSortCondition> {

	/**
	 * Resource ids that the getDefaultDrawable overrides below load on each call.
	 */
	private final int DEFAULT_DRAWABLE_UP = R.drawable.ele_sort_filter_cmp_sort_switch_up;
	private final int DEFAULT_DRAWABLE_UP_DISABLED = R.drawable.ele_sort_filter_cmp_sort_switch_up_disabled;

	private final int DEFAULT_DRAWABLE_DOWN = R.drawable.ele_sort_filter_cmp_sort_switch_down;
	private final int DEFAULT_DRAWABLE_DOWN_DISABLED = R.drawable.ele_sort_filter_cmp_sort_switch_down_disabled;

	public SwitchSortView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public SwitchSortView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwitchSortView(Context context) {
		this(context, null);
	}

	@Override
	public void onClickView() {
		// An unchecked view is only checked here, without calling switchCondition, so it keeps the
		// direction the condition already had.
		if (!isChecked()) {
			setChecked(true);
			notifySortChanged(true);
		} else {
			// refresh has to follow switchCondition so the shown drawable matches the new flag
			// before listeners hear about the change.
			getCondition().switchCondition();
			refresh();
			notifySortChanged(true);
		}
	}

	@Override
	public SwitchSortCondition getCondition() {
		// Creates an empty condition on first access, so no caller gets null, including init while
		// the constructor is still running.
		if (super.getCondition() == null) {
			setCondition(new SwitchSortCondition());
		}
		return super.getCondition();
	}

	private void init(Context context, AttributeSet attrs) {
		// init runs after the super constructor, so mText and getKey() hold whatever state the
		// base constructor left.
		getCondition().setText(mText);
		TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.NDSortFilter);
		// Either value is null when the attribute is absent; unlike setJson, no "Up" or "Down"
		// fallback is applied here.
		String switchUpValue = t.getString(R.styleable.NDSortFilter_ndsfValueSwitchUp);
		String switchDownValue = t.getString(R.styleable.NDSortFilter_ndsfValueSwitchDown);
		t.recycle();

		getCondition().setKey(getKey()).setSwitchUpValue(switchUpValue).setSwitchDownValue(switchDownValue);
	}

	@Override
	public void refresh() {
		// Example: a checked view with flag true shows getDrawableUp(); an unchecked view with
		// flag false shows getDrawableDownDisabled().
		boolean flag = getCondition().getFlag();
		if (isChecked()) {
			setDrawableChecked(flag ? getDrawableUp() : getDrawableDown());
		} else {
			setDrawableNormal(flag ? getDrawableUpDisabled() : getDrawableDownDisabled());
		}
		super.refresh();
	}

	@Override
	public Drawable getDefaultDrawableUp() {
		return getResources().getDrawable(DEFAULT_DRAWABLE_UP);
	}

	@Override
	public Drawable getDefaultDrawableDown() {
		return getResources().getDrawable(DEFAULT_DRAWABLE_DOWN);
	}

	@Override
	public Drawable getDefaultDrawableUpDisabled() {
		return getResources().getDrawable(DEFAULT_DRAWABLE_UP_DISABLED);
	}

	@Override
	public Drawable getDefaultDrawableDownDisabled() {
		return getResources().getDrawable(DEFAULT_DRAWABLE_DOWN_DISABLED);
	}

	@Override
	public AbsConditionView setJson(String json) {
		// The base parse runs first. A new condition is built only when the JSON type matches
		// getType(), ignoring case; otherwise the existing condition stays.
		super.setJson(json);
		try {
			JSONObject obj = new JSONObject(json);
			// An empty getType() never matches, so such a view keeps its attribute-built
			// condition.
			if (!TextUtils.isEmpty(getType()) && getType().equalsIgnoreCase(JsonViewFactory.getType(obj))) {
				String key = JsonViewFactory.getKey(obj);
				JSONArray options = JsonViewFactory.getOptions(obj);

				SwitchSortCondition condition = new SwitchSortCondition()
						.setKey(key)
						.setText(JsonViewFactory.getText(obj));
				condition.setChecked(JsonViewFactory.getChecked(obj));
				// Only the first two options are read: index 0 sets the up value and index 1 the
				// down value, and an empty value falls back to "Up" or "Down". A checked option
				// marks the whole condition checked. Example:
				// [{value:"asc"},{value:"",checked:true}] gives up "asc", down "Down", checked
				// true.
				for (int i = 0; options != null && i < options.length() && i < 2; i++) {
					// A non-object option throws here, and the catch below skips setCondition, so
					// the old condition stays.
					JSONObject option = (JSONObject) options.get(i);
					String value = JsonViewFactory.getValue(option);
					if (JsonViewFactory.getChecked(option)) {
						condition.setChecked(true);
					}
					if (i == 0) {
						condition.setSwitchUpValue(TextUtils.isEmpty(value) ? "Up" : value);
					} else {
						condition.setSwitchDownValue(TextUtils.isEmpty(value) ? "Down" : value);
					}
				}
				// Replaces the condition built in init, so attribute values from construction are
				// discarded.
				setCondition(condition);
			}
		} catch (Exception e) {
			// Bad JSON is only printed; the view keeps its previous condition and still returns
			// itself.
			e.printStackTrace();
		}
		return this;
	}

}
