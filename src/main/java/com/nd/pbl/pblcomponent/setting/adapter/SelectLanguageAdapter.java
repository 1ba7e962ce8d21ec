/*
 * Lists languages with a radio icon per row. The row whose code equals defaultCode shows as
 * selected, and rows with flag 1 show a disabled icon otherwise. Rows are recycled through a
 * ViewHolder that also keeps the row's original background, so only the last row keeps the
 * underline.
 */
package com.nd.pbl.pblcomponent.setting.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.pbl.pblcomponent.R;
import com.nd.pbl.pblcomponent.setting.domain.LanguageItemInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectLanguageAdapter extends BaseAdapter{

	private Map<Integer, LanguageItemInfo> datas = new HashMap<Integer, LanguageItemInfo>();
	private String defaultCode = "";
	private Context mContext;

	public SelectLanguageAdapter(Context mContext) {
		this.mContext = mContext;
	}
	
	public void setdefaultCode(String code) {
		this.defaultCode = code;
	}
	
	public String getDefaultCode() {
		return defaultCode;
	}

	/**
	 * Entries go in at keys from 0 without clearing. Loading 5 items and then 3 replaces the first
	 * 3 and leaves the count at 5.
	 */
	public void addDatas(List<LanguageItemInfo> datas) {
		for (int i = 0; i < datas.size(); i++) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		View myView = null;
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			myView = LayoutInflater.from(mContext).inflate(
					R.layout.starapp_life_activity_select_language_item, parent, false);
			viewHolder.radioButton = (ImageView) myView.findViewById(R.id.iv_radio_button);
			viewHolder.tvLanguage = (TextView) myView.findViewById(R.id.tv_language_text);
			myView.setTag(viewHolder);

			// Captured before any change so a recycled row that was last can get its original
			// background back.
			viewHolder.defaultBackground = myView.getBackground();
		} else {
			myView = convertView;
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The underline is applied only to the last row.
		if (position == getCount() - 1) {
			myView.setBackgroundResource(R.drawable.starapp_life_underline_color9);
		} else {
			myView.setBackgroundDrawable(viewHolder.defaultBackground);
		}

		LanguageItemInfo languageItemInfo = datas.get(position);
		
		viewHolder.tvLanguage.setText(languageItemInfo.getName());
		// The selected state wins over the flag, and a null defaultCode matches no row.
		if (defaultCode != null && defaultCode.equals(languageItemInfo.getCode())) {
			viewHolder.radioButton.setBackgroundResource(R.drawable.general_radiobutton_icon_pressed);
		} else {
			if (languageItemInfo.getFlag() != 1) {
				viewHolder.radioButton.setBackgroundResource(R.drawable.general_radiobutton_icon_normal);
			}else {
				viewHolder.radioButton.setBackgroundResource(R.drawable.general_radiobutton_icon_unenable);
			}
		}
		return myView;
	}

	/**
	 * Cached per inflated row through setTag, so recycled views skip the findViewById lookups.
	 */
	public class ViewHolder {
		ImageView radioButton;
		TextView tvLanguage;
		Drawable defaultBackground;
	}
}
