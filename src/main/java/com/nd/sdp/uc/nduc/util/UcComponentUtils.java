/*
 * Static helpers for the UC login component. They fire login, logout and result events through
 * AppFactory, read component and service configuration, save login details into PreferencesConfig
 * and open the login page. Work that must run after login is held in a shared FIFO queue of
 * ApfCommand objects and in one pending page command. Callers enqueue commands with
 * addLoginSuccessCommand, and one of the two check...NextPageCommand methods sets the page
 * command. doLoginSuccessCommands then drains the queue first and afterwards runs and clears the
 * page command. Two guest flags are kept in static fields; the guest-login-force flag shapes the
 * parameters startLoginPage passes.
 */
package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.smartcan.datacollection.DataCollection;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.businessInterface.OperateImp.ApfPageContextImp;
import com.nd.smartcan.appfactory.defaultfactorybusiness.SystemEventCom;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ApfUiThreadUtil;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.MapHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.interfaces.ICurrentUser;
import com.nd.uc.thirdLogin.ThirdLoginManager;
import com.nd.uc.thirdLogin.common.ThirdLoginParam;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * UC组件工具类
 */
public final class UcComponentUtils {

	private static final String TAG = "UcComponentUtils";

    private UcComponentUtils() {}

    /**
     * Returns the page config bean registered for the login page URI, as the config manager gives
     * it.
     */
    public static IConfigBean getLoginPageConfig() {
        return AppFactory.instance().getConfigManager().getPageConfigBean("cmp://com.nd.sdp.uc_component/login");
    }

    /**
     * 发送登录事件
     */
    public static void sendLoginEvent(Context context) {
    	
    	// Without a current user nothing is sent, so a call made before authentication completes
    	// does nothing.
    	ICurrentUser currentUser = NdUc.getIAuthenticationManager().getCurrentUser();
    	if(currentUser != null) {
    		MapScriptable<String,Object> mapScriptable = new MapScriptable<String,Object>();
    		mapScriptable.put("uid", currentUser.getCurrentUserId());
		    mapScriptable.put("open_guest_mode", isGuestMode());

    		LogHandler.d(TAG, "uc登录成功事件消息开始-------------------------------------");

            Log.w("appPerformance", "  NdUcComponent  uc登录成功事件消息开始 ");
    		// Subscribers get uc_on_login_success through triggerEventSync first, and only
    		// afterwards is SystemEventCom handed the same map for its login event.
    		AppFactory.instance().triggerEventSync(context.getApplicationContext(), "uc_on_login_success", mapScriptable);
            Log.w("appPerformance", "  NdUcComponent  end uc登录成功事件消息同步 ");
    		LogHandler.d(TAG, "uc登录成功事件消息同步-------------------------------------");		

    		
    		((SystemEventCom)AppFactory.instance().getComponent("KEY_APP_FACTORY_SystemEventCom_ID")).sentLoginEvent(context.getApplicationContext(), mapScriptable);
    		LogHandler.d(TAG, "uc登录成功事件消息（和基类方法loginInEvent均）结束-------------------------------------");	
            Log.w("appPerformance", "  NdUcComponent  uc登录成功事件消息（和基类方法loginInEvent均）结束 ");
    	}    
    }
    
    /**
     * 发送登出事件
     */
    public static void sendLogoutEvent(Context context) {
        // Delegates with waitDone false, so the payload carries no __wait_done key.
        sendLogoutEvent(context, false);
    }

    public static void sendLogoutEvent(Context context , boolean waitDone){
        LogHandler.i(TAG,"send logout success event");
        MapScriptable<String,Object> mapScriptable = new MapScriptable<String,Object>();
        mapScriptable.put("success", "true");
        // The key is added only when true; a false value leaves it absent instead of storing
        // false.
        if(waitDone){
            mapScriptable.put("__wait_done", waitDone);
        }
        // The order is the uc_on_logout event, then the SystemEventCom logout event with the same
        // map, then navigation back to the login page with event=uc_on_logout in its query.
        AppFactory.instance().triggerEventSync(context.getApplicationContext(), "uc_on_logout", mapScriptable);
        ((SystemEventCom)AppFactory.instance().getComponent("KEY_APP_FACTORY_SystemEventCom_ID")).sentLogOutEvent(context.getApplicationContext(), mapScriptable);

        //发送登出成功事件又要跳到登录界面
        AppFactory.instance().goPage(context, "cmp://com.nd.sdp.uc_component/login?event=uc_on_logout");
    }

