/*
 * Lists user search results. Each row hosts a user-info view built by the shared
 * IGroupViewManager, plus a checkbox shown only in multi-select mode. Both constructors register a
 * listener with the ListenersManager singleton that redraws the whole list on any selection
 * change. clear() must therefore be called when the adapter is discarded, to unregister it. The
 * two-argument constructor leaves items null: getCount then reports 0, and addData creates the
 * list on first use.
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
import com.nd.android.mycontact.common.ListenersManager;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.IUserInfoGroupView;
import com.nd.sdp.userinfoview.group.di.UserInfoGroupDagger;

import java.util.ArrayList;
import java.util.List;

public class SearchTreeAdapter extends BaseAdapter {

    private List<SearchBean> items;
    private Context context;
    private boolean isMultiSelected;
    /**
     * Taken from the user-info dagger component when the adapter is built; it creates and rebinds
     * the per-row user views.
     */
    private IGroupViewManager mManager = UserInfoGroupDagger.instance.getUserInfoGroupCmp().manager();

    public SearchTreeAdapter(Context context, List<SearchBean> items, boolean isMultiSelected) {
        this.context = context;
        this.items = items;
        this.isMultiSelected = isMultiSelected;
        ListenersManager.getInstance().addDataChangeListener(onSelectDataChangeListener);
    }

    public SearchTreeAdapter(Context context, boolean isMultiSelected) {
        this.context = context;
        this.isMultiSelected = isMultiSelected;
        ListenersManager.getInstance().addDataChangeListener(onSelectDataChangeListener);
    }

    public void setData(List<SearchBean> userInfos) {
        // Keeps the caller's list itself, so later changes to that list show up here. Null is
        // accepted and counts as empty.
        items = userInfos;
    }

    public void addData(List<SearchBean> userInfos) {
        if (items == null) {
            items = new ArrayList<SearchBean>();
        }
        if(null != userInfos)
            items.addAll(userInfos);
    }

    @Override
    public int getCount() {
        return null == items ? 0 : items.size();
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
    }

    @Override
    public View getView(int position, View view, ViewGroup ViewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.pop_list_item, null);
            holder.container= (FrameLayout)view.findViewById(R.id.container);

            holder.checkBox = (CheckBox) view.findViewById(R.id.item_check_box);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        SearchBean searchBean = items.get(position);

        // The first bind of a row creates the user-info view and adds it to the container. A
        // recycled row rebinds its existing view to the new user id instead of adding another
        // view.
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

        if(isMultiSelected)
        {
            holder.checkBox.setVisibility(View.VISIBLE);

            // Hands the checkbox and the user id to ListenersManager, which holds the multi-select
            // state.
            ListenersManager.getInstance().setAdapterCheckBox(holder.checkBox, searchBean.user.getUid());
        }
        else
        {
            holder.checkBox.setVisibility(View.GONE);

        }

        return view;
    }


    /**
     * A change for any user redraws all rows so every checkbox matches the current selection.
     */
    ListenersManager.OnSelectDataChangeListener onSelectDataChangeListener = new ListenersManager.OnSelectDataChangeListener(){

        @Override
        public void onChange(long userId, boolean checked) {
            notifyDataSetChanged();
        }
    };

    /**
     * Unregisters the listener added in the constructor; until this runs, the singleton keeps a
     * reference to this adapter.
     */
    public void clear()
    {
        ListenersManager.getInstance().removeDataChangeListener(onSelectDataChangeListener);
    }

}
