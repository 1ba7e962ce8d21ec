/*
 * Static facade over NewElearningConfigs: most calls delegate directly, and results are converted
 * from the configs.data.model types into the same-named frame.data.model types by copying fields
 * into new objects. The synchronous getters return null when the source is null, and the
 * project-list getters also return null for an empty list. The Observable getters flatMap each
 * emitted source object into exactly one converted object. Many deprecated members are no-ops or
 * return an empty string, so they keep their signatures without doing any work.
 */
package com.nd.hy.android.frame;

import android.util.Log;

import com.nd.hy.android.configs.NewElearningConfigs;
import com.nd.hy.android.configs.data.model.ProjectVo;
import com.nd.hy.android.configs.data.model.RankConfigItem;
import com.nd.hy.android.configs.data.model.ResItem;
import com.nd.hy.android.frame.data.model.KVInfoVo;
import com.nd.hy.android.frame.data.model.RankConfigs;
import com.nd.hy.android.frame.data.model.ResItemsVo;
import com.nd.hy.android.frame.data.model.UcOrganizationItem;
import com.nd.hy.android.frame.protocol.ConfigsPlatfrom;
import com.nd.hy.android.frame.protocol.IPlatform;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ElearningConfigs {
	/**
	 * Public and non-final, so any caller can reassign this process-wide value at runtime; it
	 * starts as ConfigsPlatfrom.FORMAL.
	 */
	public static IPlatform PLATFORM = ConfigsPlatfrom.FORMAL;

	public static final String EVENT_KEY = "ele_config";
	public static final String EVENT_KEY_PROJECT_UPDATE = "event_e_vr_learning_project";

	/**
	 * Result codes paired with PARAM_CODE; the three values 0, 1 and 2 are distinct, so receivers
	 * can switch on them.
	 */
	public static final int PARAM_CODE_SUCCESS = 0;

	public static final int PARAM_CODE_REQUEST_ERROR = 1;
	public static final int PARAM_CODE_KEY_ERROR = 2;

	public static final String PARAM_APP_ID = "e_cnf_appid";
	public static final String PARAM_PROJECT_KEY = "e_cnf_key";
	public static final String PARAM_PROJECT_ID = "e_cnf_projectid";
	public static final String PARAM_CODE = "e_cnf_code";
	public static final String PARAM_VR_ELEARNING_PROJECT = "e_vr_learning_project";
	public static final String ORG_TYPE = "org_type";

	public static String getBizType() {
		return NewElearningConfigs.getBizType();
	}

	public static ProjectVo getSyncProjectVo() {
		return NewElearningConfigs.getSyncProjectVo();
	}

	public static String getSyncProjectDomain() {
		return NewElearningConfigs.getSyncProjectDomain();
	}

	static boolean sHasInit = false;

	/**
	 * Deprecated key getters all return an empty string, and this one also writes a debug log
	 * under tag "eframe"; callers receive no real key from any of them.
	 */
	@Deprecated
	public static String getSyncAppKey() {
		Log.d("eframe", "getsyncappkey");
		return "";
	}

	@Deprecated
	public static String getSrcKey() {
		return "";
	}

	@Deprecated
	public static String getSyncSrcKey() {
		return "";
	}

	/**
	 * These synchronized methods have empty bodies, so calling them only takes and releases the
	 * class lock.
	 */
	@Deprecated
	public static synchronized void remoteKeySync() {
	}

	public synchronized static void reRemoteKeySync() {
	}



	@Deprecated
	public static synchronized void setProjectKey(String apikey) {
	}

	public static String getsOriginAppkey() {
		return "";
	}

	public static String getProjectId() {
		return NewElearningConfigs.getProjectId();
	}

	public static String getClientId() {
		return NewElearningConfigs.getClientId();
	}

	public static String getRole() {
		return NewElearningConfigs.getRole();
	}

	public static void saveRole(String role) {
 		NewElearningConfigs.saveRole(role);
	}

	/**
	 * The ComponentBase argument is ignored; both init overloads hold the class lock, so
	 * concurrent init calls made through this class run one after another before reaching
	 * NewElearningConfigs.init.
	 */
	@Deprecated
	public synchronized static void init(ComponentBase entry) {
		init();
	}
	public synchronized static void init() {
		NewElearningConfigs.init();
	}

	@Deprecated
	public synchronized static String getAppKeyInMutilProjectMode() {
		return "";
	}

	@Deprecated
	private static boolean decrypt(String checkString) {
		return true;
	}

	@Deprecated
	public static String getAppKey() {
		return "";
	}

	/**
	 * Unlike init(), this overload has an empty body and never calls NewElearningConfigs.init, so
	 * choosing it leaves the underlying configs uninitialised.
	 */
	@Deprecated
	public static void init(ProtocolConstant.ENV_TYPE type) {
	}

	public synchronized static void handleBuildInKey() {
	}

	public static void logout() {
		NewElearningConfigs.logout();
	}

	/**
	 * Fetches through NewElearningConfigs.remoteRequestProjectList and converts each item by
	 * copying projectId, clientid, clientSecret, packageKey, alias and faviconUrl; a null or empty
	 * result becomes null rather than an empty list, and three source items give three converted
	 * items in the same order.
	 */
	public static List<UcOrganizationItem> getProjectList() {
		List<com.nd.hy.android.configs.data.model.UcOrganizationItem> ucList = NewElearningConfigs
				.remoteRequestProjectList();
		if (ucList == null || ucList.size() == 0) {
			return null;
		}
		List<UcOrganizationItem> returnList = new ArrayList<>();
		for (com.nd.hy.android.configs.data.model.UcOrganizationItem item : ucList) {
			returnList.add(new UcOrganizationItem(item.getProjectId(), item.getClientid(), item
					.getClientSecret(), item.getPackageKey(), item.getAlias(), item.getFaviconUrl()));
		}
		return returnList;
	}

	/**
	 * Copies the same six fields as the project list conversion; a null source item is passed
	 * through as null.
	 */
	public static UcOrganizationItem getGetVrSupportProject() {
		com.nd.hy.android.configs.data.model.UcOrganizationItem item = NewElearningConfigs
				.getGetVrSupportProject();
        if(item==null){
        	return null;
		}
		UcOrganizationItem returnItem = new UcOrganizationItem(item.getProjectId(),
				item.getClientid(), item.getClientSecret(), item.getPackageKey(), item.getAlias(),
				item.getFaviconUrl());
		return returnItem;
	}

	/**
	 * Both VR project setters have empty bodies, so nothing is stored or cleared through them.
	 */
	@Deprecated
	public static void setVrLearningProject(UcOrganizationItem organizationItem) {
	}

	@Deprecated
	public static void clearSaveVrLearningProject() {
	}

	/**
	 * Performs the same conversion as getProjectList, but holds the class lock, so calls through
	 * this method do not overlap, while getProjectList takes no lock.
	 */
	public static synchronized List<UcOrganizationItem> remoteRequestProjectList() {
		List<com.nd.hy.android.configs.data.model.UcOrganizationItem> ucList = NewElearningConfigs
				.remoteRequestProjectList();
		if (ucList == null || ucList.size() == 0) {
			return null;
		}
		List<UcOrganizationItem> returnList = new ArrayList<>();
		for (com.nd.hy.android.configs.data.model.UcOrganizationItem item : ucList) {
			returnList.add(new UcOrganizationItem(item.getProjectId(), item.getClientid(), item
					.getClientSecret(), item.getPackageKey(), item.getAlias(), item.getFaviconUrl()));
		}
		return returnList;
	}

	/**
	 * Each upstream RankConfigs is turned into one converted RankConfigs via Observable.just, so
	 * the converted stream emits as many items as the source.
	 */
	public static Observable<RankConfigs> getRankConfigsObservable(String componentName) {
		return NewElearningConfigs.getRankConfigsObservable(componentName).flatMap(
				new Func1<com.nd.hy.android.configs.data.model.RankConfigs, Observable<RankConfigs>>() {

					@Override
					public Observable<RankConfigs> call(
							com.nd.hy.android.configs.data.model.RankConfigs rankConfigs) {
						RankConfigs rankConfigsM = new RankConfigs();
						List<RankConfigItem> rankConfigitemsList = rankConfigs.getItems();
						// With null or empty items, setItems is skipped and the converted object
						// keeps whatever its constructor sets; otherwise type, rankUrl, urlType
						// and status are copied for each item.
						if (rankConfigitemsList != null && rankConfigitemsList.size() > 0) {
							List<com.nd.hy.android.frame.data.model.RankConfigItem> item = new ArrayList<>();
							for (RankConfigItem rankConfigItem : rankConfigitemsList) {
								item.add(new com.nd.hy.android.frame.data.model.RankConfigItem(
										rankConfigItem.getType(), rankConfigItem.getRankUrl(), rankConfigItem
												.getUrlType(), rankConfigItem.getStatus()));
							}
							rankConfigsM.setItems(item);
						}
						return Observable.just(rankConfigsM);
					}
				});
	}

	/**
	 * Same per-emission conversion for module settings: each ResItem keeps name, type and status,
	 * and an empty or null item list leaves setItems uncalled.
	 */
	public static Observable<ResItemsVo> getModulSettingsObservable(String componentName) {
		return NewElearningConfigs.getModulSettingsObservable(componentName).flatMap(
				new Func1<com.nd.hy.android.configs.data.model.ResItemsVo, Observable<ResItemsVo>>() {

					@Override
					public Observable<ResItemsVo> call(
							com.nd.hy.android.configs.data.model.ResItemsVo resItemsVo) {
						ResItemsVo modulSettingMAll = new ResItemsVo();
						List<ResItem> modulSettings = resItemsVo.getItems();
						if (modulSettings != null && modulSettings.size() > 0) {
							List<com.nd.hy.android.frame.data.model.ResItem> item = new ArrayList<>();
							for (ResItem resItem : modulSettings) {
								item.add(new com.nd.hy.android.frame.data.model.ResItem(
										resItem.getName(), resItem.getType(), resItem.getStatus()));
							}
							modulSettingMAll.setItems(item);
						}
						return Observable.just(modulSettingMAll);
					}
				});
	}

	/**
	 * Each emission becomes one new KVInfoVo with eight fields copied.
	 */
	public static Observable<KVInfoVo> getRecommendKvsObservable(String appId, int conduitType) {
		return NewElearningConfigs.getRecommendKvsObservable(appId, conduitType).flatMap(
				new Func1<com.nd.hy.android.configs.data.model.KVInfoVo, Observable<KVInfoVo>>() {

					@Override
					public Observable<KVInfoVo> call(
							com.nd.hy.android.configs.data.model.KVInfoVo kvInfoVo) {
						KVInfoVo kvInfoVoM = new KVInfoVo();
						// A null upstream value still yields an empty KVInfoVo here, unlike
						// getSyncRecommendKvs, which returns null in that case.
						if (kvInfoVo != null) {
							kvInfoVoM.setGroupKey(kvInfoVo.getGroupKey());
							kvInfoVoM.setId(kvInfoVo.getId());
							kvInfoVoM.setIsolationParam(kvInfoVo.getIsolationParam());
							kvInfoVoM.setIsolationStrategy(kvInfoVo.getIsolationStrategy());
							kvInfoVoM.setKey(kvInfoVo.getKey());
							kvInfoVoM.setRemark(kvInfoVo.getRemark());
							kvInfoVoM.setUpdateTime(kvInfoVo.getUpdateTime());
							kvInfoVoM.setValue(kvInfoVo.getValue());
						}
						return Observable.just(kvInfoVoM);
					}
				});
	}

	/**
	 * Synchronous counterpart of getRankConfigsObservable: a null source returns null, and a
	 * source with no items returns a new RankConfigs whose items were never set.
	 */
	public static RankConfigs getSyncRankConfigs() {
		com.nd.hy.android.configs.data.model.RankConfigs rankConfigs = NewElearningConfigs
				.getSyncRankConfigs();
		if (rankConfigs == null) {
			return null;
		}
		RankConfigs rankConfigsM = new RankConfigs();
		List<RankConfigItem> rankConfigitemsList = rankConfigs.getItems();
		if (rankConfigitemsList != null && rankConfigitemsList.size() > 0) {
			List<com.nd.hy.android.frame.data.model.RankConfigItem> item = new ArrayList<>();
			for (RankConfigItem rankConfigItem : rankConfigitemsList) {
				item.add(new com.nd.hy.android.frame.data.model.RankConfigItem(rankConfigItem
						.getType(), rankConfigItem.getRankUrl(),
						rankConfigItem.getUrlType(), rankConfigItem.getStatus()));
			}
			rankConfigsM.setItems(item);
		}
		return rankConfigsM;
	}

	/**
	 * Synchronous counterpart of getModulSettingsObservable, with the same null and empty-list
	 * handling as getSyncRankConfigs.
	 */
	public static ResItemsVo getSyncModulSettings() {
		com.nd.hy.android.configs.data.model.ResItemsVo resItemsVo = NewElearningConfigs
				.getSyncModulSettings();
		if (resItemsVo == null) {
			return null;
		}
		ResItemsVo modulSettingMAll = new ResItemsVo();
		List<ResItem> modulSettings = resItemsVo.getItems();
		if (modulSettings != null && modulSettings.size() > 0) {
			List<com.nd.hy.android.frame.data.model.ResItem> item = new ArrayList<>();
			for (ResItem resItem : modulSettings) {
				item.add(new com.nd.hy.android.frame.data.model.ResItem(resItem.getName(),
						resItem.getType(), resItem.getStatus()));
			}
			modulSettingMAll.setItems(item);
		}
		return modulSettingMAll;
	}

	/**
	 * Copies the same eight fields as the Observable version.
	 */
	public static KVInfoVo getSyncRecommendKvs(String appId, int conduitType) {
		com.nd.hy.android.configs.data.model.KVInfoVo kvInfoVo = NewElearningConfigs
				.getSyncRecommendKvs(appId, conduitType);
		KVInfoVo kvInfoVoM = new KVInfoVo();
		if (kvInfoVo != null) {
			kvInfoVoM.setGroupKey(kvInfoVo.getGroupKey());
			kvInfoVoM.setId(kvInfoVo.getId());
			kvInfoVoM.setIsolationParam(kvInfoVo.getIsolationParam());
			kvInfoVoM.setIsolationStrategy(kvInfoVo.getIsolationStrategy());
			kvInfoVoM.setKey(kvInfoVo.getKey());
			kvInfoVoM.setRemark(kvInfoVo.getRemark());
			kvInfoVoM.setUpdateTime(kvInfoVo.getUpdateTime());
			kvInfoVoM.setValue(kvInfoVo.getValue());
		} else {
			return null;
		}
		return kvInfoVoM;
	}

	/**
	 * Both project-code getters pass straight through to the same-named NewElearningConfigs
	 * methods without caching or conversion.
	 */
	public static String getProjectCodeAsyn() {
		return NewElearningConfigs.getProjectCodeAsyn();
	}

	public static String getProjectCodeSyn() {
		return NewElearningConfigs.getProjectCodeSyn();
	}

}
