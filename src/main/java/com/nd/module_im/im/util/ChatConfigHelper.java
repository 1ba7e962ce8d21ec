/*
 * Answers per-chat-type feature switches from chat page settings, where each setting is a string
 * of chat type values joined by "||".
 */
package com.nd.module_im.im.util;

import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_Chat;
import com.nd.module_im.im.bean.ChatType;

/**
 * 聊天界面配置信息帮助类，负责从配置文件中读取出和聊天界面相关的配置信息。
 */
public final class ChatConfigHelper{
	private ChatConfigHelper(){}

	public static boolean isTopEnable(ChatType chatType){
		String topUnables = CompPage_Chat.getTopUnables();
		// The setting lists disabled types, so a missing or empty setting means enabled.
		return !isStringInArray(topUnables, chatType.getStringValue());
	}

	public static boolean isDisturbEnable(ChatType chatType){
		String disturbUnables = CompPage_Chat.getDisturbUnables();
		return !isStringInArray(disturbUnables, chatType.getStringValue());
		
	}

	/**
	 * Returns true unless every ChatType value is listed; for example, a setting that lists all
	 * values but one gives true.
	 */
	public static boolean isDisturbEnable(){
		String strDisturbUnables = CompPage_Chat.getDisturbUnables();
		if(TextUtils.isEmpty(strDisturbUnables)){
			return true;
		}
		
		// The pipes are escaped because split takes a regular expression.
		String[] disturbUnables = strDisturbUnables.split("\\|\\|");
		ChatType[] values = ChatType.values();
		for (ChatType item : values) {
			if(!isStringInArray(disturbUnables, item.getStringValue())){
				return true;
			}
		}
		return false;
		
	}
	
	private static boolean isStringInArray(String[] arrayString, String targetString){
		for(String item : arrayString){
			// Matching is exact and case-sensitive, and empty segments such as those from "a||||b"
			// match only an empty value.
			if(item.equals(targetString)){
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean isUnreadInPoint(ChatType chatType){
		String unreadInPoints = CompPage_Chat.getUnreadInPoints();
		// The polarity is reversed here: listed types show unread counts as a point, and an empty
		// setting gives false for every type.
		return isStringInArray(unreadInPoints, chatType.getStringValue());
	}
	
	private static boolean isStringInArray(String delimitedString, String targetString){
		if(TextUtils.isEmpty(delimitedString)){
			return false;
		}
		String[] arrayString = delimitedString.split("\\|\\|");
		for(String item : arrayString){
			if(item.equals(targetString)){
				return true;
			}
		}
		
		return false;
	}

	public static boolean isVisibleAddFriendButton() {
		return CompPage_Chat.isVisibleAddFriendBtn();
	}
}
