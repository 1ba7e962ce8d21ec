/*
 * Binds interest-group search results into reused row holders. Each row shows the group name, with
 * the search key highlighted when it occurs in the name, plus a member count, an optional
 * introduction and the avatar. Tapping a row opens the group detail screen with the group's id,
 * rid and name as extras. The key and the list reach the GroupAdapter superclass through the
 * constructor.
 */
package com.nd.module_im.group.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.group.activity.SearchInterestGroupDetailActivity;
import com.nd.module_im.group.util.GroupUtil;

import java.util.List;
import java.util.Map;

import nd.sdp.android.im.sdk.group.InterestGroup;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class InterestGroupAdapter extends GroupAdapter<InterestGroup> {

    public InterestGroupAdapter(String key, List<InterestGroup> groups) {
        super(key, groups);
    }

    @Override
    public void onBindViewHolder(GroupVH holder, final int position) {
        // Out-of-range positions and null entries leave the holder as it was.
        if (mGroups == null || mGroups.size() <= position) {
            return;
        }

        final InterestGroup group = mGroups.get(position);
        if (group == null) {
            return;
        }

        String gName = group.getGroupName();
        // The match ignores case by upper-casing both sides. An empty key or no match shows the
        // tagged name without any highlight.
        if (TextUtils.isEmpty(mKey) || !gName.toUpperCase().contains(mKey.toUpperCase())) {
            holder.mTvName.setText(GroupUtil.getGroupNameWithTag(group));
        } else {
            SpannableString spannableString = new SpannableString(gName);
            int keyColor = holder.itemView.getContext().getResources().getColor(R.color.im_chat_search_group_key_span_color);
            // The offset is found in the upper-cased name and applied to the original text. For
            // the name "Java Club" and the key "club", start is 5, end is 9, and "Club" is
            // coloured.
            int start = gName.toUpperCase().indexOf(mKey.toUpperCase());
            int end = start + mKey.length();
            spannableString.setSpan(new ForegroundColorSpan(keyColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.mTvName.setText(GroupUtil.getGroupNameWithTag(spannableString, group));
        }

        final Context context  = holder.mTvMemberCount.getContext();

        holder.mTvMemberCount.setText(context.getString(R.string.im_chat_group_member_count_display,
                group.getMember_num()));

        // Visibility is set in every branch because the holder is reused and would otherwise keep
        // the previous row's introduction. The introduction appears only when the "introduction"
        // entry exists and is a non-empty string.
        if (group.getGroupDetail() != null) {
            Map map = group.getGroupDetail();
            if (map.containsKey("introduction") && !TextUtils.isEmpty((String) map.get("introduction"))) {
                holder.mTvIntro.setText((String) map.get("introduction"));
                holder.mTvIntro.setVisibility(View.VISIBLE);
            } else {
                holder.mTvIntro.setVisibility(View.GONE);
            }
        } else {
            holder.mTvIntro.setVisibility(View.GONE);
        }

        AvatarManger.instance.displayAvatar(EntityGroupType.GROUP,
                String.valueOf(group.getGid()), holder.mIvAvatar, true);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras are read from mGroups at tap time, using the position captured at
                // bind time.
                Intent intent = new Intent(holder.itemView.getContext(),
                        SearchInterestGroupDetailActivity.class);
                intent.putExtra("KEY_GID", mGroups.get(position).getGid());
                intent.putExtra("KEY_RID", mGroups.get(position).getRid());
                intent.putExtra("KEY_NAME", mGroups.get(position).getGroupName());
                context.startActivity(intent);
            }
        });

    }
}
