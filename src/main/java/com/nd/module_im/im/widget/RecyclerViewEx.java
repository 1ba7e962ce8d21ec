/*
 * Adds nothing to RecyclerView. Its only constructor takes attributes, so it is meant to be
 * inflated from XML.
 */
package com.nd.module_im.im.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自行扩展和定制的RecyclerView
 */
public class RecyclerViewEx extends RecyclerView {

	public RecyclerViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
