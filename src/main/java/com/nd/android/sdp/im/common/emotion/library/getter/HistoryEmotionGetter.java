/*
 * Supplies the recent-emotions group. Each call makes a new RecentGroup backed by the assets file
 * strategy, with id "recent" and order 0. The list method wraps that one group, and the lookup
 * method returns it whatever groupId is passed.
 */
package com.nd.android.sdp.im.common.emotion.library.getter;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.bean.Group;
import com.nd.android.sdp.im.common.emotion.library.bean.RecentGroup;
import com.nd.android.sdp.im.common.emotion.library.stragedy.files.AssetsFileStragedy;

import java.util.ArrayList;
import java.util.List;

public class HistoryEmotionGetter implements IEmotionGetter {

	public static final String RECENT_TAG = "recent";

	@Override
	public List<Group> getEmotionGroups(Context context) {
		ArrayList<Group> groups = new ArrayList<>();

		Group group = new RecentGroup(new AssetsFileStragedy());
		group.setId(RECENT_TAG);
		group.setOrder(0);

		groups.add(group);
		return groups;
	}

	@Override
	public Group getEmotionGroupByGroupId(Context context, String groupId) {
		Group group = new RecentGroup(new AssetsFileStragedy());
		group.setId(RECENT_TAG);
		group.setOrder(0);
		return group;
	}
}
