/*
 * A group-member picker for @-mentions that returns either a list of chosen member URIs or an
 * "everyone" result. It reuses the base screen's loading, search and member list, and adds a
 * horizontal strip of selected avatars, a finish button and, when the "limitSize" extra is 0 or
 * absent, a select-all header row. Loaded and searched lists have the current user removed before
 * the adapter is refreshed. The adapter's DataSetObserver keeps the select-all checkbox and the
 * avatar strip in step with the member adapter's selection list, which both the list and the strip
 * read from.
 */
package com.nd.module_im.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.module_im.group.adapter.GroupMemberAdapter;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.ObservableArrayList;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 群@成员
 */
public class GroupMemberAtActivity extends GroupMemberBaseActivity {
    public static final String RESULT_PARAM_SELECT_GROUP_MEMBERS = "select_group_members";
    protected Button mBtFinish;
    protected SelectedAdapter mSelectedAdapter;
    protected CheckBox mAllCheckBox;

    /**
     * super.onCreate has already inflated this class's own layout through the overridden
     * setContentView, built mAdapter and run setHeaderView, so rvSelectedMembers and mAllCheckBox
     * exist when this body runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecyclerView rv = (RecyclerView) findViewById(R.id.rvSelectedMembers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv.setLayoutManager(layoutManager);
        // Lets the RecyclerView recycle its children on detach, so onViewRecycled unsubscribes
        // their pending name lookups.
        layoutManager.setRecycleChildrenOnDetach(true);
        mSelectedAdapter = new SelectedAdapter();
        rv.setAdapter(mSelectedAdapter);

        mBtFinish = (Button) findViewById(R.id.btn_finish_select);
        mBtFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked select-all box takes precedence over any individual selection and ends
                // the screen with the "everyone" result.
                if(mAllCheckBox !=null && mAllCheckBox.isChecked()){
                    setResultAtAll();
                    return;
                }
                ObservableArrayList<GroupMember> groupMembers = mAdapter.getSelectGroupMembers();
                // With nothing selected the tap is ignored and the screen stays open.
                if(groupMembers.isEmpty()){
                    return;
                }
                // URIs are collected in the order of the adapter's selection list and returned
                // under RESULT_PARAM_SELECT_GROUP_MEMBERS with RESULT_OK.
                ArrayList<String> selectMembers = new ArrayList<>();
                for(GroupMember groupMember : groupMembers){
                    selectMembers.add(groupMember.getUri());
                }
                Intent intent = new Intent();
                intent.putExtra(RESULT_PARAM_SELECT_GROUP_MEMBERS, selectMembers);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void setHeaderView() {
        // A "limitSize" of 0, which is also the default when the extra is missing, turns on
        // multi-select with a select-all header; any other value leaves the list without a header.
        final int singleSelectMode =getIntent().getIntExtra("limitSize", 0);
        if(singleSelectMode==0){
            // The header reuses the member row layout, with the avatar made INVISIBLE so the name
            // stays aligned with the member rows below.
            View headerView = getLayoutInflater().inflate(R.layout.im_chat_group_members_list_item, mListView, false);
            headerView.findViewById(R.id.group_member_head_image).setVisibility(View.INVISIBLE);
            mAllCheckBox = (CheckBox) headerView.findViewById(R.id.checkbox);
            mAllCheckBox.setVisibility(View.VISIBLE);
            headerView.setBackgroundResource(R.drawable.bg_white_ripple);

            TextView headerTv = (TextView) headerView.findViewById(R.id.group_member_name);
            headerTv.setText(getHeaderTitle());
            // Adding the header shifts every member row down by one list position.
            mListView.addHeaderView(headerView);

            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the header returns the "everyone" result at once instead of toggling
                    // the checkbox.
                    onSelectAll();
                }
            });
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the select-all header only when it was added, so the guard applies
                // only in that mode.
                if(singleSelectMode==0 && position == 0){
                    return;
                }
                // Passes the clicked row view to the adapter's select; any change to the selection
                // reaches the observer built in getGroupMemberAdapter.
                mAdapter.select(view);
            }
        });
    }

    protected void onSelectAll() {
        setResultAtAll();
    }

    protected String getHeaderTitle() {
        return getString(R.string.im_chat_choose_all_member);
    }

    protected void setResultAtAll() {
         // Result code 1, with no data intent, is how the caller learns that everyone was chosen;
         // it has to tell this apart from RESULT_OK.
         setResult(1);
         finish();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.im_chat_activity_group_member_at);
    }

    @Override
    public void getDataSuccess(List<GroupMember> list, List<RoleInfo> roleInfos) {
        // super copies the unfiltered list, current user included, into the saved full list and
        // stores roleInfos before filterSelf changes list, so mRoleInfos is ready for refresh.
        super.getDataSuccess(list, roleInfos);
        filterSelf(list);
        this.mAdapter.refresh(list, mRoleInfos);
    }

    @Override
    public void getSearchResult(List<GroupMember> list) {
        super.getSearchResult(list);
        filterSelf(list);
        this.mAdapter.refresh(list, mRoleInfos);
    }

    /**
     * Removes only the first member whose URI equals the current user's URI. The break right after
     * removal keeps the loop from running on with the cached size over a shortened list. Example:
     * [A, me, B] gives [A, B] at i = 1.
     */
    protected void filterSelf(List<GroupMember> list) {
        int size = list.size();
        String currentUri = IMGlobalVariable.getCurrentUri();
        for(int i = 0; i < size; ++i){
            GroupMember m = list.get(i);
            if(m.getUri().equals(currentUri)){
                list.remove(i);
                break;
            }
        }
    }

