/*
 * Serves a paged list backed by a remote API through a cache DAO. The constructor checks the
 * config JSON: mode "list", type "api", a non-blank "api" value, and an apiId with ns and name. It
 * also reads optional headers and an HTTP method, and builds a CacheDao whose list definition
 * carries the api id and the key and sort fields. list() and nextPage() fill the runtime options
 * and hand off to the DAO. Each wraps the caller's listener so String rows come back as IDataItem
 * lists tagged with isLastPage. pageSize and currentSize are shared by both calls: list() sets
 * them, and nextPage() uses them to judge the end.
 */
package com.nd.smartcan.appfactory.dataSource.imp;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.dataSource.DataSourceUtils;
import com.nd.smartcan.appfactory.js.IDataItem;
import com.nd.smartcan.appfactory.js.IListDataSource;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class ListDataSourceApiImp implements IListDataSource {

	/**
	 * Any returned page with fewer than pageSize rows counts as the last page; list() replaces the
	 * value from the "__count" param.
	 */
	private int pageSize = 50;// 每页大写（必须成员变量，用于判断list是否结束）
	/**
	 * Holds the number of rows the caller has so far; with merging it is the size of the whole
	 * merged list.
	 */
	private int currentSize = 0;// 当前list最后的索引（必须成员变量，用于判断list是否结束）
	/**
	 * Starts from the binding; any nextPage() call can override it, and the new value is kept for
	 * later calls.
	 */
	private boolean merge_per_data = false;
	private boolean is_end = false;
	private JSONObject merge_maf_head = null;// 合并head
	/**
	 * Keeps the headers with their placeholders; list() rebuilds merge_maf_head from it on each
	 * call, and it stays null when the api JSON has no "headers".
	 */
	private JSONObject merge_maf_head_template = null;
	private String merge_maf_method = "get";// 合并method
	private List<String> keys = new ArrayList<String>();
	private Context context;
	private CacheDao<String> mCacheDao;

	private IListDataRetrieveListener<String> mListener;
	private IListDataRetrieveListener<String> mNextPageListener;
	private final static int MODE_LIST = 0;
	private final static int MODE_NEXT_PAGE = 1;

	private static final String FORCE = "force";

	public ListDataSourceApiImp(Context context, JSONObject datasource,
			HashMap<String, Object> dataSourceBinding) throws JSONException {
		if (context == null || datasource == null) {
			throw new IllegalStateException("参数非法，其中一个参数不能为空");
		}
		JSONObject alias = null;
		String mode = datasource.optString("mode");
		final String type = datasource.optString("type");
		final String url = datasource.optString("api");
		final JSONObject apiId = datasource.optJSONObject("apiId");
		final JSONObject responseField = datasource.optJSONObject("response_field");
		alias = datasource.optJSONObject("alias");

		if (!"list".equalsIgnoreCase(mode)) {
			throw new IllegalStateException("参数非法，其中mode类型不对，不是list");
		}
		if (!"api".equalsIgnoreCase(type)) {
			throw new IllegalStateException("参数非法，其中type类型不对，不是api");
		}
		if (url == null || TextUtils.isEmpty(url.trim())) {
			throw new IllegalStateException("参数非法，url为空");
		}
		// An api value containing "uri" is parsed as a JSON object, and only its headers and
		// method are read; text that is not valid JSON is a plain address.
		if (url.contains("uri")) {
			JSONObject url_json;
			try {
				url_json = new JSONObject(url);
			} catch (JSONException e) {
				url_json = new JSONObject();
			}
			if (url_json.has("headers")) {
				merge_maf_head = url_json.optJSONObject("headers");
				merge_maf_head_template = merge_maf_head;
			}
			// A missing "method" falls back to "get".
			merge_maf_method = url_json.optString("method", "get");
		}
		if (apiId == null || apiId.length() == 0) {
			throw new IllegalStateException("参数非法，apiId为空");
		}
		if (TextUtils.isEmpty(apiId.optString("ns")) || TextUtils.isEmpty(apiId.optString("name"))) {
			throw new IllegalStateException("参数非法，apiId不含ns或name");
		}
		this.context = context;
		merge_per_data = DataSourceUtils.getMergeOption(dataSourceBinding, false);

		// The anonymous DAO captures the final url, apiId and responseField locals, so these are
		// fixed for the life of this instance.
		mCacheDao = new CacheDao<String>() {

			@Override
			protected String getResourceUri() {
				return url;
			}

			@Override
			protected DataSourceDefine newListDefine() {
				DataSourceDefine def = super.newListDefine();
				if (apiId.length() > 0) {
					String ns = apiId.optString("ns");
					String name = apiId.optString("name");
					boolean languageSensitive = apiId.optBoolean("languageSensitive", false);
					def = def.withApiId(new Api(ns, name, languageSensitive));
				}
				if (responseField != null && responseField.length() > 0) {
					//key_field
					String keyField = responseField.optString("key_field");
					if (TextUtils.isEmpty(keyField) == false) {
						def = def.withKeyField(keyField);
					}
					//sort_field 
					String sortField = responseField.optString("sort_field");
					if (TextUtils.isEmpty(sortField) == false) {
						def = def.withSortField(sortField);
					}
				}
				return def;
			}

		};

	}

	@Override
	public void list(final IListDataRetrieveListener<IDataItem> listener,
			final Map<String, Object> param, HashMap<String, Object> runtimeOptions) {
		// A "__count" that is not an integer is logged, and the previous pageSize is kept.
		if(param != null && param.containsKey("__count")) {
			try {
				pageSize = Integer.parseInt(param.get("__count").toString());
			} catch (Exception e) {
				Log.w(ListDataSourceApiImp.class.getSimpleName(), "catch Exception : " + e.getMessage());
			}
		}		
		boolean force = false;

		// The "force" flag is read and then removed, so it is not passed on with the other runtime
		// options; Boolean.valueOf gives true only for the text "true", in any case.
		if (runtimeOptions != null) {
			Object tmp = runtimeOptions.get(FORCE);
			if (tmp != null) {
				force = Boolean.valueOf(tmp.toString());
			}
			runtimeOptions.remove(FORCE);
		} else {
			runtimeOptions = new HashMap<String, Object>();
		}

		// Headers are rebuilt from the template with this call's params and stored, so nextPage()
		// sends the same substituted headers.
		merge_maf_head = DataSourceUtils.replaceWithArg(merge_maf_head_template, param);
		JSONObject tmp = DataSourceUtils.getHeaderOption(runtimeOptions, merge_maf_head);
		runtimeOptions.put("default_decode_charset", "UTF-8");
		// The header object comes from DataSourceUtils, which takes both runtimeOptions and the
		// current headers.
		runtimeOptions.put("_maf_header", tmp);
		runtimeOptions.put("http_method", merge_maf_method);
		mCacheDao.list(getDefaultListener(listener, MODE_LIST), param, force, runtimeOptions);
	}
	
	@Override
	public void nextPage(final IListDataRetrieveListener<IDataItem> listener,
			HashMap<String, Object> runtimeOptions) {
		if(runtimeOptions == null) {
			runtimeOptions = new HashMap<String, Object>();
		}
		
		// A merge option in these runtime options replaces the stored flag, which then also
		// applies to later pages.
		merge_per_data = DataSourceUtils.getMergeOption(runtimeOptions, merge_per_data);

		JSONObject tmp = DataSourceUtils.getHeaderOption(runtimeOptions, merge_maf_head);

		runtimeOptions.put("default_decode_charset", "UTF-8");
		runtimeOptions.put("_maf_merge_previous_data", merge_per_data);
		runtimeOptions.put("_maf_header", tmp);
		runtimeOptions.put("http_method", merge_maf_method);
		// The result is wrapped in MODE_NEXT_PAGE, so end detection uses currentSize and the merge
		// flag.
		mCacheDao.nextPage(getDefaultListener(listener, MODE_NEXT_PAGE), runtimeOptions);
	}

	/**
	 * Each call builds a new wrapper and stores it in mListener. The wrapper converts rows with
	 * DataSourceUtils and forwards every callback to the caller's listener. A null data list
	 * counts as zero rows.
	 */
	private IListDataRetrieveListener<String> getDefaultListener(
			final IListDataRetrieveListener<IDataItem> listener, final int mode) {

		mListener = new IListDataRetrieveListener<String>() {
			@Override
			public void onCacheDataRetrieve(List<String> data,
					Map<String, Object> extra, boolean fromServer) {
				Log.i(ListDataSourceApiImp.class.getSimpleName(), "onCacheDataRetrieve");
				try {
					// The cache callback builds a new extra map holding only isLastPage; the DAO's
					// extra is not forwarded.
					Map<String, Object> others = new HashMap<String, Object>();
					others.put("isLastPage",
							isLastPage((data == null ? 0 : data.size()), mode));
					List<IDataItem> itemData = DataSourceUtils.getDataItemList(data);
					listener.onCacheDataRetrieve(itemData, others, fromServer); // 回调给JS
				} catch (JSONException e) {
					Log.w(ListDataSourceApiImp.class.getSimpleName(),
							"catch JSONException : " + e.getMessage());
					listener.onException(e);
				}
			}

			@Override
			public void onServerDataRetrieve(List<String> data,
					Map<String, Object> extra) {
				Log.i(ListDataSourceApiImp.class.getSimpleName(),
						"onServerDataRetrieve");
				try {
					boolean isLastPage = isLastPage((data == null ? 0 : data.size()), mode);
					// Server extras are kept, or created when null, and isLastPage is added to
					// them.
					if (extra == null) {
						extra = new HashMap<String, Object>();
					}
					extra.put("isLastPage", isLastPage);
					List<IDataItem> itemData = DataSourceUtils.getDataItemList(data);
					listener.onServerDataRetrieve(itemData, extra); // 回调给JS
				} catch (JSONException e) {
					Log.w(ListDataSourceApiImp.class.getSimpleName(),
							"catch JSONException : " + e.getMessage());
					listener.onException(e);
				}
			}

			@Override
			public void done() {
				listener.done();
				Log.i(ListDataSourceApiImp.class.getSimpleName(), "done");
			}

			@Override
			public void onException(Exception e) {
				listener.onException(e);
				Log.i(ListDataSourceApiImp.class.getSimpleName(),
						"onException, e = " + e.getMessage());
			}

			@Override
			public Handler getCallBackLooperHandler() {
				return listener.getCallBackLooperHandler();
			}
		};
		return mListener;

	}

	/**
	 * Example with pageSize 20: list gets 20 rows, so it is not last and currentSize becomes 20.
	 * Merged next page gets 35 rows; 20+20=40 > 35, so it is last and currentSize becomes 35.
	 * Unmerged next page gets 15 rows; 20 > 15, so it is last and currentSize becomes 35.
	 */
	private boolean isLastPage(int returnListSize, int mode) {
		boolean isLastPage = false;
		switch (mode) {
		case MODE_LIST:
			isLastPage = (pageSize <= returnListSize ? false : true);
			currentSize = returnListSize;
			break;
		case MODE_NEXT_PAGE:
			if (merge_per_data) {
				isLastPage = ((currentSize + pageSize) <= returnListSize ? false
						: true);
				currentSize = returnListSize;
			} else {
				isLastPage = (pageSize <= returnListSize ? false : true);
				currentSize += returnListSize;
			}
			break;
		// An unknown mode reports false and leaves currentSize as it is.
		default:
			break;
		}
		return isLastPage;
	}

}
