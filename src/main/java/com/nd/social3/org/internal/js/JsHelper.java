/*
 * Hooks the organization module into the app's JavaScript bridge and supplies shared helpers for
 * bridge methods. registerJsBridge fires the app-factory registration event twice: first to expose
 * an OrgJsManager as sdp.org, then an OrgJsManagerPrivate as sdp.org.private. The other helpers
 * read uid arrays from request JSON and turn results into JSON text with a fallback. They also
 * build the error JSON that bridge calls report, taking its code from the exception or from
 * ErrorCode.
 */
package com.nd.social3.org.internal.js;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social3.org.OrgException;
import com.nd.social3.org.internal.utils.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsHelper {

	private final static String EVENT_REGISTER_APP_FACTORY_JS_BRIDGE = "event_register_appfactory_jsbridge";

	/**
	 * Each call creates new bridge objects and sends them with the event, so calling it again
	 * sends fresh instances under the same two names.
	 */
	public static void registerJsBridge(Context context){
        MapScriptable mapOrg = new MapScriptable();
        mapOrg.put("key_js_object", new OrgJsManager());
        mapOrg.put("key_js_name", "sdp.org");
        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_REGISTER_APP_FACTORY_JS_BRIDGE, mapOrg);

		registerJsBridgePrivate(context);
	}

	private static void registerJsBridgePrivate(Context context){
        MapScriptable mapOrg = new MapScriptable();
        mapOrg.put("key_js_object", new OrgJsManagerPrivate());
        mapOrg.put("key_js_name", "sdp.org.private");
        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_REGISTER_APP_FACTORY_JS_BRIDGE, mapOrg);
	}

   /**
    * A missing key or a non-array value makes getJSONArray throw; that exception is caught and an
    * empty list is returned. Entries that are not numbers become 0 through optLong, so [1,"x",3]
    * gives [1,0,3]. json itself must not be null.
    */
   public static List<Long> parseUids(JSONObject json, String key) {

        List<Long> uIds = new ArrayList<>();
        JSONArray jsonArray;
        try {
            jsonArray = json.getJSONArray(key);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    uIds.add(jsonArray.optLong(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return uIds;
    }

   /**
    * Failures are swallowed and give "{}". A collection whose static type is Object resolves to
    * this overload, so it also falls back to "{}" rather than "[]".
    */
   public static String obj2json(Object object) {
        if (object != null) {
            try {
                return Util.obj2json(object);
            } catch (IOException e) {
            }
        }

        return "{}";
    }

	public static String obj2json(Collection object) {
        if (object != null) {
            try {
                return Util.obj2json(object);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "[]";
    }

    public static String getErrorMessage(OrgException e) {
        String code = ErrorCode.ORG_EXCEPTION;
        String msg = "org exception";
        if (e!=null) {
            msg = e.getMessage();
        }
        return getErrorMessage(code, msg);
    }

    /**
     * The code comes from the exception's extra error info when that is present; otherwise it
     * stays UNKNOW_ERROR. A null exception yields the message "error".
     */
    public static String getErrorMessage(DaoException e) {
        String code = ErrorCode.UNKNOW_ERROR;
        String msg = "error";
        if (e!=null) {
            msg = e.getMessage();
            if (e.getExtraErrorInfo()!=null){
                code = e.getExtraErrorInfo().getCode();
            } 
        }
        return getErrorMessage(code, msg);
    }

    /**
     * message and code are escaped as JSON strings, and a null one appears as the text null. ("X","m") gives
     * {"module":"sdp.org","message":"m","time":"","code":"X"}, and time is always empty.
     */
    public static String getErrorMessage(String code, String message) {
        String sErrorMessage = "{"
                + "\"module\":" + "\"" + "sdp.org" + "\""
                + ","
                + "\"message\":" + JSONObject.quote(String.valueOf(message))
                + ","
                + "\"time\":" + "\"" + "" + "\""
                + ","
                + "\"code\":" + JSONObject.quote(String.valueOf(code))
                + "}";

        return sErrorMessage;
    }

    /**
     * These values go into the code field of the getErrorMessage output. INVALID_ARGUMENT is used
     * by JsParamValidChecker.
     */
    static final class ErrorCode {
        static final String ORG_EXCEPTION = "ORG_EXCEPTION";
        static final String UNKNOW_ERROR = "UNKNOW_ERROR";
        static final String INVALID_ARGUMENT = "INVALID_ARGUMENT";
    }


}