    /**
     * Shared static FIFO capped at 1000 entries; Queue.add on a full ArrayBlockingQueue throws
     * IllegalStateException.
     */
    private static Queue<ApfCommand> mLoginSuccessCommands = new ArrayBlockingQueue<ApfCommand>(1000);
    /**
     * Holds at most one pending page command. Each check...NextPageCommand call replaces it, and
     * it is cleared after it runs or by clearLoginSuccessCommand.
     */
    private static UcLoginSuccessPageCommand mLoginSuccessPageCommand ;

    /**
     * Polls until the queue is empty, so commands added while draining also run. Each exception is
     * logged and swallowed, so one failing command does not stop the rest or the page command.
     */
    public static void doLoginSuccessCommands(Context context){
        ApfCommand command = mLoginSuccessCommands.poll();
        while(command != null){
            long time = System.currentTimeMillis();
            try{
                command.execute();
            } catch (Exception e) {
                Logger.w(TAG,"LoginSuccessCommand.execute:" + e.getMessage());
            } finally{
                // Elapsed time is logged in finally, so failed commands are timed too.
                Logger.i(TAG,"命令" + command.getClass().getName() + "处理时间:" + (System.currentTimeMillis() - time) + "ms");
            }
            command = mLoginSuccessCommands.poll();
        }

        if (mLoginSuccessPageCommand != null) {
            long time = System.currentTimeMillis();
            try{
            	// Only the page command gets a fallback; a null context is replaced by the
            	// application context.
            	if (context == null) {
                    context = AppFactory.instance().getIApfApplication().getApplicationContext();
                }
                mLoginSuccessPageCommand.execute(context);
            } catch (Exception e) {
                Logger.w(TAG,"mLoginSuccessPageCommand.execute:" + e.getMessage());
            } finally{
                Logger.i(TAG, "命令" + mLoginSuccessPageCommand + "处理时间:" + (System.currentTimeMillis() - time) + "ms");
            }
            // Cleared even when execute threw, so a page command runs at most once per setup call.
            mLoginSuccessPageCommand = null;
        }
    }

    /**
     * Always sets __wait_done true. The context is passed as given, not converted to the
     * application context.
     */
    public static void sendSetCurrentUserResultEvent(Context context, boolean bSuccess) {
        LogHandler.d(TAG, "sendSetCurrentUserResultEvent");
        MapScriptable<String, Object> mapScriptable = new MapScriptable<String, Object>();
        mapScriptable.put("result", bSuccess);
        mapScriptable.put("__wait_done", true);
        AppFactory.instance().triggerEventSync(context, "uc_set_current_user_result", mapScriptable);
    }
    
    // 跳转到配置的 login_success_page
    public static void goToNextPage(Context context) {
    	String login_success_page =  ConfigPropertyHelper.getLoginSuccessPage();
        // Stops the performance trace, using the current time as its end value, before navigating.
        DataCollection.stopMethodTracing(context , "appFactoryPerformance","app_life_timegopage_uc_end", Long.toString(System.currentTimeMillis()));
        LogHandler.d(TAG, "登录成功, goPage 至下一页, login_success_page = " + login_success_page);
        AppFactory.instance().getIApfPage().goPage(context, login_success_page);
    }
    
    /**
     * 添加一条登录成功之后要执行的命令
     */
    
    public static void addLoginSuccessCommand(ApfCommand command){
        // Null commands are ignored rather than queued.
        if(command != null) {
            mLoginSuccessCommands.add(command);
        }
    }

