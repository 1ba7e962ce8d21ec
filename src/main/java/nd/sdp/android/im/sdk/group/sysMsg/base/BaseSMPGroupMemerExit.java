/*
 * Shared handling for messages that remove a group for the current user. procSelfBusiness reads
 * info.gid from the parsed message and passes it to onRemoveGroup, which clears the group's local
 * data first and only then notifies observers on the main thread. Subclasses can override
 * onRemoveGroup to add steps after the base cleanup.
 */
package nd.sdp.android.im.sdk.group.sysMsg.base;

import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.string.StringUtils;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.roles.db.GroupRoleDbOperator;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public abstract class BaseSMPGroupMemerExit extends BaseGroupSysMsgProcessor {

    @Override
    public void procSelfBusiness() {
        // A message with no info object is ignored.
        final JSONObject jsonInfo = mMessageObject.optJSONObject("info");
        if (jsonInfo == null) {
            return;
        }

        String strGid = jsonInfo.optString("gid");
        if (strGid == null) {
            return;
        }

        long gid = StringUtils.getLong(strGid);

        onRemoveGroup(gid);
    }

    protected void onRemoveGroup(final long gid){
        GroupOperator groupOp = GroupFactory.getGroupOperator(gid);

        // The delete is skipped when the group is not in the database; a database error is only
        // printed, so the later cleanup still runs.
        Group group = groupOp.dbGetGroup(gid);
        if (group != null) {
            try {
                groupOp.dbDeleteGroup(gid);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        // Sets this group's member-sync revision to -1 whether or not a row was deleted.
        groupOp.saveGroupMemberSynRev(gid, -1L);

        try {
            // Role data is removed in its own try block, so a failure here does not stop the
            // observer notice.
            GroupRoleDbOperator.INSTANCE.deleteRoleInfos(GroupCore.getContext(), gid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Emits a single null item, created on the background scheduler and observed on the main
        // thread, so each observer gets onRemoveGroup(gid) there, after which the group's icon
        // cache entry is dropped.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        for (IGroupChangedObserver groupChangedListener: MyGroupsProxy
                                .getInstance().groupChangedListeners) {
                            groupChangedListener.onRemoveGroup(gid);
                        }
                        GroupFactory.removeGroupIconCache("" + gid);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        GroupLogUtils.e(getClass().toString(), "msg:" + throwable.getMessage() + "cause:" + throwable.getCause());
                    }
                });
    }
}
