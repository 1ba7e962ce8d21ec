/*
 * Keeps the badge on the "me" tab in step with stored badge data. Changes to the page name, the
 * tab listener, the function list or any badge record all schedule a background count. That count
 * gathers badge ids from the function list, counts the visible records through BudgeDb, and
 * notifies the listener only when visibility flips. The function list is cached as JSON in shared
 * preferences and refreshed from the network at most one request at a time. Badge operations run
 * off the calling thread, and per-badge listeners are then called for the changed badge id.
 */
package com.nd.pbl.pblcomponent.base.badge;

import android.content.Context;
import android.text.TextUtils;

import com.nd.pbl.pblcomponent.base.LifeComponent;
import com.nd.pbl.pblcomponent.base.util.CommonUtils;
import com.nd.pbl.pblcomponent.command.CardCmd;
import com.nd.pbl.pblcomponent.command.TaskCmd;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.pbl.pblcomponent.home.domain.FunctionInfo;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.component.BadgetStatus;
import com.nd.smartcan.appfactory.component.IBadgetChangeListener;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 统一小红点管理器，对外接口
 *
 */
public class TabBudgeController {
	
	private static final String TAG = "TabBudgeController";
	private Context context;
	private FunctionInfo functionInfo;
	
	/**
	 * Receives "me" tab visibility changes; while it is null, no count is run.
	 */
	private IBadgetChangeListener listener;
	
	private String functionInfoString;
	private String pageName;
	/**
	 * Last visibility pushed to the listener; cancelListener resets it to false, so the next
	 * positive count notifies again.
	 */
	private boolean tabBudgeShow;
	private BudgeDb budgeDb;
	private static final String KEY_FUNC_CACHE = "com.nd.pbl.pblcomponent.FUNC_DATA";
	/**
	 * Set while a function-list request is in flight and cleared in both callbacks, so overlapping
	 * callers do not start a second request.
	 */
	private AtomicBoolean networkLock = new AtomicBoolean(false);
	/**
	 * Weak keys let listeners that are no longer referenced elsewhere drop out without
	 * unregistering; a value of "" means the listener wants every badge.
	 */
	private final Map<BudgeChangeListener, String> mBudgeChangeMap;
	
	public TabBudgeController(Context ctx) {
		this.context = ctx.getApplicationContext();
		mBudgeChangeMap = new WeakHashMap<BudgeChangeListener, String>();
	}
	
	/**
	 * Returns null when no LifeComponent exists, so callers must check the result.
	 */
	public static TabBudgeController instance() {
		LifeComponent life = LifeComponent.instance();
		if (life == null) {
			return null;
		}
		return life.getBudgeController();
	}
	
	/**
	 * 从本地缓存的JSON中，解析得到FunctionInfo对象
	 */
	public FunctionInfo getFunctionInfoFromCache() {
		// The cache is parsed only while no function list is held; text that does not start with
		// "{" or fails to parse is ignored.
		if (functionInfo == null) {
			SharedPreferencesUtil spf = new SharedPreferencesUtil(context);
			String functionString = spf.getString(KEY_FUNC_CACHE);
			if (functionString != null && functionString.startsWith("{")) {
				try {
					FunctionInfo info = ClientResourceUtils.stringToObj(functionString, FunctionInfo.class);
					if (info != null) {
						functionInfo = info;
						functionInfoString = functionString;
						// The digest is the MD5 of the exact cached JSON text.
						functionInfo.setDigest(CommonUtils.getMD5(functionString));
					}
				} catch (ResourceException e) {
					// 缓存无法解析时忽略
				}
			}
		}
		
		return functionInfo;
	}
	
	/**
	 * 从网络读取功能数组信息
	 */
	private synchronized void getFunctionInfoFromNetwork() {
		// Only the caller that flips the flag from false to true starts a load; a non-null result
		// goes through setFunctionInfo, which may schedule a new count.
		if (networkLock.compareAndSet(false, true)) {
			CardCmd.loadFuncData(new StarCallBack<FunctionInfo>() {
				@Override
				public void onSuccess(FunctionInfo result) {
					networkLock.set(false);
					if (result != null) {
						setFunctionInfo(result);
					}
				}
				
				@Override
				public void onFail(Exception e) {
					networkLock.set(false);
					super.onFail(e);
				}
			}, UCManager.getInstance().getCurrentUserId(), false);
		}
	}
	
	/**
	 * 
	 * 初始化挂件数据库对象
	 * 
	 */
	private boolean initBudgeDb() {
		// A failed open leaves budgeDb null, so the next call tries again.
		if(budgeDb != null) {
            return true;
        }
		
		boolean isInit = false;
		try {
			budgeDb = new BudgeDb(context);
			isInit = true;
		} catch (SQLException e) { 
			e.printStackTrace(); 
		}
		
		return isInit;
	}
	
	public void setPageName(String pageName) {
		// Two nulls mean no change; any other change, including a change to null, triggers a
		// recount.
		if (this.pageName == null && pageName == null) {
			return;
		}

		if (this.pageName == null || !this.pageName.equals(pageName)) {
			this.pageName = pageName;
			changeTabBudgeStatus();
		}
	}
	
	public void setListener(IBadgetChangeListener listener) {
		// Compared by reference, so setting the same listener again does not recount.
		if (this.listener != listener) {
			this.listener = listener;
			changeTabBudgeStatus();		
		}
	}
	
	public void cancelListener() {
		// The old listener is not told that the badge is hidden.
		this.listener = null;
		tabBudgeShow = false;
	}
	
