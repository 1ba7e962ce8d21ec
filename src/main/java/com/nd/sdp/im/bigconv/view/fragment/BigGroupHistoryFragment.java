/*
 * Chat-history fragment for big-group conversations. It reuses ChatFragment_HistoryOld, logs its
 * creation, and hides the inherited search menu item, if present, after the parent has built the
 * options menu.
 */
package com.nd.sdp.im.bigconv.view.fragment;

import android.view.Menu;
import android.view.MenuInflater;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.module_im.im.fragment.ChatFragment_HistoryOld;

public class BigGroupHistoryFragment extends ChatFragment_HistoryOld{
	public BigGroupHistoryFragment(){
		ChatLog.d("BIG_CONVERSATION", "BigGroupHistoryFragment create");
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		if(mSearchItem != null){
			mSearchItem.setVisible(false);
		}
	}
	
}
