/*
 * Base adapter for lists of groups found by a key. It keeps a mutable group list plus that key and
 * inflates one themed item layout, while subclasses supply the binding and can read mKey.
 * setGroups replaces the list, addGroups appends to it, and both replace the key and refresh every
 * row.
 */
package com.nd.module_im.group.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

public abstract class GroupAdapter<DATA extends Group> extends RecyclerView.Adapter<GroupAdapter.GroupVH> {

    protected List<DATA> mGroups;
    protected String mKey;

    public GroupAdapter(String key, List<DATA> groups) {
        // The list must exist before setGroups, which clears and refills it.
        mGroups = new ArrayList<>();
        setGroups(key, groups);
    }

    public List<DATA> getGroups() {
        return mGroups;
    }

    public void addGroups(String key, List<DATA> groups) {
        mKey = key;
        // Null or empty input adds nothing, but the key is still replaced and the list refreshed,
        // as in setGroups.
        if (groups != null && groups.size() > 0) {
            mGroups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    public void setGroups(String key, List<DATA> groups) {
        mKey = key;
        mGroups.clear();
        if (groups != null && groups.size() > 0) {
            mGroups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    @Override
    public GroupVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the module theme so row styling does not depend on the host screen's
        // theme.
        View view = StyleUtils.getThemeInflater(parent.getContext(), R.style.im_chat_IMModuleTheme)
                .inflate(R.layout.im_chat_search_group_list_item, parent, false);
        return new GroupVH(view);
    }

    @Override
    public abstract void onBindViewHolder(GroupVH holder, int position);

    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids change whenever groups are inserted or removed.
        return position;
    }

    /**
     * Its fields are package-private, so binders in this package set them directly.
     */
    public static class GroupVH extends RecyclerView.ViewHolder {

        ImageView mIvAvatar;
        TextView mTvName;
        TextView mTvMemberCount;
        TextView mTvIntro;

        public GroupVH(View itemView) {
            super(itemView);

            mIvAvatar = (ImageView) itemView.findViewById(R.id.chat_search_group_result_head_image);
            mTvName = (TextView) itemView.findViewById(R.id.chat_search_group_result_name);
            mTvMemberCount = (TextView) itemView.findViewById(R.id.chat_search_group_member_count);
            mTvIntro = (TextView) itemView.findViewById(R.id.chat_search_group_intro);

        }
    }

}
