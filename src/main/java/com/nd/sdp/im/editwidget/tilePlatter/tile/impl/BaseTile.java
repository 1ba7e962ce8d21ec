/*
 * Holds the state every tile shares: a required context and container, a view set later, and an
 * edit flag. It also gives empty lifecycle and click hooks that subclasses can override.
 */
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITile;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileClickable;
import com.nd.sdp.im.editwidget.tilePlatter.tileView.ITileView;

import java.io.Serializable;

public abstract class BaseTile implements ITile, ITileClickable, Comparable<BaseTile>, Serializable {
	protected boolean mEditMode = false;
	/**
	 * View, context and container are transient, so only mEditMode survives serialization. A
	 * deserialized tile has all three null until they are set again.
	 */
	protected transient ITileView mView = null;
	protected transient Context mContext = null;
	protected transient IPlatter mContainer = null;
	
	public BaseTile(Context context, IPlatter container) {
		mContext = ParamUtils.checkNotNull(context, "Context can not be null");
		mContainer = ParamUtils.checkNotNull(container, "Container can not be null");
	}

	@Override
	public void setEditable(boolean isEditable) {
		mEditMode = isEditable;
	}

	@Override
	public boolean isEditable() {
		return mEditMode;
	}

	@Override
	public boolean equals(Object o) {
		// Equality and hashCode keep Object's identity behaviour, so two tiles over the same file
		// are still distinct.
		return super.equals(o);
	}

	public void setView(ITileView view) {
		mView = ParamUtils.checkNotNull(view, "View Can not be null");
	}

	@Override
	public ITileView getView() {
		return mView;
	}
	
	@Override
	public int compareTo(BaseTile another) {
		// Every pair of tiles compares as equal, so a stable sort leaves their order unchanged.
		return 0;
	}

	public void setContainer(IPlatter container) {
		mContainer = container;
	}
	
	@Override
	public void initData() {

	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onResume() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onStop() {
		
	}

	public Context getContext() {
		return mContext;
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public void onDestory() {
		//資源釋放
		ITileView view = mView;
		if (view != null) {
			view.destory();
		}
	}

	@Override
	public void onClick(View v) {
		
	}
}
