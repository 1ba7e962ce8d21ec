package com.nd.module_im.viewInterface.recentConversation.titlemenu;

import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_FriendList;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_GroupDetail;
import com.nd.module_im.viewInterface.contact.ContactDisplayType;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_AddFrnd;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_AddPsp;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_FileAssistant;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_GroupChat;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_QrCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置 TitleMenu 的工厂类
 */
public final class TitleMenuFactory {

	/**
	 * Menus keyed by sort name; the first menu registered under a name is kept.
	 */
	private Map<String, ITitleMenu> mTitleMenus = new HashMap<>();
	/**
	 * One display order per type; buildMenu lists menus in this order.
	 */
	private Map<ContactDisplayType, List<String>> mSorts = new HashMap<>();

	private volatile static TitleMenuFactory instance;

	public static TitleMenuFactory getInstance() {
		if (null == instance) {
			synchronized (TitleMenuFactory.class) {
				if (null == instance) {
					instance = new TitleMenuFactory();
				}
			}
		}
		return instance;
	}

	/**
	 * The menus and orders are fixed when getInstance() first runs; config read here is not read
	 * again for this instance.
	 */
	private TitleMenuFactory() {
		// 如果没有开启密友功能，则在首页展示 + 添加好友
		if (!CompPage_FriendList.isCloseFriend()) {
			addTitleMenu(new TitleMenu_AddFrnd());
		}
		// 如果默认配置允许建群，则在首页加建群入口
		if (CompPage_GroupDetail.isSupportCreateGroup()) {
			addTitleMenu(new TitleMenu_GroupChat());
		}
		// 添加订阅号视图中添加订阅号按钮
		addTitleMenu(new TitleMenu_AddPsp());
		// 添加文件小助手Menu
		if(CompPage_ChatList.isFileAideVisible()){
			addTitleMenu(new TitleMenu_FileAssistant());
		}

		if(IMComConfig.isQrCodeAvailable()){
			addTitleMenu(new TitleMenu_QrCode());
		}

		// 默认注册 recentlist 和 normal contact 的排序
		registerSort(ContactDisplayType.RECENTLIST, CompPage_ChatList.getRectTitleSort());
		registerSort(ContactDisplayType.NORMAL, IMComConfig.getContactTitleSort());
	}

	/**
	 * 调用后，会在 TitleMenuFactory 中注册一个排序规则，展示的时候，会按照该排序规则的顺序展示 Menu Item
	 *
	 * @param type display type
	 * @param sorts sort name list
	 */
	private void registerSort(ContactDisplayType type, List<String> sorts) {
		// The first order registered for a type is kept. A null or empty list leaves the type
		// unregistered, so buildMenu returns an empty list for it.
		if (mSorts.containsKey(type)) {
			return;
		}

		if (null == sorts || sorts.isEmpty()) {
			return;
		}

		mSorts.put(type, sorts);
	}

	/**
	 * 调用后，会在 TitleMenuFactory 中注册一个排序规则，展示的时候，会按照该排序规则的顺序展示 Menu Item
	 *
	 * @param type      display type
	 * @param sortNames sort name list string, like "test,test2"
	 */
	private void registerSort(ContactDisplayType type, String sortNames) {
		if (TextUtils.isEmpty(sortNames)) return;
		// "a,b" gives [a, b]. Names are not trimmed, so "a, b" yields " b", which matches no menu.
		registerSort(type, Arrays.asList(sortNames.split(",")));
	}

	/**
	 * 添加 titleMenu 定义
	 *
	 * @param menu title menu
	 */
	private void addTitleMenu(ITitleMenu menu) {
		if (menu == null) return;

		// Later menus with the same sort name are ignored.
		if (mTitleMenus.containsKey(menu.getSortName())) {
			return;
		}

		mTitleMenus.put(menu.getSortName(), menu);
	}

	/**
	 * 获取 tiile menu list 供展示
	 *
	 * @param type 此 type 必须在 TitleMenuFactory 构造函数或 registerSort 时注册过
	 * @return list
	 */
	public List<ITitleMenu> buildMenu(ContactDisplayType type) {
		// A new list on every call. Names with no registered menu are skipped, and a name repeated
		// in the order adds that menu twice.
		List<ITitleMenu> iTitleMenuList = new ArrayList<>();
		List<String> menuSort = mSorts.get(type);
		if (menuSort == null) return iTitleMenuList;

		for (String s : menuSort) {
			ITitleMenu t = mTitleMenus.get(s);
			if (t == null) continue;
			iTitleMenuList.add(t);
		}
		return iTitleMenuList;
	}
}
