/*
 * Orders groups by their sequencer string using a collator for the device's default locale, for
 * use when sorting group lists.
 */
package com.nd.module_im.group.util;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import nd.sdp.android.im.sdk.group.Group;

public class GroupCollatorComparator implements Comparator<Group> {

    private final Collator mCollator;

    public GroupCollatorComparator(){
        mCollator = Collator.getInstance(Locale.getDefault());
        // PRIMARY strength treats case and accent differences as equal, so "a" and "A" compare as
        // 0.
        mCollator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(Group o1, Group o2) {

        // A collation key is built for both sides on every comparison.
        return mCollator.getCollationKey(o1.getSequencer())
                .compareTo(mCollator.getCollationKey(o2.getSequencer()));
    }
}
