/*
 * Hosts a set of event-receiver sub-components and forwards to them the app events, page requests,
 * login and logout calls and badge queries that the app framework sends this component. Each
 * incoming event is offered to the receivers in list order, and only if none of them returns a
 * result does the component's own switch handle it or pass it to the base class. Page requests
 * either redirect guests to login, build an H5 URL, or map a page name to a native Activity or
 * Fragment. Login and logout both reload a static cache of the current user's head info from
 * shared preferences, and badge calls are delegated to the badge receiver.
 */
package com.nd.pbl.pblcomponent.base;

import android.content.Context;

import com.nd.android.commons.bus.EventBus;
import com.nd.pbl.pblcomponent.alert.AlertSettingActivity;
import com.nd.pbl.pblcomponent.alert.DailyComponent;
import com.nd.pbl.pblcomponent.base.badge.TabBudgeController;
import com.nd.pbl.pblcomponent.base.component.BadgeComponent;
import com.nd.pbl.pblcomponent.base.component.DuplicateRewardComponent;
import com.nd.pbl.pblcomponent.base.component.EventReceiver;
import com.nd.pbl.pblcomponent.base.component.GuardComponent;
import com.nd.pbl.pblcomponent.base.component.LevelUpComponent;
import com.nd.pbl.pblcomponent.base.component.RewardComponent;
import com.nd.pbl.pblcomponent.base.component.SignComponent;
import com.nd.pbl.pblcomponent.base.component.SignFjtComponent;
import com.nd.pbl.pblcomponent.base.provider.FunctionProvider;
import com.nd.pbl.pblcomponent.base.provider.LevelInfoAsyncProvider;
import com.nd.pbl.pblcomponent.base.provider.LevelInfoProvider;
import com.nd.pbl.pblcomponent.base.uc.UcCmd;
import com.nd.pbl.pblcomponent.command.SettingCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.event.LoginEvent;
import com.nd.pbl.pblcomponent.event.LogoutEvent;
import com.nd.pbl.pblcomponent.home.PblMeActivity;
import com.nd.pbl.pblcomponent.home.PblOthersActivity;
import com.nd.pbl.pblcomponent.home.domain.MeHeadCacheInfo;
import com.nd.pbl.pblcomponent.home.fragment.PblMeFragment;
import com.nd.pbl.pblcomponent.sdk.dao.base.PblEnv;
import com.nd.pbl.pblcomponent.setting.PblQrcodeActivity;
import com.nd.pbl.pblcomponent.setting.PblSettingActivity;
import com.nd.pbl.pblcomponent.setting.PblSettingAvatarActivity;
import com.nd.pbl.pblcomponent.sign.PblSignActivity;
import com.nd.pbl.pblcomponent.task.PblRewardActivity;
import com.nd.pbl.pblcomponent.task.PblTaskActivity;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.sdp.star.starmodule.util.StarComponent;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.IBadget;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LifeComponent extends StarComponent implements IBadget {

	private static final String TAG = "LifeComponent";
	/**
	 * Insertion order sets priority: in receiveEvent the first receiver that returns a non-null
	 * result stops the search.
	 */
	private final List<EventReceiver> receiverList = Collections.synchronizedList(new ArrayList<EventReceiver>());

	/**
	 * Looks up the component registered under this id and casts it; a different type registered
	 * there would throw ClassCastException.
	 */
	public static LifeComponent instance() {
		return (LifeComponent) AppFactory.instance().getComponent("com.nd.pbl.pblcomponent");
	}
	
	/**
	 * Created at field initialisation, so it is ready before the constructor adds it as the first
	 * receiver.
	 */
	private final BadgeComponent badgeComponent = new BadgeComponent();
	private final SignComponent signComponent;
	// 临时签到
	private final SignFjtComponent signFjtComponent;
	// 升级组建
	private final LevelUpComponent levelUpComponent;
	// 守护组件
	private final GuardComponent guardComponent;
	// 奖励组件
	private final RewardComponent rewardComponent;
	//日常提醒
	private final DailyComponent dailyComponent;
	// use 任务2.0 才有
	private DuplicateRewardComponent duplicateRewardComponent;

	// uc注册
	private boolean needRegister = false;

	/**
	 * Adds the seven always-present receivers in a fixed order, badge first and daily reminder
	 * last; onInit may append one more.
	 */
	public LifeComponent() {
		// 角标组件
		receiverList.add(badgeComponent);
		// 签到
		signComponent = new SignComponent();
		receiverList.add(signComponent);
		// 临时签到
		signFjtComponent = new SignFjtComponent();
		receiverList.add(signFjtComponent);
		// 升级组建
		levelUpComponent = new LevelUpComponent();
		receiverList.add(levelUpComponent);
		// 守护组件
		guardComponent = new GuardComponent();
		receiverList.add(guardComponent);
		// 奖励组件
		rewardComponent = new RewardComponent();
		receiverList.add(rewardComponent);
		// 日常提醒
		dailyComponent = new DailyComponent();
		receiverList.add(dailyComponent);
	}

	/**
	 * 初始化
	 */
	@Override
	public void onInit() {
		super.onInit();
		// Defaults to true, so the duplicate-reward receiver is added unless the property is
		// explicitly false. Because this runs in onInit, before afterInit, the extra receiver is
		// still registered with the others.
		boolean useTask2 = getPropertyBool("use_task2", true);
        if (useTask2) {
        	duplicateRewardComponent = new DuplicateRewardComponent();
			receiverList.add(duplicateRewardComponent);
		}
		badgeComponent.onInit();
	}
	
	/**
	 * ui初始化完成
	 */
	@Override
	public void afterInit() {
		super.afterInit();
		
		// Each receiver registers its own event names under this component's id; this must run
		// after onInit or an optional receiver would never be registered.
		for (EventReceiver receiver : receiverList) {
			receiver.registerEvent(this.getId());
		}
		
		// The floating sign view appears only when the property is set true; the default is false.
		if (getPropertyBool("show_suspend_sign", false)) {
			signComponent.addFloatView();
		}

		// 接收事件消息
		registerEvent("im_event_operate_friend_request_result");
		registerEvent("qrcode_processcontent");
		
		// 注册事件
		registerEvent("event_pblcomponent_get_user_data");

		registerEvent("uc_register_success");
		
		registerEvent("event_pblcomponent_otherpage_refresh");
		registerEvent("event_pblcomponent_otherpage_extend_item_click");
		
		// Registers three key-value providers with the app data center so other components can
		// query function and level information.
		AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new FunctionProvider());
		AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new LevelInfoProvider());
		AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new LevelInfoAsyncProvider());
	}
	
	/**
	 * 接收事件
	 */
	@Override
	protected MapScriptable receiveEvent(
			Context context, String eventName, MapScriptable param) {
		// Chain of responsibility: a receiver that does not handle the event returns null and the
		// next one is tried.
		for (EventReceiver receiver : receiverList) {
			MapScriptable result = receiver.receiveEvent(context, eventName, param);
			if (result != null) {
				return result; // 事件处理
			}
		}

		// String.valueOf turns a null event name into the text "null", so the switch does not
		// throw; that case then falls through to the base handler.
		switch (String.valueOf(eventName)) {
		// 添加好友请求结果
		case "im_event_operate_friend_request_result":
			EventBus.postEvent("pbl:im_event_operate_friend_request_result", param);
			return null;
		// 二维码扫描结果
		case "qrcode_processcontent":
			if (param != null && param.get("content") != null) {
				String content = param.get("content").toString();
				// The prefix is 27 characters long, so for content ending in "friend/abc123" the
				// substring taken below is "abc123", which is sent as the uid.
				if (content.startsWith("http://im.example/s/friend/")) {
					MapScriptable params = new MapScriptable();
					// 前缀之后的部分即为用户id
					params.put("uid", content.substring(27));
					AppFactory.instance().triggerEvent(context,	"event_pblcomponent_qrcode_scan", params);
				}
			}
			return null;
		// 获取用户信息
		case "event_pblcomponent_get_user_data":
			getUserData(context, param);
			return null;
			
		case "uc_register_success":
			// Registers right away and also sets the flag, so loginEvent registers again on the
			// next login.
			UcCmd.register();
			this.needRegister = true;
			return null;
		case "event_pblcomponent_otherpage_refresh":
			EventBus.postEvent("pbl:event_pblcomponent_otherpage_refresh", param);
			return null;
		case "event_pblcomponent_otherpage_extend_item_click":
			EventBus.postEvent("pbl:event_pblcomponent_otherpage_extend_item_click", param);
			return null;
		case "receive_event_show_other_page":
			// Rewrites the event into a page URI and lets the base class handle it; the base
			// result is dropped and null is returned.
			super.receiveEvent(context, "cmp://com.nd.pbl.pblcomponent/others", param);
			return null;
		case "receive_event_show_task_page":
			super.receiveEvent(context, "cmp://com.nd.pbl.pblcomponent/task", param);
			return null;
		case "receive_event_show_reward_page":
			super.receiveEvent(context, "cmp://com.nd.pbl.pblcomponent/reward", param);
			return null;
		case "receive_event_show_sendflowercenter_page":
			super.receiveEvent(context, "cmp://com.nd.pbl.pblcomponent/sendflowercenter", param);
			return null;

		default:
			// Unknown events go to the base class, whose result is returned unchanged.
			return super.receiveEvent(context, eventName, param);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the sign and reward receivers are told to clean up; the other receivers get no
		// destroy call here.
		signComponent.onDestroy();
		rewardComponent.onDestroy();
	}
	
	/**
	 * 页面跳转到native，其他跳转到h5
	 */
	@Override
	public void goPage(Context context, PageUri pageUri) {
		// A guest is sent to the login page whatever page was asked for.
		if (UCManager.getInstance().isGuest()) {
			AppFactory.instance().goPage(context, "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
			return;
		}

		if (pageUri.getPageName().equals("sendflowercenter")) {
			// Defaults to the current user; a "uid" page parameter overrides it, e.g. uid 42 gives
			// host + "/sendflowercenter/?_maf_menu_ids=none&uid=42".
			Serializable uid = URLParam.getUserId();
			if (pageUri.getParam() != null && pageUri.getParam().containsKey("uid")) {
				uid = (Serializable) pageUri.getParam().get("uid");
			}
			String url = (PblEnv.getInstance().getH5Host()) + "/sendflowercenter/?_maf_menu_ids=none&uid=" + uid;
			AppFactory.instance().goPage(context, url);
			return;
		}
		// Names chosen by isToH5 open their page URL through URLParam; all others go to the base
		// class, which resolves them through getPage.
		if (isToH5(pageUri.getPageName())) {
			URLParam.goPage(context, pageUri.getPageUrl());
		} else {
			super.goPage(context, pageUri);
		}
	}
	
	/**
	 * "task" and "reward" always go to H5. "sign" goes to H5 unless the sign_type property is
	 * "fjt"; an unset property reads as "def", which also means H5.
	 */
	private boolean isToH5(String pageName) {
		if ("task".equals(pageName) ||
				"reward".equals(pageName)) {
			return true;
		}
		else if ("sign".equals(pageName) && !"fjt".equals(this.getProperty("sign_type", "def"))) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {
		PageWrapper wr = null;
		// Any name not listed leaves wr null, and null is returned.
		switch (pageUri.getPageName()) {
		case "me": // 本人详情页
			// The fragment form of "me" is chosen only when page_type_key is exactly "fragment";
			// anything else, or no parameters, gives the Activity.
			if (pageUri.getParam() != null 
					&& pageUri.getParam().get("page_type_key") != null 
					&& pageUri.getParam().get("page_type_key").equals("fragment")) {
				wr = new PageWrapper(PblMeFragment.class.getName());
			} else {
				wr = new PageWrapper(PblMeActivity.class.getName());
			}
			break;
		case "others": // 他人详情页
			wr = new PageWrapper(PblOthersActivity.class.getName());
			break;
		case "qrcode": // 我的二维码页
			wr = new PageWrapper(PblQrcodeActivity.class.getName());
			break;
		case "setting": // 通用设置页
			wr = new PageWrapper(PblSettingActivity.class.getName());
			break;
		case "settingAvatar": // 头像设置页
			wr = new PageWrapper(PblSettingAvatarActivity.class.getName());
			break;
		case "sign": // 签到页
			wr = new PageWrapper(PblSignActivity.class.getName());
			break;
		case "task": // 任务页
			wr = new PageWrapper(PblTaskActivity.class.getName());
			break;
		case "reward": // 奖励页
			wr = new PageWrapper(PblRewardActivity.class.getName());
			break;
		case "alertSetting": // 提醒设置页
			wr = new PageWrapper(AlertSettingActivity.class.getName());
			break;
		}

		// Page parameters are copied into a new map for the wrapper; with no parameters the
		// wrapper keeps its default.
		if (wr != null && pageUri.getParam() != null) {
			wr.setParam(new HashMap<String, String>(pageUri.getParam()));
		}
		return wr;
	}

	/**
	 * 账号登录时调用
	 */
	@Override
	public void loginEvent(MapScriptable param) {
		super.loginEvent(param);
		// Completes a registration requested by a "uc_register_success" event; the flag is cleared
		// first so each request registers once more at most.
		if (needRegister) {
			needRegister = false;
			UcCmd.register();
		}
		
		levelUpComponent.onLoginInEvent();
		// Checks the daily-reminder defaults under this component's id on each login.
		dailyComponent.checkDefaultSetting(this.getId());
		
		StarCallBack<Void> reqCallBack = null;
		// The cache load is wrapped in a StarRequest and handed to StarCommandHelper with no
		// callback, so nothing is notified when it finishes.
		StarRequest<Void> request = new StarRequest<Void>() {
			@Override
			public Void execute() throws Exception {
				loadMeHeadCacheInfo();
				return null;
			}
		};
		StarCommandHelper.doCommand(request, reqCallBack);
		// Posted on the local event bus after the reload has been handed off, so listeners may run
		// before the cache is filled.
		EventBus.postEvent("com.nd.pbl.pblcomponent.EVENT_LOGIN", new LoginEvent());
	}
	
	/**
	 * 账号注销时调用
	 */
	@Override
	public void logOutEvent(MapScriptable param) {
		super.logOutEvent(param);
		// Clears the previous user's head info at once so readers get an empty object, not stale
		// data, until the reload below runs.
		sMeHeadCacheInfo = new MeHeadCacheInfo();
		StarCallBack<Void> reqCallBack = null;
		StarRequest<Void> request = new StarRequest<Void>() {
			@Override
			public Void execute() throws Exception {
				loadMeHeadCacheInfo();
				return null;
			}
		};
		StarCommandHelper.doCommand(request, reqCallBack);
		EventBus.postEvent("com.nd.pbl.pblcomponent.EVENT_LOGOUT", new LogoutEvent());
	}
	
	public TabBudgeController getBudgeController(){
		return this.badgeComponent.getBudgeController();
	}

	private void getUserData(final Context context, final MapScriptable param) {
		// Starts from a copy of the caller's parameters; values in the result overwrite keys of
		// the same name, and the merged map is sent in the result event.
		final MapScriptable table = new MapScriptable();
		if (param != null) {
			 table.putAll(param);
		}
		SettingCmd.getUserData(new StarCallBack<HashMap>() {
			@Override
			public void onSuccess(HashMap result) {
				if (result != null) {
					table.putAll(result);
				}
				// The result event is triggered even when the result is null, carrying only the
				// original parameters.
				AppFactory.instance().triggerEvent(context, "event_pblcomponent_get_user_data_result", table);
			}
		}, table);
	}
	/**
	 * Static and shared by every instance; null until the first successful load or the first
	 * logout.
	 */
	private static MeHeadCacheInfo sMeHeadCacheInfo;
	
	public static MeHeadCacheInfo getMeHeadCacheInfo() {
		return sMeHeadCacheInfo;
	}

	private void loadMeHeadCacheInfo() {
		Logger.i(TAG, "begin to load HeadCache");
		SharedPreferencesUtil sp = new SharedPreferencesUtil(AppFactory.instance().getIApfApplication().getApplicationContext());
		// The key is the fixed prefix followed by the current user id, so each user has a separate
		// cache entry.
		String sMeHeadCacheInfoStr = sp.getString("com.nd.pbl.pblcomponent.HEAD_CACHE_KEY" + URLParam.getUserId());
		// Only text starting with "{" is parsed as JSON; a missing or non-object string, or a
		// parse failure, leaves the previous value in place.
		if (sMeHeadCacheInfoStr != null && sMeHeadCacheInfoStr.startsWith("{")) {
			try {
				sMeHeadCacheInfo = ClientResourceUtils
						.stringToObj(sMeHeadCacheInfoStr, MeHeadCacheInfo.class);
			} catch (ResourceException e) {
				// 数据破损时丢弃掉
			}
		}
		Logger.i(TAG, "load HeadCache over");
	}
	
	@Override
	public BadgetStatus queryBadget(String badgetName) {
		// All three badge interface methods pass straight through to the badge receiver, which
		// owns the badge state and listeners.
		return badgeComponent.queryBadget(badgetName);
	}

	@Override
	public void registerBadgetChange(String badgetName,	IBadgetChangeListener listener) {
		badgeComponent.registerBadgetChange(badgetName, listener);
	}

	@Override
	public void unRegisterBadgetChange(String badgetName,IBadgetChangeListener listener) {
		badgeComponent.unRegisterBadgetChange(badgetName, listener);
	}

}
