/*
 * Binds hot-group search results into rows of the GroupAdapter base class. Each row shows the
 * group name with the search key highlighted, the member count and introduction from the group
 * detail map, and the group avatar. Tapping a row opens the group detail, passing a copy of the
 * detail map and whether the group is among the local groups.
 */
package com.nd.module_im.group.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.nd.android.im.extend_group.ShowGroupDetailRoute;
import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.util.GroupUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroupsProxy;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class HotGroupAdapter extends GroupAdapter<Group> {

    public HotGroupAdapter(String key, List<Group> groups) {
        super(key, groups);
    }

    @Override
    public void onBindViewHolder(final GroupVH holder, final int position) {

        if (mGroups == null || mGroups.size() <= position) {
            return;
        }
        Group group = mGroups.get(position);
        if (group == null) {
            return;
        }

        String groupName = group.getGroupName();
        // Matching ignores case. For example, key "ab" in name "XAbc" is found at index 1 after
        // upper-casing, so characters 1 to 3 ("Ab") get the color span.
        if (!TextUtils.isEmpty(mKey) && groupName.toUpperCase().contains(mKey.toUpperCase())) {
            SpannableString keyBuffer = new SpannableString(groupName);

            int keySpanColor = holder.itemView.getContext().getResources().getColor(
                    R.color.im_chat_search_group_key_span_color);
            int sIndex = groupName.toUpperCase().indexOf(mKey.toUpperCase());
            int eIndex = sIndex + mKey.length();
            keyBuffer.setSpan(new ForegroundColorSpan(keySpanColor), sIndex, eIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.mTvName.setText(GroupUtil.getGroupNameWithTag(keyBuffer, group));
        } else {

            holder.mTvName.setText(GroupUtil.getGroupNameWithTag(group));
        }

        // Each text view is shown or hidden on every branch, because recycled holders would
        // otherwise keep a previous group's values.
        if (group.getGroupDetail() != null) {

            Map<String, Object> detail = group.getGroupDetail();
            if (detail.containsKey("member_num")) {

                // This cast needs member_num to be stored as an Integer.
                int number = (int) detail.get("member_num");
                String text = holder.itemView.getContext().getString(R.string.im_chat_group_member_count_display, number);
                holder.mTvMemberCount.setText(text);
                holder.mTvMemberCount.setVisibility(View.VISIBLE);
            } else {

                holder.mTvMemberCount.setVisibility(View.GONE);
            }

            if (detail.containsKey("introduction")) {

                String curIntro = (String) detail.get("introduction");
                // An empty introduction hides the view just as a missing key does.
                if (!TextUtils.isEmpty(curIntro)) {

                    holder.mTvIntro.setText((String) detail.get("introduction"));
                    holder.mTvIntro.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvIntro.setVisibility(View.GONE);
                }
            } else {
                holder.mTvIntro.setVisibility(View.GONE);
            }
        } else {
            holder.mTvMemberCount.setVisibility(View.GONE);
            holder.mTvIntro.setVisibility(View.GONE);
        }

        String guri = String.valueOf(group.getGid());
        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP, guri, holder.mIvAvatar, true);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> bundle = new HashMap<>();
                // The group is read again by the bound position at click time, and its detail map
                // is copied into a new HashMap before routing.
                bundle.putAll(mGroups.get(position).getGroupDetail());
                long gid = mGroups.get(position).getGid();
                boolean isOwnGrp = MyGroupsProxy.getInstance().getLocalGroupByGid(gid) != null;
                ShowGroupDetailRoute.showGroupDetail(holder.itemView.getContext(), gid, isOwnGrp, bundle);
            }
        });
    }
}
