/*
 * Lets the user pick several group members to mention and returns their URIs to the caller. The
 * base activity loads members page by page into mAdapter. This subclass adds a horizontal strip of
 * picked members, removes the current user from each loaded page, and hands row taps to the
 * adapter's select. The strip has no data of its own: it reads mAdapter's selection collection and
 * is redrawn through the observer given to that adapter, so both views always show one shared
 * selection.
 */
package com.nd.sdp.im.bigconv.view;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.IMGlobalVariable;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.friend.utils.FriendNameUtils;
import com.nd.sdp.im.bigconv.R;
import com.nd.sdp.im.bigconv.view.adapter.BigGroupMemberAdapter;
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
 * 群成员- @ 群成员
 */
public class BigGroupMemberAtActivity extends BigGroupMemberBaseActivity{
	/**
	 * Intent extra key under which the finish button returns an ArrayList of the selected member
	 * URIs.
	 */
	public static final String RESULT_PARAM_SELECT_GROUP_MEMBERS = "select_group_members";
    private SelectedAdapter mSelectedAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The base onCreate sets the layout, builds mAdapter and mListView and starts loading, so
		// the views and adapter used below exist only after this call.
		super.onCreate(savedInstanceState);
        RecyclerView selectedView = (RecyclerView) findViewById(R.id.rvSelectedMembers);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        selectedView.setLayoutManager(linearLayoutManager);
        // Recycles the strip's avatars when the RecyclerView detaches, so onViewRecycled runs and
        // each holder's pending name lookup is cancelled.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        mSelectedAdapter = new SelectedAdapter();
        selectedView.setAdapter(mSelectedAdapter);
        findViewById(R.id.btn_finish_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObservableArrayList<GroupMember> selectGroupMembers = mAdapter.getSelectGroupMembers();
                // With nothing picked the tap is ignored and the activity stays open, so an empty
                // result is never returned.
                if (selectGroupMembers.isEmpty()) {
                    return;
                }
                ArrayList<String> selectUris = new ArrayList<>();
                for (GroupMember groupMember : selectGroupMembers) {
                    selectUris.add(groupMember.getUri());
                }
                Intent intent = new Intent();
                intent.putExtra(RESULT_PARAM_SELECT_GROUP_MEMBERS, selectUris);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's select works from the tapped row view; position and id are not
                // used. The adapter's observer then refreshes the strip.
                mAdapter.select(view);
            }
        });
    }

	@Override
	protected void setContentView() {
		setContentView(R.layout.im_chat_activity_big_group_member_at);
	}

	@Override
	protected BigGroupMemberAdapter getGroupMemberAdapter() {
        // Overrides the base factory so the adapter is built with an observer; each data change it
        // reports redraws the selected strip from the same selection collection.
        return new BigGroupMemberAdapter(this, new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mSelectedAdapter.notifyDataSetChanged();
            }
        }, getGroupId());
	}

    @Override
    public void getDataSuccess(List<GroupMember> groupMembers, List<RoleInfo> roleInfos) {
        // Drops the current user before the page reaches the adapter, so the user cannot mention
        // themself.
        filterSelf(groupMembers);
        super.getDataSuccess(groupMembers, roleInfos);
    }

    /**
     * Mutates the given list in place and removes at most the first entry whose URI equals the
     * current user's. The loop stops right after the removal, so forRange is never used with the
     * shrunken size.
     */
    private void filterSelf(List<GroupMember> groupMembers) {
        //将自己从数据中取出
        String uid = IMGlobalVariable.getCurrentUri();
        int forRange = groupMembers.size();
        for (int i = 0; i < forRange; i++) {
            GroupMember groupMember = groupMembers.get(i);
            if (groupMember.getUri().equals(uid)) {
                groupMembers.remove(i);
                break;
            }
        }
	}

	/**启动此类
     * @param activity
     * @param gid 群id
	 */
	public static void startActivity(Activity activity, long gid, int requestCode) {
		// The group id travels under the base class key; without it the base onCreate finishes the
		// activity.
		Intent intent = new Intent(activity, BigGroupMemberAtActivity.class);
		intent.putExtra(KEY_GID, gid);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected String getToolbarTitle() {
		return getString(R.string.im_chat_select_group_member);
	}

    /**
     * Positions index straight into mAdapter's selection collection, so the strip's order follows
     * the order of selection.
     */
    private class SelectedAdapter extends RecyclerView.Adapter<SelectedViewHolder> implements View.OnClickListener {

        public SelectedAdapter() {
        }

        @Override
        public SelectedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.im_chat_item_selected_members, parent, false);
            return new SelectedViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SelectedViewHolder holder, int position) {
            GroupMember groupMember = mAdapter.getSelectGroupMembers().get(position);
            // The holder's root view is itself the avatar ImageView, hence the cast.
            AvatarManger.instance.displayAvatar(MessageEntity.PERSON, groupMember.getUri(), (ImageView) holder.itemView, true);
            // The tag carries the member, so onClick knows which member to deselect.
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
            ObservableArrayList<GroupMember> selectGroupMembers = mAdapter.getSelectGroupMembers();
            // Removing the member from the shared collection deselects it in both views; both
            // adapters are notified so the list row and the strip redraw.
            selectGroupMembers.remove((GroupMember) v.getTag());
            mAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the pending display-name lookup so it can be cancelled when the view is rebound or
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
            // Cancels any earlier lookup first, so a late name for a previously bound member
            // cannot overwrite this view's description.
            RxJavaUtils.doUnsubscribe(subscription);
            ContactCacheType type = CommonUtils.getContactCacheTypeFromUri(uri);
            Observable<CharSequence> observable;
            // User URIs are resolved through the friend-name helper; every other contact type goes
            // through the contact cache.
            if (type == ContactCacheType.USER) {
                observable = FriendNameUtils.getName(true, uri);
            } else {
                observable = ContactCacheManagerProxy.getInstance().getDisplayName(type, uri);
            }
            subscription = observable.subscribe(new Subscriber<CharSequence>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(CharSequence charSequence) {
                    // The resolved name is used only for accessibility: it fills the avatar's
                    // content description, not visible text.
                    String contentDescription = getString(R.string.im_chat_item_head_content_description, charSequence);
                    itemView.setContentDescription(contentDescription);
                }
            });
        }
    }

}
