/*
 * Keeps one shared registry of contact-list entry items and the order each display type shows them
 * in. The constructor registers the built-in items, then items from service-loaded creators, then
 * the default orders, so built-ins claim their keys first. getDisplayItems maps a type's order
 * list of sort keys or sort names onto the registered items.
 */
package com.nd.module_im.viewInterface.contact;

import android.text.TextUtils;

import com.nd.android.im.extend.im.recent_contact.IContactItem;
import com.nd.android.im.extend.im.recent_contact.IContactItemCreator;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Contact;
import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_OrgTree;
import com.nd.module_im.viewInterface.contact.impl.ContactDisplayItem_CloudOffice;
import com.nd.module_im.viewInterface.contact.impl.ContactDisplayItem_Extend;
import com.nd.module_im.viewInterface.contact.impl.ContactDisplayItem_Group;
import com.nd.module_im.viewInterface.contact.impl.ContactDisplayItem_Org;
import com.nd.module_im.viewInterface.contact.impl.ContactDisplayItem_Psp;
import com.nd.sdp.android.serviceloader.AnnotationServiceLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 联系人/会话列表显示项-工厂类
 */
public final class ContactDisplayItemFactory {
	/**
	 * Built when the class loads, so getInstance never returns null and init has nothing left to
	 * do.
	 */
	private static ContactDisplayItemFactory sInstance = new ContactDisplayItemFactory();

	public static ContactDisplayItemFactory getInstance() {
		return sInstance;
	}

	private Map<String, IContactDisplayItem> mItems = new ConcurrentHashMap<String, IContactDisplayItem>();
	private Map<ContactDisplayType, List<String>> mSorts = new ConcurrentHashMap<ContactDisplayType, List<String>>();

	private ContactDisplayItemFactory() {
		//注册IM自身的项
		registerDisplayItem(new ContactDisplayItem_CloudOffice());
		registerDisplayItem(new ContactDisplayItem_Group());
		if (CompPage_OrgTree.getOrgTreeVisable())
			registerDisplayItem(new ContactDisplayItem_Org());
		registerDisplayItem(new ContactDisplayItem_Psp());

		// Extension items are added after the built-ins, so any key a built-in already holds stays
		// with the built-in.
		loadFromService();
		// 系统内，默认项排序
		registerSort(ContactDisplayType.NORMAL, CompPage_Contact.getNormalNavSort());
		// 最近列表中，默认项排序
		registerSort(ContactDisplayType.RECENTLIST, CompPage_Contact.getNormalNavSort());
		// 云之家中，默认项排序
		registerSort(ContactDisplayType.CLOUD, "5,1,2");

	}

	/**
	 * 初始化时执行此方法
	 */
	public void init() {
	}

	private void loadFromService() {
		for (Iterator iterator = AnnotationServiceLoader.load(IContactItemCreator.class).iterator(); iterator.hasNext(); ) {
			IContactItemCreator creator = (IContactItemCreator) iterator.next();
			IContactItem item = creator.createContactItem();
			if (item == null)
				continue;
			registerDisplayItem(new ContactDisplayItem_Extend(item));
		}
	}


	/**
	 * 注册会话列表项
	 *
	 * @param item 会话列表项
	 */
	public void registerDisplayItem(IContactDisplayItem item) {
		// Stores the item under both its sort key and its sort name; the first item to claim a key
		// keeps it.
		if (!mItems.containsKey(item.getSortKey())) {
			mItems.put(item.getSortKey(), item);
		}
		if (!mItems.containsKey(item.getSortName())) {
			mItems.put(item.getSortName(), item);
		}
	}

	/**
	 * 注册排序
	 *
	 * @param type
	 * @param sorts
	 */
	public void registerSort(ContactDisplayType type, List<String> sorts) {
		// The first non-empty order for a type wins, so the defaults set in the constructor block
		// later calls for that type.
		if (mSorts.containsKey(type))
			return;
		if (sorts == null || sorts.isEmpty())
			return;

		mSorts.put(type, sorts);
	}

	/**
	 * 注册排序
	 *
	 * @param type
	 * @param sorts
	 */
	public void registerSort(ContactDisplayType type, String sorts) {
		if (TextUtils.isEmpty(sorts))
			return;

		// No trimming is done: "5,1,2" gives ["5","1","2"], while " 1" would match no key.
		registerSort(type, Arrays.asList(sorts.split(",")));
	}

	/**
	 * 获取会话列表显示项
	 *
	 * @param displayType 显示类型
	 * @return 会话列表显示项
	 */
	public ArrayList<IContactDisplayItem> getDisplayItems(ContactDisplayType displayType) {
		if (mItems.isEmpty()) {
			return new ArrayList<>();
		}

		List<String> sorts = mSorts.get(displayType);
		if (sorts == null || sorts.isEmpty()) {
			return new ArrayList<>();
		}

		ArrayList<IContactDisplayItem> items = new ArrayList<>();
		// The result follows the order list: for CLOUD's "5,1,2" it holds the cloud office item,
		// then a loaded item keyed "1" if there is one, then the group item.
		for (String sort : sorts) {
			IContactDisplayItem item = mItems.get(sort);
			if (item != null) {
				items.add(item);
			}
		}

		return items;
	}
}
