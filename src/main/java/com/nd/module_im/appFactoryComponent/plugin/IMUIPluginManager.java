/*
 * Enum singleton that, when first used, creates by reflection the plugin entries named by the two
 * class-name constants and keeps only the ones that came back non-null. init then passes the host
 * Context to each kept entry, in the order they were added.
 */
package com.nd.module_im.appFactoryComponent.plugin;

import android.content.Context;

import com.nd.sdp.im.common.utils.reflect.ReflectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * im ui组件自身用于扩展的插件添加管理
 */
public enum IMUIPluginManager {

	INSTANCE;
	
	static final String PLUGIN_CHAT_ROOM = "com.nd.android.im.chatroom_ui.chatRoomEntry.ChatRoomFunction";
	static final String PLUGIN_SOCIAL_DYNAMIC = "com.nd.module_im.social_dynamic.SocialDynamicPlugin";
	
	private List<IIMPluginUIEntry> mEntryList;
	
	IMUIPluginManager() {
		mEntryList = new ArrayList<>();
		
		IIMPluginUIEntry entry;
		// 初始化各个模块的插件
		entry = (IIMPluginUIEntry) ReflectUtils.createInstanceByName(PLUGIN_CHAT_ROOM);
		// A null result from createInstanceByName drops that entry, so init only touches entries
		// that were created.
		if (entry != null) {
			mEntryList.add(entry);
		}
		
		entry = (IIMPluginUIEntry) ReflectUtils.createInstanceByName(PLUGIN_SOCIAL_DYNAMIC);
		if (entry != null) {
			mEntryList.add(entry);
		}
	}
	
	public void init(Context context) {
		for (IIMPluginUIEntry entry : mEntryList) {
			entry.init(context);
		}
	}
	

}
