/*
 * Feeds a RecyclerView with group members to pick, optionally preceded by one check-all header
 * row. Whether that header exists depends only on mAllChecker being non-null, so getItemViewType,
 * getItemCount and onBindViewHolder all shift positions by one in that case. Check state is not
 * stored here: each bind asks mMemberCheckable for the forced, checkable and checked flags, and
 * clicks go to mIGroupMemberCheck or mAllChecker. Callers therefore refresh the adapter after
 * changing a selection. refresh replaces both the member list and the role list used to build name
 * tags.
 */
package com.nd.module_im.group.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.group.roles.RoleNameUtils;
import com.nd.module_im.group.util.GroupUtil;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 人员选择列表
 */
public class ChooseGroupMemberAdapter extends RecyclerView.Adapter<ChooseGroupMemberHolder> {
    private static final int GROUP_MEMBER = 0;
    /**
     * Marks the header view type and only needs to differ from GROUP_MEMBER.
     */
    private static final int HEAD_PICK_ALL = -1;

    private Context mContext;
    private long mGroupId;
    private IMemberCheckable mMemberCheckable;
    private IAllChecker mAllChecker;
    private IGroupMemberClick mIGroupMemberCheck;

    protected List<GroupMember> mGroupMembersList;
    private List<RoleInfo> mRoleInfos;

    public ChooseGroupMemberAdapter(Context context, long groupId, IMemberCheckable memberCheckable,
                                    IAllChecker allChecker, IGroupMemberClick iGroupMemberCheck) {
        this.mContext = context;
        this.mGroupId = groupId;
        this.mMemberCheckable = memberCheckable;
        this.mAllChecker = allChecker;
        this.mIGroupMemberCheck = iGroupMemberCheck;
        mGroupMembersList = new ArrayList<>();
        mRoleInfos = new ArrayList<>();
    }

    /**
     * Setting or clearing the checker adds or removes the header row, so every position shifts and
     * a full refresh is needed.
     */
    public void setAllChecker(IAllChecker allChecker) {
        this.mAllChecker = allChecker;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while a checker is set.
        if (mAllChecker != null && position == 0) {
            return HEAD_PICK_ALL;
        }
        return GROUP_MEMBER;
    }

    @Override
    public ChooseGroupMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (HEAD_PICK_ALL == viewType) {
            View headerview = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.im_chat_layout_check_all, parent, false);
            headerview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current all-checked state so the checker decides what a tap
                    // means, for example unchecking everyone when all are already checked.
                    mAllChecker.checkAll(mAllChecker.isAllCheck());
                }
            });
            return new ChooseGroupMemberHolder_HeadCheckAll(headerview);
        } else {
            View imItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.
                    im_chat_group_members_choose_list_item, parent, false);
            return new ChooseGroupMemberHolder_GroupMember(imItem);
        }
    }

    @Override
    public void onBindViewHolder(ChooseGroupMemberHolder holder, int position) {
        if (holder instanceof ChooseGroupMemberHolder_HeadCheckAll) {
            ChooseGroupMemberHolder_HeadCheckAll headCheckAll = (ChooseGroupMemberHolder_HeadCheckAll) holder;
            headCheckAll.setData(mAllChecker.isAllCheck());
        } else if (holder instanceof ChooseGroupMemberHolder_GroupMember) {
            ChooseGroupMemberHolder_GroupMember groupMemberHolder = (ChooseGroupMemberHolder_GroupMember) holder;
            int dataIndex = position;
            if (mAllChecker != null) {
                // With a header, adapter position 1 maps to list index 0 and position 3 maps to
                // index 2.
                dataIndex = position - 1;
            }
            final GroupMember groupMember = mGroupMembersList.get(dataIndex);
            boolean isDepartType = GroupUtil.isDepartmentGroup(mGroupId);
            CharSequence groupNameTag = RoleNameUtils.generateGroupMemberNameTags(holder.itemView.getContext(),
                    groupMember, isDepartType, mRoleInfos);
            // Selection flags come fresh from mMemberCheckable on every bind, so a row shows
            // whatever the checker reports at that moment.
            groupMemberHolder.setData(groupMember, mMemberCheckable.isForceChecked(groupMember),
                    mMemberCheckable.isCheckable(groupMember), mMemberCheckable.isChecked(groupMember), groupNameTag);
            // The listener is replaced on each bind so it captures the member now shown by this
            // recycled row.
            groupMemberHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIGroupMemberCheck.onGroupMemberClick(groupMember);
                }
            });
        }
    }

    /**
     * 界面分离，如果是组员，取消获取名字订阅
     * @param holder view holder
     */
    @Override
    public void onViewDetachedFromWindow(ChooseGroupMemberHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only member rows hold a name subscription that must be cancelled when they leave the
        // screen.
        if (holder instanceof ChooseGroupMemberHolder_GroupMember) {
            ChooseGroupMemberHolder_GroupMember h = (ChooseGroupMemberHolder_GroupMember)holder;
            h.onDetach();
        }
    }

    @Override
    public int getItemCount() {
        if (mAllChecker != null) {
            // With a header, an empty list gives 0 rows, so the header never shows alone; 3
            // members give 4 rows.
            return (mGroupMembersList == null || mGroupMembersList.isEmpty()) ? 0 : mGroupMembersList.size() + 1;
        } else {
            return mGroupMembersList != null ? mGroupMembersList.size() : 0;
        }
    }

    public void refresh(List<GroupMember> members, List<RoleInfo> roleInfos) {
        // Both lists are copied into the adapter's own lists, and a null argument leaves the
        // matching list empty.
        mGroupMembersList.clear();
        if(members != null)
            mGroupMembersList.addAll(members);
        mRoleInfos.clear();
        if (roleInfos != null) {
            mRoleInfos.addAll(roleInfos);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so changes made through it skip the adapter's notifications.
     */
    public List<GroupMember> getGroupMembersList() {
        return mGroupMembersList;
    }
}
