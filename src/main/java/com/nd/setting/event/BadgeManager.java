/*
 * Keeps, in a process-wide bitmask, the reasons the "appsetting" page should show a message badge,
 * and announces changes through AppFactory's badge-change event. Setting a bit sends a
 * visible-badge event. Clearing a bit sends a hidden-badge event only once no bit remains.
 * queryBadget answers pull requests from the same bitmask. The new-version boolean and new-tab
 * count are stored apart from the bitmask and read by EventManager.
 */
package com.nd.setting.event;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class BadgeManager {

	public final static String HANDLER_BADGET_CHANGE_EVENT = "handler_badget_change_event";
	public static final String KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM = "key_handler_badget_change_event_param";
	public static final String KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGE_NAME = "key_handler_badget_change_event_param_page_name";

	public static final int UPDATE_FLAG_NEWTAB = 0x02;
	public static final int UPDATE_FLAG_NEWVERSION = 0x01;
	/**
	 * Bitmask of UPDATE_FLAG_NEWVERSION (0x01) and UPDATE_FLAG_NEWTAB (0x02); any nonzero value
	 * means the badge should be visible.
	 */
	private static int UPDATE_FLAG = 0x00;
	private static boolean hasNewVersion = false;
	private static int newTabNum = 0;
	
	public static boolean checkTabFlag(int flagBit){
		// True only when every bit of flagBit is set; with flagBit 0 it is always true.
		return (UPDATE_FLAG & flagBit) == flagBit;
	}
	public static void clearTabFlag(Context context,int flagbit){
		// Example: with flags 0x03, clearing 0x02 leaves 0x01 and sends nothing; clearing 0x01
		// then reaches 0 and sends the hidden-badge event.
		UPDATE_FLAG = UPDATE_FLAG & ( ~flagbit);
		if(UPDATE_FLAG == 0){
			finishUpdate(context);
		}
	}
	
	private static void finishUpdate(Context context) {
		MapScriptable<String, Object> eventData = new MapScriptable<String, Object>();
		BadgetStatus bs = new BadgetStatus();
		bs.setIsVisible(false);
		bs.setType(ProtocolConstant.TYPE_BADGET.HAVE_MSG);
		eventData.put(KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM, bs);
		eventData.put(KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGE_NAME, "appsetting");
		AppFactory.instance().triggerEvent(context,HANDLER_BADGET_CHANGE_EVENT, eventData);
	}
	
	public static int getNewTabNum() {
		return newTabNum;
	}

	public static boolean isHasNewVersion() {
		return hasNewVersion;
	}
	
	public static BadgetStatus queryBadget(String pagePath) {

		// Pull counterpart of showUpdate: it builds the same visible status for the appsetting
		// page while any bit is set, and returns null for other pages or when no bit is set.
		if ("appsetting".equals(pagePath)&& UPDATE_FLAG > 0) {
			BadgetStatus status = new BadgetStatus();
			status.setIsVisible(true);
			status.setMessage("  ");
			status.setType(ProtocolConstant.TYPE_BADGET.HAVE_MSG);
			return status;
		}
		return null;
	}

	public static void setHasNewVersion(boolean hasNewVersionParam) {
		BadgeManager.hasNewVersion = hasNewVersionParam;
	}

	public static void setNewTabNum(int newTabNumParam) {
		BadgeManager.newTabNum = newTabNumParam;
	}
	private static void setTabFlag(Context context,int flagBit){
		UPDATE_FLAG = UPDATE_FLAG |(flagBit);
		// Always true for the positive flag constants, so each call re-sends the visible event,
		// even when the bit was already set.
		if(UPDATE_FLAG > 0){
			showUpdate(context);
		}
	}

	public static void setTabNewTabFlag(Context context) {
		setTabFlag(context, UPDATE_FLAG_NEWTAB);
	}

	public static void setTabNewVersionFlag(Context context) {
		setTabFlag(context, UPDATE_FLAG_NEWVERSION);
	}
	private static void showUpdate(Context context) {
		MapScriptable<String, Object> eventData = new MapScriptable<String, Object>();
		
		BadgetStatus bs = new BadgetStatus();
		bs.setIsVisible(true);
		bs.setMessage("  ");
		bs.setType(ProtocolConstant.TYPE_BADGET.HAVE_MSG);
		eventData.put(KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM, bs);
		eventData.put(KEY_HANDLER_BADGET_CHANGE_EVENT_PARAM_PAGE_NAME, "appsetting");
		AppFactory.instance().triggerEvent(context,HANDLER_BADGET_CHANGE_EVENT, eventData);
	}

	
}
