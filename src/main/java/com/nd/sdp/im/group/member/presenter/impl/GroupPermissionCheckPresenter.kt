/*
 * Decides whether the current user's role in one group grants a given permission, and keeps the
 * view updated afterwards. checkPermssion fetches the user's role on the net scheduler and posts
 * the answer on the main thread. It then registers a member-change observer that reports the
 * answer again whenever the current user's role changes in this group. quit cancels a pending
 * check and unregisters that observer.
 */
package com.nd.sdp.im.group.member.presenter.impl

import com.nd.android.coresdk.common.IMSDKGlobalVariable
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy
import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.group.member.presenter.IGroupPermissionCheckPresenter

import nd.sdp.android.im.sdk.group.GroupMemberChangedObserverAdapter
import nd.sdp.android.im.sdk.group.MyGroups
import nd.sdp.android.im.sdk.group.roles.GroupRoleManager
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class GroupPermissionCheckPresenter(view: IGroupPermissionCheckPresenter.IView, gid: String, permisson: String) : IGroupPermissionCheckPresenter {
    
    private val mView = view
    
    private val mGid = gid
    
    private val mPermission = permisson
    
    private var mCheckSub: Subscription? = null
    
    /**
     * Pushes new results without another fetch: it ignores other groups, empty uri lists and
     * changes that leave out the current user, then looks for the permission in the supplied
     * roleInfo.
     */
    private val mGroupMemberChangedObserver = object : GroupMemberChangedObserverAdapter() {
        override fun onGroupMemberRoleChange(gid: Long, uris: List<String>?, roleInfo: RoleInfo?) {
            // Gids are compared as strings, so mGid must be the plain decimal form of the long;
            // for example, 123 matches "123" but not "0123".
            if (gid.toString() != mGid) {
                return
            }
            if (uris == null || uris.isEmpty()) {
                return
            }
            
            if (!uris.contains(IMSDKGlobalVariable.getCurrentUri())) {
                return
            }
            
            mView.onCheckPermissionSucs(roleInfo!!.permList.contains(mPermission))
        }
    }

    override fun checkPermssion() {
        mCheckSub?.unsubscribe()
        mCheckSub = Observable.create<Boolean> {
            // toLong throws on a non-numeric mGid, and the chain reports that through
            // onCheckPermissionFaild.
            val longGid = mGid.toLong()
            // 现从服务器获取最新群信息，否则本地群信息可能拿到的是旧的
            MyGroups.getInstance().updateGroupMember(longGid)
            // The role id is read from the locally stored group after the update, and that role's
            // permList decides the result.
            val roleId = MyGroups.getInstance().getLocalGroupByGid(longGid).roleID
            val roleInfo = GroupRoleManager.INSTANCE.getRoleById(EnvironmentProxy.getContext(), mGid, roleId)
            if (roleInfo.permList.contains(mPermission)) {
                it.onNext(true)
            } else {
                it.onNext(false)
            }
            
            it.onCompleted()
        }
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Boolean>() {
                    override fun onNext(r: Boolean) {
                        mView.onCheckPermissionSucs(r)
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        (e as java.lang.Throwable).printStackTrace()
                        mView.onCheckPermissionFaild(e)
                    }
                })
        
        
        // Removing first means repeated checkPermssion calls do not add the same observer a second
        // time.
        MyGroups.getInstance().removeGroupMemberChangedObserver(mGroupMemberChangedObserver)
        MyGroups.getInstance().addGroupMemberChangedObserver(mGroupMemberChangedObserver)
        
    }

    override fun quit() {
        mCheckSub?.unsubscribe()
        MyGroups.getInstance().removeGroupMemberChangedObserver(mGroupMemberChangedObserver)
    }

}
