/*
 * Shows the display name of the group owner and keeps it current when ownership changes. initData
 * registers a member-change observer and resolves the "owner_uri" entry of mDetail. The observer
 * calls setOwner again when a role change for this group carries the owner role. setOwner takes
 * the name from the group's external nickname rule if one exists, otherwise from the contact
 * cache, and writes it into the text, falling back to the raw URI. destroy removes the observer
 * and cancels pending lookups.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.R;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.group.helper.GroupMemberNickHelperProxy;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class GroupSettingGroupOwnerItem extends GroupSettingTextItem {

    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private IGroupMemberChangedObserver mGroupMemberChangedObserver = new GroupMemberChangedObserverAdapter() {
        @Override
        public void onAddGroupMember(long groupID, List<GroupMember> addMemberList) {
        }

        @Override
        public void onGroupMemberInit(long groupID, List<GroupMember> allMembers) {
        }

        @Override
        public void onRemoveGroupMember(long groupID, List<String> removeMemberList) {
        }

        @Override
        public void onGroupMemberQuit(long groupID, String memberUri) {
        }

        @Override
        public void onGroupMemberRoleChange(long groupID, List<String> memberUris, RoleInfo role) {
            // Only owner-role changes for this group count, and the first URI in the list is taken
            // as the new owner.
            if (groupID == mGroupId && role.isOwner()) {
                setOwner(memberUris.get(0));
            }
        }
    };

    public GroupSettingGroupOwnerItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_owner);
        _IMManager.instance.getMyGroups().addGroupMemberChangedObserver(mGroupMemberChangedObserver);

        if (mDetail.containsKey("owner_uri")) {
            String ownerUri = (String) mDetail.get("owner_uri");
            setOwner(ownerUri);
        }
    }

    private void setOwner(final String ownerUri) {
        // A null observable means no external naming rule applies, so the contact cache's user
        // display name is used.
        Observable<CharSequence> observable = GroupMemberNickHelperProxy.getExternalNameRuleObservable(String.valueOf(mGroupId), ownerUri);
        if (observable == null) {
            observable = ContactCacheManagerProxy.getInstance().getDisplayName(ContactCacheType.USER, ownerUri);
        }

        // No scheduler is set, so onNext runs on whatever thread the chosen observable emits on;
        // errors are ignored and the text keeps its previous value.
        Subscription subscription = observable.subscribe(new Subscriber<CharSequence>() {
            @Override
            public void onCompleted() {
                // do nothing...
            }

            @Override
            public void onError(Throwable throwable) {
                // do nothing...
            }

            @Override
            public void onNext(CharSequence displayName) {
                // An empty or null display name shows the owner URI itself.
                String nameToShow = ownerUri;
                if (!TextUtils.isEmpty(displayName)) {
                    nameToShow = displayName.toString();
                }

                mTvText.setText(nameToShow);
            }
        });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void destroy() {
        super.destroy();
        _IMManager.instance.getMyGroups().removeGroupMemberChangedObserver(mGroupMemberChangedObserver);
        mCompositeSubscription.clear();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected String getAction() {
        return "OWNER";
    }

    /**
     * With no arrow and an empty onClick, the row is display-only.
     */
    @Override
    protected boolean hasArrow() {
        return false;
    }
}
