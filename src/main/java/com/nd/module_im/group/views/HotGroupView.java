/*
 * Hot-group search page that plugs a hot-group presenter and adapter into GroupView's paged list.
 */
package com.nd.module_im.group.views;

import android.content.Context;

import com.nd.module_im.group.adapter.GroupAdapter;
import com.nd.module_im.group.adapter.HotGroupAdapter;
import com.nd.module_im.group.presenter.impl.GroupPresenterImpl;
import com.nd.module_im.group.presenter.impl.HotGroupPresenterImpl;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 搜索热门群 页面
 *
 */
public class HotGroupView extends GroupView<Group> {

	public HotGroupView(Context context) {
		super(context);
	}

	@Override
	protected GroupPresenterImpl getGroupPresenter() {
		// The presenter receives this view while the superclass constructor is still running.
		return new HotGroupPresenterImpl(this);
	}

	@Override
	protected GroupAdapter getAdapter() {
		return new HotGroupAdapter(null, null);
	}
}
