/*
 * Sorts group members in place by their name sequence string, with GeneralListComparator deciding
 * the string order.
 */
package com.nd.module_im.group.activity;

import android.text.TextUtils;

import com.nd.module_im.group.util.GeneralListComparator;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;

public class MemberSorter_Pinyin implements GroupMembersChooseActivity.IMemberSorter {
    @Override
    public void sort(List<GroupMember> data) {
        final GeneralListComparator comparator = new GeneralListComparator();

        Collections.sort(data, new Comparator<GroupMember>() {
            @Override
            public int compare(GroupMember lhs, GroupMember rhs) {
                String lhsPinyin = getPinYin(lhs);
                String rhsPinyin = getPinYin(rhs);

                return comparator.compare(lhsPinyin, rhsPinyin);
            }
        });

    }

    /**
     * Falls back to the member's URI when the name sequence is null or empty, so a member without
     * a sequence is still sorted, by its URI string.
     */
    private String getPinYin(GroupMember member) {
        String pinyin = member.getNameSimpleSequencer();
        if (TextUtils.isEmpty(pinyin))
            pinyin = member.getUri();

        return pinyin;
    }

}
