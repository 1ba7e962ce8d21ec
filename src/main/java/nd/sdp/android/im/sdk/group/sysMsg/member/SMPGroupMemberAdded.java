/*
 * Handles the group message that reports members added to a group. procSelfBusiness reads the gid
 * and the members array, and calls onAddGroup when the current user is among them. It then takes
 * one of two paths: when has_more is 1 it compares the stored member list before and after a
 * forced refresh; otherwise it rebuilds just the listed uris. Either path can end in
 * onGroupMemberAdd, which sends the new GroupMember list to every registered
 * IGroupMemberChangedObserver on the main thread. needStore separately decides, from who performed
 * the operation, whether the message is persisted.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.text.TextUtils;

import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.base.BaseSMPGroupAdd;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class SMPGroupMemberAdded extends BaseSMPGroupAdd {
    /**
     * Command string this processor answers to through getCommand.
     */
    public static final String Command = "GRP_MB_ADDED";

    /**
     * The operator comes from the top-level operator field, or from info.owner_uri when that field
     * is empty and an info entry exists. Storage is skipped only when the resulting operator
     * equals one fixed value, so an empty operator still leads to the message being stored.
     */
    @Override
    public boolean needStore() {
        // 指定操作者产生的成员变更消息，不做落库处理
        String operator = mMessageObject.optString("operator");
        if (TextUtils.isEmpty(operator) && mMessageObject.has("info")) {
            JSONObject info = mMessageObject.optJSONObject("info");
            operator = info.optString("owner_uri");
        }
        if (!TextUtils.isEmpty(operator) && operator.equals("281474976720001")) {
            return false;
        }
        return true;
    }

    @Override
    public void procSelfBusiness() {
        long gid = mMessageObject.optLong("gid");
        JSONArray members = mMessageObject.optJSONArray("members");
        List<String> addedMembers = new ArrayList<>();
        // Empty entries are skipped, so addedMembers holds only the non-empty uris, in message
        // order. An entry equal to the current user's uri also triggers onAddGroup for this gid,
        // once for each matching entry.
        for (int i = 0; i < members.length(); ++i) {
            if (!TextUtils.isEmpty(members.optString(i))) {
                addedMembers.add(members.optString(i));
                /* 被拉群用户 */
                if (members.optString(i).equals(GroupCore.getCurrentUri())) {
                    onAddGroup(gid);
                }
            }
        }

        /* 群成员多，有分页 */
        if (mMessageObject.optInt("has_more") == 1) {
            /* 需要手动更新群成员信息 */
            onAddGroupMemberHasMore(gid);
        } else {
            // Any has_more value other than 1, including a missing field that optInt reads as 0,
            // means the message's own uri list is taken as complete.
            onAddGroupMember(gid, addedMembers);
        }
    }

    /**
     * 群聊多人进组，拉取最新成员信息
     */
    private void onAddGroupMemberHasMore(final long gid) {
        // If the group check fails, the method returns early and there is no refresh and no
        // notification.
        if (!ContactGroupOperator.checkGroupExistAndUpdate(gid)) {
            return;
        }

        Group group = MyGroupsProxy.INSTANCE.getLocalGroupByGid(gid);
        List<GroupMember> membersBefor;
        List<GroupMember> membersAfter;
        List<GroupMember> addMembers = new ArrayList<>();

        // The stored members are read before the forced refresh. If that read fails, the list
        // falls back to empty, and then every member found after the refresh counts as new.
        try {
            membersBefor = group.getMembersAllFromDb();
        } catch (GroupException e) {
            e.printStackTrace();
            membersBefor = new ArrayList<>();
        }

        /* 强制更新群成员信息 */
        try {
            // A refresh failure is only printed, so the second read may return the same list and
            // the difference comes out empty.
            MyGroupsProxy.INSTANCE.updateGroupMember(gid, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            membersAfter = group.getMembersAllFromDb();
        } catch (GroupException e) {
            e.printStackTrace();
            membersAfter = new ArrayList<>();
        }

        // New members are those in the after list that the before list does not contain, which
        // relies on GroupMember equality. For example, before {A,B} and after {A,B,C,D} gives
        // {C,D}.
        for (GroupMember member : membersAfter) {
            if (!membersBefor.contains(member)) {
                addMembers.add(member);
            }
        }

        // Observers are not called when no new member was found.
        if (addMembers.isEmpty()) {
            return;
        }

        // 通知观察者新增的成员
        onGroupMemberAdd(gid, addMembers);
    }

    /**
     * Builds a GroupMember for each listed uri with reflashGroupMember and drops any uri for which
     * it returns null. The filter then lets notification happen only when at least one member
     * remains.
     */
    public void onAddGroupMember(final long gid, List<String> addedMembers) {
        if (!ContactGroupOperator.checkGroupExistAndUpdate(gid)) {
            return;
        }

        final List<GroupMember> members = new ArrayList<>();

        for (String member : addedMembers) {
            GroupMember gm = GroupMember.reflashGroupMember(gid, member);
            if (null == gm) {
                continue;
            }
            members.add(gm);
        }

        // No scheduler is set here, so the emission, the filter and the call to onGroupMemberAdd
        // all run on the calling thread. Only onGroupMemberAdd moves delivery to the main thread.
        Observable.create(new Observable.OnSubscribe<List<GroupMember>>() {
            @Override
            public void call(Subscriber<? super List<GroupMember>> s) {
                s.onNext(members);
                s.onCompleted();
            }
        })
                .filter(new Func1<List<GroupMember>, Boolean>() {
                    @Override
                    public Boolean call(List<GroupMember> members) {
                        return members != null && members.size() > 0;
                    }
                })
                .subscribe(new Action1<List<GroupMember>>() {
                    @Override
                    public void call(List<GroupMember> members) {
                        onGroupMemberAdd(gid, members);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        GroupLogUtils.e(this.getClass().toString(), "msg:" + throwable.getMessage() + "cause:" + throwable.getCause());
                    }
                });
    }

    /**
     * Emits each entry of groupMemberChangedListeners on the back scheduler and calls
     * onAddGroupMember on the main thread, so each observer receives the same gid and member list.
     * An exception thrown by one observer is routed to the error action and ends delivery to the
     * observers after it.
     */
    private void onGroupMemberAdd(final long gid, final List<GroupMember> members) {
        Observable.from(MyGroupsProxy.getInstance().groupMemberChangedListeners)
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IGroupMemberChangedObserver>() {
                    @Override
                    public void call(IGroupMemberChangedObserver iGroupMemberChangedObserver) {
                        iGroupMemberChangedObserver.onAddGroupMember(gid, members);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public String getCommand() {
        return Command;
    }
}
