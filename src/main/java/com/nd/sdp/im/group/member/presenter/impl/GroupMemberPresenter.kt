/*
 * Loads a group's members on a background scheduler into an in-memory list, then serves text
 * searches and local nickname edits from that list. load fills mGroupMembers once; search and
 * updateNicks work only on that cache, so before load delivers members a search yields an empty
 * list and updateNicks does nothing. Each Rx chain does its work on the executor's net scheduler
 * and delivers results to the view on the Android main thread. quit unsubscribes both pending
 * chains.
 */
package com.nd.sdp.im.group.member.presenter.impl

import android.text.TextUtils

import com.github.stuxuhai.jpinyin.PinyinFormat
import com.github.stuxuhai.jpinyin.PinyinHelper
import com.nd.android.im.orgtree_adapter.IUser
import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType
import com.nd.module_im.search_v2.utils.MatchTypes
import com.nd.module_im.search_v2.utils.SearchUtils
import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy
import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.group.member.presenter.IGroupMemberPresenter

import java.util.concurrent.CopyOnWriteArrayList

import nd.sdp.android.im.core.utils.NetWorkUtils
import nd.sdp.android.im.core.utils.StringUtils
import nd.sdp.android.im.sdk.group.Group
import nd.sdp.android.im.sdk.group.GroupMember
import nd.sdp.android.im.sdk.group.MyGroups

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class GroupMemberPresenter(view: IGroupMemberPresenter.IView) : IGroupMemberPresenter {
    
    private val mView: IGroupMemberPresenter.IView = view
    
    /**
     * A CopyOnWriteArrayList lets the background load append while search and updateNicks iterate
     * over it from other threads without locking.
     */
    private val mGroupMembers = CopyOnWriteArrayList<GroupMember>()
    
    /**
     * Set as soon as load starts and never cleared, so every later load call returns immediately,
     * even after the first one finished, failed or was unsubscribed by quit.
     */
    private var mLoadSub: Subscription? = null
    
    private var mSearchSub: Subscription? = null

    override fun quit() {
        mSearchSub?.unsubscribe()
        mLoadSub?.unsubscribe()
    }

    override fun load(gid: String) {
        if (mLoadSub != null) {
            return
        }
        mLoadSub = Observable.create<List<GroupMember>> { sub ->
            val longGid = StringUtils.getLong(gid)
            var group: Group? = MyGroups.getInstance().getLocalGroupByGid(longGid)
            if (group == null) { // 本地没有获取到，就尝试去服务器获取
                group = MyGroups.getInstance().getGroup(longGid)
            }
            if (group == null) {
                // A group found neither locally nor through getGroup fails the load with a bare
                // Exception, which reaches onLoadFaild.
                sub.onError(Exception())
                return@create
            }
            var groupMembers: MutableList<GroupMember>
            // When the network is available, updateGroupMember is called before the database read
            // so the read reflects that update; offline, the stored members are used as they are.
            if (NetWorkUtils.isNetworkAvaiable(EnvironmentProxy.getContext())) {
                MyGroups.getInstance().updateGroupMember(longGid)
            }
            groupMembers = group.membersAllFromDb
            // An empty member list is also treated as a failure, so the view never gets an empty
            // onLoadSucs.
            if (groupMembers.isEmpty()) {
                sub.onError(Exception())
                return@create
            }
            
            mGroupMembers.addAll(groupMembers)
            
            // The live cache is emitted rather than a copy, so the view holds the same list and
            // GroupMember objects that updateNicks later mutates.
            sub.onNext(mGroupMembers)
            sub.onCompleted()
        }
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<List<GroupMember>>() {
                    override fun onNext(groupMembers: List<GroupMember>) {
                        mView.onLoadSucs(groupMembers)
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        (e as java.lang.Throwable).printStackTrace()
                        mView.onLoadFaild(e)
                    }
                })
    }

    /**
     * Tries, in order, a substring of the raw note, a substring of the note's toneless pinyin with
     * no separator, then SearchUtils remark and user matches on the lowercased key; the first two
     * checks use the key as given, so they are case-sensitive. Example: note 张三 becomes zhangsan,
     * so the key zhangs matches at the second step. A member whose contact is missing from the
     * cache can only match by note.
     */
    private fun searchMember(member: GroupMember, key: String): Boolean {
        if (!TextUtils.isEmpty(member.note)) {
            if (member.note.contains(key)) {
                return true
            }
        }

        val remark = PinyinHelper.convertToPinyinString(member.note, "", PinyinFormat.WITHOUT_TONE)
        if (remark.contains(key)) {
            return true
        }

        val uid = member.uri
        var user: IUser? = null
        try {
            // A cache lookup failure is logged and then handled like a missing contact.
            user = ContactCacheManager.getInstance().getContact(ContactCacheType.USER, uid) as IUser?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (user == null) {
            return false
        }
        val lowerKey = key.toLowerCase()
        // The remark match is looked up by uid, and matchUser is tried only when that finds
        // nothing.
        var cat = SearchUtils.matchRemark(lowerKey, uid)
        if (cat == MatchTypes.NO_MATCH) {
            cat = SearchUtils.matchUser(lowerKey, user)
        }
        return cat != MatchTypes.NO_MATCH
    }

    /**
     * Filters a snapshot copy of the cache and keeps cache order; an empty cache yields a new
     * empty list.
     */
    private fun searchMembers(key: String): List<GroupMember> {
        if (mGroupMembers.size == 0) {
            return ArrayList()
        }

        val members = ArrayList<GroupMember>()
        members.addAll(mGroupMembers)

        val result = ArrayList<GroupMember>()
        members.filter {
            return@filter searchMember(it, key)
        }.forEach {
            result.add(it)
        }
        return result
    }

    override fun search(text: String) {
        // Each call unsubscribes the previous search, so only results for the latest text reach
        // the view.
        mSearchSub?.unsubscribe()

        mSearchSub = Observable.create<List<GroupMember>> {
            it.onNext(searchMembers(text))
            it.onCompleted()
        }
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<List<GroupMember>>() {
                    override fun onNext(groupMembers: List<GroupMember>) {
                        mView.onSearchSucs(groupMembers)
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        mView.onSearchFaild(e)
                    }
                })
    }

    /**
     * Sets the note on the first cached member whose uri equals the key; uris not in the cache are
     * ignored.
     */
    private fun updateNick(uri: String, nick: String) {
        var member: GroupMember? = null

        for (gm in mGroupMembers) {
            if (gm.uri == uri) {
                member = gm
                break
            }
        }

        if (member == null) { // 没有直接返回
            return
        }

        member.note = nick
    }

    /**
     * Changes only the cached members, with no server call; a null value in the map becomes an
     * empty note.
     */
    override fun updateNicks(param: Map<String, String>) {
        if (mGroupMembers.isEmpty()) { // 如果列表为空，说明还没有拿到数据，不响应
            return
        }

        var nick: String
        param.keys.forEach {
            nick = if (param.get(it) == null) {
                ""
            } else {
                param.get(it)!!
            }
            updateNick(it, nick)
        }
    }

    override fun cancelSearch() {
        // Stops delivery of an in-flight search, so the view gets neither a success nor a failure
        // for it.
        mSearchSub?.unsubscribe()
    }

}
