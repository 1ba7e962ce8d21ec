/*
 * Compares two entities for sorting. When the order setting equals the Name value (case ignored),
 * it compares names. Any other order value compares update times. A sort setting equal to Asc
 * gives ascending order; any other value gives descending.
 */
package com.nd.android.im.filecollection.sdk.imcommon.domainModel;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.OrderType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.SortType;

import java.util.Comparator;

/**
 * Orders entities by name or by update time, ascending or descending.
 */
public class CSEntityComparator implements Comparator<ICSEntity> {

    /**
     * Holds the direction: ascending only when it matches SortType.Asc, ignoring case. Both
     * strings must be non-null before compare runs, or equalsIgnoreCase is called on null.
     */
    private String mSortType = "";
    /**
     * Holds the field to compare: names when it matches OrderType.Name, otherwise update time.
     */
    private String mOrderType = "";

    public CSEntityComparator(String pSortType, String pOrderType)
    {
        mSortType = pSortType;
        mOrderType = pOrderType;
    }

    @Override
    public int compare(ICSEntity lhs, ICSEntity rhs) {

        if (mOrderType.equalsIgnoreCase(OrderType.Name.getValue()))
        {
            // Descending swaps the operands instead of negating the result. Names are compared by
            // String.compareTo, so the order is case-sensitive and lhs or rhs with a null name
            // throws.
            if (mSortType.equalsIgnoreCase(SortType.Asc.getValue()))
            {
                return lhs.getName().compareTo(rhs.getName());
            }
            else
            {
                return rhs.getName().compareTo(lhs.getName());
            }

        }
        else
        {
            if (mSortType.equalsIgnoreCase(SortType.Asc.getValue()))
            {
                // Uses explicit comparisons rather than subtraction. For example, times 5 and 9
                // give -1 in ascending order and 1 in descending order; equal times give 0.
                if (lhs.getUpdateTime() > rhs.getUpdateTime())
                {
                    return 1;
                }
                else if (lhs.getUpdateTime() < rhs.getUpdateTime())
                {
                    return -1;
                }
                else
                {
                    return 0;
                }
            }
            else
            {
                if (lhs.getUpdateTime() > rhs.getUpdateTime())
                {
                    return -1;
                }
                else if (lhs.getUpdateTime() < rhs.getUpdateTime())
                {
                    return 1;
                }
                else
                {
                    return 0;
                }
            }
        }
    }
}
