/*
 * A group setting entry that is initialised from a map, can be made operable or not, and exposes a
 * View and a destroy hook.
 */
package com.nd.android.im.extend.interfaces.view.settingitem;

import android.view.View;

import java.util.Map;

public interface IGroupSettingItem {
	void initItem(Map<String, Object> item);
	void setOperable(boolean isOperable);
	View getView();
	void destroy();
}
