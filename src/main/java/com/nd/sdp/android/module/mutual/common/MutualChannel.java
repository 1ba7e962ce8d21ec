/*
 * Names the channel keys, maps Auxo channel names and channel keys onto other strings, and fills
 * the ChannelFactory registry from the application's manifest meta-data. The two mapping methods
 * are plain switches that pass unknown input through unchanged. ChannelFactory lookups only find
 * what initChannels or another setChannel caller has put there.
 */
package com.nd.sdp.android.module.mutual.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Set;

public class MutualChannel {

	// 中台注册的通用WebF
	public static final String MUTUAL_ITEM_KEY = "e-mutual-item-key";

	// 调转到中台注册的通用WebF所需要传递的参数键值对
	public static final String MUTUAL_LOCATION = "mutual_location";

	// 频道KEY
	public static final String CHANNEL_KEY_EMYLEARN = "emylearn";
	public static final String CHANNEL_KEY_ECOURSE = "ecourse";
	public static final String CHANNEL_KEY_ECLOUDCLASS = "ecloudclass";
	public static final String CHANNEL_KEY_EOELEARNING = "eoelearning";
	public static final String CHANNEL_KEY_ETRAINCERT = "etrain2";
	public static final String CHANNEL_KEY_ESPECIALTY = "especialty";

	public static final String CHANNEL_KEY_EASSESSMENT = "eassessment";
	public static final String CHANNEL_KEY_EFORCELEARN = "eforcelearn";
	public static final String CHANNEL_KEY_EOPENCOURSES = "eopencourses";

	// 推荐
	public static final String CHANNEL_KEY_EORECOMMEND = "eorecommend";
	public static final String CHANNEL_KEY_ERECOMMEND = "erecommend";

	// 职业规划
	public static final String CHANNEL_KEY_EOCAREERPLAN = "eocareerplan";
	
	// 培训卷宗
	public static final String CHANNEL_KEY_EOTRAINCERT = "eotraincert";
	
	public static final String CHANNEL_KEY_EOOPENCOURSES = "eoopencourses";

	//考试
	public static final String CHANNEL_AUXO_EXAM_CENTER = "auxo-exam-center"; //auxo考试中心
	public static final String CHANNEL_AUXO_TRAIN = "auxo-train"; //auxo培训中心

	public static final String CHANNEL_AUXO_OPEN_CLASS = "auxo-open-course"; //auxo公开课

	/**
	 * 由频道key返回频道type
     */
	public static String getTypeByKey(String channelTag){
		// Unlisted keys come back as given: "ecourse" stays "ecourse", while "etrain2" becomes
		// "train2". A null tag throws NullPointerException at the switch.
		String channelType = channelTag;
		switch (channelTag){
			case CHANNEL_KEY_EOPENCOURSES:
				channelType = "publicclass2";
				break;
			case CHANNEL_KEY_ETRAINCERT:
				channelType = "train2";
				break;
			case CHANNEL_KEY_EASSESSMENT:
				channelType = "measurement";
				break;
		}
		return channelType;
	}
	/**
	 * Auxo频道对应中台频道Key的处理
     */
	public static String getKeyByAuxo(String channelTag){
		// Can feed getTypeByKey: "auxo-train" gives "etrain2", which then gives "train2".
		String channelKey = channelTag;
		switch (channelTag){
			case CHANNEL_AUXO_OPEN_CLASS:
				channelKey = CHANNEL_KEY_EOPENCOURSES;
				break;
			case CHANNEL_AUXO_EXAM_CENTER:
				channelKey = CHANNEL_KEY_EASSESSMENT;
				break;
			case CHANNEL_AUXO_TRAIN:
				channelKey = CHANNEL_KEY_ETRAINCERT;
				break;
		}
		return channelKey;
	}

	/**
	 * 初始化频道：读取应用 meta-data 中以 "e" 开头的键，实例化其值对应的类并注册到 ChannelFactory
	 */
	public static void initChannels(Context mContext) {
		try {
			Bundle bundle = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
				PackageManager.GET_META_DATA).metaData;
			if (bundle == null) {
				return;
			}
			Set<String> keys = bundle.keySet();
			for (String key : keys) {
				// The prefix test is case-sensitive, so keys beginning with an uppercase E are
				// ignored.
				if (key.startsWith("e")) {
					Object value = bundle.get(key);
					try {
						// A non-string value fails this cast, and the class needs an accessible
						// no-argument constructor; either failure only skips this entry.
						Class<?> clazz = Class.forName((String) value);
						Object instance = clazz.newInstance();
						if (instance instanceof IChannelHelper) {
							ChannelFactory.setChannel(key, (IChannelHelper)instance);
						}

						if(instance instanceof IELComponent){
							EleComponentInfo componentInfo = ((IELComponent) instance).getComponentInfo();
							if(componentInfo != null){
								// A second, separate instance is made for the tag entry, so the
								// meta-data key and the component tag map to different objects; if
								// the tag equals the key, this instance replaces the first.
								IELComponent elComponent = (IELComponent) clazz.newInstance();
								String mKey = componentInfo.getComponentTag();

								//初始化频道对象的路由与主键映射
								ChannelFactory.setChannel(mKey, elComponent);
							}
						}
					} catch (ClassNotFoundException e) {
						continue;
					} catch (InstantiationException e) {
						continue;
					} catch (IllegalAccessException e) {
						continue;
					} catch (Exception e) {
						continue;
					}
				}
			}
		} catch (Exception e) {
			// A failure fetching the application info ends the method silently with nothing
			// registered.
			return;
		}

	}
}
