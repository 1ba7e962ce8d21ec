/*
 * Lists searched users on a selected-nodes screen. Each row hosts a user-info view from
 * IGroupViewManager and a checkbox. Checkbox state is read from the hosting activity, which must
 * implement IOnSelectUserListener. Users it forces are shown checked and disabled; all other users
 * are shown enabled with their current selection. The adapter sets no click handling on rows, and
 * items may be null until setData or addData supplies them.
 */
package com.nd.android.mycontact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.nd.android.mycontact.OrgConfig;
import com.nd.android.mycontact.R;
import com.nd.android.mycontact.bean.SearchBean;
import com.nd.android.mycontact.inter.IOnSelectUserListener;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;

import java.util.ArrayList;
import java.util.List;

public class SelNodesSearchTreeAdapter extends BaseAdapter {
	
	private Context context;
	private List<SearchBean> items;
	/**
	 * Shared manager that creates a user view for a new row and rebinds that view for a recycled
	 * row.
	 */
	private IGroupViewManager mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();
	
	public SelNodesSearchTreeAdapter(Context context) {
		this.context = context;
	}
	public SelNodesSearchTreeAdapter(Context context, List<SearchBean> items) {
		this.context = context;
		this.items = items;
	}

	public void setData(List<SearchBean> items) {
		// Stores the caller's list reference; null gives an empty list.
		this.items = items;
	}
	public void addData(List<SearchBean> items) {
        // Creates the list on the first append, so addData works after the one-argument
        // constructor.
        if (this.items == null) {
            this.items = new ArrayList<SearchBean>();
        }
        if(null != items)
            this.items.addAll(items);
	}

	@Override
	public int getCount() {
		return null == items ? 0: items.size();
	}

	@Override
	public SearchBean getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		public CheckBox checkBox;
		public FrameLayout container;
		private IUserInfoGroupView userInfoView;
	};


	@Override
	public View getView(int position, View view, ViewGroup ViewGroup) {
		// Resolved on every bind from the parent's context. The cast throws ClassCastException if
		// the activity does not implement IOnSelectUserListener.
		final IOnSelectUserListener onSelectUserListener = (IOnSelectUserListener)StyleUtils.contextThemeWrapperToActivity(ViewGroup.getContext());
		
		ViewHolder holder = null;
		if (view == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			view = inflater.inflate(R.layout.pop_list_item, null);

            holder.container = (FrameLayout)view.findViewById(R.id.container);

			holder.checkBox = (CheckBox) view
					.findViewById(R.id.item_check_box);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		SearchBean searchBean = items.get(position);

        // A holder gets its user view once; after that, recycling only rebinds the view to the
        // row's user id.
        if(null == holder.userInfoView)
        {
            IUserInfoGroupView userInfoGroupView = mManager.getGroupView(context, OrgConfig.getOrgTreeConfigSearchName(), searchBean.user.getUid(), OrgConfig.getUserInfoConfigParam(), 0, null);
            holder.container.addView(userInfoGroupView.getView(), FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            holder.userInfoView = userInfoGroupView;
        }
        else
        {
            mManager.bindGroupView(holder.userInfoView, OrgConfig.getOrgTreeConfigSearchName(), searchBean.user.getUid(), OrgConfig.getUserInfoConfigParam(), 0, null);
        }
		
		holder.checkBox.setVisibility(View.VISIBLE);
		
		// User ids are passed as decimal strings. A forced user is always shown checked and cannot
		// be unchecked from this row.
		if(onSelectUserListener.isForceUserCheck(String.valueOf(searchBean.user.getUid()))){
			holder.checkBox.setEnabled(false);
			holder.checkBox.setChecked(true);
		}
		else{
			holder.checkBox.setEnabled(true);
			holder.checkBox.setChecked(onSelectUserListener.isUserCheck(String.valueOf(searchBean.user.getUid())));
		}

		return view;
	}
	
};
