/*
 * Base adapter holding a list of items plus an inflater and a context for subclasses, which still
 * supply getView and addDataToFooter. Null data counts as empty. setData copies the incoming list,
 * so later changes to the caller's list do not reach the adapter.
 */
package com.nd.android.socialshare.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/** 每个页面自定义的Adapter都使用这个adapter.
 * 定义抽象方法添加DataToFooter，是用于添加底部数据 */
public abstract class ShareBaseAdapter<T> extends BaseAdapter {
	
	protected LayoutInflater mInflater;
	protected List<T> mData;
	protected Context mContext;
	
	public ShareBaseAdapter(Context context){
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}
	
	@Override
	public int getCount() {
		return mData != null ? mData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null when there is no data or the position is negative; a position at or past
		// the size still throws.
		return mData != null && mData.size() > 0 && position >= 0 ? mData.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return mData != null ? position : 0;
	}
	
	/** 设置数据 */
	public void setData(List<T> list){
		mData = list == null ? new ArrayList<T>()
				: new ArrayList<T>(list);
		this.notifyDataSetChanged();
	}

	/**获取Adapter所绑定的数据 */
	public List<T> getData(){
		if(mData == null){
			mData = new ArrayList<T>();
		}
		return mData;
	}
	
	/** 清空所有已有的列表项 */
	public void clear(){
		// Notifies only when something was actually removed.
		if(mData != null && !mData.isEmpty()) {
			mData.clear();
			this.notifyDataSetChanged();
		}
	}
	
	/** 添加到底部 
	 * @param list 新数据*/
	abstract public void addDataToFooter(List<T> list);

	/** 退出时释放资源 */
	public void onDestroy(){
		// An already-empty list is left in place. After nulling, getCount reports 0 and getData
		// creates a fresh list.
		if(mData != null && !mData.isEmpty()){
			mData.clear();
			mData = null;
		}
	}
}
