/*
 * Gives search results identity by key and order by match weight: equal keys of the same concrete
 * class make results equal, and compareTo puts heavier matches first.
 */
package com.nd.module_im.search_v2.pojo;

import com.nd.module_im.search_v2.utils.MatchTypes;

public abstract class BaseResult implements SearchResult {

    protected MatchTypes mMatchTypes;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SearchResult item = (SearchResult) o;

        // Two null keys count as equal, which agrees with hashCode returning 0 for a null key.
        return getKey() != null ? getKey().equals(item.getKey()) : item.getKey() == null;

    }

    @Override
    public int hashCode() {
        if (getKey() != null) {
            return getKey().hashCode();
        }

        return 0;
    }

    @Override
    public MatchTypes getMatchTypes() {
        return mMatchTypes;
    }

    public static int getSortValue(MatchTypes types) {
        return types.getWeight();
    }

    @Override
    public int compareTo(SearchResult another) {
        int thisSortValue = getSortValue(mMatchTypes);
        int anotherSortValue = getSortValue(another.getMatchTypes());

        // Descending order: weights 5 and 3 give -1, so this result sorts before the other.
        return thisSortValue > anotherSortValue ? -1 : (thisSortValue == anotherSortValue ? 0 : 1);
    }
}
