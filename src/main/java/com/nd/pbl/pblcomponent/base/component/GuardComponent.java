/*
 * Handles two guard events by posting data to guard endpoints and reporting each outcome through a
 * matching result event; it also registers four key-value data providers. The boost event builds a
 * fresh body from sid, guard_coin and unique_no plus an MD5 sign, while the level event posts its
 * params unchanged. postCmd runs the request through BaseCmd. On success or failure it triggers
 * the given event with success, the original params and a result map.
 */
package com.nd.pbl.pblcomponent.base.component;

import android.content.Context;

import com.nd.pbl.pblcomponent.base.BaseCmd;
import com.nd.pbl.pblcomponent.base.BaseRequest;
import com.nd.pbl.pblcomponent.base.provider.GuardBoostRuleProvider;
import com.nd.pbl.pblcomponent.base.provider.GuardCoinProvider;
import com.nd.pbl.pblcomponent.base.provider.GuardInfoProvider;
import com.nd.pbl.pblcomponent.base.provider.GuardMergeRuleProvider;
import com.nd.pbl.pblcomponent.command.URLParam;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.exception.StarCmdException;
import com.nd.sdp.star.starmodule.util.ReflectHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.security.MD5;

import java.util.HashMap;
import java.util.Map;

/**
 * 守护节点信息相关运营数据提供
 */
public class GuardComponent extends EventReceiver{

	@Override
	public void registerEvent(String myComponentName) {
		registerEvent(myComponentName, "event_pblcomponent_guard_boost_level");
		registerEvent(myComponentName, "event_pblcomponent_guard_level");
		
		// The providers are registered together with the events, so they exist in the data center
		// only after registerEvent has run.
		AppFactory.instance().getDataCenter().addKvDataProvider(new GuardBoostRuleProvider());
		AppFactory.instance().getDataCenter().addKvDataProvider(new GuardCoinProvider());
		AppFactory.instance().getDataCenter().addKvDataProvider(new GuardInfoProvider());
		AppFactory.instance().getDataCenter().addKvDataProvider(new GuardMergeRuleProvider());
	}

	@Override
	public MapScriptable receiveEvent(Context context, String eventName,
			MapScriptable logEvent) {
		//守护进阶
		if("event_pblcomponent_guard_boost_level".equals(eventName)){
			if(null != logEvent && logEvent.get("params") != null){
				Object params = logEvent.get("params");
				Map<String,Object> param = new HashMap<String, Object>();
				// Each field is read reflectively from the params object; a field that yields null
				// stays null in the body and is skipped when the signature is built.
				param.put("sid", ReflectHelper.getValue(params, "sid"));
				param.put("guard_coin", ReflectHelper.getValue(params, "guard_coin"));
				param.put("unique_no", ReflectHelper.getValue(params, "unique_no"));
				String sign = "";
				// Signature input is guard_coin, sid and unique_no in that order, skipping nulls,
				// then the user id; for example coin 10, sid 5, no unique_no and user 7 give
				// "1057", which is MD5-hashed. Changing the order changes the sign.
				StringBuilder sb = new StringBuilder();
				if(param.get("guard_coin") != null){
					sb.append(param.get("guard_coin"));
				}
				if(param.get("sid") != null){
					sb.append(param.get("sid"));
				}
				if(param.get("unique_no") != null){
					sb.append(param.get("unique_no"));
				}
				sb.append(URLParam.getUserId());
				sign =  MD5.getMD5(sb.toString());
				param.put("sign", sign);
				// The original params object, not the signed body, is echoed back in the result
				// event.
				postCmd("${_guardUrl}/v0.1/slaves/boostUpgrade", param, context, "event_pblcomponent_guard_boost_level_result",params);
			}
			
			return new MapScriptable();
		}
		//守护升级
		if("event_pblcomponent_guard_level".equals(eventName)){
			if(null != logEvent && logEvent.get("params") != null){
				// Level upgrade sends the incoming params as the request body without adding any
				// signature.
				postCmd("${_guardUrl}/v0.1/slaves/upgrade", logEvent.get("params"), context, "event_pblcomponent_guard_level_result",logEvent.get("params"));
			}
			
			return new MapScriptable();
		}
		return null;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
    private void postCmd(final String url,final Object body,final Context context,final String event,final Object params){
		BaseCmd.doHttpCommand(new BaseRequest<HashMap>(){
			@Override
			public HashMap execute() throws Exception {
				URLParam urlParams = URLParam.getGlobalParam();
				// Posts through the DAO with the global URL parameters and maps the response to a
				// HashMap, which onSuccess forwards as result.
				return getDao().doPost(url, body, urlParams, HashMap.class);
			}
		},new StarCallBack<HashMap>() {

			@Override
			public void onFail(Exception error) {
				MapScriptable logEvent = new MapScriptable();
				logEvent.put("success", false);
				logEvent.put("params", params);
				// The map is attached to the event before it is filled; since it is the same
				// object, the later puts still appear in the triggered event.
				Map result = new HashMap();
				logEvent.put("result", result );
				result.put("message", error.getMessage());
				result.put("error", error);
				// Only StarCmdException adds status and extra error info; other exceptions report
				// just the message and the exception itself.
				if(error instanceof StarCmdException){
					StarCmdException scEx = (StarCmdException)error;
					result.put("status", scEx.getStatus());
					result.put("extraErrorInfo", scEx.getExtraErrorInfo());
				}
				AppFactory.instance().triggerEvent(context, event, logEvent);
			}

			@Override
			public void onSuccess(HashMap wrapper) {
				MapScriptable logEvent = new MapScriptable();
				logEvent.put("success", true);
				logEvent.put("params", params);
				logEvent.put("result",wrapper );
				AppFactory.instance().triggerEvent(context, event, logEvent);
			}
		});
	}

}
