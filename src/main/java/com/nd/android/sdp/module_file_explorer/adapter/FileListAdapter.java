/*
 * Shows FileExplorerInfo entries through ArrayAdapter's own storage, but builds each row as a
 * FileListItemView in code rather than inflating a layout. getItem is bounds-checked, so an
 * out-of-range position yields null instead of an exception, and getView fetches its data through
 * that guarded path before binding it to a new or recycled row.
 */
package com.nd.android.sdp.module_file_explorer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.utils.FileExplorerInfo;
import com.nd.android.sdp.module_file_explorer.view.FileListItemView;

import java.util.List;

public class FileListAdapter extends ArrayAdapter<FileExplorerInfo> {
	private LayoutInflater mInflater;
	private Context mContext;
	
	public FileListAdapter(final Context context,final List<FileExplorerInfo> objects) {
		// The layout id only satisfies the ArrayAdapter constructor; getView creates its rows
		// directly and never inflates it.
		super(context, R.layout.file_explorer_file_explorer_item, objects);
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}
	
	/*
	 * 
	 * @Function		public int getCount()
	 *  
	 * @Description		获取列表中项目的个数
	 *
	 * @Input			N/A
	 *
	 * @Parameters
		 *        		return:项目的总个数
	 *
	*/
	@Override
	public int getCount() {
		return super.getCount();
	}

	/**
	 * 
	 * @Function			public long getItemId(int position)
	 *  
	 * @Description		获取指定位置的项目的id
	 *
	 * @Input 				position：指定项目的位置
	 *
	 * @Parameters
	 * 					return:该项目的id
	 *
	*/
	@Override
	public long getItemId(int position) {
		return super.getItemId(position);
	}
	
	/*
	 * 
	 * @Function 			public T getItem(int position)
	 *  
	 * @Description		自定义getItem()方法，处理异常数据情况
	 *
	 * @Input 				position：指定项目的位置
	 *
	 * @Parameters
				 *        		return:FileExplorerInfo
	 *
	*/
	@Override
	public FileExplorerInfo getItem(int position) {
		// Positions below 0 or at or past the count return null instead of reaching the base
		// class, which would throw. For example, with 5 items both -1 and 5 give null.
		if(position < 0 || position >= getCount())
			return null;
		else return super.getItem(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FileExplorerInfo fileExplorerInfo = getItem(position);
		
		// A recycled row is assumed to be one of this adapter's own FileListItemView rows; only a
		// missing row causes a new one to be built.
		FileListItemView fileListItemView = (FileListItemView)convertView;
		if(fileListItemView == null)
		{
			fileListItemView = new FileListItemView(mContext);
		}
		// Every row is rebound on each call, so a recycled row shows this position's file, not the
		// one it last displayed.
		fileListItemView.setData(fileExplorerInfo);
		
		return fileListItemView;
	}
 
}
