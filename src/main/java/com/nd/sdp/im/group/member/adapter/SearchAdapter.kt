/*
 * Binds search results to the same editable nickname rows, using a separate item layout. setData
 * replaces the list and redraws every row. Binding and recycling go through SearchHolder exactly
 * as MemberAdapter does with MemberHolder.
 */
package com.nd.sdp.im.group.member.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.nd.sdp.im.group_member_nick_manager.R

import java.util.ArrayList

import nd.sdp.android.im.sdk.group.GroupMember

/**
 * 搜索结果列表adapter
 *
 */
class SearchAdapter : RecyclerView.Adapter<SearchHolder>() {

    private val mMembers = ArrayList<GroupMember>()

    /**
     * A null list is treated as empty: the rows are cleared and the list redraws with zero items.
     */
    fun setData(members: List<GroupMember>?) {
        mMembers.clear()
        members?.let {
            mMembers.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.im_group_member_search_item, parent, false)
        return SearchHolder(view)
    }

    override fun getItemCount(): Int {
        return mMembers.size
    }

    override fun onBindViewHolder(holder: SearchHolder, position: Int) {
        holder.setData(mMembers[position])
    }

    override fun onViewRecycled(holder: SearchHolder) {
        super.onViewRecycled(holder)
        holder.onDetach()
    }

}
