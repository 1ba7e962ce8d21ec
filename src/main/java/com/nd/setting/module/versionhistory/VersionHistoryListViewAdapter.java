/*
 * Backs a ListView of version-history entries, using a view holder per row. Each VersionBean
 * passed to addVersionDatas is wrapped with an expanded flag. getView rebuilds every row from that
 * wrapper: it styles position 0 as the newest version, hides the timeline's bottom line on the
 * last row and shows the detail text only when the row is expanded. Callers toggle rows through
 * isItemExpanded and setItemExpanded, then call notifyDataSetChanged themselves.
 */
package com.nd.setting.module.versionhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.smartcan.versionhistory.bean.VersionBean;
import com.elnerel.nd.social.settingui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VersionHistoryListViewAdapter extends BaseAdapter {
	/**
	 * Rows in display order. getView treats index 0 as the newest version, and new data is only
	 * ever appended.
	 */
	private final ArrayList<VersionHistoryItem> mVersionList = new ArrayList<VersionHistoryItem>();
	private final Context mContext;
	private static final String SPACE = "   ";
	
	/**
	 * Construct instance.
	 * @param context Current Context.
	 */
	public VersionHistoryListViewAdapter(final Context context) {
		mContext = context;
	}
	
	/**
	 * Convert to String of time specified.
	 * @param time The time wants to convert to String.
	 * @return Date of String type.
	 */
	private String getTimeStr(final long time) {
		// Formats epoch milliseconds as a date only, in the device's default time zone, with
		// Locale.US keeping the digits ASCII. For example, 86400000 in a UTC zone gives
		// 1970-01-02.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		return sdf.format(new Date(time));
	}
	
	/**
	 * Add Version History Data to List.
	 * @param list Data wants to add.
	 */
	public void addVersionDatas(final List<VersionBean> list) {
		// A null list is ignored with no refresh, while an empty list still triggers
		// notifyDataSetChanged. Appended items start collapsed.
		if (list != null) {
			for (VersionBean bean : list) {
				mVersionList.add(new VersionHistoryItem(bean));
			}
			notifyDataSetChanged();
		}
	}
	
	public void clear() {
		mVersionList.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mVersionList.size();
	}

	@Override
	public VersionHistoryItem getItem(final int position) {
		return mVersionList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, final ViewGroup parent) {
		VersionItem item;
		View convertViewTmp;
		// With no recycled row, inflate the layout once and cache its child views in a holder
		// stored as the view's tag, so later reuse skips the findViewById lookups.
		if (convertView == null) {
			item = new VersionItem();
			convertViewTmp = LayoutInflater.from(mContext).inflate(R.layout.setting_version_history_item, null);
			item.versionName = (TextView) convertViewTmp.findViewById(R.id.version_name_text_view);
			item.updateDate = (TextView) convertViewTmp.findViewById(R.id.version_date_text_view);
			item.badgeIcon = (ImageView) convertViewTmp.findViewById(R.id.current_version_icon);
			item.expandableArrow = (ImageView) convertViewTmp.findViewById(R.id.version_head_arrow);
			item.versionDetail = (TextView) convertViewTmp.findViewById(R.id.version_detail_text_view);
			item.verticalLineTop = convertViewTmp.findViewById(R.id.version_vertical_line_top);
			item.verticalLineBottom = convertViewTmp.findViewById(R.id.version_vertical_line_bottom);
			item.topDivider = convertViewTmp.findViewById(R.id.version_top_divider);
			
			convertViewTmp.setTag(item);
		} else {
			convertViewTmp = convertView;
			item = (VersionItem) convertView.getTag();
		}
		// Every visual property below is set in both branches because a recycled row still carries
		// the text, colours and visibility of the position it last showed.
		VersionHistoryItem historyItem = mVersionList.get(position);
		VersionBean versionBean = historyItem.bean;
		item.versionName.setText(mContext.getResources()
				.getString(R.string.setting_version_name_format, versionBean.getVersionName()));
		item.updateDate.setText(getTimeStr(versionBean.getCreateTime()));
		item.versionDetail.setText(versionBean.getDescribe());
		
		if (position == 0) {
			// The first item is as newest version.
			item.topDivider.setVisibility(View.VISIBLE);
			item.verticalLineTop.setVisibility(View.INVISIBLE);
			item.badgeIcon.setImageResource(R.drawable.set_record_version_icon_new);
			item.versionName.setTextColor(
					mContext.getResources().getColor(R.color.color3));
		} else {
			item.topDivider.setVisibility(View.GONE);
			item.verticalLineTop.setVisibility(View.VISIBLE);
			item.badgeIcon.setImageResource(R.drawable.set_record_version_icon_old);
			item.versionName.setTextColor(
					mContext.getResources().getColor(R.color.color1));
		}
		// For the last item in history list.
		// We should let the vertical bottom line invisible.
		if (position >= this.getCount() - 1) {
			item.verticalLineBottom.setVisibility(View.INVISIBLE);
		} else {
			item.verticalLineBottom.setVisibility(View.VISIBLE);
		}
		
		// Expansion lives in the data item rather than the view, so it survives scrolling and
		// recycling.
		if (historyItem.isExpanded) {
			item.expandableArrow.setImageResource(R.drawable.general_arrow_down_icon);
			item.versionDetail.setVisibility(View.VISIBLE);
		} else {
			item.expandableArrow.setImageResource(R.drawable.general_arrow_right_icon);
			item.versionDetail.setVisibility(View.GONE);
		}
		return convertViewTmp;
	}
	
	public boolean isItemExpanded(final int position) {
		return mVersionList.get(position).isExpanded;
	}
	
	/**
	 * Only changes the flag, so the row is not redrawn until notifyDataSetChanged. An invalid
	 * position throws IndexOutOfBoundsException here and in isItemExpanded.
	 */
	public void setItemExpanded(final int position, final boolean isExpanded) {
		mVersionList.get(position).isExpanded = isExpanded;
	}
	
	private static class VersionHistoryItem {
		private boolean isExpanded;
		private VersionBean bean;
		
		VersionHistoryItem(final VersionBean bean) {
			this.bean = bean;
		}
	}
	
	private static class VersionItem {
		private TextView versionName;
		private TextView updateDate;
		private ImageView badgeIcon;
		private TextView versionDetail;
		private ImageView expandableArrow;
		private View verticalLineTop;
		private View verticalLineBottom;
		private View topDivider;
	}
}
