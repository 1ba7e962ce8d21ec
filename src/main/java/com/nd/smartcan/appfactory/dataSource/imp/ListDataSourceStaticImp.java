/*
 * Pages through a fixed JSON array taken from the config and answers at once, on the calling
 * thread. The constructor accepts only mode "list", type "json" and a non-empty "data" array.
 * list() returns the first pageSize rows. nextPage() continues from currentSize, or returns
 * everything from index 0 when merging. Each call reports through onCacheDataRetrieve with
 * fromServer false and an isLastPage flag, then calls done().
 */
package com.nd.smartcan.appfactory.dataSource.imp;

import android.content.Context;
import android.util.Log;

import com.nd.smartcan.appfactory.dataSource.DataSourceUtils;
import com.nd.smartcan.appfactory.js.IDataItem;
import com.nd.smartcan.appfactory.js.IListDataSource;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class ListDataSourceStaticImp implements IListDataSource {

	private int pageSize = 50;// 每页大写（必须成员变量，用于判断list是否结束）
	private int currentSize = 0;// 当前list最后的索引（必须成员变量，用于判断list是否结束）
	private boolean merge_per_data = false;
	private boolean is_end = false;
	/**
	 * Records whether the last delivered page reached the end of the array.
	 */
	private boolean mIsLastPage = false;
	private HashMap<String, String> mAliasMap = new HashMap<String, String>();
	private List<String> keys = new ArrayList<String>();
	private Context context;
	private JSONArray mData;

	
	public ListDataSourceStaticImp(Context context, JSONObject datasource,
			HashMap<String, Object> dataSourceBinding) throws JSONException {
		if (context == null || datasource == null) {
			throw new IllegalStateException("参数非法，其中一个参数不能为空");
		}
		JSONArray data = null;
		String mode = datasource.optString("mode");
		String type = datasource.optString("type");
		// getJSONArray throws JSONException when "data" is missing or is not an array; an empty
		// array is rejected just below.
		data = datasource.getJSONArray("data");

		if (data == null || data.length() == 0) {
			throw new IllegalStateException("参数非法，其中data是null或者空");
		}

		if (!"list".equalsIgnoreCase(mode)) {
			throw new IllegalStateException("参数非法，其中mode类型不对，不是list");
		}
		if (!"json".equalsIgnoreCase(type)) {
			throw new IllegalStateException("参数非法，其中type类型不对，不是json");
		}
		this.context = context;
		this.mData = data;
		merge_per_data = DataSourceUtils.getMergeOption(dataSourceBinding, false);
	}
	@Override
	public void list(final IListDataRetrieveListener<IDataItem> listener, final Map<String, Object> param, HashMap<String, Object> runtimeOptions) {
		if(param != null && param.containsKey("__count")) {
			try {
				pageSize = Integer.parseInt(param.get("__count").toString());
			} catch (Exception e) {
				Log.w(ListDataSourceApiImp.class.getSimpleName(), "catch Exception : " + e.getMessage());
			}
		}
		
		try {
			int size = mData.length();
			int count = pageSize;
			mIsLastPage = false;
			
			// The page is marked last only when pageSize is larger than the array. When they are
			// equal, the first nextPage() finds the end and returns an empty list.
			if(count > size) {
				mIsLastPage = true;
				count = size;
			}
			List<IDataItem> itemList = new LinkedList<IDataItem>();
			for(int i = 0; i < count; i++) {
				IDataItem item = new DataItemImp(mData.optJSONObject(i));
				itemList.add(item);
			}
			currentSize = count;
			// Clears the end flag, so a fresh list() call lets paging start over.
			is_end = false;
			listener.onCacheDataRetrieve(itemList, getGlobalParam(mIsLastPage), false);
			
		} catch (Exception e) {
			Log.w(ListDataSourceStaticImp.class.getSimpleName(), "catch Exception : " + e.getMessage());
			listener.onException(e);
		}

		// done() follows both delivery and onException.
		listener.done();
	}
	@Override
	public void nextPage(IListDataRetrieveListener<IDataItem> listener, HashMap<String, Object> runtimeOptions) {
		merge_per_data = DataSourceUtils.getMergeOption(runtimeOptions, merge_per_data);
		
		try {
			// Once the end is reached, later calls send a null list with isLastPage true.
			if(is_end) {
				mIsLastPage = true;
				listener.onCacheDataRetrieve(null, getGlobalParam(true), false);
				listener.done();
				return;
			}
			int currPos = currentSize;
			int length = 0;
			// Merging rereads from index 0 so the caller gets the whole list up to the new end.
			// Example with 120 rows and pageSize 50: the first call returns rows 0-99, then the
			// next returns rows 0-119 as the last page.
			if(merge_per_data) {
				currPos = 0;
			} 
			length = currentSize + pageSize;
			int size = mData.length();
			// Without merging the same 120 rows give 50-99, then 100-119 marked last.
			if(length > size) {
				is_end = true;
				mIsLastPage = true;
				length = size;
			}
			List<IDataItem> itemList = new LinkedList<IDataItem>();
			for(int i = currPos; i < length; i++) {
				IDataItem item = new DataItemImp(mData.optJSONObject(i));
				itemList.add(item);
			}
			currentSize = length;
			listener.onCacheDataRetrieve(itemList, getGlobalParam(mIsLastPage), false);
			
		} catch (Exception e) {
			Log.w(ListDataSourceStaticImp.class.getSimpleName(), "catch Exception : " + e.getMessage());
			listener.onException(e);
		}
		
		listener.done();
	}
	
	private Map<String, Object> getGlobalParam(boolean isLastPage) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("isLastPage", isLastPage);
		return params;
	}
}
