/*
 * Builds the shared request parameters for the points component and routes its built-in task,
 * reward and sign links. getGlobalParam keeps the service hosts and the current user id in a
 * static map, and rebuilds that map whenever the signed-in user id changes. It builds a static
 * header map once, and each call returns a fresh URLParam with a copy of the headers plus those
 * values. goPage and getUrlForGoPage pass a link through redirectUrl, which swaps matching cmp
 * links for daily-page addresses, then resolve it with URLPaseHelper.parseUri. The deprecated
 * org-name methods try several sources in turn and fall back to "undefined".
 */
package com.nd.pbl.pblcomponent.command;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.nd.android.smartcan.vorg.VORGManager;
import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.base.PblEnv2;
import com.nd.pbl.pblcomponent.sdk.dao.base.PblEnv;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarParam;
import com.nd.sdp.star.starmodule.util.URLPaseHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.social3.org.NodeInfo;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.Org;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.UserInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class URLParam extends StarParam {
	
	/**
	 * Keys under which getGlobalParam stores each service host; the values come from PblEnv,
	 * except the sign-out host, which comes from PblEnv2.
	 */
	public static final String SERVICE_URL = "_url";
	public static final String GUARD_SERVICE_URL = "_guardUrl";
	public static final String TASK_SERVICE_URL = "_taskUrl";
    public static final String SIGN_SERVICE_URL = "_signUrl";
    public static final String SIGN_OUT_SERVICE_URL = "_signOutUrl";
	public static final String LEVEL_SERVICE_URL = "_cultureUrl";
	public static final String PERSONAL_SERVICE_URL = "_personalUrl";
	public static final String USER_ID = "_userId";	
	public static final String ORG_NAME = "_orgName";
	/**
	 * Client headers built on the first getGlobalParam call and reused after that; null until
	 * then.
	 */
	public static Map<String,String> mHeaders;
	/**
	 * Cached hosts and user id; it starts empty, so the first getGlobalParam call finds no stored
	 * id and fills it.
	 */
	public static Map<String,Object> mGlobalParam = new HashMap<>();
	
	public static URLParam getGlobalParam() {
		// The stored id is a Long boxed from getUserId, so equals matches only while the same user
		// stays signed in; a different user id rebuilds the whole map and picks up the current
		// hosts.
		if(!Long.valueOf(getUserId()).equals(mGlobalParam.get(USER_ID))){
			Map<String,Object> param = new HashMap<String,Object>();
			//初始化环境变量
	        param.put(SERVICE_URL, PblEnv.getInstance().getUserHost());//URL地址
	        param.put(GUARD_SERVICE_URL, PblEnv.getInstance().getGuardHost());
	        param.put(TASK_SERVICE_URL, PblEnv.getInstance().getTaskHost());
	        param.put(SIGN_SERVICE_URL, PblEnv.getInstance().getSignHost());
		    param.put(SIGN_OUT_SERVICE_URL, PblEnv2.getInstance().getSignOutHost());
	        param.put(LEVEL_SERVICE_URL, PblEnv.getInstance().getLevelHost());
	        param.put(PERSONAL_SERVICE_URL, PblEnv.getInstance().getPersonalHost());
		    param.put(USER_ID, getUserId());//userId
		    
		    mGlobalParam = param;
		}
		if(mHeaders == null){
			Map<String,String> map = new HashMap<>();
			// Without an app context the AppId and AppVer headers are left out, and because
			// mHeaders is still set, they stay out for later calls too.
			if(AppContextUtils.getContext()!=null){
				String appId = AppContextUtils.getContext().getPackageName();
				map.put("AppId",appId);
				// If the package lookup fails, only the AppVer header is omitted.
				try {
					PackageManager pm = AppContextUtils.getContext().getPackageManager();
					PackageInfo packageInfo = pm.getPackageInfo(appId, 0);
					String appVer = packageInfo.versionName;
					map.put("AppVer",appVer);
				} catch (PackageManager.NameNotFoundException e) {
				} 
			}
			map.put("SysName","Android");
			map.put("SysVer", Build.VERSION.RELEASE);
			map.put("ComponentId", "com.nd.pbl.pblcomponent");
			mHeaders = map;
		}
		URLParam starParam = new URLParam();
		// Each caller gets its own copy of the headers, so changes to the returned map do not
		// reach mHeaders.
		starParam.put("$headers", new HashMap<>(mHeaders));
		starParam.putAll(mGlobalParam);
		return starParam;
	}
	
	/**
	 * Tries these sources in order: the org_name property, then the virtual org id when a virtual
	 * org name is set, then the alias of the user's org node, then the uc component's v_org and
	 * org properties. A blank value falls through to the next source, and any uncaught exception
	 * yields "undefined". The virtual-org branch returns the id as text, so id 42 gives "42".
	 */
	@Deprecated
	public static String getOrgName(){
		
		try {
			LifeComponent component = LifeComponent.instance();
			String orgName = component.getPropertyString(null, "org_name");
			if(orgName!=null&&orgName.trim().length()>0){
				return orgName;
			}
			try {
	            if(!TextUtils.isEmpty(VORGManager.getInstance().getVORGName())) {
	                long orgId = VORGManager.getInstance().getVOrganizationId();
	                if(orgId > 0) {
	                    return String.valueOf(orgId);
	                }
	            }
	        } catch (DaoException e1) {
				e1.printStackTrace();
			}
		    try {
		        UserInfo info = Org.getIOrgManager().getUserInfo(0,UCManager.getInstance().getCurrentUserId());
		        String userOrgName = getOrgName(info);
		        // getOrgName(UserInfo) returns "undefined" when no org node is found, so that
		        // value is skipped here along with blank names.
		        if(userOrgName!=null&&userOrgName.trim().length()>0&&!"undefined".equals(userOrgName)){
		            return userOrgName;
		        }
		    } catch (Exception e2) {
		        e2.printStackTrace();
		    }
			ComponentBase ucComponent = AppFactory.instance().getComponent("com.nd.sdp.uc_component");
			if(ucComponent!=null){
				String vOrgName = ucComponent.getProperty("v_org");
				if(vOrgName!=null&&vOrgName.trim().length()>0){
					return vOrgName;
				}
				String oldOrgName = ucComponent.getProperty("org");
				if(oldOrgName!=null&&oldOrgName.trim().length()>0){
					return oldOrgName;
				}
			}
		}catch (Exception e) {
		}
		
		
		return "undefined";
	}
	
	/**
	 * Returns the alias of the user's org node, or "undefined" when getOrg finds none.
	 */
	@Deprecated
    public static String getOrgName(UserInfo info){
    	NodeInfo nodeInfo = getOrg(info);
		if(nodeInfo == null){
			return "undefined";
		}
		
		return nodeInfo.getNodeAlias();
	}
	/**
	 * Starts from the user's first node item. If that node's type code is ORG it is returned;
	 * otherwise its parent ids are walked in the order given and the first parent typed ORG is
	 * returned. Returns null for null info, no node items, no ORG ancestor, or an OrgException or
	 * DaoException.
	 */
	@Deprecated
	private static NodeInfo getOrg(UserInfo info) {
		if(info == null){
			return null;
		}
		List<NodeItem> infoItems = info.getNodeItems();
		NodeInfo orgInfo = null;
		if(infoItems != null && infoItems.size() > 0){
			try {
				NodeInfo node = Org.getIOrgManager().getNode(infoItems.get(0).getNodeId());
				if(!StringUtils.equals("ORG", node.getTypeCode())){
					List<Long> parentNodes = Org.getIOrgManager().getParentNodes(node.getNodeId());
					for (Long id : parentNodes) {
						NodeInfo parent = Org.getIOrgManager().getNode(id);
						if(StringUtils.equals("ORG", parent.getTypeCode())){
							return parent;
						}
					}
				} else {
					orgInfo = node;
				}
			}catch (OrgException e) {
				e.printStackTrace();
			} catch (DaoException e1) {
				e1.printStackTrace();
			} 
		}
		return orgInfo;
	}
	
	public static long getUserId(){
		return UCManager.getInstance().getCurrentUserId();
	}
	
	/**
     * 将内置的任务/奖励/签到地址转换为日常页面地址后跳转
     *
     * @param context
     * @param strUri
     */
    public static void goPage(final Context context,final String strUri) {
        // A null or blank link is ignored and no callback runs.
        if (strUri != null && !strUri.trim().isEmpty()) {
            final String finalUrl = redirectUrl(strUri);

            // The parse runs inside BaseCmd.doCommand, and the page opens from the success
            // callback; a failure is only printed.
            BaseCmd.doCommand(new BaseRequest<String>() {
                @Override
                public String execute() throws Exception {
                    return URLPaseHelper.parseUri(finalUrl);
                }
            }, new StarCallBack<String>() {
                @Override
                public void onSuccess(String pageUrl) {
                    AppFactory.instance().goPage(context, pageUrl);
                }

                @Override
                public void onFail(Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Same redirect and parse as goPage, but done directly in the caller; returns the page url, or
     * an empty string for a blank link.
     */
    public static String getUrlForGoPage(String strUri) throws IOException {
        if (strUri != null && !strUri.trim().isEmpty()) {
            return URLPaseHelper.parseUri(redirectUrl(strUri));
        }
        return "";
    }
	
	/**
	 * Task and reward links match by prefix, so anything after the path, such as a query, is
	 * dropped; the sign link must match exactly. With daily host H, a task link becomes
	 * H/?_maf_menu_ids=none#/task followed by any configured extra param. Other links return
	 * unchanged.
	 */
	private static String redirectUrl(String strUri) {
		if (strUri.startsWith("cmp://com.nd.pbl.pblcomponent/task")) {
		strUri = "${_dailyHost}/?_maf_menu_ids=none#/task"
		                .replace("${_dailyHost}", PblEnv2.getInstance().getDailyHost());
            strUri = setParamFromProperty(strUri);
        }else if (strUri.startsWith("cmp://com.nd.pbl.pblcomponent/reward")) {
		    strUri = "${_dailyHost}/?_maf_menu_ids=none#/rewards"
                            .replace("${_dailyHost}", PblEnv2.getInstance().getDailyHost());
            strUri = setParamFromProperty(strUri);
        }else if ("cmp://com.nd.pbl.pblcomponent/sign".equals(strUri)) {
            ComponentBase instance = LifeComponent.instance();
            // With no LifeComponent instance the sign type counts as def, so the link is
            // redirected; only sign_type fjt keeps the original cmp link.
            if(!"fjt".equals(instance != null ? instance.getProperty("sign_type", "def") : "def")){
                strUri = "${_dailyHost}/?_maf_menu_ids=none#/sign"
                        .replace("${_dailyHost}", PblEnv2.getInstance().getDailyHost());
            }
        }
		return strUri;
	}

     /**
      * Appends the task_and_reward_url_param config value as raw text, with no separator added; a
      * null or empty value leaves the link as it is.
      */
     private static String setParamFromProperty(String strUri){; 
           String param = LifeComponent.instance().getComponentConfigBean().getProperty("task_and_reward_url_param", null);
           if(TextUtils.isEmpty(param)){
              return strUri;
           }
           return strUri + param;
    }
	
	/**
	 * 是否是游客登录
	 * @return
	 */
	public static boolean isGuest(){
		// Any exception from UCManager is treated as not a guest.
		try {
			return UCManager.getInstance().isGuest();
		} catch (Exception e) {
			return false;
		}
	}
}
