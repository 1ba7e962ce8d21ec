/*
 * Handles a member leaving a group on their own, with the operator field giving the uri that left.
 * procSelfBusiness reports that single uri to notifyGroupMembersRemove. onGroupMemberQuit then
 * deletes the member's row on the back scheduler and, only if the delete succeeds, calls
 * onGroupMemberQuit on every registered observer on the main thread. Whether the message is stored
 * follows the member-exit notify setting.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.config.NotifyConfigManger;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SMPGroupMemberExit extends BaseGroupSysMsgProcessor {
    public static final String Command = "GRP_MB_EXIT";
    @Override
    public void procSelfBusiness() {
        String gid = mMessageObject.optString("gid");
        if (gid != null) {
            // The operator is taken as the member who left. A missing operator becomes an empty
            // string, which is still put in the list.
            String operator = mMessageObject.optString("operator");
            List<String> removedMembers = new ArrayList<>();
            removedMembers.add(operator);
            MyGroupsProxy.getInstance().notifyGroupMembersRemove(gid, removedMembers);
            onGroupMemberQuit(StringUtils.getLong(gid), operator);
        }
    }

    public void onGroupMemberQuit(final long gid, final String uri) {
        // The delete runs inside the Observable, so it happens on the back scheduler. A failure
        // goes to onError, which only logs and skips the observers, unlike the deleted-member
        // path, which notifies whatever the delete outcome.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> s) {
                GroupOperator groupOperator = GroupFactory.getGroupOperator(gid);
                try {
                    groupOperator.dbDeleteGroupMember(gid, uri);
                    s.onNext(null);
                    s.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    s.onError(e);
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        for (IGroupMemberChangedObserver observer : MyGroupsProxy.getInstance().groupMemberChangedListeners) {
                            observer.onGroupMemberQuit(gid, uri);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        GroupLogUtils.e(this.getClass().toString(), "msg:" + throwable.getMessage() + "cause:" + throwable.getCause());
                    }
                });
    }

    @Override
    public boolean needStore() {
        // Storage depends on this setting alone.
        return NotifyConfigManger.isMemberExitNotify();
    }

    @Override
    public String getCommand() {
        return Command;
    }
}
