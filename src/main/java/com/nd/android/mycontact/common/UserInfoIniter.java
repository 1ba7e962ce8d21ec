/*
 * Registers, at most once, a processor with the user-info view component under the org tree config
 * name, which tidies a user's NAME items before they are shown. The processor copies the item list
 * and collapses runs of adjacent NAME items by dropping empty or repeated texts. It then fills the
 * first remaining empty NAME item with a name from the static NameProvider, or with the uid when
 * no provider is set. setNameProvider and clearNameProvider change which source later processing
 * uses.
 */
package com.nd.android.mycontact.common;

import android.text.TextUtils;

import com.nd.android.mycontact.OrgConfig;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;
import com.nd.sdp.userinfoview.sdk.process.IProcessor;
import com.nd.sdp.userinfoview.sdk.process.UserInfo;
import com.nd.sdp.userinfoview.sdk.process.UserInfoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * User info module config init
 *
 */

public class UserInfoIniter {

	/**
	 * Set on the first call so later calls to initUserInfoConfig do not register the processor
	 * again.
	 */
	private static boolean isInit = false;
	
	public static void initUserInfoConfig(){
		
		if(isInit){
			return;
		}
		isInit = true;
		UserInfoGroupDagger.instance.getUserInfoGroupCmp().processor().register(mOrgNameFilterProcessor, OrgConfig.getOrgTreeConfigName());
	}
	
	private static IProcessor mOrgNameFilterProcessor = new IProcessor() {
		
		@Override
		public UserInfo processor(UserInfo userInfo) {
			List<? extends UserInfoItem> list = userInfo.getUserInfoItemList();
			List<UserInfoItem> resultList = new ArrayList<>();
			if (list != null && !list.isEmpty()) {
				resultList.addAll(list);
				int i = 0;
				//去重、去空
				while (i < resultList.size() - 1) {
					UserInfoItem item1 = resultList.get(i);
					UserInfoItem item2 = resultList.get(i + 1);
					if (!("NAME".equals(item1.getType()) && "NAME".equals(item2.getType()))) {
						i++;
						continue;
					}
					if (TextUtils.isEmpty(item2.getText())) {
						resultList.remove(i + 1);
						continue;
					}
					// Removing item i instead of i+1 keeps the non-empty text and makes it the new
					// item at i.
					if (TextUtils.isEmpty(item1.getText())) {
						resultList.remove(i);
						continue;
					}
					if (item2.getText().equals(item1.getText())) {
						resultList.remove(i+1);
						continue;
					}
					i++;
				}
			}
			// Only the first NAME item with empty text is filled, and the loop stops there. A run
			// such as NAME "", NAME "" has already shrunk to one item, which now gets the provider
			// name or the uid.
			for (int i = 0, size = resultList.size(); i < size; i++) {
				UserInfoItem item = resultList.get(i);
				if ("NAME".equals(item.getType()) && TextUtils.isEmpty(item.getText())) {
					UserInfoItem.Builder builder = new UserInfoItem.Builder(item);
					if (sNameProvider != null) {
						builder.setText(sNameProvider.getName(userInfo.getUid()));
					} else {
						builder.setText(userInfo.getUid() + "");
					}
					UserInfoItem newItem = builder.build();
					// The new item replaces the old one at the same index so the list order is
					// kept.
					resultList.remove(i);
					resultList.add(i, newItem);
					break;
				}
			}

			// The result is a new UserInfo built from the original with the cleaned copy of the
			// list; the original item list is not modified.
			UserInfo.Builder builder = new UserInfo.Builder(userInfo);
			builder.setList(resultList);
			return builder.build();
		}
	};
	
	/**
	 * Read each time the processor runs; null makes empty names fall back to the uid text.
	 */
	private static NameProvider sNameProvider;
	
	public static void setNameProvider(NameProvider nameProvider){
		sNameProvider = nameProvider;
	}
	
	public static void clearNameProvider(){
		sNameProvider = null;
	}
	
	public interface NameProvider{
		public String getName(long uid);
	}
}
