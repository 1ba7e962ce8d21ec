/*
 * Binds the base friend group loader to a management view and adds delete, add and rename
 * operations. Loaded lists and load failures go to the view through the base class's
 * onFriendGroupChanged. Each operation runs its SDK call inside a RequestCommand and reports
 * through a CommandCallback. Delete and add also edit the cached mFriendGroupList under its
 * monitor. Every view call checks for null because release clears the view, so results arriving
 * after release are dropped.
 */
package com.nd.im.friend.ui.presenter.impl;

import android.content.res.Resources;

import com.nd.im.friend.sdk.MyFriends;
import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.im.friend.sdk.friend.Friend;
import com.nd.im.friend.sdk.friendGroup.model.FriendGroup;
import com.nd.im.friend.ui.presenter.IFriendGroupManagerPresenter;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.List;

public class FriendGroupPresenter extends BaseFriendGroupPresenter implements IFriendGroupManagerPresenter{

    private View mFriendGroupManagerView;

    public FriendGroupPresenter(View friendGroupManagerView, Resources resources) {
        super(resources);
        mFriendGroupManagerView = friendGroupManagerView;
    }

    @Override
    public void release() {
        // Clearing the view after the base cleanup means any command callback still in flight
        // finds a null view and does nothing.
        super.release();
        mFriendGroupManagerView = null;
    }

    @Override
    protected void onFriendGroupChanged(Throwable throwable) {
        // The list passed on success may be null if the SDK returned null during the load.
        if (mFriendGroupManagerView != null) {
            if (throwable == null) {
                mFriendGroupManagerView.getFriendGroupListSuccess(mFriendGroupList);
            } else {
                mFriendGroupManagerView.getFriendGroupListFail(throwable);
            }
        }
    }

    @Override
    public void getFriendGroupList() {
        super.getFriendGroups();
    }

    @Override
    public void deleteFriendGroup(final FriendGroup friendGroup) {
        // A null group is ignored without any callback to the view.
        if (friendGroup == null) {
            return;
        }

        new RequestCommand<Void>() {

            @Override
            public Void execute() throws Exception {
                MyFriends myFriendsImpl = MyFriendsImpl.getInstance();
                long friendGroupId = friendGroup.getFriendGroupId();
                // Only empty groups may be deleted: if the group still holds friends, the command
                // fails with FriendGroupException and nothing is deleted.
                List<Friend> friends = myFriendsImpl.getFriendListByPage(friendGroupId, 0, -1).getList();
                if (friends != null && friends.size() > 0) {
                    throw new FriendGroupException();
                }

                myFriendsImpl.deleteFriendGroup(friendGroupId);
                // Locks whichever list object the base loader last assigned, guarding against
                // concurrent edits by add and delete.
                synchronized (mFriendGroupList) {
                    // Removal tries equality first, then falls back to the first entry with the
                    // same id, for when the caller's object differs from the cached one; breaking
                    // right after the removal avoids iterating a modified list.
                    if (!mFriendGroupList.remove(friendGroup)) {
                        for (FriendGroup friendGroupTemp : mFriendGroupList) {
                            if (friendGroupTemp != null && friendGroupTemp.getFriendGroupId() == friendGroupId) {
                                mFriendGroupList.remove(friendGroupTemp);
                                break;
                            }
                        }
                    }
                }
                return null;
            }
        }.post(new CommandCallback<Void>() {

            @Override
            public void onSuccess(Void arg0) {
                if (mFriendGroupManagerView != null) {
                    mFriendGroupManagerView.deleteFriendGroupSuccess();
                }
            }

            @Override
            public void onFail(Exception throwable) {
                if (mFriendGroupManagerView != null) {
                    mFriendGroupManagerView.deleteFriendGroupFail(throwable);
                }
            }
        });
    }

    @Override
    public void addFriendGroup(final String groupName) {

        new RequestCommand<FriendGroup>() {

            @Override
            public FriendGroup execute() throws Exception {
                FriendGroup friendGroup = MyFriendsImpl.getInstance().createFriendGroup(groupName);
                // A null result from the SDK is reported as a failure through onFail.
                if (friendGroup == null) {
                    throw new FriendGroupException();
                } else {
                    synchronized (mFriendGroupList) {
                        // An equal group already in the cache is not added twice.
                        if (!mFriendGroupList.contains(friendGroup)) {
                            mFriendGroupList.add(friendGroup);
                        }
                    }
                }
                return friendGroup;
            }
        }.post(new CommandCallback<FriendGroup>() {

            @Override
            public void onSuccess(FriendGroup friendGroup) {
                if (mFriendGroupManagerView != null) {
                    mFriendGroupManagerView.addFriendGroupSuccess(friendGroup);
                }
            }

            @Override
            public void onFail(Exception throwable) {
                if (mFriendGroupManagerView != null) {
                    mFriendGroupManagerView.addFriendGroupFail(throwable);
                }
            }
        });
    }

    @Override
    public void renameFriendGroup(final FriendGroup friendGroup, final String newName) {

        if (friendGroup == null) {
            return;
        } else if (friendGroup.getFriendGroupId() == 0) {
            if (mFriendGroupManagerView != null) {
                mFriendGroupManagerView.renameFriendGroupFail(new RenameDefaultGroupException());
            }
            return;
        }

        new RequestCommand<Void>() {

            @Override
            public Void execute() throws Exception {
                // The rename goes through the group object itself; the cached list is not edited
                // here, so it reflects the new name only if that same object is cached or a reload
                // follows.
                if (!friendGroup.updateFriendGroupName(newName)) {
                    throw new FriendGroupException();
                }
                return null;
            }
        }.post(new CommandCallback<Void>() {

            @Override
            public void onSuccess(Void arg0) {
                if (mFriendGroupManagerView != null) {
                    mFriendGroupManagerView.renameFriendGroupSuccess();
                }
            }

            @Override
            public void onFail(Exception throwable) {
                if (mFriendGroupManagerView != null) {
                    mFriendGroupManagerView.renameFriendGroupFail(throwable);
                }
            }
        });
    }

}
