package com.nd.module_im.group.util;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 列表名字（拼音）排序：字母开头的排在前面并按本地规则比较，其余（"#" 组）排在最后。
 */
public class GeneralListComparator<T> implements Comparator<T> {

    private final Collator mCollator;

    public GeneralListComparator() {
        mCollator = Collator.getInstance(Locale.getDefault());
        mCollator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(T o1, T o2) {
        String s1 = o1 == null ? "" : o1.toString();
        String s2 = o2 == null ? "" : o2.toString();
        boolean letter1 = s1.length() > 0 && Character.isLetter(s1.charAt(0));
        boolean letter2 = s2.length() > 0 && Character.isLetter(s2.charAt(0));
        if (letter1 != letter2) {
            return letter1 ? -1 : 1;
        }
        return mCollator.getCollationKey(s1).compareTo(mCollator.getCollationKey(s2));
    }
}