    /**
     * Acts only when a guest success page is configured; otherwise the queue and page command stay
     * as they were. The head queued command, which may be null, is taken now and passed to the
     * target page under key_command. The rest of the queue is cleared at once, before execute, so
     * doLoginSuccessCommands later finds it empty.
     */
    public static void checkGuestModeLoginSuccessNextPageCommand() {
        final String url = ConfigPropertyHelper.guestModeLoginSuccessPage();
        if(!TextUtils.isEmpty(url)) {
            final ApfCommand apfCommand = mLoginSuccessCommands.poll();
            mLoginSuccessPageCommand = new UcLoginSuccessPageCommand() {
                @Override
                public void execute(final Context c) throws Exception {
                    // Whatever thread calls execute, the navigation is posted to the UI thread.
                    ApfUiThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogHandler.d(TAG, "游客二次登录成功, goPage至游客模式二次登录成功后跳转页面, page = " + url);
                            Map extData = new HashMap();
                            extData.put("key_command", apfCommand);
                            ApfPageContextImp contextImp = new ApfPageContextImp(c, extData);
                            AppFactory.instance().getIApfPage().goPageWithReturn(contextImp, url);
                        }
                    });
                }
            };
            mLoginSuccessCommands.clear();
        }
    }
    
    public static void checkLoginSuccessNextPageCommand() {
    	// Overwrites any page command already set, including a guest one.
    	mLoginSuccessPageCommand = new UcLoginSuccessPageCommand() {
    		@Override
    		public void execute(Context context) throws Exception {
    			goToNextPage(context);
    		}
    	};
    }

    /**
     * 清空登录后要执行的所有命令
     */
    public static void clearLoginSuccessCommand(){
        // Clears both the queued commands and the pending page command.
        mLoginSuccessCommands.clear();
        mLoginSuccessPageCommand = null;
    }
    
    public static String getProperty(String key , String def){
    	// Reads from the lazy component base of com.nd.sdp.uc_component, with def as the fallback
    	// argument.
    	return AppFactory.instance().getLazyComponentBase("com.nd.sdp.uc_component").getComponentConfigBean().getProperty(key, def);
    }
    
    public static String getPropertyOrgName() {
    	// The org property, with an empty string as default.
    	return getProperty("org", "");
    }
 
    public static String getPropertyVOrgName(){
    	return ConfigPropertyHelper.getVirtualOrgCode();
    }
    
    public static String getAppId() {
    	return AppFactory.instance().getEnvironment("appid", "");
	}

    public static boolean isGuestLoginForce() {
	    return mGuestLoginForce;
    }

    /**
     * Set through setGuestLoginForce and read by startLoginPage for both of its navigation paths.
     */
    private static boolean mGuestLoginForce;

	private static boolean mShowGuestBtn;

    public static void setGuestLoginForce(boolean mGuestLoginForce) {
	    UcComponentUtils.mGuestLoginForce = mGuestLoginForce;
    }

    /**
     * 是否开启游客模式
     */
    public static boolean isGuestMode() {
        return ConfigPropertyHelper.isGuestMode();
    }
    
    public static void sendTokenLoginResultEvent(Context context, boolean bSuccess) {
        Logger.i(TAG, "sendTokenLoginResultEvent");
        MapScriptable<String, Object> mapScriptable = new MapScriptable<String, Object>();
        mapScriptable.put("result", bSuccess);
        mapScriptable.put("__wait_done", true);
        AppFactory.instance().triggerEventSync(context, "uc_token_login_result", mapScriptable);
    }

    /**
     * 获取 service 配置信息
     */
	public static String getServiceProperty(String key, String def) {
		return AppFactory.instance().getConfigManager().getServiceBean("com.nd.sdp.uc_component").getProperty(key, def);
    }

    public static void setLoginInfo(String account) {
        // An empty account leaves the saved account unchanged and also marks the login as
        // third-platform in the last step.
        if (!TextUtils.isEmpty(account)) {
            PreferencesConfig.getInstance(AppContextUtils.getContext()).setAccount(account);
        }

        PreferencesConfig.getInstance(AppContextUtils.getContext()).setUId(UCManager.getInstance().getCurrentUserId());
        // Auto-login is always saved as true.
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setAutoLogin(true);//无论配置文件怎么设都设置成true
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setOrgName(getPropertyOrgName());
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setVOrgName(getPropertyVOrgName());

        // These defaults apply when there is no current user. orgId also stays 0 when the user or
        // org info is missing or has no org_id.
        long orgId = 0;
        String accountType = "org";

        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            if (UCManager.getInstance().getCurrentUser().getUser() != null
                    && UCManager.getInstance().getCurrentUser().getUser().getOrgExInfo() != null) {
                orgId = MapHelper.getLongValueByKey(
                        UCManager.getInstance().getCurrentUser().getUser().getOrgExInfo()
                        , "org_id"
                        , 0L);
            }
            accountType = UCManager.getInstance().getCurrentUser().getAccountType();
        }

        PreferencesConfig.getInstance(AppContextUtils.getContext()).setOrgId(orgId);
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setAccountType(accountType);
        // Example: setLoginInfo("") keeps the stored account and saves loginThirdPlatform true;
        // setLoginInfo("abc") saves "abc" and false.
        PreferencesConfig.getInstance(AppContextUtils.getContext()).setLoginThirdPlatform(TextUtils.isEmpty(account));
    }

    /**
     * With a configured login URI, navigation goes through AppFactory with query parameters.
     * Otherwise NdUcLoginActivity is started directly.
     */
    public static void startLoginPage(Context context, boolean clearTask) {
        String url = ConfigPropertyHelper.getLoginUri();
        boolean canCloseLoginPage = isGuestLoginForce();
        if (!TextUtils.isEmpty(url)) {
            LogHandler.i(TAG, "跳转至业务方第三方登录页面, context = " + context + ", url = " + url);
            Uri.Builder builder = Uri.parse(url).buildUpon();
            builder.appendQueryParameter("clear_task", String.valueOf(clearTask));
            // The flag is passed unchanged here, while the activity path passes its negation to
            // setCanCloseLoginPage. So guest-login-force true means guest_login_force=true on this
            // path and canCloseLoginPage false on the other.
            builder.appendQueryParameter("guest_login_force", String.valueOf(canCloseLoginPage));
            if (clearTask) {
                // The two flags are joined by "|", which the builder encodes as %7C.
                builder.appendQueryParameter("_android_task_flag", "FLAG_ACTIVITY_NEW_TASK|FLAG_ACTIVITY_CLEAR_TASK");
            }
            Uri uri = builder.build();
            AppFactory.instance().goPage(context, uri.toString());
        } else {
            final Intent intent = new Intent(context, NdUcLoginActivity.class);
            // NEW_TASK is always added so startActivity works even when context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtras(ParamsHelper.Companion.create().setCanCloseLoginPage(!canCloseLoginPage).buildBundle());
            if (clearTask) {
                // Combined with NEW_TASK, CLEAR_TASK removes the existing activities of the task
                // before the login screen starts.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static boolean isShowGuestBtn() {
        return mShowGuestBtn;
    }

    public static void setShowGuestBtn(boolean showGuestBtn) {
        mShowGuestBtn = showGuestBtn;
    }

	/**
	 * Returns at once; the logout runs on the common executor. If the recent login info names a
	 * platform, only that platform is logged out; otherwise the parameterless logoutSync is used.
	 * Exceptions are logged and dropped.
	 */
	public static void logoutThirdAccounts(final Context context) {
		ExecutorsHelper.instance().getCommonExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					RecentlyLoginInfo info = PreferencesConfig
							.getInstance(context)
							.getRecentlyLoginInfo();
					if (info != null
							&& !TextUtils.isEmpty(info.getPlatform())) {
						String loginType = info.getPlatform();
						ThirdLoginParam loginParam = new ThirdLoginParam.LoginParamBuilder()
								.setPlatFormType(loginType).build();
						ThirdLoginManager.getInstance().logoutSync(context,
								loginParam);
					} else {
						ThirdLoginManager.getInstance().logoutSync(context);
					}
				} catch (Exception e) {
					Logger.w(TAG, "ThirdLoginManager.getInstance().logoutSync:" + e.getMessage());
				}
			}
		});
	}
}
