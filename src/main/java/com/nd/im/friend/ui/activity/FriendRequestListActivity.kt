package com.nd.im.friend.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nd.im.friend.sdk.MyFriendsImpl
import com.nd.im.friend.sdk.friend.model.FriendRequest
import com.nd.im.friend.sdk.friend.model.RequestStatus
import com.nd.im.friend.sdk.observer.IFriendRequestChangedObserver
import com.nd.im.friend.ui.adapter.FriendRequestAdapter
import com.nd.im.friend.ui.helper.MarkFriendRequestHelper
import com.nd.im.friend.ui.presenter.IFriendRequestsPresenter
import com.nd.im.friend.ui.presenter.impl.FriendRequestsPresenter
import com.nd.im.friend.ui.util.ToastUtils
import com.nd.sdp.android.im.friend_ui.R
import com.nd.sdp.im.common.utils.exception.ExceptionUtils

import rx.android.schedulers.AndroidSchedulers

/**
 * 好友请求列表：分页载入请求，可接受、删除、回加；进入即标记全部已读
 */
class FriendRequestListActivity : BaseFriendCompatActivity(), IFriendRequestsPresenter.View, IFriendRequestOperator {

    companion object {

        const val PAGE_SIZE = 20

        fun start(context: Context) {
            val intent = Intent(context, FriendRequestListActivity::class.java)
            if (context == context.applicationContext) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var mPresenter: IFriendRequestsPresenter
    private lateinit var mAdapter: FriendRequestAdapter
    private lateinit var mEmptyView: View
    private var mLoadedPage = -1
    private var mNoMore = false

    private val mRequestObserver = object : IFriendRequestChangedObserver {
        override fun onReceiveFriendRequest(friendRequest: FriendRequest?) {
            if (friendRequest != null) {
                AndroidSchedulers.mainThread().createWorker().schedule {
                    mAdapter.addOrUpdateRequest(friendRequest)
                    refreshEmpty()
                }
            }
        }

        override fun onUnreadFriendRequestChange(count: Int) {
        }

        override fun onRemoveFriendRequest(requestId: String?) {
            if (requestId != null) {
                AndroidSchedulers.mainThread().createWorker().schedule {
                    mAdapter.deleteRequest(requestId)
                    refreshEmpty()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_friend_activity_request_list)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setTitle(R.string.im_friend_request_list)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        mEmptyView = findViewById(R.id.ll_no_request)
        mAdapter = FriendRequestAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.rv_requests)
        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mAdapter
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (!mNoMore && layoutManager.findLastVisibleItemPosition() >= mAdapter.itemCount - 1) {
                    loadPage(mLoadedPage + 1)
                }
            }
        })

        mPresenter = FriendRequestsPresenter(this)
        MyFriendsImpl.getInstance().addFriendRequestChangedObserver(mRequestObserver)
        loadPage(0)
        MarkFriendRequestHelper.markAllFriendRequest()
    }

    private fun loadPage(page: Int) {
        mPresenter.getFriendRequestList(page, PAGE_SIZE)
    }

    private fun refreshEmpty() {
        mEmptyView.visibility = if (mAdapter.getData().isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.im_friend_menu_request_list, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if (item.itemId == R.id.friend_menu_setting) {
            SetFriendRequestPolicyActivity.start(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        MyFriendsImpl.getInstance().removeFriendRequestChangedObserver(mRequestObserver)
        mPresenter.release()
    }

    override fun acceptRequest(request: FriendRequest) {
        mPresenter.acceptFriendRequest(request)
    }

    override fun deleteRequest(request: FriendRequest) {
        mPresenter.deleteFriendRequest(request)
    }

    override fun addFriend(uri: String) {
        mPresenter.addFriend(uri)
    }

    override fun getFriendRequestsSuccess(friendRequests: List<FriendRequest>?, page: Int, pageSize: Int) {
        if (page == 0) {
            mAdapter.refresh(friendRequests)
        } else {
            mAdapter.append(friendRequests)
        }
        mLoadedPage = page
        mNoMore = friendRequests == null || friendRequests.size < pageSize
        refreshEmpty()
    }

    override fun getFriendRequestsFail(exception: Exception?) {
        ToastUtils.display(this, ExceptionUtils.getDisplayMessage(this, exception))
        refreshEmpty()
    }

    override fun onAddSuccess(verify: String?) {
    }

    override fun onAddFaild(e: Throwable?) {
        ToastUtils.display(this, ExceptionUtils.getDisplayMessage(this, e))
    }

    override fun acceptFriendRequestSuccess(friendRequest: FriendRequest) {
        mAdapter.addOrUpdateRequest(friendRequest.uri, RequestStatus.ACCEPTED)
    }

    override fun acceptFriendRequestFail(e: Throwable?) {
        ToastUtils.display(this, ExceptionUtils.getDisplayMessage(this, e))
    }

    override fun refuseFriendRequestSuccess(friendRequest: FriendRequest) {
        mAdapter.addOrUpdateRequest(friendRequest.uri, RequestStatus.REFUSED)
    }

    override fun refuseFriendRequestFail(e: Throwable?) {
        ToastUtils.display(this, ExceptionUtils.getDisplayMessage(this, e))
    }

    override fun deleteFriendRequestSuccess(friendRequest: FriendRequest) {
        mAdapter.deleteRequest(friendRequest.uri)
        refreshEmpty()
    }

    override fun deleteFriendRequestFail(e: Throwable?) {
        ToastUtils.display(this, ExceptionUtils.getDisplayMessage(this, e))
    }
}