    /**
     * Only the group id is passed, so "limitSize" defaults to 0 and the screen opens in select-all
     * mode.
     */
    public static void startActivity(Activity context,long gId,int requestCode){
        Intent intent =new Intent(context,GroupMemberAtActivity.class);
        intent.putExtra(KEY_GID,gId);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected GroupMemberAdapter getGroupMemberAdapter() {
        return new GroupMemberAdapter(this, new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                ObservableArrayList<GroupMember> groupMembers = mAdapter.getSelectGroupMembers();
                if(groupMembers!=null){
                    List<GroupMember> allGroupMembersCopy = getAllGroupMembersCopy();
                    if(mAllCheckBox != null){
                        // The saved full list still contains the current user, so "all selected"
                        // means the selection is one smaller than it. Example: 5 saved members
                        // including self and 4 selected checks the box.
                        mAllCheckBox.setChecked(groupMembers.size() == allGroupMembersCopy.size() - 1);
                    }
                }
                // The avatar strip has no data of its own, so it is redrawn whenever the member
                // adapter's selection changes.
                mSelectedAdapter.notifyDataSetChanged();
            }
        }, mGroupId);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.im_chat_select_group_member);
    }

    /**
     * Shows the current selection as a horizontal avatar strip; tapping an avatar removes that
     * member from the selection.
     */
    protected class SelectedAdapter extends RecyclerView.Adapter<SelectedViewHolder> implements View.OnClickListener {

        @Override
        public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = getLayoutInflater().inflate(R.layout.im_chat_item_selected_members, parent, false);
            return new SelectedViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SelectedViewHolder holder, int position) {

            // Positions map directly onto the member adapter's selection list.
            GroupMember groupMember = mAdapter.getSelectGroupMembers().get(position);
            // The item view itself is the avatar ImageView.
            AvatarManger.instance.displayAvatar(MessageEntity.PERSON, groupMember.getUri(), (ImageView) holder.itemView, true);
            // The tag carries the member to onClick.
            holder.itemView.setTag(groupMember);
            holder.itemView.setOnClickListener(this);
            holder.setUserName(groupMember.getUri());
        }

        @Override
        public int getItemCount() {
            ObservableArrayList<GroupMember> selectGroupMembers = mAdapter.getSelectGroupMembers();
            return selectGroupMembers == null ? 0 : selectGroupMembers.size();
        }

        @Override
        public void onViewRecycled(SelectedViewHolder holder) {
            super.onViewRecycled(holder);
            holder.recycle();
        }

        @Override
        public void onClick(View v) {
            // Removes the tapped member from the shared selection, then notifies both the member
            // list and this strip.
            mAdapter.getSelectGroupMembers().remove((GroupMember)v.getTag());
            mAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the name lookup for one avatar so it can be cancelled when the view is rebound or
     * recycled.
     */
    private class SelectedViewHolder extends RecyclerView.ViewHolder {
        public Subscription subscription;

        public SelectedViewHolder(View itemView) {
            super(itemView);
        }

        private void recycle() {
            RxJavaUtils.doUnsubscribe(subscription);
        }

        private void setUserName(String uri) {
            // Cancels any earlier lookup first, so a late name from a previous binding cannot
            // overwrite this one.
            RxJavaUtils.doUnsubscribe(subscription);
            ContactCacheType cacheType = CommonUtils.getContactCacheTypeFromUri(uri);
            Observable<CharSequence> nameObservable;
            // User URIs get their names through FriendNameUtils; every other contact type gets its
            // display name from the contact cache.
            if (cacheType == ContactCacheType.USER) {
                nameObservable = FriendNameUtils.getName(true, uri);
            } else {
                nameObservable = ContactCacheManagerProxy.getInstance().getDisplayName(cacheType, uri);
            }
            subscription = nameObservable.subscribe(new Subscriber<CharSequence>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(CharSequence s) {
                    // The name only feeds the avatar's accessibility description, formatted
                    // through a string resource.
                    String cDesc = getString(R.string.im_chat_item_head_content_description,s);
                    itemView.setContentDescription(cDesc);
                }
            });
        }
    }
}
