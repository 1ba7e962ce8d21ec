/*
 * Sorts members in place by ascending role id, then by name sequence within the same role, with
 * GeneralListComparator deciding the string order.
 */
package com.nd.module_im.group.activity;

import android.text.TextUtils;

import com.nd.module_im.group.util.GeneralListComparator;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;

public class MemberSorter_RoleLevelPinyin implements GroupMembersChooseActivity.IMemberSorter {
    @Override
    public void sort(List<GroupMember> data) {
        final GeneralListComparator comparator = new GeneralListComparator();

        Collections.sort(data, new Comparator<GroupMember>() {
            @Override
            public int compare(GroupMember lhs, GroupMember rhs) {
                // Role id decides first: a member with role id 1 comes before one with role id 3,
                // whatever their names. Only equal role ids reach the name comparison.
                if (lhs.getRoleId() < rhs.getRoleId())
                    return -1;

                if (lhs.getRoleId() > rhs.getRoleId())
                    return 1;

                String lhsPinyin = getPinYin(lhs);
                String rhsPinyin = getPinYin(rhs);

                return comparator.compare(lhsPinyin, rhsPinyin);
            }
        });

    }

    /**
     * Sort key is the name sequence, or the member's URI when that is null or empty.
     */
    private String getPinYin(GroupMember member) {
        String pinyin = member.getNameSimpleSequencer();
        if (TextUtils.isEmpty(pinyin))
            pinyin = member.getUri();

        return pinyin;
    }

}
