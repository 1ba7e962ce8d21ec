/*
 * Binds a list of IFMMemory entries to FMMemoryItemView rows, reusing recycled rows where it can.
 * It also picks each row's background drawable from its place in the list, so single, first,
 * middle and last rows each get their own shape.
 */
package com.nd.android.sdp.module_file_explorer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.android.sdp.module_file_explorer.R;
import com.nd.android.sdp.module_file_explorer.memory.IFMMemory;
import com.nd.android.sdp.module_file_explorer.view.FMMemoryItemView;

import java.util.List;

/**
 * 
 * 文件管家列表适配器
 *
 */
public class FMLocalFileAdapter extends BaseAdapter{

	private List<IFMMemory> mMemories = null;
	private Context mContext = null;
	
	
	public FMLocalFileAdapter(final Context context, final List<IFMMemory> memories){
		this.mContext = context;
		// The list is kept as passed, not copied, so the caller's later changes show on the next
		// redraw.
		this.mMemories = memories;
	}

	@Override
	public int getCount() {
		return mMemories.size();
	}

	@Override
	public Object getItem(int position) {
		if(null == mMemories){
			return null;
		}
		return mMemories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids do not stay with an entry when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IFMMemory memory = mMemories.get(position);
		FMMemoryItemView itemView = null;
		if(null == convertView ){
			// Inflated with no parent, so the layout's root must be an FMMemoryItemView for this
			// cast to succeed.
			itemView = (FMMemoryItemView) LayoutInflater.from(mContext).inflate(R.layout.file_explorer_fmlocalfile_listview_item, null);
		}else{
			itemView = (FMMemoryItemView) convertView;
		}
		itemView.setData(memory);
		
		// With one row it gets the single-item shape; otherwise position 0 is first, size-1 is
		// last and the rest are middle. For 3 rows, positions 0, 1, 2 get first, middle, last.
		if (mMemories.size()==1) 
		{
			itemView.setBackgroud(R.drawable.file_explorer_preference_one_item);
		}
		else {
			if (position == 0) 
			{
				itemView.setBackgroud(R.drawable.file_explorer_preference_first_item);
			}
			else if(position == mMemories.size() - 1)
			{
				itemView.setBackgroud(R.drawable.file_explorer_preference_last_item);
			}
			else
			{
				itemView.setBackgroud(R.drawable.file_explorer_preference_item);
			}
		}
		
		return itemView;
	}
}
