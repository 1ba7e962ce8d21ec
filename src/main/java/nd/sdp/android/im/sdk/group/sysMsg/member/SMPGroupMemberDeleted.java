/*
 * Handles the group message that reports members removed by an operator. procSelfBusiness gets the
 * removed uids from SysMsgJsonHelper and passes them to notifyGroupMembersRemove. It then deletes
 * each uid from the local database and calls every registered IGroupMemberChangedObserver on the
 * main thread. needStore applies a chain of checks to decide whether the message is kept.
 */
package nd.sdp.android.im.sdk.group.sysMsg.member;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupMemberChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.config.NotifyConfigManger;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;
import nd.sdp.android.im.sdk.group.sysMsg.SysMsgJsonHelper;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SMPGroupMemberDeleted extends BaseGroupSysMsgProcessor {
    public static final String Command = "GRP_MB_DELETED";

    /**
     * Storage rules, in order. If the operator equals the fixed value, the message is not stored.
     * Otherwise it is stored when the member-delete notify setting is on, when the operator is the
     * current user, or when the current user's local role in the group is 1. In every other case
     * it is dropped. An operator missing from both fields is empty, so it passes the first rule
     * and can still be stored.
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

        if(NotifyConfigManger.isMemberDeleteNotify()) {
            return true;
        }

        // The current user id is turned into a string so it can be compared with the operator
        // string.
        String currentUserId = UCProxy.getCurrentUserId() + "";
        if(currentUserId.equals(operator)) {
            return true;
        }

        // 当前用户在群内角色为1时保存该消息
        long gid = mMessageObject.optLong("gid");
        Group group = MyGroupsProxy.getInstance().getLocalGroupByGid(gid);
        if(group != null && group.getRoleID() == 1) {
            return true;
        }
        return false;
    }

    @Override
    public void procSelfBusiness() {
        String gid = mMessageObject.optString("gid");
        if (gid != null) {
            List<String> removedMembers = SysMsgJsonHelper.getUidsFromJson(mMessageObject);
            // The proxy is told about the removal before onRemoveGroupMember deletes the local
            // rows.
            MyGroupsProxy.getInstance().notifyGroupMembersRemove(gid, removedMembers);
            onRemoveGroupMember(StringUtils.getLong(gid), removedMembers);
        }
    }

    /**
     * Deletes each uri from the local store. A DbException is only printed, and the uri is still
     * added to the list, so observers hear about every requested uri whether or not its delete
     * succeeded.
     */
    public void onRemoveGroupMember(final long gid, final List<String> removedMembers) {
        GroupOperator groupOperator = GroupFactory.getGroupOperator(gid);
        final List<String> members = new ArrayList<>();
        for (String member : removedMembers) {
            try {
                groupOperator.dbDeleteGroupMember(gid, member);
            } catch (DbException e) {
                e.printStackTrace();
            }
            members.add(member);
        }
        // The delete loop above runs on the caller's thread. Only the list emission moves to the
        // back scheduler, and the observer calls run on the main thread, where each observer gets
        // the same gid and list.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> s) {
                s.onNext(members);
                s.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<String>>() {
                    @Override
                    public void call(List<String> members) {
                        for (IGroupMemberChangedObserver observer : MyGroupsProxy.getInstance().groupMemberChangedListeners) {
                            observer.onRemoveGroupMember(gid, members);
                        }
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
