/*
 * Shows one editable row per NameField, with a clear icon per row. It keeps the user's edits,
 * keyed by row position, in a separate map that wins over each NameField's stored value when rows
 * are redrawn and when getFields collects the results. The last touched row is remembered so it
 * gets focus and the cursor back after the list redraws. setDatas replaces both the rows and any
 * edits.
 */
package com.nd.pbl.pblcomponent.setting.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.setting.domain.NameField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditNameAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Keyed by list index 0 to n-1, so a position maps straight to its NameField.
	 */
	private Map<Integer, NameField> datas = new HashMap<Integer, NameField>();
	/**
	 * Edited text per row position, filled by each row's watcher and cleared in setDatas.
	 */
	private Map<Integer, String> fields = new HashMap<Integer, String>();
	/**
	 * -1 means no row has been touched yet.
	 */
	private int index = -1;

	public EditNameAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public void setDatas(List<NameField> datas) {
		this.datas.clear();
		this.fields.clear();
		for (int i=0; i<datas.size(); i++) {
			this.datas.put(i, datas.get(i));
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so each view carries
		// only its own listeners.
		View view = LayoutInflater.from(mContext).inflate(R.layout.starapp_life_activity_edit_name_item, parent, false);
		TextView tvField = (TextView) view.findViewById(R.id.tv_edit_name_language_field);
		final EditText etValue = (EditText) view.findViewById(R.id.ev_edit_name_language_value);
		final ImageView ivClear = (ImageView) view.findViewById(R.id.iv_edit_name_language_clear);

		ItemListener itemListener = new ItemListener(ivClear, position);
		etValue.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Returning false lets the EditText still handle the touch, for focus and cursor
				// placement.
				index = position;
				return false;
			}
		});
		// The watcher is attached before setText below, so the initial text also sets the clear
		// icon and records the value in fields.
		etValue.addTextChangedListener(itemListener);
		ivClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing goes through the watcher, which hides the icon and stores "" for this
				// row.
				etValue.setText("");
			}
		});

		if (position == getCount() - 1) {
			view.setBackgroundResource(R.drawable.starapp_life_underline_color9);
		}

		NameField field = datas.get(position);
		tvField.setText(field.getField());
		etValue.setHint(field.getMessage());
		etValue.setText(fields.containsKey(position) ? fields.get(position) : field.getValue());

		// Only the remembered row asks for focus, with the cursor at the end of its text.
		if (index != -1) {
			if (index == position) {
				etValue.requestFocus();
				etValue.setSelection(etValue.getText().toString().length());
			}
		}
		return view;
	}

	class ItemListener implements TextWatcher{
		private ImageView curIvClear;
		private int position;
		public ItemListener(ImageView ivClear, int position) {
			this.curIvClear = ivClear;
			this.position = position;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}
		@Override
		public void afterTextChanged(Editable s) {
			// INVISIBLE keeps the icon's space, so the row layout does not shift.
			if (s.length() > 0) {
				curIvClear.setVisibility(View.VISIBLE);
			} else {
				curIvClear.setVisibility(View.INVISIBLE);
			}
			// Strip disallowed characters; the delete re-triggers this watcher
			Pattern pattern = Pattern.compile(mContext.getString(R.string.starapp_life_setting_text_activity_text_filter_nick_name));
			Matcher matcher = pattern.matcher(s);
			if (matcher.find()) {
				s.delete(matcher.start(), matcher.end());
			} else {
				// Text is stored only on a pass with no match, so the cleaned text is saved by the
				// pass that the delete re-triggers.
				fields.put(position, s.toString());
			}
		}
	}

	// Returns null when every entered value is empty
	public NameField[] getFields() {
		// This local list hides the field; the edits are read through this.fields.
		List<NameField> fields = new ArrayList<NameField>();
		int count=0;
		for (int i=0; i<getCount(); i++) {
			NameField field = datas.get(i);
			String value = this.fields.containsKey(i) ? this.fields.get(i) : field.getValue();
			if (value == null || "".equals(value)) {
				count++;
			}
			// Overwrites the stored NameField values; rows whose value was never recorded keep
			// their stored value.
			field.setValue(value);
			fields.add(field);
		}
		// Rows "", null and "A" give count 2 of 3, so the array is returned with the empty rows
		// included. With no rows, 0 equals 0 and the result is null.
		if (count == getCount()) {
			return null;
		}
		return fields.toArray(new NameField[fields.size()]);
	}
}
