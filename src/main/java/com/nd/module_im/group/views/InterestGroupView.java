/*
 * Interest-group search page that plugs an interest-group presenter and adapter into GroupView's
 * paged list.
 */
package com.nd.module_im.group.views;

import android.content.Context;

import com.nd.module_im.group.adapter.GroupAdapter;
import com.nd.module_im.group.adapter.InterestGroupAdapter;
import com.nd.module_im.group.presenter.impl.GroupPresenterImpl;
import com.nd.module_im.group.presenter.impl.InterestGroupPresenterImpl;

import nd.sdp.android.im.sdk.group.InterestGroup;

/**
 * 搜索兴趣群 页面
 *
 */
public class InterestGroupView extends GroupView<InterestGroup> {

	public InterestGroupView(Context context) {
		super(context);
	}

	@Override
	protected GroupPresenterImpl getGroupPresenter() {
		// The presenter receives this view while the superclass constructor is still running.
		return new InterestGroupPresenterImpl(this);
	}

	@Override
	protected GroupAdapter getAdapter() {
		return new InterestGroupAdapter(null, null);
	}
}
