/*
 * Pages one GroupsView per group tag, with all pages sharing a single group list, and forwards
 * group sync events to every page. Create, add, remove and accept events edit that shared list in
 * place and then refresh every page. Because the list passed to the constructor is modified
 * directly, it must be mutable. Page titles come from each tag's label.
 */
package com.nd.module_im.group.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.nd.module_im.group.util.GroupUtil;
import com.nd.module_im.group.views.GroupsView;
import com.nd.module_im.group.views.IGroupSyncListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;

public class GroupsViewPagerAdapter3 extends PagerAdapter implements IGroupSyncListener {

	private List<GroupsView>		mViews 		= null;
	private List<Group>				groups = null;
	private List<GroupTag>			groupTags = null;

	private Context ctx = null;

	/**
	 * One page is created per tag, in tag order, so groupTags must not be null.
	 */
	public GroupsViewPagerAdapter3(Context ctx, List<GroupTag> groupTags, List<Group> groups) {
		this.ctx = ctx;
		this.groupTags = groupTags;
		this.groups = groups;

		mViews = new ArrayList<GroupsView>();
		for (GroupTag labelTag : groupTags) {
			mViews.add(new GroupsView(ctx, labelTag));
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		GroupsView view = mViews.get(position);
		// Each page is refreshed with the current list when it is instantiated, so pages built
		// after later changes still show the latest groups.
		view.refresh(groups);
		container.addView(view);
		return view;
	}

	@Override
	public int getCount() {
		return mViews == null ? 0 : mViews.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object o) {
		return v == o;
	}

	@Override
	public CharSequence getPageTitle(int position) {

		if(position >= 0 && null != groupTags && position < groupTags.size()){
			return GroupUtil.getGroupLabel(ctx, groupTags.get(position));
		}

		return "";
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mViews.get(position));
	}

	@Override
	public void refresh(List<Group> groups) {

		for (IGroupSyncListener view: mViews) {
			view.refresh(groups);
		}
	}

	@Override
	public void onGroupLevelChange(Group group) {

		for (IGroupSyncListener view: mViews) {
			view.onGroupLevelChange(group);
		}
	}

	public void onCreateGroup(Group group) {
		groups.add(group);
		refresh(groups);
	}

	public void onAddGroup(Group group) {
		groups.add(group);
		refresh(groups);
	}

	public void onRemoveGroup(long gid) {

		for (Group group: groups) {

			if(group.getGid() == gid) {
				// Only the first group with a matching gid is removed. The break ends the loop
				// right after removal, so the for-each does not continue over the list it just
				// changed.
				groups.remove(group);
				break;
			}
		}

		refresh(groups);
	}

	public void onJoinGroupAccept(Group group) {

		groups.add(group);
		refresh(groups);
	}

	public void onGroupInfoChange(Group group, Map<String, Object> changeInfo) {

		// The change map is not used; every page is simply refreshed from the shared list.
		refresh(groups);
	}

	public void setOnGroupItemClickListener(GroupsView.MyGroupsOnItemClickListener listener) {

		for (GroupsView view: mViews) {
			view.setOnGroupItemClickListener(listener);
		}
	}
}
