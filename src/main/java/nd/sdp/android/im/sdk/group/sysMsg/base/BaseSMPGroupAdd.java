/*
 * Shared handling for messages that add the current user to a group. onAddGroup fetches the group
 * from the network and saves it to the database on the calling thread, then hands it to the main
 * thread, where onGroupAdd notifies every registered group-changed observer.
 */
package nd.sdp.android.im.sdk.group.sysMsg.base;

import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import nd.sdp.android.im.contact.group.GroupFactory;
import nd.sdp.android.im.contact.group.GroupOperator;
import nd.sdp.android.im.reconstruct.GroupLogUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.IGroupChangedObserver;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.group.sysMsg.BaseGroupSysMsgProcessor;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public abstract class BaseSMPGroupAdd extends BaseGroupSysMsgProcessor {

    private static final String TAG = "BaseSMPGroupAdd";

    protected void onAddGroup(long gid){
        GroupOperator groupOp = GroupFactory.getGroupOperator(gid);

        try {
            Group group = groupOp.getGroupFromNet(gid);
            // A null fetch ends here, so nothing is saved and no observer is told.
            if(group == null) return ;

            groupOp.dbSaveGroup(group);

            // Only delivery switches threads: observers run on the Android main thread, while the
            // fetch and save above stay on the caller's thread.
            Observable.just(group)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Group>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            GroupLogUtils.e(getClass().toString(), "msg:" + e.getMessage() + "cause:" + e.getCause());
                        }

                        @Override
                        public void onNext(Group group) {
                            onGroupAdd(group);
                        }
                    });

        }catch (Throwable e){
            // Any failure in fetch or save is printed and logged, not rethrown, so the exception
            // does not reach the caller.
            e.printStackTrace();
            LogProxy.i(TAG,"im-group-android:"+"onAddGroup" + e.getMessage());
        }
    }

    protected void onGroupAdd(Group group){
        if(group != null){
            for (IGroupChangedObserver groupChangedListener : MyGroupsProxy.getInstance().groupChangedListeners) {
                groupChangedListener.onAddGroup(group);
            }
        }
    }

}
