/*
 * Shows friend requests in a list with one fixed tip row at position 0, so each adapter position
 * is the list index plus TIP_COUNT. Callers replace the whole list with refresh, add pages with
 * append, and change single entries by uri with deleteRequest and addOrUpdateRequest. Those
 * methods find the entry with findRequestIndex and send matching notifications. The row type
 * decides which holder is inflated, and request holders drop their name lookup when recycled.
 */
package com.nd.im.friend.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.nd.im.friend.sdk.friend.model.FriendRequest
import com.nd.im.friend.sdk.friend.model.RequestStatus
import com.nd.sdp.android.im.friend_ui.R

/**
 * 加好友请求列表适配器
 */
class FriendRequestAdapter : RecyclerView.Adapter<FriendRequestItemHolder>() {

    /**
     * Only position 0 is the tip row, because TIP_COUNT is 1.
     */
    companion object {

        const val ITEM_TYPE_TIP = 0
        const val ITEM_TYPE_REQUEST = 1

        const val TIP_COUNT = 1
    }

    /**
     * The entry at index i is shown at adapter position i + TIP_COUNT.
     */
    private val mRequests = ArrayList<FriendRequest>()

    /**
     * A null list leaves only the tip row. The whole list is redrawn.
     */
    fun refresh(requests: List<FriendRequest>?) {
        mRequests.clear()
        if (requests != null) {
            mRequests.addAll(requests)
        }

        notifyDataSetChanged()
    }

    fun append(requests: List<FriendRequest>?) {
        if (requests != null) {
            // Example: with 3 requests, oldDataCount is 4, so appending 2 inserts positions 4 and
            // 5. A null list changes nothing and sends no notification.
            val oldDataCount = mRequests.size + TIP_COUNT
            mRequests.addAll(requests)
            val append = requests.size
            notifyItemRangeInserted(oldDataCount, append)
        }
    }

    /**
     * Returns the adapter's own list, so callers see later changes to it.
     */
    fun getData(): List<FriendRequest> {
        return mRequests
    }

    /**
     * 在原数据中将该记录删除
     */
    fun deleteRequest(uri: String) {
        val i = findRequestIndex(uri)
        // findRequestIndex returns size when no uri matches, so an unknown uri removes nothing.
        if (i == mRequests.size) {
            return
        }

        mRequests.removeAt(i)
        notifyItemRemoved(i + TIP_COUNT)
    }

    /**
     * A new uri goes to the top (index 0, position 1). A known uri is replaced at the same index;
     * for example, index 2 notifies position 3.
     */
    fun addOrUpdateRequest(request: FriendRequest) {
        val uri: String = request.uri
        val i = findRequestIndex(uri)
        if (i == mRequests.size) {
            mRequests.add(0, request)
            notifyItemInserted(1)
        } else {
            mRequests.removeAt(i)
            mRequests.add(i, request)
            notifyItemChanged(i + 1)
        }
    }

    fun addOrUpdateRequest(uri: String, state: RequestStatus) {
        val i = findRequestIndex(uri)
        if (i == mRequests.size) {
            // An unknown uri gets a placeholder request that holds only the uri and the state, at
            // the top. A known entry has its state changed in place.
            val request = FriendRequest(uri, 0, "", state.value)
            mRequests.add(0, request)
            notifyItemInserted(1)
        } else {
            val friendRequest = mRequests[i]
            friendRequest.setState(state.value)
            notifyItemChanged(i + 1)
        }
    }

    /**
     * 根据uri找到数据对应的index
     */
    private fun findRequestIndex(uri: String): Int {
        // Linear scan where the first match wins. Returns mRequests.size when nothing matches, and
        // callers test for that value.
        var i = 0
        for (friendRequest in mRequests) {
            if (friendRequest.uri == uri) {
                break
            }
            i++
        }
        return i
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendRequestItemHolder {
        val mLayoutInflater = LayoutInflater.from(parent.context)
        if (viewType == ITEM_TYPE_TIP) {
            val inflate = mLayoutInflater.inflate(R.layout.im_friend_layout_request_item_tip, parent, false)
            return FriendRequestItemHolder_Tip(inflate)
        }
        val inflate = mLayoutInflater.inflate(R.layout.im_friend_layout_request_item_request, parent, false)
        return FriendRequestItemHolder_Request(inflate)
    }

    /**
     * One tip row plus the requests, so an empty list still shows the tip.
     */
    override fun getItemCount(): Int {
        // 1条提示+实际数据数
        return mRequests.size + TIP_COUNT
    }

    override fun onViewRecycled(holder: FriendRequestItemHolder) {
        super.onViewRecycled(holder)
        // Stops the pending name lookup so a recycled view does not get an old name.
        if (holder is FriendRequestItemHolder_Request) {
            holder.detach()
        }
    }

    override fun onBindViewHolder(holder: FriendRequestItemHolder, position: Int) {
        // Position 0 gives -1 and returns early, so the tip holder is never bound.
        val realPos = position - TIP_COUNT
        if (realPos < 0 || realPos > mRequests.size) {
            return
        }

        val request = mRequests[realPos]
        // Only non-tip positions get here, and getItemViewType gives them request holders.
        val requestHolder = holder as FriendRequestItemHolder_Request
        requestHolder.setData(request)
    }

    override fun getItemViewType(position: Int): Int {
        if (position < TIP_COUNT) {
            return ITEM_TYPE_TIP
        }
        return ITEM_TYPE_REQUEST
    }
}
