/*
 * Wraps each entity with an uppercase initial taken from the pinyin of its index field, sorts the
 * wrapped list with a comparator, and collects the initials for an index bar. Entities whose
 * initial is not A–Z are filed under "#" and get a type code from a chain of NdUtils checks. The
 * letter list is instance state rebuilt by each getSortData call, so getIndexLetters reflects the
 * most recent call.
 */
package com.nd.sdp.android.common.ui.utils;

import com.nd.sdp.android.common.ui.NdLettersComparator;
import com.nd.sdp.android.common.ui.entity.BaseEntity;
import com.nd.sdp.android.common.ui.entity.NdIndexBaseEntity;
import com.nd.sdp.android.common.ui.listener.IComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConvertHelper<T> {

    private List<String> indexLetters = new ArrayList<>();

    public <T extends BaseEntity> List<NdIndexBaseEntity<T>> getSortData(List<BaseEntity> sourceDatas,
                                                                           IComparator sort, int wellPosition) {
        // Cleared first so letters from an earlier call do not carry over into this result.
        this.indexLetters.clear();
        List<NdIndexBaseEntity<T>> filledData = fillData(sourceDatas);
        // 根据a-z进行排序源数据
        IComparator comparator = sort == null ? new NdLettersComparator() : sort;
        // Set on whichever comparator is used, including a caller-supplied one, before the sort
        // runs.
        comparator.setWellPosition(wellPosition);
        Collections.sort(filledData, comparator);
        for (NdIndexBaseEntity<T> entity : filledData) {
            // "#" entries are left out of the letter list; the rest pass through
            // NdUtils.removeDuplicate afterwards.
            if (!entity.getSortLetters().equals("#")) {
                this.indexLetters.add(entity.getSortLetters());
            }
        }
        NdUtils.removeDuplicate(this.indexLetters);
        return filledData;
    }

    /**
     * 填充数据
     */
    public <T extends BaseEntity> List<NdIndexBaseEntity<T>> fillData(List<BaseEntity> data) {
        List<NdIndexBaseEntity<T>> mSortDatas = new ArrayList<>();
        // 根据汉字获取拼音首字母作为索引
        for (BaseEntity obj : data) {
            NdIndexBaseEntity<T> entity = new NdIndexBaseEntity<>();
            entity.setValue((T) obj);
            // Only the first character of the pinyin is kept; e.g. a pinyin starting with "z"
            // yields "Z", while a leading digit or symbol falls to the "#" branch.
            String letters = PinyinUtils.getPingYin(obj.getIndexField()).substring(0, 1).toUpperCase();
            if (letters.matches("[A-Z]")) { // 有索引
                entity.setSortLetters(letters.toUpperCase());
            } else { // 无索引，归入#
                entity.setSortLetters("#");
                // Checks run in order, so a character accepted by more than one test gets the
                // first matching type; type 4 is the fallback.
                if (NdUtils.isNumber(letters)) {
                    entity.setType(1);
                } else if (NdUtils.isSpecialStr(letters)) { // 特殊字符
                    entity.setType(2);
                } else if (NdUtils.isEmojiStr(letters)) {
                    entity.setType(3);
                } else {
                    entity.setType(4);
                }
            }
            mSortDatas.add(entity);
        }
        return mSortDatas;
    }

    public List<String> getIndexLetters() {
        return indexLetters;
    }
}
