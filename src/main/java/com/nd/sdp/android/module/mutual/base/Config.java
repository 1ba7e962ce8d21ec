/*
 * Keeps mutable static settings for the module, plus two parsers that turn ElearningConfigs ids
 * into longs and return 0 instead of throwing on bad text. ChannelConfig rewrites the isMyStudy2
 * and isForceStudy2 flags from a list of study types.
 */
package com.nd.sdp.android.module.mutual.base;

import android.util.Log;

import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.sdp.android.module.mutual.manager.api.IPlatform;
import com.nd.sdp.android.module.mutual.manager.api.MutualPlatfrom;
import com.nd.sdp.android.module.mutual.model.StudyTypeItem;

import java.util.List;

/**
 * 模块配置类
 * 
 * @deprecated 请用 {@link com.nd.hy.android.frame.ElearningConfigs}
 */
@Deprecated
public class Config {

	public static long sClientId;
	public static String sAppKey = "";
	public static long sProjectId;

	public static IPlatform PLATFORM = MutualPlatfrom.FORMAL;

	public static boolean sIsTest100 = true;

	public static boolean sShowSearchBtn = true;

	public static String sPageType = "main";

	public static boolean isMyStudy2 = true;
	public static boolean isForceStudy2 = true;

	/**
	 * 获取projectid,避免出现crash
	 */
	public static long getProjectId(){
		// A value such as "abc" fails Long.valueOf, so the method logs the exception and returns
		// 0; it never stores into sProjectId, and getClientId below never stores into sClientId.
		long projectid;

		try {
			projectid = Long.valueOf(ElearningConfigs.getProjectId());
		} catch (NumberFormatException e){
			projectid = 0;
			Log.e("Config", e + "");
		}
		return projectid;
	}

	/**
	 * 获取clientId,避免出现crash
     */
	public static long getClientId(){
		long clientId;
		try {
			clientId = Long.valueOf(ElearningConfigs.getClientId());
		} catch (NumberFormatException e){
			clientId = 0;
			Log.e("Config", e + "");
		}
		return clientId;
	}

	/**
	 * Items are applied in list order, so the last matching item wins: [mystudy, mystudy2] leaves
	 * isMyStudy2 true. Null items, empty types and unknown types are skipped, and a flag no item
	 * mentions keeps its previous value.
	 */
	public static void ChannelConfig(List<StudyTypeItem> studytypelist){
		for(StudyTypeItem item : studytypelist){
			if(item == null) continue;
			if(item.getType().isEmpty()){
				continue;
			}
			if(item.getType().contentEquals("mystudy")){
				isMyStudy2 = false;
				continue;
			}
			if(item.getType().contentEquals("mystudy2")){
				isMyStudy2 = true;
				continue;
			}
			if(item.getType().contentEquals("forcestudy")){
				isForceStudy2 = false;
				continue;
			}
			if(item.getType().contentEquals("forcestudy2")){
				isForceStudy2 = true;
				continue;
			}
		}
	}
}
