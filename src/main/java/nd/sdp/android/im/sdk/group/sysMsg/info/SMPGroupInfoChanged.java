/*
 * Handles group-info changes: procSelfBusiness reads info.gid and calls onGroupInfoChange, which
 * refetches the group from the network, saves it, attaches its detail, and then tells each
 * group-changed observer on the main thread. The network and database work run on the calling
 * thread; only the emission moves threads.
 */
package nd.sdp.android.im.sdk.group.sysMsg.info;

import com.nd.sdp.im.common.executor.ImComExecutor;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SMPGroupInfoChanged extends BaseGroupSysMsgProcessor {


    public final static String Command = "GRP_INFO_CHANGED";


    @Override
    public void procSelfBusiness() {
        JSONObject jsonInfo = mMessageObject.optJSONObject("info");
        long gid = jsonInfo.optLong("gid");
        onGroupInfoChange(gid,jsonInfo.toString());
    }

    private void onGroupInfoChange(final long gid, final String strContent) {
        GroupOperator groupOp = GroupFactory.getGroupOperator(gid);
        try {
            Group group = groupOp.getGroupFromNet(gid);
            if (group != null) {
                groupOp.dbSaveGroup(group);
                // The detail is attached so observers receive the group and its detail in one
                // object.
                group.setGroupDetail(groupOp.getGroupDetail(gid));
            }
            // A null fetch becomes onError, which is only logged, so observers are called only
            // with a real group; although observeOn is written before subscribeOn, the emission
            // runs on the background scheduler and the observer calls on the main thread.
            Observable.create(new Observable.OnSubscribe<Group>() {
                @Override
                public void call(Subscriber<? super Group> subscriber) {
                    if(group == null){
                        subscriber.onError(new Exception("smp group info changed is null"));
                    }else {
                        subscriber.onNext(group);
                        subscriber.onCompleted();
                    }

                }
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(ImComExecutor.getInstance().getBackScheduler())
            .subscribe(new Action1<Group>() {
                @Override
                public void call(Group group) {
                    for (IGroupChangedObserver groupChangedListener: MyGroupsProxy
                            .getInstance().groupChangedListeners) {
                        groupChangedListener.onGroupInfoChange(group, group.getGroupDetail());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                    GroupLogUtils.e(getClass().toString(), "msg:" + throwable.getMessage() + "cause:" + throwable.getCause());
                }
            });

        } catch (Throwable e) {
            // Failures in fetch, save or detail lookup are printed and logged and not rethrown.
            e.printStackTrace();
            GroupLogUtils.e(getClass().toString(), "onGroupInfoChange: throwable is " + e.getMessage());
        }
    }

    @Override
    public String getCommand() {
        return Command;
    }


}
