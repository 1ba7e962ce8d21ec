package com.nd.android.mycontact.inter;

import android.content.Context;
import android.widget.CheckBox;

/**
 * 组织树人员节点的点击
 */
public interface IOrgTreeViewNodeClick {
	boolean isExistUser(long userId);

	void addUser(long userId, boolean isNotify);

	void removeUser(long userId, boolean isNotify);

	void removeOrAdd(long userId, boolean isCheck, boolean isNotify);

	void setAdapterCheckBox(CheckBox checkBox, long userId);

	/**
	 * 单选模式下点击人员
	 */
	void onSingleClick(Context context, long userId);
}
