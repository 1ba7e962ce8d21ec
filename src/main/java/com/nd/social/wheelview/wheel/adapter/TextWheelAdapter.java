/*
 * Serves wheel items as strings from a list held by reference, so a null list counts as empty and
 * indexes past its end give empty text.
 */
package com.nd.social.wheelview.wheel.adapter;

import android.content.Context;

import java.util.List;

public class TextWheelAdapter extends AbstractWheelTextAdapter {
	
	private List<String> mData;
	
	public TextWheelAdapter(Context context) {
        super(context);
    }
	
	/**
	 * The list is stored as given, so later changes to it show on the next read.
	 */
	public void setData(List<String> data) {
		mData = data;
	}

    @Override
    public CharSequence getItemText(int index) {
    	if (mData == null) {
    		return "";
    	}
        if (index < mData.size()) {
            return mData.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
    	return mData == null ? 0 : mData.size();
    }

}
