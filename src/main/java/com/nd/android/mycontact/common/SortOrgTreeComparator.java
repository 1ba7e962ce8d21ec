/*
 * Comparator that orders by configured sort rules through OrgTreeSortHelper and, only when every
 * rule ties, hands off to a fallback comparator. It keeps only what its constructor is given, so
 * one instance serves a whole sort.
 */
package com.nd.android.mycontact.common;

import com.nd.android.mycontact.bean.SortInfo;

import java.util.Comparator;
import java.util.List;

public class SortOrgTreeComparator<T> implements Comparator<T> {

    /**
     * mSortInfos 排序信息列表
     * mHelper 帮助类，操作比较工具类
     * mGetter 获取值的接口
     * mAfterCompareSameComparator 比较后相同情况的排序
     */
    private List<SortInfo> mSortInfos;
    private OrgTreeSortHelper<T> mHelper;
    private OrgTreeSortHelper.IValueGetter<T> mGetter;
    private Comparator<T> mAfterCompareSameComparator;

    public SortOrgTreeComparator(List<SortInfo> sortInfos, OrgTreeSortHelper.IValueGetter<T> getter, Comparator<T> afterCompareSameComparator) {
        mSortInfos = sortInfos;
        mHelper = new OrgTreeSortHelper<>();
        mGetter = getter;
        mAfterCompareSameComparator = afterCompareSameComparator;
    }

    @Override
    public int compare(T lhs, T rhs) {
        // Example: if the rules give 0 and a fallback is set, the fallback decides; with a null
        // fallback the result stays 0.
        int flag = mHelper.getSortFlag(lhs, rhs, mSortInfos, mGetter);
        if (flag == 0 && null != mAfterCompareSameComparator) {
            flag = mAfterCompareSameComparator.compare(lhs, rhs);
        }
        return flag;
    }

}
