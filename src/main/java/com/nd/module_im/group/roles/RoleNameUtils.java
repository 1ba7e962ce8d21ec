/*
 * Builds styled name tags for group members: a colored rounded tag for the member's role, followed
 * by an optional guest tag. generateGroupMemberNameTags looks up the member's role in the supplied
 * list, picks a background color by role id, and appends the guest tag from getAddType. Each tag
 * comes from getSpan, which wraps the text in a RoundedBackgroundSpan.
 */
package com.nd.module_im.group.roles;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.common.widget.RoundedBackgroundSpan;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class RoleNameUtils {
    /**
     * In dp; converted to pixels with DisplayUtil.dip2px when a span is built.
     */
    public static final int GROUP_MEMBER_NAME_TAG_BG_PADDING = 3;
    public static final int GROUP_MEMBER_NAME_TAG_BG_RADIUS = 2;

    /**
     * 生成群成员标签：根据RoleId展示角色标签，并可叠加“游客”标签
     * @param context context
     * @param groupMember 群成员信息
     * @param isGroupMemberAdded 是否展示“游客”标签
     * @param roleInfoList 群身份
     * @return 已生成好的群成员标签
     */
    public static CharSequence generateGroupMemberNameTags(Context context,
                                                           GroupMember groupMember,
                                                           boolean isGroupMemberAdded,
                                                           List<RoleInfo> roleInfoList) {
        // Returns null rather than an empty sequence when there is nothing to show.
        if (context == null || groupMember == null || roleInfoList == null){
            return null;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // A role id not found in the list falls back to the guest tag alone.
        RoleInfo roleInfo = findRoleInfo(roleInfoList, groupMember.getRoleId());
        if (roleInfo == null ){
            return getAddType(context, isGroupMemberAdded, groupMember);
        }else if(roleInfo.getId() == roleInfoList.size()){
            return getAddType(context, isGroupMemberAdded, groupMember);
        }else if(roleInfo.getId() == 1){
            // Ids 1 to 5 each have their own background color, every id of 6 or more shares the
            // sixth color, and an id of 0 or below gets no role tag.
            SpannableStringBuilder a = getSpan(context,
                    R.color.im_chat_group_role_color_first,
                    R.color.im_chat_group_member_name_fg,
                    roleInfo.getName());
            ssb.append(a);
        }else if(roleInfo.getId() == 2){
            SpannableStringBuilder a = getSpan(context,
                    R.color.im_chat_group_role_color_second,
                    R.color.im_chat_group_member_name_fg,
                    roleInfo.getName());
            ssb.append(a);
        }else if(roleInfo.getId() == 3){
            SpannableStringBuilder a = getSpan(context,
                    R.color.im_chat_group_role_color_third,
                    R.color.im_chat_group_member_name_fg,
                    roleInfo.getName());
            ssb.append(a);
        }else if(roleInfo.getId() == 4){
            SpannableStringBuilder a = getSpan(context,
                    R.color.im_chat_group_role_color_fourth,
                    R.color.im_chat_group_member_name_fg,
                    roleInfo.getName());
            ssb.append(a);
        }else if(roleInfo.getId() == 5){
            SpannableStringBuilder a = getSpan(context,
                    R.color.im_chat_group_role_color_fifth,
                    R.color.im_chat_group_member_name_fg,
                    roleInfo.getName());
            ssb.append(a);
        }else if(roleInfo.getId() >= 6){
            SpannableStringBuilder a = getSpan(context,
                    R.color.im_chat_group_role_color_sixth,
                    R.color.im_chat_group_member_name_fg,
                    roleInfo.getName());
            ssb.append(a);
        }

        // The guest tag is appended after the role tag.
        SpannableStringBuilder addType = getAddType(context, isGroupMemberAdded, groupMember);
        if(addType != null){
            ssb.append(addType);
        }

        // Empty when the role id is 0 or below and no guest tag applies.
        if(ssb.length() == 0){
            return null;
        }

        return ssb;
    }

    private static SpannableStringBuilder getAddType(Context context, boolean isGroupMemberAdded, GroupMember groupMember) {
        // The guest tag is produced only when requested and the member's add type is 1 or 2;
        // otherwise the result is null.
        if(isGroupMemberAdded){
            if(groupMember.getAddType() == 1
                    || groupMember.getAddType() == 2){

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // Role ids 1 and 2 get an extra leading space before the guest tag.
                if(groupMember.getRoleId() == 1
                        || groupMember.getRoleId() == 2){
                    ssb.append(" ");
                }
                String str_guest = context.getString(R.string.im_chat_group_guest);
                SpannableStringBuilder a = getSpan(context,
                        R.color.im_chat_group_member_name_bg_guest,
                        R.color.im_chat_group_member_name_fg,
                        str_guest);
                ssb.append(a);

                return ssb;
            }
        }
        return null;
    }

    private static SpannableStringBuilder getSpan(Context context,
                                                  int colorBgId,
                                                  int colorFgId,
                                                  String content) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(content);
        // The span ends at length - 1, so the trailing space stays unstyled and separates adjacent
        // tags; for example "abc" becomes "abc " with the span over the first three characters.
        ssb.append(" ");
        RoundedBackgroundSpan newSpan = new RoundedBackgroundSpan(context.getResources().getColor(colorBgId),
                context.getResources().getColor(colorFgId));
        newSpan.setPadding(DisplayUtil.dip2px(context, GROUP_MEMBER_NAME_TAG_BG_PADDING));
        newSpan.setCornerRadius(DisplayUtil.dip2px(context, GROUP_MEMBER_NAME_TAG_BG_RADIUS));
        ssb.setSpan(newSpan, 0, ssb.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private static RoleInfo findRoleInfo(List<RoleInfo> roleInfoList, int roleId){
        // Linear search that returns the first role with a matching id.
        for (RoleInfo roleInfo : roleInfoList){
            if(roleInfo.getId() == roleId){
                return roleInfo;
            }
        }
        return null;
    }
}
