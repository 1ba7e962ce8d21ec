/*
 * Orders pairs by ascending match weight, putting NO_MATCH first and COMPLETELY last.
 */
package com.nd.module_im.search_v2.utils;

import androidx.core.util.Pair;

import java.util.Comparator;

public class MatchTypesComparator<T> implements Comparator<Pair<T, MatchTypes>> {

    @Override
    public int compare(Pair<T, MatchTypes> o1, Pair<T, MatchTypes> o2) {
        return o1.second.getWeight() - o2.second.getWeight();
    }
}
