/*
 * Feeds a ListView with rows grouped by first letter. It keeps its own copy of the list and builds
 * two maps from each first letter to the index of that group's first row and last row. getView
 * uses those indices to show the letter header only on a group's first row and to hide the divider
 * under a group's last row. Groups work only if rows with the same letter are next to each other;
 * otherwise the header appears only at that letter's first occurrence.
 */
package com.nd.sdp.uc.nduc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.ui.bean.SortModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * The adapter's own copy; the indices in both section maps refer to positions in this list and
	 * must be rebuilt whenever it is replaced.
	 */
	private List<SortModel> list = null;
	private Context mContext;
	/**
	 * First letter to index of that letter's last row; getView hides the divider at that row.
	 */
	private Map<String,Integer> lastSectionMap;
	/**
	 * First letter to index of that letter's first row; getView shows the letter header at that
	 * row.
	 */
	private Map<String,Integer> firstSectionMap;

	public SortAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		// The copy keeps later changes to the caller's list from shifting rows away from the
		// indices built next.
		this.list = new ArrayList<>(list);
		initSectionLastMap(this.list);
		initSectionFirstMap(this.list);
	}

	private void setLastSectionMap(Map<String,Integer> sectionMap){
		this.lastSectionMap = sectionMap;
	}

	private void setFirstSectionMap(Map<String,Integer> sectionMap){
		this.firstSectionMap = sectionMap;
	}

	private void initSectionLastMap(List<SortModel> list){
		Map<String,Integer> sectionMap = new HashMap<>();
		for (int i = 0; i < list.size(); i++) {
			String itemInitial = list.get(i).getFirstLetter();
			// Each later row overwrites the entry, so the map ends with the last index; letters A,
			// A, B give A=1, B=2.
			sectionMap.put(itemInitial,i);
		}
		setLastSectionMap(sectionMap);
	}

	private void initSectionFirstMap(List<SortModel> list){
		Map<String,Integer> sectionMap = new HashMap<>();
		for (int i = 0,k = list.size(); i < k; i++) {
			String itemInitial = list.get(i).getFirstLetter();
			// Only the first occurrence is stored; letters A, A, B give A=0, B=2.
			if(!sectionMap.containsKey(itemInitial)){
				sectionMap.put(itemInitial,i);
			}
		}
		setFirstSectionMap(sectionMap);
	}


	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param list
	 */
	public void updateListView(List<SortModel> list){
		// Both maps are rebuilt before notifyDataSetChanged, so the redraw never reads indices
		// from the previous list.
		this.list = new ArrayList<>(list);
		initSectionFirstMap(this.list);
		initSectionLastMap(this.list);
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final SortModel model = list.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.uc_component_country_code_list_item, null);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
			viewHolder.tvValue = (TextView) convertView.findViewById(R.id.value);
			viewHolder.vLine = convertView.findViewById(R.id.module_wallet_coutry_sel_item_devideline);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Both lookups always find a key because the maps were built from this same list; the
		// Integer values are unboxed here.
		final int fs = lastSectionMap.get(list.get(position).getFirstLetter());
		final int fst = firstSectionMap.get(list.get(position).getFirstLetter());
		// A one-row group gets a header and no divider.
		if(position == fst && position == fs){
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(model.getFirstLetter());
			viewHolder.vLine.setVisibility(View.GONE);
		}else if(position == fst){
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(model.getFirstLetter());
			viewHolder.vLine.setVisibility(View.VISIBLE);
		}else if(position == fs){
			viewHolder.vLine.setVisibility(View.GONE);
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		else{
			viewHolder.tvLetter.setVisibility(View.GONE);
			viewHolder.vLine.setVisibility(View.VISIBLE);
		}
		viewHolder.tvTitle.setText(this.list.get(position).getName());
		viewHolder.tvValue.setText(this.list.get(position).getValue());

		return convertView;
	}

	private static final class ViewHolder {
		private TextView tvLetter;
		private TextView tvTitle;
		private TextView tvValue;
		private View     vLine;
	}

	public int getSectionForPosition(int position) {
		// The section is the character code of the first letter, so "B" gives 66.
		return list.get(position).getFirstLetter().charAt(0);
	}

	public int getPositionForSection(int section) {
		// Linear scan for the first row whose letter's character code equals the section; -1 when
		// no row matches.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getFirstLetter();
			char firstChar = sortStr.charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	public Object[] getSections() {
		return new Object[0];
	}
}
