/*
 * Fetches one detail record from a remote api through a CacheDao. The constructor validates the
 * config. When the api text is JSON, it keeps the headers and HTTP method from it. getDetail
 * builds per-call options: the force flag, the headers with ${arg} values filled and the caller's
 * headers merged over them, the charset and the method. It passes these with the args to the dao
 * and converts each String response to an IDataItem before forwarding it to the caller's listener.
 */
package com.nd.smartcan.appfactory.dataSource.imp;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.dataSource.DataSourceUtils;
import com.nd.smartcan.appfactory.js.IDataItem;
import com.nd.smartcan.appfactory.js.IDetailDataSource;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailDataSourceApiImp implements IDetailDataSource {

    private CacheDao<String> mCacheDao;

	private Context context= null;
	/**
	 * Headers taken from a JSON api config; null when the api is plain text or has no "headers".
	 */
	private JSONObject merge_maf_head = null;
	private String merge_maf_method = "get";
	private Map<String, String> mAliasMap = new HashMap<String, String>();
	private List<String> mKeys = new ArrayList<String>();
	private static final String FORCE = "force";
    
    /**
     * Config must have mode "detail" and type "api" (case-insensitive), a non-empty "api", and an
     * "apiId" with "ns" and "name". Otherwise IllegalStateException is thrown. An api containing
     * "uri" that is not JSON is a plain address.
     */
    public DetailDataSourceApiImp(Context context, JSONObject config) throws JSONException{	

		if(context == null || config == null ){
			throw new IllegalStateException("参数非法，其中一个参数不能为空");
		}
		String mode = config.optString("mode");
		String type = config.optString("type");
		final String url = config.optString("api");
		final JSONObject apiId = config.optJSONObject("apiId");
		
		if(!"detail".equalsIgnoreCase(mode)){
			throw new IllegalStateException("参数非法，其中mode类型不对，不是detail");
		}
		
		if(!"api".equalsIgnoreCase(type)){
			throw new IllegalStateException("参数非法，其中type类型不对，不是api");
		}
		if(url == null || TextUtils.isEmpty(url)){
			throw new IllegalStateException("参数非法，url为空");
		}
		// Even when parsed, the full api text stays in url and is what the dao receives as
		// resource uri and api.
		if(url.contains("uri")){
			JSONObject api_json;
			try {
				api_json = new JSONObject(url);
			} catch (JSONException e) {
				api_json = new JSONObject(); // a plain address
			}
			if(api_json.has("headers")){
				merge_maf_head = api_json.optJSONObject("headers");
			}
			// A plain address, parsed here as an empty object, still resets the method to "get".
			merge_maf_method = api_json.optString("method","get");
		}
		
		if(apiId == null || apiId.length() == 0 ){
			throw new IllegalStateException("参数非法，apiId为空");
		} else if(TextUtils.isEmpty(apiId.optString("ns")) 
				|| TextUtils.isEmpty(apiId.optString("name"))){
			throw new IllegalStateException("参数非法，apiId不含ns或name");
		}

        // The anonymous dao captures url and apiId; its detail definition carries the url plus an
        // Api made from ns, name and languageSensitive (default false).
        mCacheDao = new CacheDao<String>() {
        	
        	@Override
        	protected String getResourceUri() {
        		return url;
        	}
        	
        	@Override
        	protected DataSourceDefine newDetailDefine() {
        		DataSourceDefine result = super.newDetailDefine().withApi(url);
        		
        		// Always true at this point, since the constructor already rejected an empty
        		// apiId.
        		if(apiId.length() > 0){
        			String ns = apiId.optString("ns");
        			String name = apiId.optString("name");
        			boolean languageSensitive = apiId.optBoolean("languageSensitive", false);
        			Api apiIdNew = new Api(ns, name, languageSensitive);

					result = result.withApiId(apiIdNew);
					
        		}
        		return result;
        	}
        };
    }
    
    @Override
    public void getDetail(IDataRetrieveListener<IDataItem> listener, Map<String, Object> args, HashMap<String, Object> options) {
        // Boolean.valueOf on the text means a Boolean true or the string "true" in any case
        // forces; anything else does not. The key is removed from the caller's map, and null
        // options become a new map.
        boolean force = false;
        if(options != null){
        	final Object forceO = options.get(FORCE);
        	if(forceO != null){
        		force = Boolean.valueOf(forceO.toString());
        	}
        	options.remove(FORCE);
        }else{
        	options = new HashMap<String, Object>();
        }
        // Args are filled into a copy of the configured headers first, then the caller's
        // "_maf_header" overrides them. Example: headers {"X":"${id}"}, id=7 and header option
        // {"Y":"1"} give {"X":"7","Y":"1"}. With no configured headers, head starts as null.
        JSONObject head = DataSourceUtils.replaceWithArg(merge_maf_head, args); //替换值
        head = DataSourceUtils.getHeaderOption(options, head);
        options.put("default_decode_charset", "UTF-8");
        options.put("_maf_header", head);
        options.put("http_method", merge_maf_method);
        mCacheDao.get(new IDataRetrieveListener<String>() {

            @Override
            public void onCacheDataRetrieve(String data, boolean fromCache) {
            	Log.i(DetailDataSourceApiImp.class.getSimpleName(), "onCacheDataRetrieve");
            	// Empty response text reaches the listener as a null item; invalid JSON goes to
            	// onException instead of the data callback.
            	try {
					IDataItem item = DataSourceUtils.getDataItem(data);
					
					listener.onCacheDataRetrieve(item, fromCache);
				} catch (JSONException e) {
					Log.w(DetailDataSourceStaticImp.class.getSimpleName(), "catch JSONException : " + e.getMessage());
					listener.onException(e);
				}
            }

            @Override
            public void onServerDataRetrieve(String data) {
            	Log.i(DetailDataSourceApiImp.class.getSimpleName(), "onServerDataRetrieve");
            	try {
            		IDataItem item = DataSourceUtils.getDataItem(data);
					listener.onServerDataRetrieve(item );
				} catch (JSONException e) {
					Log.w(DetailDataSourceStaticImp.class.getSimpleName(), "catch JSONException : " + e.getMessage());
					listener.onException(e);
				}
            }

            @Override
            public void done() {
            	Log.i(DetailDataSourceApiImp.class.getSimpleName(), "done");
                listener.done();
            }

            @Override
            public void onException(Exception e) {
            	Log.i(DetailDataSourceApiImp.class.getSimpleName(), "onException, e = " + e.getMessage());
                listener.onException(e);
            }

            @Override
            public Handler getCallBackLooperHandler() {
                return listener.getCallBackLooperHandler();
            }
        }, args, force,options);
    }
}