	public void setFunctionInfo(FunctionInfo functionInfo) {
		try {
			String functionString = ClientResourceUtils.turnObjectToJsonParams(functionInfo);
			// Only JSON that differs is saved and triggers a recount; functionInfoString starts
			// out null, so the first call always saves.
			if (!functionString.equals(functionInfoString)) {
				SharedPreferencesUtil spf = new SharedPreferencesUtil(context);
				spf.putString(KEY_FUNC_CACHE, functionString);
				this.functionInfo = functionInfo;
				this.functionInfoString = functionString;
				changeTabBudgeStatus();
			}
			// The digest is set on the passed object even when its JSON matches what is already
			// held.
			functionInfo.setDigest(CommonUtils.getMD5(functionString));
			Logger.d(TAG, "functionInfo json : " + functionInfoString);
		} catch (Exception e) {
			Logger.w(TAG, "Cache FunctionInfo Failed! " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * 小红点状态操作;
	 * @param param
	 */
	public void operatorBudge(final Map param) {
		// execute does the database work in the background; the callback gets the badge id, and
		// null (database not opened) notifies nobody.
		StarCommandHelper.doCommand(new StarRequest<String>() {
			@Override
			public String execute() throws Exception {
				if (!initBudgeDb()) {
					return null;
				}
					
				return budgeDb.operator(param);
			}
		}, new StarCallBack<String>() {
			@Override
			public void onSuccess(String result) {
				if (result != null) {
					changeTabBudgeStatus();
					budgeChangeCallback(result);
				}
			}
		});
	}
	
	
	/**
	 * 只改变“我”这个TAB的小红点状态
	 */
	private void changeTabBudgeStatus() {
		StarCommandHelper.doCommand(new StarRequest<Long>() {
			@Override
			public Long execute() throws Exception {
				//用户无登录或无listener或不为"我"页面，不进行查询
				if(URLParam.getUserId() <= 0 || listener == null || !"me".equals(pageName)) {
					return null;
				}
				
				//当函数数据为空，尝试从本地读取或从网络读取它们
				if(functionInfo == null) {
					getFunctionInfoFromCache();
					// If the cache yields nothing, this run ends with null; a later successful
					// network result reaches setFunctionInfo, which schedules another count.
					getFunctionInfoFromNetwork();
					if(functionInfo == null) {
						return null;
					}
				}
				
				List<String> badgeIds = new ArrayList<>();				
				if(functionInfo.getFuncs() != null) {
					for (FunctionInfo.Function func : functionInfo.getFuncs()) {
						if(func == null || TextUtils.isEmpty(func.getmBadgeId())) {
							continue;
						}
						badgeIds.add(func.getmBadgeId());
					}
				}
				
				// With no badge ids, no query runs and the tab state is left as it is.
				if(!badgeIds.isEmpty() && initBudgeDb()) {
					return budgeDb.countRows(badgeIds);
				}
				return null;
			}
		}, new StarCallBack<Long>() {
			@Override
			public void onSuccess(Long result) {
				// Read once into a local so that a cancelListener call after the null check cannot
				// leave a null to call.
				IBadgetChangeListener currentListener = listener;
				// Notifies only on a flip: a count of 2 while shown does nothing, and 0 while
				// shown hides the badge.
				if (result != null && currentListener != null && tabBudgeShow != (result > 0)) {
					tabBudgeShow = result > 0 ? true : false;
					
					//通过IBadgetChangeListener去changeStatus
					BadgetStatus status = new BadgetStatus();
					status.setIsVisible(tabBudgeShow);
					status.setMessage(" ");
					status.setType(ProtocolConstant.TYPE_BADGET.NOT_MSG);
					currentListener.onChange("me", status);
				}
			}
		});
	}
	
	/**
	 * 注册挂件数据变化监听器，badgeId为null或空字符串时，对应所有badge变化都回调 
	 */
	public void registerBudgeChangeListener(BudgeChangeListener budgeListener, String badgeId) {
		synchronized (mBudgeChangeMap) {
			// Registering the same listener again replaces its badge id; a null id is stored as ""
			// so it matches every badge.
			mBudgeChangeMap.put(budgeListener, badgeId==null? "" : badgeId);
		}
	}
	
	/**
	 * 反注册挂件数据变化监听器
	 */
	public void unregisterBudgeChangeListener(BudgeChangeListener budgeListener) {
		synchronized (mBudgeChangeMap) {
			mBudgeChangeMap.remove(budgeListener);
		}
	}
	
	//回调执行挂件数据变化监听器
	private void budgeChangeCallback(String budgeId) {
		if (budgeId == null || budgeId.equals("")) {
			return;
		}
		synchronized (mBudgeChangeMap) {
			// Iterates over a copy of the keys; each entry is checked again because a weak entry
			// may have been cleared since the copy was made.
			List<BudgeChangeListener> listeners = new ArrayList<BudgeChangeListener>(mBudgeChangeMap.keySet());
			for (BudgeChangeListener budgeChangeListener : listeners) {
				String id = mBudgeChangeMap.get(budgeChangeListener);
				if (mBudgeChangeMap.containsKey(budgeChangeListener) && budgeChangeListener!=null) {
					// Listeners registered with "" get every change, others only their exact badge
					// id.
					if ("".equals(id) || budgeId.equals(id)) {
						budgeChangeListener.onBudgeChange(budgeId);
					}
				}	
			}	
		}	
	}
	
	/**
	 * Unlike operatorBudge, this runs on the calling thread, including any first database open.
	 */
	public BudgeInfo queryForId(final String badgeId) {
		BudgeInfo budgeInfo = null;
		if(initBudgeDb()) {
			budgeInfo = budgeDb.queryForId(badgeId);
		}
		return budgeInfo;
	}
	
	public void clearRewardsBadge() {
		// The clear request's result is ignored.
		TaskCmd.clearRewards(new StarCallBack<HashMap>(){
			@Override
			public void onSuccess(HashMap result) {
			}
		});
	}

}
