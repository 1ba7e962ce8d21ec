/*
 * Builds a cold Observable that assembles the title menu list for the recent-contact screen. On
 * subscribe it asks every key-value provider matching the filter for a JSON array of menu entries
 * and turns the valid ones into TitleMenu_FromProvider objects. A first map then appends at most
 * one bug feedback menu, taken from the config central cache, from a one-time config query, or
 * from component config, in that order. A second map appends the menus held in DynTitleMenuFactory
 * whose URL is not already in the list. The static hadeQueryBugfeedInfo flag is shared by all
 * subscriptions.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu;

import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.appFactoryComponent.IMConfigCentralManager;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_AddBug;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_FromProvider;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DynTitleMenuUtils {

	/** 获取 TitleMenu 的 Provider 过滤条件 */
	private static final String TITLE_MENU_PROVIDER_FILTER = "com.nd.social.im.GetRecentContactTitleMenuItem";

	/**
	 * 获取指定过滤条件的 TitleMenu Provider 指定的 Menu 和自建的 Bug Feedback
	 *
	 * @param provideFilter provider filter
	 * @return ITitleMenu list
	 */
	public static Observable<List<ITitleMenu>> getTitleMenuOb(final String provideFilter) {
		// Nothing runs until subscription, and each subscription repeats the provider query,
		// parsing and config checks.
		Observable<List<ITitleMenu>> ob = Observable.create(new Observable.OnSubscribe<List<ITitleMenu>>() {
			@Override
			public void call(Subscriber<? super List<ITitleMenu>> subscriber) {

				List<ITitleMenu> menuList = new ArrayList<>();

				List<IKvDataProvider> providerList = AppFactory.instance().getDataCenter()
						.queryKvProviderByFilter(provideFilter);
				if (null != providerList) {
					for (IKvDataProvider provider : providerList) {
						// A provider with no string under this key is logged and skipped; the
						// remaining providers are still read.
						String jsonStr = provider.getString("GetRecentContactTitleMenuItem");
						if (TextUtils.isEmpty(jsonStr)) {
							Logger.e("DynTitleMenuUtils","empty json");
							continue;
						}

						// The try wraps the whole array, so a bad entry drops it and the entries
						// after it from this provider only; earlier entries stay and later
						// providers still run.
						try {
							JSONArray ja = new JSONArray(jsonStr);
							int count = ja.length();
							for (int i = 0; i < count; i++) {
								JSONObject jo = ja.getJSONObject(i);
								String cmpId = jo.optString("cmpId");
								int icon = jo.optInt("icon");
								String url = jo.optString("url");
								int label = jo.optInt("title");

								// Missing numeric fields come back as 0 from optInt, so an entry
								// without "icon" or "title", or with an empty "url", is skipped
								// and the whole JSON string is logged.
								if (TextUtils.isEmpty(url) || label == 0 || icon == 0) {
									Logger.e("DynTitleMenuUtils", "json " + jsonStr);
									continue;
								}

								TitleMenu_FromProvider titleMenu = new TitleMenu_FromProvider(cmpId, icon, url, label);
								// Deduplication relies on TitleMenu_FromProvider's equals, so
								// entries repeated across providers are added once.
								if (!menuList.contains(titleMenu)) {
									menuList.add(titleMenu);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}

				subscriber.onNext(menuList);
				subscriber.onCompleted();
			}
		}).map(new Func1<List<ITitleMenu>, List<ITitleMenu>>() {
			@Override
			public List<ITitleMenu> call(List<ITitleMenu> iTitleMenus) {
				// Each branch returns right after adding, so at most one bug feedback menu is
				// appended.
				if (checkAndShowBugFeedForConfigCentral(iTitleMenus)) {
					return iTitleMenus;
				}

				// The config is fetched only while no earlier fetch has succeeded; once the flag
				// is true, an empty cache falls straight through to component config.
				if (!hadeQueryBugfeedInfo) {
					queryAndSaveBugFeedInfo();
					if (checkAndShowBugFeedForConfigCentral(iTitleMenus)) {
						return iTitleMenus;
					}
				}

				if (checkAndShowBugFeedForComConfig(iTitleMenus)) {
					return iTitleMenus;
				}

				// Neither source had both a name and a uid, so the list goes on unchanged.
				return iTitleMenus;
			}
		}).map(new Func1<List<ITitleMenu>, List<ITitleMenu>>() {
			@Override
			public List<ITitleMenu> call(List<ITitleMenu> arrayList) {
				// Matching is by URL only, so a registered menu whose URL equals any provider or
				// bug feedback menu URL is left out.
				List<ITitleMenu> dynTitleMenuList = DynTitleMenuFactory.getInstance().getDynTitleMenus();
				for (ITitleMenu dynMenu : dynTitleMenuList) {
					boolean contain = false;
					for (ITitleMenu menu : arrayList) {
						if (menu.getUrl().equals(dynMenu.getUrl())) {
							contain = true;
							break;
						}
					}

					if (!contain) {
						arrayList.add(dynMenu);
					}
				}
				return arrayList;
			}
		});


		return ob;
	}

	/**
	 * 获取默认过滤条件的 TitleMenu Provider 指定的 Menu 和自建的 Bug Feedback
	 *
	 * @return ITitleMenu list
	 */
	public static Observable<List<ITitleMenu>> getTitleMenuOb() {
		// Same pipeline with the default provider filter.
		return getTitleMenuOb(TITLE_MENU_PROVIDER_FILTER);
	}

	/** 是否已经查询过 BugFeed 相关信息了 */
	private static boolean hadeQueryBugfeedInfo;

	/**
	 * 查询并保存 BugFeed 的信息到缓存中
	 */
	private static void queryAndSaveBugFeedInfo() {
		Map<String, Object> configProperties = null;
		try {
			// toBlocking().first() blocks the thread running the map until the config observable
			// emits its first value or fails.
			configProperties = IMConfigCentralManager.getConfigProperties("com.nd.social:im").toBlocking().first();
			hadeQueryBugfeedInfo = true;
		}catch (Exception e){
			e.printStackTrace();
			// Leaving the flag false on failure lets the next subscription try the query again.
			hadeQueryBugfeedInfo = false;
		}

		// Null when the query threw, or when it emitted null; the caches are then left as they
		// were.
		if (configProperties == null) {
			return;
		}

		// Values are stored via String.valueOf, so a key present with a null value caches the text
		// "null".
		if (configProperties.containsKey("im_bug_feedback_name")) {
			IMConfigCentralManager.putBugFeedBackNameCache(String.valueOf(configProperties.get("im_bug_feedback_name")));
		}
		if (configProperties.containsKey("im_bug_feedback_uid")) {
			IMConfigCentralManager.putBugFeedBackUidCache(String.valueOf(configProperties.get("im_bug_feedback_uid")));
		}
	}

	/**
	 * 自建的 Bug Feedback 的 Menu
	 *
	 * @param iTitleMenus menu list
	 * @return 是否添加了 Bug Feedback 的 Menu
	 */
	private static boolean checkAndShowBugFeedForConfigCentral(List<ITitleMenu> iTitleMenus) {
		String name = IMConfigCentralManager.getBugFeedName();
		String uid = IMConfigCentralManager.getBugFeedUid();
		// Both name and uid must be non-empty; one alone adds nothing.
		boolean showBugFeed = !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(name);
		if (showBugFeed) {
			iTitleMenus.add(new TitleMenu_AddBug(name, uid));
			return true;
		} else {

			return false;
		}
	}

	/**
	 * 自建的 Bug Feedback 的 Menu
	 *
	 * @param iTitleMenus menu list
	 * @return 是否添加了 Bug Feedback 的 Menu
	 */
	private static boolean checkAndShowBugFeedForComConfig(List<ITitleMenu> iTitleMenus) {
		String name = IMComConfig.getBugFeedBackName();
		String uid = IMComConfig.getBugFeedBackUid();
		// Same rule as the config central check, but read from component config as the last
		// fallback.
		boolean showBugFeed = !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(name);
		if (showBugFeed) {
			iTitleMenus.add(new TitleMenu_AddBug(name, uid));
			return true;
		} else {
			return false;
		}
	}

}
