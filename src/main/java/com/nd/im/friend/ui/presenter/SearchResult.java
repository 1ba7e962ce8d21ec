/*
 * One user found by search, together with how the query matched and an org name. Results compare
 * by match weight, so sorting puts lower weights first.
 */
package com.nd.im.friend.ui.presenter;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.module_im.search_v2.utils.MatchTypes;

/**
 * 搜索结果
 */
public class SearchResult implements Comparable<SearchResult> {
    public IUser user;  // 该搜索结果对应的用户对象
    public MatchTypes matchTypes;
    public String orgName;

    public SearchResult(IUser user, MatchTypes matchTypes, String orgName) {
        this.user = user;
        this.matchTypes = matchTypes;
        this.orgName = orgName;
    }

    /**
     * A negative weight maps to Integer.MAX_VALUE, which moves such results to the end. For
     * example, weights 2, -1 and 0 sort as 0, 2, -1.
     */
    public static int getSortValue(MatchTypes matchType) {
        if (matchType.getWeight() < 0) {
            return Integer.MAX_VALUE;
        }
        return matchType.getWeight();
    }

    @Override
    public int compareTo(SearchResult another) {
        // Both sort values lie between 0 and Integer.MAX_VALUE, so this subtraction cannot
        // overflow. 0 minus MAX_VALUE is still negative.
        return getSortValue(this.matchTypes) - getSortValue(another.matchTypes);
    }
}
