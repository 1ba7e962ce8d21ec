package com.nd.module_im.common.widget.pinnedListView;

import android.widget.SectionIndexer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 按已排好序的名字数组的首字母分组。首字符不是字母的名字归入 "#" 组。
 */
public class StringArrayAlphabetIndexer implements SectionIndexer {

    private static final String HASH_KEY = "#";

    private final AlphaBetSection[] mSections;
    private final int[] mSectionOfPosition;

    /**
     * @param names      排好序的名字，每个数据项一个
     * @param ignoreCase 为 true 时大小写字母归入同一组（组名取大写）
     */
    public StringArrayAlphabetIndexer(String[] names, boolean ignoreCase) {
        List<AlphaBetSection> sections = new ArrayList<>();
        int count = names == null ? 0 : names.length;
        mSectionOfPosition = new int[count];
        for (int i = 0; i < count; i++) {
            String key = getKey(names[i], ignoreCase);
            if (sections.isEmpty() || !sections.get(sections.size() - 1).getName().equals(key)) {
                sections.add(new AlphaBetSection(key, i));
            }
            mSectionOfPosition[i] = sections.size() - 1;
        }
        mSections = sections.toArray(new AlphaBetSection[sections.size()]);
    }

    private static String getKey(String name, boolean ignoreCase) {
        if (name == null || name.length() == 0 || !Character.isLetter(name.charAt(0))) {
            return HASH_KEY;
        }
        String key = name.substring(0, 1);
        return ignoreCase ? key.toUpperCase(Locale.getDefault()) : key;
    }

    @Override
    public Object[] getSections() {
        return mSections;
    }

    /**
     * @return 分组第一个数据项的位置，分组不存在时为 -1
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionIndex < 0 || sectionIndex >= mSections.length) {
            return -1;
        }
        return mSections[sectionIndex].getIndex();
    }

    @Override
    public int getSectionForPosition(int position) {
        if (position < 0 || position >= mSectionOfPosition.length) {
            return -1;
        }
        return mSectionOfPosition[position];
    }

    /**
     * 一个字母分组：组名及其第一个数据项的位置
     */
    public static class AlphaBetSection {
        private final String mName;
        private final int mIndex;

        public AlphaBetSection(String name, int index) {
            mName = name;
            mIndex = index;
        }

        public String getName() {
            return mName;
        }

        public int getIndex() {
            return mIndex;
        }

        @Override
        public String toString() {
            return mName;
        }
    }
}
