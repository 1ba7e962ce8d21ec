/*
 * Maps an integer add-member setting onto two strategies. fromValue turns 1 into Normal and 2 into
 * ByInvitation, and falls back to Normal for any other number, such as 0 or 3.
 */
package com.nd.module_im.group;

public enum GroupAddMemberStrategy {
    /** 可直接添加成员 */
    Normal(1),

    /** 可邀请成员 */
    ByInvitation(2);

    private int mValue = 1;

    GroupAddMemberStrategy(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public static GroupAddMemberStrategy fromValue(int index) {
        if (index == Normal.getValue()) {
            return Normal;
        } else if (index == ByInvitation.getValue()) {
            return ByInvitation;
        } else {
            return Normal;
        }
    }
}
