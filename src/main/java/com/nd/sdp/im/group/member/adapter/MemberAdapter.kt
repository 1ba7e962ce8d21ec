/*
 * Binds a list of group members to editable nickname rows. setData replaces the whole list and
 * redraws every row, and each bind hands one member to a MemberHolder. Recycling a row calls
 * onDetach so that holder's pending lookups stop.
 */
package com.nd.sdp.im.group.member.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.nd.sdp.im.group_member_nick_manager.R

import java.util.ArrayList

import nd.sdp.android.im.sdk.group.GroupMember

/**
 * 用户列表adapter
 *
 */
class MemberAdapter : RecyclerView.Adapter<MemberHolder>() {

    private val mMembers = ArrayList<GroupMember>()

    /**
     * The members are copied into the adapter's own list, so later changes to the caller's list
     * are not shown until setData is called again.
     */
    fun setData(members: List<GroupMember>) {
        mMembers.clear()
        mMembers.addAll(members)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberHolder {
        return MemberHolder(LayoutInflater.from(parent.context).inflate(R.layout.im_group_member_item, parent, false))
    }

    override fun getItemCount(): Int {
        return mMembers.count()
    }

    override fun onBindViewHolder(holder: MemberHolder, position: Int) {
        holder.setData(mMembers[position])
    }

    override fun onViewRecycled(holder: MemberHolder) {
        super.onViewRecycled(holder)
        holder.onDetach()
    }

}
